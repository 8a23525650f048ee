package com.zenratra.auth.configmodel;

/**
 * A stored remote config answer waiting for activation: code "0" with its content, else no answer.
 */
public class ConfigResult {
    public String code;
    public String content;
}
