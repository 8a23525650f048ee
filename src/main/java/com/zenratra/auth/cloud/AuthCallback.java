package com.zenratra.auth.cloud;

/**
 * The outcome of a sign-in, a registration or an email sign-in.
 */
public interface AuthCallback {
    void onSuccess();

    void onFailure(String message);
}
