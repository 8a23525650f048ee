/*
 * A system chat message whose userId, showText, type and extents fields are carried as JSON in
 * content, with toJson and parseJson converting in each direction. Both constructors set the
 * SYSTEM type and a random UUID id.
 */
package com.zenratra.auth.guildchat;

import com.zenratra.auth.log.Logger;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessage extends Message2 {
    public String userId;
    public String showText; /* 飘窗文字 */
    public int type;
    public String extents;  /* 扩展字段 */

    public SystemMessage() {
        this.messageType = MessageType.SYSTEM;
        this.messageId = UUID.randomUUID().toString();
    }

    public void parseJson(String content) {
        this.content = content;
        try {
            JSONObject jsonObject = new JSONObject(content);
            // userId is read from the setUserId key, the same key toJson writes, so the two
            // methods round-trip it.
            userId = jsonObject.optString("setUserId");
            showText = jsonObject.optString("showText");
            type = jsonObject.optInt("type");
            // A missing key yields an empty string, not null, so a message parsed from one whose
            // extents was null ends up with an empty extents.
            extents = jsonObject.optString("extents");
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("setUserId", userId);
            jsonObject.put("showText", showText);
            jsonObject.put("type", type);
            jsonObject.put("extents", extents);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
        }

        return jsonObject.toString();
    }

    public SystemMessage(String userId, int type, String showText, String extents) {
        this.messageType = MessageType.SYSTEM;
        this.messageId = UUID.randomUUID().toString();

        this.userId = userId;
        this.showText = showText;
        this.type = type;
        this.extents = extents;

        content = toJson();
    }
}
