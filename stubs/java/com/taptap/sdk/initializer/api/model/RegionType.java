// Stand-in for the TapTap SDK's region (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.initializer.api.model;

public enum RegionType {
    CN, GLOBAL
}
