package com.zenratra.auth.charset;

import com.zenratra.auth.annotation.Immutable;
import com.zenratra.auth.consts.CharsetConstants;
import com.zenratra.auth.params.Params;
import com.zenratra.auth.validation.Checks;

/**
 * Util class to encapsulate the {@link AuthParams#CREDENTIAL_CHARSET}.
 *
 * @see AuthParams#CREDENTIAL_CHARSET
 */
@Deprecated
@Immutable
public final class CredentialCharsetUtil {

    /**
     * Static helpers only; the class is never instantiated.
     */
    private CredentialCharsetUtil() {
    }

    /**
     * Get the credential charset from the {@link AuthParams#CREDENTIAL_CHARSET}
     * parameter.
     *
     * <p>The default value is {@link CharsetConstants#DEFAULT_CHARSET}.</p>
     *
     * @param params HTTP parameters.
     *
     * @return the credential charset.
     */
    public static String getCharset(final Params params) {
        Checks.notNull(params, "HTTP parameters");

        // A value that is not a String fails this cast with ClassCastException.
        String charset = (String) params.getParameter(AuthParams.CREDENTIAL_CHARSET);
        // A missing entry falls back to the name of DEFAULT_CHARSET.
        if (charset == null) {
            charset = CharsetConstants.DEFAULT_CHARSET.name();
        }

        return charset;
    }

    /**
     * Set the credential charset to the {@link AuthParams#CREDENTIAL_CHARSET}
     * parameter.
     *
     * @param params HTTP parameters.
     * @param charset the credential charset.
     */
    public static void setCharset(final Params params, final String charset) {
        Checks.notNull(params, "HTTP parameters");

        // Stored as given; a null charset makes getCharset return the default again.
        params.setParameter(AuthParams.CREDENTIAL_CHARSET, charset);
    }

}
