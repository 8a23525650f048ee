/*
 * Adapts a Facebook AccessToken to AccountToken. Each accessor delegates to the wrapped token and
 * returns null, or false for isValid, when that token is null.
 */
package com.zenratra.auth.facebook;

import com.facebook.AccessToken;
import com.zenratra.auth.token.AccountToken;

import java.util.Date;

public class FacebookTokenInfo implements AccountToken {
    public AccessToken token;

    public FacebookTokenInfo(AccessToken token) {
        this.token = token;
    }

    @Override
    public Date getLastRefreshDate() {
        if (token == null) return null;
        return token.getLastRefresh();
    }

    @Override
    public Date getExpiresDate() {
        if (token == null) return null;
        return token.getExpires();
    }

    @Override
    public String getToken() {
        if (token == null) return null;
        return token.getToken();
    }

    /**
     * Validity depends only on the SDK's expiry check.
     */
    @Override
    public boolean isValid() {
        if (token == null) return false;
        return !token.isExpired();
    }
}
