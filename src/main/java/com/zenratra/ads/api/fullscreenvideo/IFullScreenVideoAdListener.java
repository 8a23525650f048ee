package com.zenratra.ads.api.fullscreenvideo;

import com.zenratra.ads.api.plugin.AdPlatform;
import com.zenratra.ads.api.plugin.IAdListener;

/**
 * describe: 全屏视频广告回调接口
 */
public interface IFullScreenVideoAdListener extends IAdListener{

    /**
     * describe: 视频播放开始
     * @param platform {@link AdPlatform} 广告平台
     * @param scene 广告场景
     */
    void onVideoPlayStart(AdPlatform platform, String scene);

    /**
     * describe: 视频播放结束
     * @param platform {@link AdPlatform} 广告平台
     * @param scene 广告场景
     */
    void onVideoPlayFinish(AdPlatform platform, String scene);

}
