package com.zenratra.auth.listener;

import com.zenratra.auth.m.YFUser;

/**
 * Legacy (1.x) listener: told when the current user changes.
 */
public interface UserChangeListener {
    void onUserChanged(YFUser oldUser, YFUser newUser);
}
