/*
 * Implements AccountToken for QQ: getToken returns the token field, expiry and refresh times are
 * null, and isValid returns false.
 */
package com.zenratra.auth.qq;

import com.zenratra.auth.token.AccountToken;

import java.util.Date;

public class QQToken implements AccountToken {

	public String token;

	@Override
	public Date getExpireTime() {
		return null;
	}

	@Override
	public Date getRefreshTime() {
		return null;
	}

	@Override
	public String getToken() {
		return token;
	}

	@Override
	public boolean isValid() {
		return false;
	}
}
