// Stand-in for the TapTap SDK's start-up task annotation (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.startup.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Initialize {
    String[] dependsOn() default {};
}
