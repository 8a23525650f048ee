package com.zenratra.auth.sdk;

/**
 * <p>
 * AuthConfig 类用于存放应用程序的基本配置参数：
 * - DEBUG: 是否处于调试模式。
 * - PACKAGE_NAME: 应用程序的包名。
 * - BUILD_TYPE: 应用程序的构建类型。
 */
public final class AuthConfig {
    // false，表示不处于调试模式
    public static final boolean DEBUG = false;

    // 包名
    public static final String PACKAGE_NAME = "com.example.gameutils";

    // 构建类型
    public static final String BUILD_TYPE = "release";
}
