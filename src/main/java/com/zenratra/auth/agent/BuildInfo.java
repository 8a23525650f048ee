package com.zenratra.auth.agent;

/**
 * 构建相关的静态常量。
 */
public final class BuildInfo {

    /** 版本号 */
    public static final String VERSION_NAME = "5.0.35";

    /** 库包名 */
    public static final String LIBRARY_PACKAGE_NAME = "com.zenratra.sdk.dataacqu";

    /** 构建类型 */
    public static final String BUILD_TYPE = "release";

    /** 是否为 debug 构建 */
    public static final boolean DEBUG = false;
}
