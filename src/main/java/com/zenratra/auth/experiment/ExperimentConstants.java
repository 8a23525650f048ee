/*
 * Shared key strings for experiments: custom-id keys, preference keys for the last update time and
 * the debug flag that Experiment and ExperimentRequest read, status strings and the cache file
 * name.
 */
package com.zenratra.auth.experiment;

public interface ExperimentConstants {

    interface KeyGroup {
        interface CustomKeys {
            String customIdsKey = "custom_ids";
            String distinctIdExperimentKey = "key_experiment_with_distinct_id";
        }
    }

    interface PrefKeys {
        // 每次更新时SP最后缓存
        String updateTimeKey = "key_with_updateTime";
        // 是否是测试状态
        String debugKey = "key_with_isdebug";
    }

    String SUCCESS_STATUS = "SUCCESS";
    String FAILED_STATUS = "FAILED";

    String CACHE_NAME = "com.sensorsdata.abtest.cache";// 缓存文件
}
