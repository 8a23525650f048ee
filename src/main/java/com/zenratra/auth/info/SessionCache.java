/*
 * Builds a SessionInfo from the auth token in CacheStore plus the session id and Android id from
 * DeviceInfo. It stamps the object with the current time and an Adler-32 checksum of its fields,
 * and keeps the first successful result in a static cache. getCached builds only while that cache
 * is empty, and after that it returns the same object for the life of the process. If no token is
 * stored, buildInfo returns null, and the next getCached call tries again.
 */
package com.zenratra.auth.info;

import android.content.Context;

import com.zenratra.auth.support.DeviceInfo;
import com.zenratra.utils.StringUtils;

import java.util.zip.Adler32;

/**
 * 身份信息缓存器
 * 
 * 本类负责构建和缓存设备的身份信息，包括用户ID、设备ID、会话ID、认证令牌等。
 * 身份信息只构建一次并在之后复用，同时为其计算校验和。
 * 
 * 使用示例：
 * ```
 * // 获取缓存的身份信息
 * SessionInfo sessionInfo = SessionCache.getCached(context);
 * 
 * // 如果缓存中没有身份信息，系统会自动构建
 * if (sessionInfo != null) {
 *     String deviceId = sessionInfo.getDeviceId();
 *     String authToken = sessionInfo.getAuthToken();
 *     // 使用身份信息...
 * }
 * ```
 */
public class SessionCache {

    // 缓存的身份信息对象
    public static SessionInfo cachedInfo;
    
    // 同步锁对象，确保多线程环境下安全构建身份信息
    public static final Object lock = new Object();

    /**
     * 计算身份信息对象的校验和
     * 
     * 使用Adler32算法计算身份信息关键字段的校验和。
     * 
     * @param o 要计算校验和的身份信息对象
     * @return 计算得到的校验和值，如果对象为空或空字符串则返回0
     */
    public static long computeChecksum(SessionInfo o) {
        // Stays 0 when given null input.
        long result = 0;

        // 当身份信息对象不为空时进行校验和计算
        if (o != null) {
            // 格式化身份信息字符串，包含所有关键字段
            String key = String.format("%s%s%s%s%s", o.getAuthToken(), o.getSessionId(), o.getTimestamp(), o.getDeviceId(), o.getUserId());
            
            // 当格式化字符串不为空时进行校验和计算
            if (!StringUtils.isEmpty(key)) {
                // The key joins token, session id, timestamp, device id and user id with no
                // separators. For example, "abc", "s1", 1000, "d" and "s1" give "abcs11000ds1".
                // Reordering the fields therefore changes every checksum.
                Adler32 crc32 = new Adler32();
                crc32.reset();  // 重置校验算法
                // getBytes uses the platform default charset, so non-ASCII field values are hashed
                // in that encoding.
                crc32.update(key.getBytes());  // 输入字节序列
                result = crc32.getValue();  // 获取校验和值
            }
        }

        return result;
    }

    /**
     * 构建身份信息对象
     * 
     * 根据Android上下文构建完整的身份信息对象，包括用户ID、设备ID、会话ID、认证令牌等。
     * 
     * @param context Android上下文对象，用于访问系统服务和缓存存储
     * @return 构建完成的身份信息对象，如果上下文为空或无法获取令牌则返回null
     */
    public static SessionInfo buildInfo(Context context) {
        SessionInfo result = null;

        // 当上下文不为空时进行身份信息构建
        if (context != null) {
            // 加锁确保线程安全
            synchronized (lock) {
                // 从缓存存储中获取令牌
                CacheStore cacheStore = CacheStore.getInstance(context);
                // An empty or missing token is the one case that skips building and returns null.
                String authToken = cacheStore.getAuthToken();
                // 当令牌有效时进行身份信息构建
                if (!StringUtils.isEmpty(authToken)) {
                    // 移除令牌末尾的换行符
                    if (authToken.endsWith("\n")) {
                        // Only one trailing newline is removed, so "ab\n\n" becomes "ab\n".
                        authToken = authToken.substring(0, authToken.length() - 1);
                    }
                    result = new SessionInfo();
                    
                    // 获取当前时间戳
                    long timestamp = System.currentTimeMillis();
                    // 获取会话ID
                    String sessionId = DeviceInfo.getSessionId(context);
                    // 获取设备ID
                    String deviceId = DeviceInfo.getAndroidId(context);
                    
                    // 设置身份信息各个字段
                    result.setSessionId(sessionId);
                    // userId always equals sessionId in objects built here.
                    result.setUserId(sessionId);  // 使用会话ID作为用户ID
                    // Because the result is cached, this records the time of the first successful
                    // build, not of later reads.
                    result.setTimestamp(timestamp);
                    result.setDeviceId(deviceId);
                    result.setAuthToken(authToken);
                    // 计算并设置校验和
                    result.setChecksum(computeChecksum(result));
                }
            }
        }

        return result;
    }

    /**
     * 获取缓存的身份信息对象
     * 
     * 如果缓存中已存在身份信息则直接返回，否则构建新的身份信息并缓存。
     * 
     * @param context Android上下文对象，用于访问系统服务和缓存存储
     * @return 缓存的身份信息对象，如果无法构建则返回null
     */
    public static synchronized SessionInfo getCached(Context context) {
        // 当缓存中没有身份信息时构建新的身份信息
        if (cachedInfo == null && context != null) {
            // 构建并缓存身份信息
            cachedInfo = buildInfo(context);
        }

        // 返回缓存的身份信息
        return cachedInfo;
    }

}
