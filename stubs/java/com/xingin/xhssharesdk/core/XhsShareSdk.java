// Stand-in for the Xiaohongshu share SDK (no registry serves it), a plain one: registration is
// local and always succeeds; the share callback is kept for a share (no code here sends one).
package com.xingin.xhssharesdk.core;

import android.content.Context;

import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;

public class XhsShareSdk {
    private static String appId;
    private static XhsShareCallback shareCallback;

    public static void registerApp(Context context, String id, XhsShareGlobalConfig config, XhsShareRegisterCallback callback) {
        appId = id;
        callback.b();
    }

    public static void setShareCallback(XhsShareCallback callback) {
        shareCallback = callback;
    }
}
