/*
 * Holds one shared integer constant, DEFAULT_LIMIT, set to 9999.
 */
package com.zenratra.auth.geo;

/**
 * 定义常量
 */

public class Constants {
    public static final int DEFAULT_LIMIT = 9_999;
}
