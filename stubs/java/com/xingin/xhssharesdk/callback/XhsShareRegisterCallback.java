// Stand-in for the Xiaohongshu share SDK's registration callback (no registry serves the SDK):
// b() registered, a(...) failed.
package com.xingin.xhssharesdk.callback;

public interface XhsShareRegisterCallback {
    void b();

    void a(int errorCode, String msg, Exception e);
}
