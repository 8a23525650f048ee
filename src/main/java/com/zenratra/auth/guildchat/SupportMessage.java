/*
 * A support request chat message whose type, target, received and extents fields travel as a JSON
 * body in content. Constructors with arguments build content from the fields through toJson, and
 * parseJson does the reverse for incoming text, keeping the raw string as content.
 */
package com.zenratra.auth.guildchat;

import com.zenratra.auth.log.Logger;
import com.zenratra.utils.LogUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportMessage extends Message2
{
    public int received;
    public int type;          /* 应援消息类型 */
    public int target;        /* 应援对象 */
    public String extents;

    public SupportMessage()
    {
        messageType = MessageType.SUPPORT_REQUEST;
    }

    /**
     * Stores content even when parsing fails; missing numeric keys give zero, and an absent
     * extents key leaves that field as it was and is only logged.
     */
    public void parseJson(String content)
    {
        this.content = content;
        try {
            JSONObject jsonObject = new JSONObject(content);
            type = jsonObject.optInt("type");
            target = jsonObject.optInt("target");
            received = jsonObject.optInt("received");
            if (jsonObject.has("extents")) {
                extents = jsonObject.optString("extents");
            } else {
                LogUtils.d("当前不存在扩展用户信息 不处理" + content);
            }
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("target", target);
            jsonObject.put("received", received);
            jsonObject.put("extents", extents);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }

        return jsonObject.toString();
    }

    public SupportMessage(int type, int target) {
        messageType = MessageType.SUPPORT_REQUEST;
        this.messageId = UUID.randomUUID().toString();

        this.type = type;
        this.target = target;

        // Runs last so the JSON reflects the fields set above; in the two-argument form extents is
        // null, and org.json put with a null value drops the key.
        content = toJson();
    }

    public SupportMessage(int type, int target, String extents) {
        messageType = MessageType.SUPPORT_REQUEST;
        this.messageId = UUID.randomUUID().toString();

        this.type = type;
        this.target = target;
        this.extents = extents;

        content = toJson();
    }
}
