// Stand-in for the Facebook SDK's AccessToken (com.facebook).
package com.facebook;

import java.util.Date;

public class AccessToken {
    private final String token;
    private final String userId;
    private final Date expires;
    private final Date lastRefresh = new Date();

    /**
     * Unlike the SDK's, takes no application id, permissions or refresh time.
     */
    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Date getExpires() {
        return expires;
    }

    public Date getLastRefresh() {
        return lastRefresh;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
