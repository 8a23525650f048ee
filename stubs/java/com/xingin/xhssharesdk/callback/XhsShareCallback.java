// Stand-in for the Xiaohongshu share SDK's share result callback (no registry serves the SDK).
package com.xingin.xhssharesdk.callback;

public interface XhsShareCallback {
    void onSuccess(String shareId);

    void a(String shareId, int errorCode, String msg, Throwable throwable);
}
