/*
 * Season event state: an integer flag plus start and end times, readable and writable through
 * public fields or through getters and setters.
 */
package com.zenratra.auth.guildchat;

public class SeasonFlagInfo {
    public int flag;               /* 活动开启标识 */
    public long endTime;           /* 活动结束时间 */
    public long startTime;         /* 活动开启时间 */

    public long getEndTime() {
        return endTime;
    }

    public int getFlag() {
        return flag;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long mEndTime) {
        this.endTime = mEndTime;
    }

    public void setFlag(int mFlag) {
        this.flag = mFlag;
    }

    public void setStartTime(long mStartTime) {
        this.startTime = mStartTime;
    }

    /**
     * Prints the times under the labels end_time and start_time, which differ from the field
     * names.
     */
    @Override
    public String toString() {
        return "SeasonFlagInfo{" +
                "flag=" + flag +
                ", end_time=" + endTime +
                ", start_time=" + startTime +
                '}';
    }
}
