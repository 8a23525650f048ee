package com.zenratra.utils.http;

public class Response {
    /** The HTTP status, or -1 when no answer came. */
    public int responseCode = -1;
    public byte[] responseContent;
}
