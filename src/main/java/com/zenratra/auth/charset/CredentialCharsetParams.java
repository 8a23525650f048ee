/*
 * Wraps an HttpParams so the credential charset can be set through a bean method that writes
 * CREDENTIAL_CHARSET into the wrapped parameters.
 */
package com.zenratra.auth.charset;

import cz.msebera.android.httpclient.params.HttpAbstractParamBean;
import cz.msebera.android.httpclient.params.HttpParams;

/**
 * Bean view over HttpParams; setCharset writes the CREDENTIAL_CHARSET entry.
 */
@Deprecated
public class CredentialCharsetParams extends HttpAbstractParamBean {
    public CredentialCharsetParams(HttpParams param) {
        super(param);
    }

    public void setCharset(String str) {
        CredentialCharsetUtil.setCharset(this.params, str);
    }
}
