/*
 * Contract for a reward video ad: load takes an OnAdLoadListener, setAdListener takes event
 * callbacks, isReady tells whether an ad can be shown, show plays it, and destroy ends it.
 */
package com.zenratra.ads.api.rewardvideo;

import com.zenratra.ads.api.plugin.OnAdLoadListener;

public interface IRewardVideoAd {

        /**
         * 销毁
         */
        void destroy();

        /**
         * 当前广告是否有效
         *
         * @return true:有效，false:无效
         */
        boolean isReady();

        /**
         * 加载
         */
        void load(OnAdLoadListener onAdLoadListener);

        /**
         * 设置广告事件监听器
         */
        void setAdListener(IRewardVideoAdListener adListener);

        /**
         * 播放
         */
        void show(String failIfNotReady);
}
