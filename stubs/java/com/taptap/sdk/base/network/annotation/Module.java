// Stand-in for the TapTap SDK's network module annotation (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.base.network.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Module {
    String name();

    String version();
}
