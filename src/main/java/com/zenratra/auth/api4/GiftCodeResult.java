/*
 * Serializable pair of content text and cdkey passed to GiftCodeCallback.onCompleted; its fields
 * are package-private, so code in this package can assign them directly.
 */
package com.zenratra.auth.api4;

import java.io.Serializable;

public class GiftCodeResult implements Serializable {

    String content;
    String cdkey;

    /**
     * 内容
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCdkey() {
        return cdkey;
    }

    public void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }
}
