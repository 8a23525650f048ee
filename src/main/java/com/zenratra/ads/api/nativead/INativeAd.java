package com.zenratra.ads.api.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenratra.ads.api.plugin.OnAdLoadListener;

/**
 * Plugin-side native ad. The Activity and target ViewGroup are supplied at show time, not at
 * creation, and hide is a separate step from destroy.
 */
public interface INativeAd
{
    /**
     * 检测原生广告是否已经缓存好
     *
     * @return 已经缓存好了返回true,否则返回false
     */
    boolean isReady();

    /**
     * 在线加载广告 {@link OnAdLoadListener}
     *
     * @param adLoadListener 加载监听 
     */
    void load( OnAdLoadListener adLoadListener );

    /**
     *显示原生广告{@link #load(OnAdLoadListener)} 确认广告缓存好了才调用显示！
     *
     * @param activity 上下文
     * @param viewGroup 原生广告放到此view上
     * @param scene 广告触发场景
     */
    void show( Activity activity, ViewGroup viewGroup, String scene );

    /**
     *销毁Native广告
     */
    void destroy();

    /**
     * 隐藏展示的native广告{@link #show(Activity, ViewGroup, String)}
     */
    void hide();

    /**
     * 设置原生广告监听{@link INativeAdListener}
     * @param listener
     */
    void setAdListener( INativeAdListener listener );

}
