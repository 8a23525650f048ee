/*
 * Plain holder for the session fields that SessionCache fills in. Strings start empty and numbers
 * start at 0, so a fresh instance has no null fields unless a setter stores one. The checksum is
 * kept exactly as given and is not recomputed when other fields change.
 */
package com.zenratra.auth.info;

/**
 * 会话信息类
 * 
 * 本类封装了设备的会话身份信息，包括用户ID、设备ID、会话ID、认证令牌等。
 * 
 * 使用示例：
 * ```
 * SessionInfo sessionInfo = new SessionInfo();
 * sessionInfo.setDeviceId(deviceId);
 * sessionInfo.setAuthToken(token);
 * // 设置其他会话信息...
 * ```
 */
public class SessionInfo {
    // 用户ID
    public String userId = "";
    // 设备ID
    public String deviceId = "";
    // 会话ID
    public String sessionId = "";
    // 认证令牌
    public String authToken = "";
    // 时间戳
    public long timestamp = 0;
    // 校验和
    public long checksum = 0;

    /**
     * Milliseconds since the epoch when set by SessionCache.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Stores the value without checking it against the current fields.
     */
    public void setChecksum(long checksum) {
        this.checksum = checksum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
