package com.zenratra.auth.token;

import java.util.Date;

/**
 * A social provider's access token. Each provider reports the times it knows; the others stay null.
 */
public interface AccountToken {
    String getToken();

    boolean isValid();

    default Date getExpireTime() {
        return null;
    }

    default Date getRefreshTime() {
        return null;
    }

    default Date getIssueTime() {
        return null;
    }

    default Date getExpiresDate() {
        return null;
    }

    default Date getLastRefreshDate() {
        return null;
    }
}
