/*
 * Holds one pending event and stamps it at construction with the uptime from SystemClock and a
 * timestamp from TrustedClock.
 */
package com.zenratra.auth.agent;

import android.os.SystemClock;

import com.zenratra.auth.support.TrustedClock;

import org.json.JSONObject;

/**
 * 待上报的事件记录。
 */
public class EventRecord {

    public String appId;
    public String eventName;
    public String pageName;
    public JSONObject properties;

    public String sessionId;

    public String eventType;

    /** 创建时的 SystemClock.elapsedRealtime()。 */
    public long elapsedRealtime;

    /** 创建时的校准时间（毫秒）。 */
    public long createTime;

    /**
     * 事件优先级。
     * 2 = 时间已同步
     * 1 = 时间未同步
     */
    public int priority;

    public EventRecord() {
        this.elapsedRealtime = SystemClock.elapsedRealtime();
        // Both times are taken in the constructor, so they mark creation and not the later moment
        // when fields such as eventName are filled in.
        this.createTime = TrustedClock.getInstance().currentTimeMillis();
        this.priority = TrustedClock.getInstance().synced ? 2 : 1;
    }
}
