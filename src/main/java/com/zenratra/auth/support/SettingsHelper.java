/*
 * Static string checks for null, empty and whitespace-only values, and setters that check
 * retention limits and store them in static SdkState fields.
 */
package com.zenratra.auth.support;

import com.zenratra.auth.agent.SdkState;
import com.zenratra.utils.LogUtils;

public class SettingsHelper {
    /**
     * Null, empty and whitespace-only strings are blank; "  " is blank and " a " is not.
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }


    /**
     * 设置最大保存数据的条数
     */
    public static void setMaxSaveCount(int maxCount) {
        // A value below 5 is only logged and leaves the current count unchanged.
        if (maxCount < 5) {
            LogUtils.d("数据保存条数不能低于5条");
            return;
        }
        LogUtils.d("已设置默认数据保存最大条数");
        SdkState.sessionCount = maxCount;

    }

    /**
     * 设置数据最长保存多长时间（分钟）。
     */
    public static void setExpireMinutes(int maxTime) {
        if (maxTime <= 0) {
            LogUtils.d("数据过期时间大于0分钟");
            return;
        }
        LogUtils.d("已设置默认数据保存时间");
        // Converts minutes to milliseconds in long arithmetic, e.g. 30 gives 1,800,000.
        SdkState.lifetimeSession = maxTime * 60000L;
    }

}
