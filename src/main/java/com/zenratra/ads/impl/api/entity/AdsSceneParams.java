/*
 * Keeps six lists of SceneInfo, one per field (banner, interstitial, splash, video, stream,
 * interstitialVideo), in a mutable bean with a getter and setter per list. Each SceneInfo pairs an
 * int ratio with a string sence. Nothing in these classes checks the values or the list contents,
 * and a list that was never set stays null.
 */
package com.zenratra.ads.impl.api.entity;

import java.util.List;

public class AdsSceneParams {

    private List<SceneInfo> banner;
    private List<SceneInfo> interstitial;
    private List<SceneInfo> splash;
    private List<SceneInfo> video;
    private List<SceneInfo> stream;
    private List<SceneInfo> interstitialVideo;

    /**
     * Static nested class, so it is created without an outer instance, as in new
     * AdsSceneParams.SceneInfo().
     */
    public static class SceneInfo{
        /**
         * Reads 0 until setRatio is called, and any int, including a negative one, is stored
         * unchanged.
         */
        private int ratio;
        private String sence;

        public int getRatio() {
            return ratio;
        }

        public String getSence() {
            return sence;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }

        public void setSence(String sence) {
            this.sence = sence;
        }

        @Override
        public String toString() {
            return "SceneInfo{" +
                    "ratio=" + ratio +
                    ", sence='" + sence + '\'' +
                    '}';
        }
    }


    public List<SceneInfo> getBanner() {
        return banner;
    }

    public List<SceneInfo> getInterstitial() {
        return interstitial;
    }

    public List<SceneInfo> getInterstitialVideo() {
        return interstitialVideo;
    }

    public List<SceneInfo> getSplash() {
        return splash;
    }

    public List<SceneInfo> getStream() {
        return stream;
    }

    public List<SceneInfo> getVideo() {
        return video;
    }

    public void setBanner(List<SceneInfo> banner) {
        this.banner = banner;
    }

    public void setInterstitial(List<SceneInfo> interstitial) {
        this.interstitial = interstitial;
    }

    public void setInterstitialVideo(List<SceneInfo> interstitialVideo) {
        this.interstitialVideo = interstitialVideo;
    }

    public void setSplash(List<SceneInfo> splash) {
        this.splash = splash;
    }

    public void setStream(List<SceneInfo> stream) {
        this.stream = stream;
    }

    public void setVideo(List<SceneInfo> video) {
        this.video = video;
    }

    /**
     * Prints the lists in declaration order (banner, interstitial, splash, video, stream,
     * interstitialVideo), which differs from the getter order. An unset list prints as null.
     */
    @Override
    public String toString() {
        return "AdsSceneParams{" +
                "banner=" + banner +
                ", interstitial=" + interstitial +
                ", splash=" + splash +
                ", video=" + video +
                ", stream=" + stream +
                ", interstitialVideo=" + interstitialVideo +
                '}';
    }
}
