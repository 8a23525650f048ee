// Stand-in for the TapTap SDK's answer of /app/v1/get-uri-by-identifier (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.update.bean;

public class UpdateResult {
    public String uri = "";
}
