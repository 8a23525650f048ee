/*
 * Holds one message with its sender, recipient, guild and display state, plus the guild player and
 * grouped lists attached to it. Instances order by ctime through compareTo. copyFrom merges only
 * the hidden flag and content from another instance, leaving ids, times and status as they were.
 * All fields are public, so callers may use direct field access or the setters and getters to
 * reach the same state.
 */
package com.zenratra.auth.message;

import com.zenratra.auth.log.Logger;
import com.zenratra.guild.p.Guild;

import java.util.List;
import java.util.Map;

public class MessagePlayer implements Comparable<MessagePlayer> {
    /**
     * Raw map; getGroups and setGroups treat it as message lists keyed by an integer, so getGroups
     * returns it through an unchecked conversion, and it is null until setGroups runs.
     */
    public Map groups;

    /**
     * 是否隐藏
     */
    public boolean hidden;
    /**
     * 产品id bundle_id
     */
    public String bundle_id;
    public int platform;
    /**
     * 消息id mid
     */
    public String mid;
    /**
     * 发件人id
     */
    public String fid;
    /**
     * 收件人id
     */
    public String tid;
    /**
     * 消息类型
     */
    public int type;
    public String content;
    public long ctime;
    public int status;
    /**
     * 公会id
     */
    public String guild_id;
    public Guild.Player player;
    /**
     * Starts at 1 for every new message; the constructor does not touch it, so only setMsgState or
     * a direct write changes it.
     */
    public int msgState = 1;
    public long syncTime;

    /**
     * Sets only the ten passed fields; hidden stays false, player and groups null, syncTime 0.
     */
    public MessagePlayer(String bundle_id, int platform, String mid, String fid, String tid, int type, String content, long ctime, int status, String guild_id) {
        this.bundle_id = bundle_id;
        this.platform = platform;
        this.mid = mid;
        this.fid = fid;
        this.tid = tid;
        this.type = type;
        this.content = content;
        this.ctime = ctime;
        this.status = status;
        this.guild_id = guild_id;

    }


    public void setGuild_id(String guild_id) {
        this.guild_id = guild_id;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPlayer(Guild.Player player) {
        this.player = player;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Ascending by ctime: a message with ctime 100 sorts before one with 200 (result -1).
     * Long.compare avoids the overflow that a subtraction cast to int could give. Messages with
     * equal ctime compare as 0 whatever their other fields.
     */
    @Override
    public int compareTo(MessagePlayer o) {
        //按ctime排序
        return Long.compare(this.ctime, o.ctime);
    }

    /**
     * Null is ignored. Only hidden and content are taken from other; mid, times, status and player
     * keep this object's values, and the new content is written to the debug log.
     */
    public void copyFrom(MessagePlayer other) {
        if (other == null) {
            return;
        }
        //只拷贝content,hidden
        this.hidden = other.hidden;
        this.content = other.content;
        Logger.debug("只拷贝 content：" + content + " \n hidden:" + hidden);
    }

    public String getBundle_id() {
        return bundle_id;
    }

    public Map<Integer, List<MessagePlayer>> getGroups() {
        return groups;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public long getCtime() {
        return ctime;
    }

    public String getFid() {
        return fid;
    }

    public String getGuild_id() {
        return guild_id;
    }

    public String getMid() {
        return mid;
    }

    public int getMsgState() {
        return msgState;
    }

    public int getPlatform() {
        return platform;
    }

    public Guild.Player getPlayer() {
        return player;
    }

    public int getStatus() {
        return status;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public String getTid() {
        return tid;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setBundle_id(String bundle_id) {
        this.bundle_id = bundle_id;
    }

    public void setGroups(Map<Integer, List<MessagePlayer>> groups) {
        this.groups = groups;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }


    @Override
    public String toString() {
        // Leaves out groups and syncTime.
        return "MessagePlayer{" +
                "hidden=" + hidden +
                ", bundle_id='" + bundle_id + '\'' +
                ", platform=" + platform +
                ", mid='" + mid + '\'' +
                ", fid='" + fid + '\'' +
                ", tid='" + tid + '\'' +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", ctime=" + ctime +
                ", status=" + status +
                ", guild_id='" + guild_id + '\'' +
                ", player=" + player +
                ", msgState=" + msgState +
                '}';
    }
}
