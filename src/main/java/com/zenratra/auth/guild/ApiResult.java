/*
 * Holds a numeric result code and a message in public, non-final fields that callers can also
 * change directly.
 */
package com.zenratra.auth.guild;

public class ApiResult {
    public int code;
    public String message;

    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
