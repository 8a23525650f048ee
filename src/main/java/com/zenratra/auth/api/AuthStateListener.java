package com.zenratra.auth.api;

import com.zenratra.auth.m.YFAutoUser;

/** Told when the signed-in user changes (sign-in, switch, sign-out). */
public interface AuthStateListener {
    void onAuthStateChanged(YFAutoUser oldUser, YFAutoUser newUser);
}
