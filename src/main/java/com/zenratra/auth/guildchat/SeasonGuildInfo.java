/*
 * Season data for a guild: a long contribution value and a string of extension data, held in
 * public fields with matching getters and setters.
 */
package com.zenratra.auth.guildchat;

public class SeasonGuildInfo {
    public long contribute;        /*帮会贡献值 */
    public String guildExtents;    /*帮会扩展 */

    public long getContribute() {
        return contribute;
    }

    public String getGuildExtents() {
        return guildExtents;
    }

    public void setContribute(long mContribute) {
        this.contribute = mContribute;
    }

    public void setGuildExtents(String mGuildExtents) {
        this.guildExtents = mGuildExtents;
    }

    /**
     * Labels the string as guild_extents in the output.
     */
    @Override
    public String toString() {
        return "SeasonGuildInfo{" +
                "contribute=" + contribute +
                ", guild_extents='" + guildExtents + '\'' +
                '}';
    }
}
