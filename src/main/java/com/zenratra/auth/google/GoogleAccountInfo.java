/*
 * Wraps a Google sign-in account as an AccountToken whose token is the account's ID token. Expiry
 * and issue times are always null, and validity only checks that the account is non-null.
 */
package com.zenratra.auth.google;

import com.zenratra.auth.token.AccountToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Date;

public class GoogleAccountInfo implements AccountToken {
    public GoogleSignInAccount account;
    public GoogleAccountInfo(GoogleSignInAccount account){
        this.account=account;
    }
    @Override
    public String getToken() {
        if (account==null){
            return null;
        }
        return account.getIdToken();
    }

    @Override
    public Date getExpireTime() {
        return null;
    }

    @Override
    public Date getIssueTime() {
        return null;
    }

    @Override
    public boolean isValid() {
        return account!=null;
    }
}
