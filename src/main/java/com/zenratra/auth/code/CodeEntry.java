/*
 * Holds an immutable code with its label and timestamp; an entry counts as invalid when it is null
 * or its code is null or empty.
 */
package com.zenratra.auth.code;

import android.text.TextUtils;

public class CodeEntry {

    public final String code;
    public final String label;
    public final long timestamp;

    public CodeEntry(String code, String label, long timestamp) {
        this.code = code;
        this.label = label;
        this.timestamp = timestamp;
    }

    /**
     * A non-empty label does not rescue an entry with an empty code.
     */
    public static boolean isInvalid(CodeEntry entry) {
        return entry == null || TextUtils.isEmpty(entry.getCode());
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
