// Stand-in for Retrofit's @Query as the TapTap SDK shades it (com.taptap.sdk.retrofit2, not served by any registry).
package com.taptap.sdk.retrofit2.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Query {
    String value();
}
