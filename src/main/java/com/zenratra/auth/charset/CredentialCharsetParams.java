package com.zenratra.auth.charset;

import com.zenratra.auth.params.Params;
import com.zenratra.auth.params.ParamsBean;

/**
 * Bean view over Params; setCharset writes the CREDENTIAL_CHARSET entry.
 */
@Deprecated
public class CredentialCharsetParams extends ParamsBean {
    public CredentialCharsetParams(Params param) {
        super(param);
    }

    public void setCharset(String str) {
        CredentialCharsetUtil.setCharset(this.params, str);
    }
}
