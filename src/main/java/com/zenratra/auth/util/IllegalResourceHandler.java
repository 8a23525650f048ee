/*
 * Rejects an unsupported object; obj is never read and the exception carries no message.
 */
package com.zenratra.auth.util;

/**
 * 收到不支持的对象类型时抛出IllegalArgumentException。
 */
public final class IllegalResourceHandler {
  public static void throwIllegal(final Object obj) {
    throw new IllegalArgumentException();
  }
}
