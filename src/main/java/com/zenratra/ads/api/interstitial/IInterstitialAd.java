package com.zenratra.ads.api.interstitial;

import com.zenratra.ads.api.plugin.OnAdLoadListener;

/**
 * Plugin-side interstitial made by IAdPlugin.createInterstitialAd. Callers wait for the load
 * listener and check isReady before calling show.
 */
public interface IInterstitialAd
{
    /**
     * 检测插屏广告是否已经缓存好
     *
     * @return 缓存好返回true,否则返回false
     */
    boolean isReady();

    /**
     * 在线加载广告 {@link OnAdLoadListener}
     *
     * @param adLoadListener 广告加载监听
     */
    void load( OnAdLoadListener adLoadListener );

    /**
     * 显示插屏广告  {@link #load(OnAdLoadListener)} 确认该广告缓存好了才调用显示！
     *
     * @param scene 触发广告场景
     * @param isAutoClose true:app系统到后台时自动关闭已经显示的广告
     */
    void show(String scene, boolean isAutoClose );

    /**
     * 销毁插屏广告
     **/
    void destroy();

    /**
     * 设置插屏广告监听{@link IInterstitialAdListener}
     *
     * @param listener
     */
    void setAdListener(IInterstitialAdListener listener);
}
