package com.zenratra.auth.charset;

import cz.msebera.android.httpclient.annotation.Contract;
import cz.msebera.android.httpclient.annotation.ThreadingBehavior;
import cz.msebera.android.httpclient.params.HttpParams;
import cz.msebera.android.httpclient.protocol.HTTP;
import cz.msebera.android.httpclient.util.Args;

/**
 * Util class to encapsulate the {@link AuthParams#CREDENTIAL_CHARSET}.
 *
 * @see AuthParams#CREDENTIAL_CHARSET
 */
@Deprecated
@Contract(threading = ThreadingBehavior.IMMUTABLE)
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
     * <p>The default value is {@link HTTP#DEF_PROTOCOL_CHARSET}.</p>
     *
     * @param params HTTP parameters.
     *
     * @return the credential charset.
     */
    public static String getCharset(final HttpParams params) {
        Args.notNull(params, "HTTP parameters");

        // A value that is not a String fails this cast with ClassCastException.
        String charset = (String) params.getParameter(AuthParams.CREDENTIAL_CHARSET);
        // A missing entry falls back to the name of DEF_PROTOCOL_CHARSET.
        if (charset == null) {
            charset = HTTP.DEF_PROTOCOL_CHARSET.name();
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
    public static void setCharset(final HttpParams params, final String charset) {
        Args.notNull(params, "HTTP parameters");

        // Stored as given; a null charset makes getCharset return the default again.
        params.setParameter(AuthParams.CREDENTIAL_CHARSET, charset);
    }

}
