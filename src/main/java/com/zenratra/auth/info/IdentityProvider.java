package com.zenratra.auth.info;

import android.content.Context;

import com.zenratra.utils.StringUtils;

/**
 * 身份提供者类
 * 
 * 本类负责提供设备的身份信息，包括认证令牌和设备的唯一标识符。
 * 
 * 使用示例：
 * ```
 * // 获取认证令牌
 * String authToken = IdentityProvider.getAuthToken(context);
 * 
 * // 获取设备ID
 * String deviceId = IdentityProvider.getDeviceIdentifier(context);
 * ```
 */
public class IdentityProvider {
    /**
     * 获取设备的认证令牌
     * 
     * 优先从会话信息中获取认证令牌，若不存在或为空则返回默认值。
     * 
     * @param context Android上下文，用于访问应用程序资源
     * @return 返回设备的认证令牌字符串，若无法获取则返回默认值
     */
    public static String getAuthToken(Context context) {
        // getCached builds on first use; when no token is available it returns null and the next
        // call tries again.
        SessionInfo sessionInfo = SessionCache.getCached(context);
        if (sessionInfo == null || StringUtils.isEmpty(sessionInfo.getAuthToken())) {
            // Never returns null or empty; a missing session or empty token yields this fixed
            // placeholder, the same one getDeviceIdentifier uses.
            return "ffffffffffffffffffffffff";
        } else {
            return sessionInfo.getAuthToken();
        }
    }
    
    /**
     * 获取设备的唯一标识符
     * 
     * 从设备缓存中获取设备ID，若不存在或为空则返回默认值。
     * 
     * @param context Android上下文，用于访问应用程序资源
     * @return 返回设备的唯一标识符，若无法获取则返回默认值
     */
    public static String getDeviceIdentifier(Context context) {
        // Reads CacheStore directly, while SessionInfo takes its device ID from DeviceInfo, so the
        // two values can differ.
        CacheStore cacheStore = CacheStore.getInstance(context);
        String deviceId = cacheStore.getDeviceId();
        if (deviceId == null || StringUtils.isEmpty(deviceId)) {
            return "ffffffffffffffffffffffff";
        } else {
            return deviceId;
        }
    }

    /**
     * 获取设备的认证令牌
     * 
     * 优先从会话信息中获取认证令牌，若不存在或为空则返回默认值。
     * 
     * @param context Android上下文，用于访问应用程序资源
     * @return 返回设备的认证令牌字符串，若无法获取则返回默认值
     */
    @Deprecated
    public static String getAuthTokenCompat(Context context) {
        // Same result as getAuthToken.
        return getAuthToken(context);
    }
    
    /**
     * 获取设备的唯一标识符
     * 
     * 从设备缓存中获取设备ID，若不存在或为空则返回默认值。
     * 
     * @param context Android上下文，用于访问应用程序资源
     * @return 返回设备的唯一标识符，若无法获取则返回默认值
     */
    @Deprecated
    public static String getDeviceIdCompat(Context context) {
        return getDeviceIdentifier(context);
    }

}
