package com.zenratra.auth.sdk;

import android.app.Activity;

import com.zenratra.auth.listener.AuthRequest;
import com.zenratra.auth.listener.SensitiveCheckCallback;
import com.zenratra.auth.moderation.ModerationService;
import com.zenratra.auth.moderation.ModerationServiceImpl;
import com.zenratra.utils.StringUtils;

import java.lang.ref.WeakReference;

/**
 * SdkManager 类负责管理 SDK 的核心功能和服务。
 * 它遵循单例设计模式，确保全局只有一个实例，并提供请求提交、初始化和敏感词检查等方法。
 */
public class SdkManager {

    // SDK 版本号，用于标识 SDK 的当前版本。
    private static final String VERSION = "1.0.0";

    // 保存 Activity 弱引用，以防止 Activity 内存泄漏。
    private WeakReference<Activity> activityRef;
    // 认证服务接口，用于处理与认证相关的业务逻辑。
    private ModerationService authService;

    // 单例模式的静态内部类，确保全局仅有一个 SdkManager 实例。
    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is built once, on the first getInstance() call, because the
         * JVM runs a class's initialization only once.
         */
        static SdkManager instance = new SdkManager();
    }

    /**
     * 获取 SdkManager 的单例实例。
     * @return SdkManager 的唯一实例。
     */
    public static SdkManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 提交认证请求。
     * @param request 需要提交的认证请求对象。
     */
    public void submitRequest(AuthRequest request) {
        // authService is assigned only in initialize(). Calling this before initialize() throws
        // NullPointerException.
        authService.createNickName(request);
    }

    /**
     * 初始化 SDK，设置必要的服务和依赖项。
     * @param activity 调用初始化的 Activity。
     * @param appId 应用的唯一标识符。
     */
    public void initialize(Activity activity, String appId) {
        // 使用弱引用保存 Activity，以防止内存泄漏。
        this.activityRef = new WeakReference<>(activity);
        // 获取认证服务的实例。
        this.authService = ModerationServiceImpl.getInstance();
        // 调用认证服务的初始化方法。
        authService.init(activity, appId);
    }

    /**
     * 检查敏感词。
     * @param sensitiveWord 需要检查的敏感词。
     * @param callback 结果回调接口，用于处理检查结果。
     */
    public void checkSensitiveWord(String sensitiveWord, SensitiveCheckCallback callback) {
        // 验证敏感词是否为空。
        if (StringUtils.isEmpty(sensitiveWord)) {
            // 如果回调不为空，则通过回调通知错误。
            if (callback != null) {
                // Repeats the facade's 201 check so callers that use SdkManager directly get it
                // too. Non-empty words go to authService, which also needs initialize() first.
                callback.onError(201, "sensitive_word is null");
            }
            return;
        }
        // 调用认证服务的敏感词检查方法。
        authService.checkSensitiveWords(sensitiveWord, callback);
    }

    // 私有构造函数，防止通过 new SdkManager() 创建实例。
    private SdkManager() {
    }
}
