/*
 * A guild record whose fileName, kind and count can be filled from a JSON string by parseJson,
 * which leaves its other fields untouched.
 */
package com.zenratra.auth.guildchat;

import com.zenratra.auth.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GuildInfo
{
    public String guildId;
    public String fileName;
    public int kind;
    public long timestamp;
    public int count;
    public String description;
    public boolean enabled;

    /**
     * Reads fname, type and count with opt lookups, so a missing key gives an empty string or
     * zero; malformed JSON is only logged and leaves every field unchanged.
     */
    public void parseJson(String content)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(content);
            fileName = jsonObject.optString("fname");
            kind = jsonObject.optInt("type");
            count = jsonObject.optInt("count");
        }
        catch (JSONException e)
        {
            Logger.error(e.getMessage());
        }
    }
}
