/*
 * Holds one A/B experiment: its path, switch, expiry time, existence flag, version and a map of
 * named variables whose values are text with a declared type. isExpired compares the expiry, taken
 * as seconds, with the current time unless the debug flag in PreferenceStore is set.
 * checkTypeIsValid and getVariableValue both look a variable up by name and use its type string to
 * decide how to treat the caller's value. The variables map must be assigned before either is
 * called, because getVariable reads it directly.
 */
package com.zenratra.auth.experiment;

import android.text.TextUtils;

import com.zenratra.auth.storage.PreferenceStore;
import com.zenratra.auth.log.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Experiment {

    private static final String LOG_TAG = "SAB.Experiment";
    /**
     * 实验路径
     */
    public String path;
    /**
     * 当前实验的开关是否打开
     */
    public int experimentSwitch;
    /**
     * 实验截止时间
     */
    public long experimentTime;

    /**
     * 是否有实验
     */
    public int experimentExist;
    /**
     * 实验版本
     */
    public long experimentVersion;

    /**
     * 变量
     */
    public Map<String, Variable> variables;

    /**
     * 检查实验是否过期
     *
     * @return 实验过期返回true， 否则返回false
     */
    public boolean isExpired() {
        // In debug mode, read from ExperimentConstants.PrefKeys.debugKey, the expiry time is
        // ignored and the experiment counts as running.
        boolean isDebug = PreferenceStore.getInstance().getBoolean(ExperimentConstants.PrefKeys.debugKey, false);
        if (isDebug) {
            Logger.info("checkExperimentTime 当前是测试模式,默认实验进行中");
            return false;
        }
        // Dividing by 1000 means experimentTime is treated as Unix seconds; with now=1000 an
        // experimentTime of 999 is expired, but 1000 is not, because the test is strictly
        // less-than.
        long now = System.currentTimeMillis() / 1000;
        if (experimentTime < now) {
            Logger.info("checkExperimentTime 实验过期时间小于当前时间，实验过期");
            return true;
        } else {
            Logger.info("checkExperimentTime 实验过期时间大于当前时间，实验进行中");
            return false;
        }
    }

    /**
     * 检查实验变量类型
     */
    public <T> boolean checkTypeIsValid(String name, T param) {
        // A null value passes any type check because there is nothing to mismatch.
        if (param == null) {
            return true;
        }
        // Starts false, so an unknown variable, an empty type or a type string outside the four
        // cases below all report invalid.
        boolean isValid = false;
        Variable variable = getVariable(name);
        if (variable != null && !TextUtils.isEmpty(variable.type)) {
            Logger.info(LOG_TAG + "checkTypeIsValid params type: " + param.getClass().toString() + ", experiment type:" + variable.type);
            // Only these four type strings are recognised; "number" accepts Integer, Long or
            // Double alike since each is a Number.
            switch (variable.type) {
                case "number":
                    isValid = param instanceof Number;
                    break;
                case "string":
                    isValid = param instanceof String;
                    break;
                case "json":
                    isValid = (param instanceof JSONObject);
                    break;
                case "boolean":
                    isValid = param instanceof Boolean;
                    break;
            }
        } else {
            Logger.info(LOG_TAG + "checkTypeIsValid type is null");
        }
        return isValid;
    }

    public String getPath() {
        return path;
    }

    public Variable getVariable(String key) {
        // Returns null for an unknown key and throws NullPointerException if variables was never
        // set.
        return variables.get(key);
    }

    /**
     * Converts the variable's text into the boxed type of defaultValue; the result is null, not
     * defaultValue, when the variable is missing, its type is empty, parsing fails or defaultValue
     * is of an unlisted type.
     */
    public <T> T getVariableValue(String key, T defaultValue) {
        T value = null;
        Variable variable = getVariable(key);
        if (variable != null && !TextUtils.isEmpty(variable.type)) {
            try {
                // With a null default there is no target type, so the raw text is returned as a
                // String.
                if (defaultValue == null) {
                    value = (T) String.valueOf(variable.value);
                } else if (defaultValue instanceof Integer) {
                    // Text such as "1.5" with an Integer default throws NumberFormatException,
                    // which is caught below and leaves the result null.
                    value = (T) Integer.valueOf(Integer.parseInt(variable.value));
                } else if (defaultValue instanceof Long) {
                    value = (T) Long.valueOf(Long.parseLong(variable.value));
                } else if (defaultValue instanceof Double) {
                    value = (T) Double.valueOf(Double.parseDouble(variable.value));
                } else if (defaultValue instanceof Boolean) {
                    // Boolean.parseBoolean does not throw: only "true" in any case gives true, and
                    // every other string, null included, gives false.
                    value = (T) Boolean.valueOf(Boolean.parseBoolean(variable.value));
                } else if (defaultValue instanceof String) {
                    value = (T) String.valueOf(variable.value);
                } else if (defaultValue instanceof JSONObject) {
                    // JSON errors are caught here so they are logged at error level instead of
                    // reaching the general handler below.
                    try {
                        value = (T) new JSONObject(variable.value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.error("getExperimentVariable JSONObject catch error " + e.getMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.info(LOG_TAG + "getExperimentVariable is error" + e.getMessage());
            }
        } else {
            Logger.info(LOG_TAG + "getExperimentVariable is null");
        }
        return value;
    }
    @Override
    public String toString() {
        return "Experiment{" +
                "path='" + path + '\'' +
                ", experimentSwitch=" + experimentSwitch +
                ", experimentTime=" + experimentTime +
                ", experimentExist=" + experimentExist +
                ", experimentVersion=" + experimentVersion +
                ", variables=" + variables +
                '}';
    }

    /**
     * One named variable; value is held as text and type selects how it is checked and converted.
     */
    public static class Variable {
        public String key;
        public String value;
        public String type;

        @Override
        public String toString() {
            return "Variable{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
