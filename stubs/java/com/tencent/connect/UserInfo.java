// Stand-in for the QQ open SDK's UserInfo (com.tencent.connect), which no registry serves. The
// profile lives on QQ's servers, which are not reached here: the request answers with an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(-1, "no QQ profile service", null));
    }
}
