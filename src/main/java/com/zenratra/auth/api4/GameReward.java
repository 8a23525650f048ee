/*
 * Mutable bean describing one reissued reward mail: its id, owning user, title, body and a custom
 * processing parameter, a start and end time, and the granted items. Each field has a plain getter
 * and setter, and toString prints every field. RewardListCallback.onCompleted delivers lists of
 * these objects.
 */
package com.zenratra.auth.api4;

/** Gift reward payload. */
public class GameReward {

    /**
     * 补发id
     */
    private int reissueRewardId;

    /**
     * 补发用户id
     */
    private String userId;

    /**
     * 补发邮件标题
     */
    private String title;

    /**
     * 补发邮件内容
     */
    private String contentDesc;
    /**
     * 补发邮件处理参数
     */
    private String custom;

    /**
     * 补发开始时间
     */
    private long startTime;

    /**
     * 补发结束时间
     */
    private long endTime;

    /**
     * 补发奖励-砖
     */
    private int diamond;

    /**
     * 补发奖励-等级
     */
    private String level;

    /**
     * 补发奖励-金币
     */
    private String gold;

    /**
     * 补发奖励-道具
     */
    private String prop;

    /**
     * gift code 礼包码
     */
    private String gifPack;

    /**
     * This id is an int that stays 0 until set. It can be passed in the int[] given to
     * AuthApi.reissueRewards.
     */
    public int getReissueRewardId() {
        return reissueRewardId;
    }

    public void setReissueRewardId(int reissueRewardId) {
        this.reissueRewardId = reissueRewardId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    /**
     * The start and end times are stored as raw longs; nothing here checks that start is before
     * end.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * The diamond amount is the only numeric reward and defaults to 0. Level, gold and prop are
     * kept as strings and are never parsed here.
     */
    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getGifPack() {
        return gifPack;
    }

    public void setGifPack(String gifPack) {
        this.gifPack = gifPack;
    }

    /**
     * String fields are wrapped in single quotes and unset ones print as 'null'. For example, an
     * object with only reissueRewardId=7 set starts with GameReward{reissueRewardId=7,
     * userId='null', and shows startTime=0.
     */
    @Override
    public String toString() {
        return "GameReward{" +
                "reissueRewardId=" + reissueRewardId +
                ", userId='" + userId + '\'' +
                ", title='" + title + '\'' +
                ", contentDesc='" + contentDesc + '\'' +
                ", custom='" + custom + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", diamond=" + diamond +
                ", level='" + level + '\'' +
                ", gold='" + gold + '\'' +
                ", prop='" + prop + '\'' +
                ", gifPack='" + gifPack + '\'' +
                '}';
    }
}
