// Stand-in for the Xiaohongshu share SDK's global settings (no registry serves the SDK).
package com.xingin.xhssharesdk.model.config;

public class XhsShareGlobalConfig {
    public XhsShareGlobalConfig setEnableLog(boolean enableLog) {
        return this;
    }

    public XhsShareGlobalConfig setClearCacheWhenShareComplete(boolean clearCacheWhenShareComplete) {
        return this;
    }
}
