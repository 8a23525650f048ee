package com.zenratra.auth.result;

import java.util.List;

/**
 * The sensitive-word check's result: the words found and the server's status (1: the text passes).
 */
public class SensitiveResult {
    private List<String> words;
    private int status;

    public void setWords(List<String> words) {
        this.words = words;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
