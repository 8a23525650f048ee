/*
 * Video ad details (ids, package and game names, text, URLs and a skip flag) that can be passed
 * between Android components as a Parcel. writeToParcel flattens the nine fields in a fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The public no-argument constructor plus setters is the other way to build one.
 */
package com.zenratra.ads.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频广告数据
 */
public class VideoAdData implements Parcelable{
    private String videoId;// 视频ID
    private String packageName;// 包名
    private String iconUrl;// 下载图标地址
    private String gameName;// 游戏名称
    private String title;// 视频标题
    private String desc;// 视频简介
    private String videoUrl;// 视频地址
    private String downloadUrl;// 下载地址
    /**
     * Skip flag; its getter is isCanSkip, its setter is setCanSkip, and it is parcelled as a
     * single byte.
     */
    private boolean isCanSkip;// 是否可跳过

    public VideoAdData() {
    }


    public String getDesc() {
        return desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isCanSkip() {
        return isCanSkip;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCanSkip(boolean canSkip) {
        isCanSkip = canSkip;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        return "VideoAdData{" +
                "videoId='" + videoId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", gameName='" + gameName + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", isCanSkip=" + isCanSkip +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor that would need special marshalling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format: it must match the read order in VideoAdData(Parcel)
        // exactly, or values shift into the wrong fields.
        dest.writeString(this.videoId);
        dest.writeString(this.packageName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.gameName);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.videoUrl);
        dest.writeString(this.downloadUrl);
        // The flag is stored as one byte, with true written as 1 and false as 0.
        dest.writeByte(this.isCanSkip ? (byte) 1 : (byte) 0);
    }

    protected VideoAdData(Parcel in) {
        this.videoId = in.readString();
        this.packageName = in.readString();
        this.iconUrl = in.readString();
        this.gameName = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.videoUrl = in.readString();
        this.downloadUrl = in.readString();
        // Any nonzero byte reads back as true, so a written 1 restores true and a written 0
        // restores false.
        this.isCanSkip = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel;
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an empty typed
     * array of the requested size.
     */
    public static final Creator<VideoAdData> CREATOR = new Creator<VideoAdData>() {
        @Override
        public VideoAdData createFromParcel(Parcel source) {
            return new VideoAdData(source);
        }

        @Override
        public VideoAdData[] newArray(int size) {
            return new VideoAdData[size];
        }
    };
}
