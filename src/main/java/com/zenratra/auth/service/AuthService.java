/*
 * Gives one shared instance whose calls send nothing. Every call that takes a callback answers it
 * at once, on the calling thread, before the method returns, with code 501 and a fixed message.
 * bindUser only logs, and only in debug builds. A null callback is skipped, so callers may pass
 * none.
 */
package com.zenratra.auth.service;

import android.content.Context;

import com.zenratra.auth.callback.ListCallback;
import com.zenratra.auth.callback.StringCallback;
import com.zenratra.auth.callback.VoidCallback;
import com.zenratra.auth.gift.GiftRequest;
import com.zenratra.utils.DLog;

import java.util.List;

/**
 * The account-service calls that AuthApi passes through. The code names no endpoint or body for
 * them, so each one answers its callback with UNAVAILABLE and sends nothing.
 */
public class AuthService {
    /**
     * Public so callers can tell this answer apart from server errors; 501 is HTTP's Not
     * Implemented status.
     */
    public static final int UNAVAILABLE = 501;
    private static final String MESSAGE = "no auth service endpoint";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AuthService instance = new AuthService();

    public static AuthService getInstance() {
        return instance;
    }

    public void bindUser(Context context, String userId) {
        // bindUser takes no callback, so this debug log is its only trace.
        if (DLog.isDebug()) {
            DLog.d("[AuthService] bindUser: " + MESSAGE);
        }
    }

    public void queryNotifications(String bid, String userId, String platform, VoidCallback callback) {
        unavailable(callback);
    }

    public void queryGameRewards(String bid, String platform, StringCallback callback) {
        // StringCallback and ListCallback get the same answer written out in full, because
        // unavailable accepts only a VoidCallback.
        if (callback != null) {
            callback.onError(UNAVAILABLE, MESSAGE);
        }
    }

    public void queryAccountStatus(String bid, int type, String userId, VoidCallback callback) {
        unavailable(callback);
    }

    public void fetchUserRewards(String bid, String platform, VoidCallback callback) {
        unavailable(callback);
    }

    public void claimGifts(String bid, List<GiftRequest> requests, VoidCallback callback) {
        unavailable(callback);
    }

    public void queryNotifyList(String accountId, ListCallback callback) {
        if (callback != null) {
            callback.onError(UNAVAILABLE, MESSAGE);
        }
    }

    private static void unavailable(VoidCallback callback) {
        if (callback != null) {
            callback.onError(UNAVAILABLE, MESSAGE);
        }
    }
}
