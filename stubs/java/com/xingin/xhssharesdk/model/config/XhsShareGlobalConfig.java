// Stand-in for the Xiaohongshu share SDK's global settings (no registry serves the SDK).
package com.xingin.xhssharesdk.model.config;

public class XhsShareGlobalConfig {
    private boolean enableLog;
    private boolean clearCacheWhenShareComplete;

    public XhsShareGlobalConfig setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public XhsShareGlobalConfig setClearCacheWhenShareComplete(boolean clearCacheWhenShareComplete) {
        this.clearCacheWhenShareComplete = clearCacheWhenShareComplete;
        return this;
    }
}
