// Stand-in for the TapTap SDK's answer of /app/v1/get-latest (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.update.bean;

import com.taptap.sdk.update.extension.UpdateExtensionKt;

import java.util.UUID;

public class ForceUpdateResult {
    /** The latest version code, and whether it must be installed before play goes on. */
    public int versionCode;
    public boolean forceUpdate;
    public String updateId = "";
    public String updateUri = "";
    public String updateUrl = "";
    public Download download = new Download();

    public static class Download {
        public String url = "";
    }

    /** Fills the links' session placeholders with a new session id. */
    public void updateSessionId() {
        String sessionId = UUID.randomUUID().toString();
        updateUri = updateUri.replace(UpdateExtensionKt.SESSION_PLACEHOLDER, sessionId);
        updateUrl = updateUrl.replace(UpdateExtensionKt.SESSION_PLACEHOLDER, sessionId);
        download.url = download.url.replace(UpdateExtensionKt.SESSION_PLACEHOLDER, sessionId);
    }
}
