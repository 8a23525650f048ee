/*
 * Mutable bean for one notification entry: its id, title, content, reward text, claim condition
 * and an int type. NotifyListCallback.onCompleted delivers lists of these objects.
 */
package com.zenratra.auth.api4;

public class NotifyReward {

    /**
     * 主键id
     */
    private int id;
    /**
     * 通知标题
     */
    private String notifyTitle;
    /**
     * 通知内容
     */
    private String notifyContent;
    /**
     * 通知奖励
     */
    private String notifyReward;
    /**
     * 领取通知奖励条件
     */
    private String notifyCondition;

    /**
     * 类型
     */
    private int type;

    /**
     * The id and type are ints that default to 0 until set, so 0 cannot tell an unset value from a
     * real zero.
     */
    public int getId() {
        return id;
    }

    public String getNotifyCondition() {
        return notifyCondition;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public String getNotifyReward() {
        return notifyReward;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotifyCondition(String notifyCondition) {
        this.notifyCondition = notifyCondition;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public void setNotifyReward(String notifyReward) {
        this.notifyReward = notifyReward;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * String fields are wrapped in single quotes, so an unset title prints as notifyTitle='null'
     * and an empty one as notifyTitle=''.
     */
    @Override
    public String toString() {
        return "NotifyReward{" +
                "id=" + id +
                ", notifyTitle='" + notifyTitle + '\'' +
                ", notifyContent='" + notifyContent + '\'' +
                ", notifyReward='" + notifyReward + '\'' +
                ", notifyCondition='" + notifyCondition + '\'' +
                ", type=" + type +
                '}';
    }
}
