package com.zenratra.auth.callback;

/**
 * The social registration's answer; isNew when the social id had no user before.
 */
public interface SocialRegCallback {
    void onRegistered(String userId, int archiveId, boolean isNew);

    void onFailed(int code, String msg);
}
