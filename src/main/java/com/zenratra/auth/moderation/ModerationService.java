/*
 * Contract for moderation requests: init provides the app id, then word checks and nickname
 * creation report through callbacks.
 */
package com.zenratra.auth.moderation;

import android.content.Context;

import com.zenratra.auth.listener.AuthRequest;
import com.zenratra.auth.listener.SensitiveCheckCallback;

public interface ModerationService {

    void init(Context context, String appId);

    void checkSensitiveWords(String words, SensitiveCheckCallback callback);

    void createNickName(AuthRequest callback);

}
