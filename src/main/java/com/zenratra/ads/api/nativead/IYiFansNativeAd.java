package com.zenratra.ads.api.nativead;

/**
 * App-facing native ad. Placement is fixed when the wrapper is built, so show takes only a scene,
 * and load results arrive through setAdListener.
 */
public interface IYiFansNativeAd
{
    /**
     * 检测原生广告是否已经缓存好
     *
     * @return 已经缓存好了返回true,否则返回false
     */
    boolean isReady();

    /**
     * 在线加载广告
     */
    void load();

    /**
     * 加载广告并显示原生广告
     */
    void loadAndShow();

    /**
     * 加载广告并显示原生广告
     *
     * @param scene 广告触发场景
     */
    void loadAndShow( String scene );

    /**
     * 显示已经缓存好的原生广告
     */
    void show();

    /**
     * 显示已经缓存好的原生广告
     *
     * @param scene 广告触发场景
     */
    void show( String scene );

    /**
     * 销毁Native广告
     */
    void destroy();

    /**
     * 隐藏展示的native广告{@link #show(String)}
     */
    void hide();

    /**
     * 设置原生广告监听
     *
     * @param listener
     * @see IYiFansINativeAdListener
     **/
    void setAdListener( IYiFansINativeAdListener listener );
}
