package com.zenratra.auth.placeholder3;

/**
 * @Description: 我是个占位类~~~
 */
public final class Placeholder {

}
