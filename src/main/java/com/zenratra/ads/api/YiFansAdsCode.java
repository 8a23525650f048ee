package com.zenratra.ads.api;

public interface YiFansAdsCode {

    /**
     * Zero means success. Error codes are four digits, and the first two digits give the group: 11
     * init, 12 splash, 13 banner, 14 interstitial, 15 native, 16 video, 17 native icon, 18 exit,
     * 19 full-screen video, 20 request.
     */
    int CODE_SUCCESS = 0;

    /**
     * 广告初始化
     */
    int CODE_INIT_FAILED = 1101; //广告初始化失败
    int CODE_INIT_APPID_ERROR = 1102; //广告初始化appid错误
    int CODE_INIT_POSID_IS_NULL = 1103; //广告初始化，posId配置为空

    /**
     * 开屏广告
     */
    int CODE_SPLASH_CONTEXT_NULL = 1201; //开屏广告 context的参数为空
    int CODE_SPLASH_ERROR = 1202; //开屏广告 错误
    int CODE_SPLASH_ID_NULL = 1203; //开屏广告 id为空
    int CODE_SPLASH_CONTAINER_NULL = 1204; //开屏广告 包裹父容器广告为空
    int CODE_SPLASH_DEFAULT_ID_NULL = 1205; //开屏广告 默认id为空

    /**
     * 横幅广告
     */
    int CODE_BANNER_CONTEXT_NULL = 1301; //横幅广告 context为空
    int CODE_BANNER_ERROR = 1302; //横幅广告 错误
    int CODE_BANNER_ID_NULL = 1303; //横幅广告 ID为空
    int CODE_BANNER_CONTAINER_NULL = 1304; //横幅广告 父容器为空

    /**
     * 插页广告
     */
    int CODE_INTERSTITIAL_CONTEXT_NULL = 1401; //插页广告 context 为空
    int CODE_INTERSTITIAL_ERROR = 1402; //插页广告 错误
    int CODE_INTERSTITIAL_ID_NULL = 1403; //插页广告 posid为空

    /**
     *原生广告
     */
    int CODE_NATIVE_CONTEXT_NULL = 1501; //原生广告 context为空
    int CODE_NATIVE_ERROR = 1502; //原生广告 错误
    /**
     * In the native group ID-null is 1504 and container-null is 1503, so do not infer a code from
     * the banner layout, where ID-null is 1303. Video has no ID-null code at all.
     */
    int CODE_NATIVE_ID_NULL = 1504; //原生广告 ID为空
    int CODE_NATIVE_CONTAINER_NULL = 1503; //原生广告 父容器为空
    int CODE_NATIVE_SIZE_ERROR = 1505; //原生广告 请求尺寸错误

    /**
     *视频广告
     */
    int CODE_VIDEO_CONTEXT_NULL = 1601; //视频广告 context为空
    int CODE_VIDEO_ERROR = 1602; //视频广告 错误
    int CODE_VIDEO_CONTAINER_NULL = 1603; //视频广告 父容器为空

    /**
     * 原生icon广告
     * */
    int CODE_NATIVE_ICON_CONTEXT_NULL = 1701; //原生广告icon context为空
    int CODE_NATIVE_ICON_ERROR = 1702; //原生广告icon 错误
    int CODE_NATIVE_ICON_CONTAINER_NULL = 1703; //原生广告icon 父容器为空
    int CODE_NATIVE_ICON_ID_NULL = 1704; //原生广告icon ID为空
    int CODE_NATIVE_ICON_SIZE_ERROR = 1705; //原生广告icon 请求尺寸错误
    int CODE_NATIVE_ICON_NO_DATA = 1706; //原生广告icon 无广告数据
    int CODE_NATIVE_ICON_UNDEFINED = 1707; //原生广告icon路由未定义
    int CODE_NATIVE_ICON_CAN_NOT_SHOW = 1708; //原生广告icon无法展示

    /**
     * 全屏视频广告
     */
    int CODE_FULL_SCREEN_VIDEO_CONTEXT_NULL = 1901;//全屏视频广告 context为空
    int CODE_FULL_SCREEN_VIDEO_ERROR = 1902;//全屏视频广告 错误
    int CODE_FULL_SCREEN_VIDEO_CONTAINER_NULL = 1903; //全屏视频广告 父容器为空
    int CODE_FULL_SCREEN_VIDEO_ID_NULL = 1904; //全屏视频广告 ID为空

    /**
     * 退出广告相关创建异常
     */
    int CODE_EXIT_CONTEXT_NULL = 1801; //退出广告相关创建异常 context为空
    int CODE_EXIT_ERROR = 1802; //退出广告相关创建异常
    int CODE_EXIT_CONTAINER_NULL = 1803; //退出广告相关创建异常 父容器为空
    int CODE_EXIT_ID_NULL = 1804; //退出广告相关创建异常 ID为空

    /**
     * 请求广告错误码
     */
    int CODE_REQUEST_ERROR = 2001; //请求广告错误
    int CODE_REQUEST_FAILED = 2002; //请求广告失败
    int CODE_FORMAT_ERROR = 2003; //数据格式化错误
    int CODE_NETWORK_ERROR = 2004; //网络请求失败
    int CODE_URL_ERROR = 2005;//广告请求url无效

}
