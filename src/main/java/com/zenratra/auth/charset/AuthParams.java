package com.zenratra.auth.charset;

/**
 * Parameter names stored in HttpParams; CredentialCharsetUtil reads and writes CREDENTIAL_CHARSET.
 */
@Deprecated
public interface AuthParams {

    String CREDENTIAL_CHARSET = "http.auth.credential-charset";

    String TARGET_SCHEME_PREF = "http.auth.target-scheme-pref";

    String PROXY_SCHEME_PREF = "http.auth.proxy-scheme-pref";
}
