package com.zenratra.auth.m;

import java.util.Locale;

/**
 * Kind of account a user signed in with; {@link #getName()} is the name
 * that travels to the engine and back.
 */
public enum SType {
    FACEBOOK, GOOGLE, TWITER, AMAZON, WECHAT, QQ, HUAWEI, VIVO, OPPO, MI, EMAIL, PHONE,
    ADJUST, PASSWORD, MOVEUSER, MOVESID, OTHER_DID, ANDROID_DID, IDFA, OTHERS;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
