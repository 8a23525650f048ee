package com.zenratra.auth.support;

/**
 * The app config's "sys_log_ctrl" switch: on when it is "1" or "true", or when its comma
 * separated list names one of the given names.
 */
public final class SysLogControl {
    public static boolean isEnabled(String control, String... names) {
        if ("1".equals(control.trim()) || "true".equalsIgnoreCase(control.trim())) {
            return true;
        }
        for (String item : control.split(",")) {
            for (String name : names) {
                if (!item.trim().isEmpty() && item.trim().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
