// Stand-in for the Xiaohongshu share SDK (no registry serves it), a plain one: registration is
// local and always succeeds; no share is sent (no code here sends one), so the share callback hears nothing.
package com.xingin.xhssharesdk.core;

import android.content.Context;

import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;

public class XhsShareSdk {
    public static void registerApp(Context context, String id, XhsShareGlobalConfig config, XhsShareRegisterCallback callback) {
        callback.b();
    }

    public static void setShareCallback(XhsShareCallback callback) {
    }
}
