package com.zenratra.auth.config3;

import org.json.JSONObject;

/**
 * 远程配置变更监听器
 */
public interface ConfigListener {

    /**
     * 接收配置通知
     *
     * @param config 配置数据（JSON格式）
     * @param appid  应用标识
     */
    void onConfigChanged(JSONObject config, String appid);

}
