package com.zenratra.utils.http;

/**
 * The request a Callback answers: its method and the address it was sent to.
 */
public class Request {
    public final String method;
    public final String url;

    Request(String method, String url) {
        this.method = method;
        this.url = url;
    }
}
