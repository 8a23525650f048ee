// Stand-in for the Facebook SDK's FacebookException (com.facebook); see README for why the served
// SDK is not used.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
