package com.zenratra.auth.sdk;

import android.app.Activity;

import com.zenratra.auth.listener.AuthRequest;
import com.zenratra.auth.listener.SensitiveCheckCallback;
import com.zenratra.utils.StringUtils;

/**
 * AuthFacade 类作为一个外观模式实现，
 * 它提供了简化的静态方法来处理请求提交、初始化和敏感词检查，并将其转交给 SdkManager。
 */
public class AuthFacade {

    /**
     * 提交请求到认证系统。
     *
     * @param request 需要提交的认证请求对象。
     */
    public static void submitRequest(AuthRequest request) {
        // 通过 SdkManager 的单例实例来处理请求提交
        SdkManager.getInstance().submitRequest(request);
    }

    /**
     * 初始化认证 SDK。
     *
     * @param activity 调用初始化操作的当前 Activity。
     * @param appId    应用程序的唯一标识符。
     */
    public static void init(Activity activity, String appId) {
        // 通过 SdkManager 的单例实例来执行初始化操作
        SdkManager.getInstance().initialize(activity, appId);
    }

    /**
     * 检查输入的敏感词是否符合要求。
     *
     * @param sensitiveWord 要检查的敏感词。
     * @param callback      认证结果的回调接口。
     */
    public static void checkSensitiveWord(String sensitiveWord, SensitiveCheckCallback callback) {
        // 验证敏感词是否为空
        if (StringUtils.isEmpty(sensitiveWord)) {
            // 如果敏感词为空，则调用回调的错误处理方法
            if (callback != null) {
                // An empty word is rejected here with code 201 before SdkManager is reached. With
                // a null callback the call just returns and nothing reports the rejection.
                callback.onError(201, "sensitive_word is null");
            }
            // Returning here means SdkManager, and so an uninitialized authService, is never
            // touched for empty input.
            return;
        }
        // 如果敏感词不为空，则通过 SdkManager 的单例实例来执行敏感词检查
        SdkManager.getInstance().checkSensitiveWord(sensitiveWord, callback);
    }

}
