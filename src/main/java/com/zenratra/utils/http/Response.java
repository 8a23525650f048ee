package com.zenratra.utils.http;

import java.util.List;
import java.util.Map;

public class Response {
    /** The HTTP status, or -1 when no answer came. */
    public int responseCode = -1;
    public byte[] responseContent;
    /** The answer's header fields by name (get and head). */
    public Map<String, List<String>> responseHeader;
    /** Why the request failed; null on success. */
    public String errorMsg;
}
