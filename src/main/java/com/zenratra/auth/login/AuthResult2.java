package com.zenratra.auth.login;

import com.zenratra.auth.m.SType;
import com.zenratra.auth.token.AccountToken;

/**
 * A social sign-in's result. Each provider fills the fields of its own (Facebook userId/name/token,
 * Google accountId/nickName/accountToken, QQ openId/nickname/token, WeChat account);
 * SocialLoginManager copies the provider's id into account and socialId, which the facade and the
 * bridge read.
 */
public class AuthResult2 {
    public SType type;
    public String userId;
    public String name;
    public AccountToken token;
    public String accountId;
    public String nickName;
    public AccountToken accountToken;
    public String openId;
    public String nickname;
    public String account;
    public String socialId;
}
