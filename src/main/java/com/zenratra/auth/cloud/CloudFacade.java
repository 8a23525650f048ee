/*
 * Gates each email, Google and Facebook sign-in, Realtime Database read and write, and Remote
 * Config call behind static feature flags, then hands the call to EmailAuth, GoogleAuth,
 * FacebookAuth, UserDatabase or RemoteConfigManager. init() fills these flags from the app's
 * FIREBASE_FUNCTION meta-data. It must run after SdkInitializer.app is set and before any other
 * call; until then every flag is false and each method takes its disabled branch. Each delegation
 * sits in a try/catch that logs the exception and turns it into a callback failure or a false/null
 * result. Google and Facebook sign-in take two steps: the login method starts an activity flow,
 * and the host activity's onActivityResult must pass its result to the matching on…Result method
 * to finish it.
 */
package com.zenratra.auth.cloud;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenratra.auth.config2.SdkInitializer;
import com.zenratra.auth.entity.OrderExtras;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

import java.util.Map;

/**
 * 云端 相关的 门面接口
 * <pre>
 * 包含：Firebase Realtime Database、Firebase Authentication、Remote Configs
 * 在AndroidManifest.xml中通过'FIREBASE_FUNCTION'字段开启对应功能，多个值以逗号分隔（配置了该字段即开启Authentication）：
 *     1.google方式    : google
 *     2.facebook方式  : facebook
 *     3.Realtime Database 使用: realtimedb
 *     4.Remote Configs 使用: remoteconfigs
 * <meta-data android:name="FIREBASE_FUNCTION" android:value="realtimedb,google,facebook" />
 * </pre>
 */
public class CloudFacade {
    /**
     * 开启认证方式 （注册、登录、登出、重置密码）
     */
    private static boolean authEnabled = false;
    /**
     * Realtime Database 实时数据库
     */
    private static boolean realtimeEnabled = false;
    /**
     * google 认证方式
     */
    private static boolean googleEnabled = false;
    /**
     * facebook 认证方式
     */
    private static boolean facebookEnabled = false;

    /**
     * Remote Configs 实时远程后台配置
     */
    private static boolean remoteConfigEnabled = false;

    /**
     * 注册，必须是没有注册过的邮箱
     *
     * @param email    用户邮箱
     * @param password 用户密码
     */
    public static void registerWithEmail(@NonNull String email, @NonNull String password, @NonNull AuthCallback callback) {
        // Email registration needs only the base auth flag; the provider flags play no part here.
        // Both the disabled branch and a thrown exception end in callback.onFailure: the first
        // with a fixed configuration message, the second with the exception message.
        if (authEnabled) {
            try {
                EmailAuth.registerWithEmail(email, password, callback);
            } catch (Exception ex) {
                LogUtils.e("_createUserWithEmailAndPassword Exception: " + ex.getMessage());
                if (callback != null) {
                    callback.onFailure(ex.getMessage());
                }
            }
        } else {
            LogUtils.e(" \u672a\u96c6Firebase Auth\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            if (callback != null) {
                callback.onFailure("\u672a\u96c6Firebase Auth\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            }
        }
    }

    /**
     * 重置密码,
     *
     * @param email 用户邮箱
     */
    public static void sendPasswordReset(String email) {
        // No callback is taken, so the caller never learns whether the reset email went out.
        // Failures show up only in the log, either from this catch or from EmailAuth's completion
        // listener.
        if (authEnabled) {
            try {
                EmailAuth.sendPasswordReset(email);
            } catch (Exception ex) {
                LogUtils.e("_findBackPassword Exception:" + ex.getMessage());
            }
        } else {
            LogUtils.e(" \u672a\u96c6Firebase Auth\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
        }
    }

    /**
     * 读取数据库对应节点数据
     *
     * @param nodeName     节点名称
     * @param nodeUserName 子节点名称
     * @param callback     回调
     */
    public static void readData(@NonNull String nodeName, @NonNull String nodeUserName, @NonNull DataCallback callback) {
        // Reads need both authEnabled and realtimeEnabled. A manifest that lists only "realtimedb"
        // still passes this check, because any non-empty FIREBASE_FUNCTION value turns authEnabled
        // on.
        if (authEnabled && realtimeEnabled) {
            try {
                UserDatabase.readData(nodeName, nodeUserName, callback);
            } catch (Exception ex) {
                LogUtils.e(ex.getMessage());
                if (callback != null) {
                    // Code 401 marks an exception thrown while starting the read, and 400 (below)
                    // marks the module being disabled. UserDatabase adds 202 for no signed-in
                    // user, 204 for a value that could not be read or converted, and passes
                    // Firebase database error codes through otherwise.
                    callback.onError(401, ex.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onError(400, "\u672a\u96c6\u6210\u5b9e\u65f6\u6570\u636e\u5e93\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            }
        }
    }

    /**
     * 读取数据和类型转换
     *
     * @param nodeName     节点名称
     * @param nodeUserName 子节点名称
     * @param callback     回调
     */
    public static <T> void readDataAs(@NonNull String nodeName, @NonNull String nodeUserName, @NonNull Class<T> eventType, @NonNull DataCallback callback) {
        // Same gating and error codes as readData. eventType is passed through, so the snapshot is
        // converted to that class before it reaches the callback.
        if (authEnabled && realtimeEnabled) {
            try {
                UserDatabase.readDataAs(nodeName, nodeUserName, eventType, callback);
            } catch (Exception ex) {
                LogUtils.e(ex.getMessage());
                if (callback != null) {
                    callback.onError(401, ex.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onError(400, "\u672a\u96c6\u6210\u5b9e\u65f6\u6570\u636e\u5e93\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            }
        }
    }

    /**
     * Returns null in three cases: the module is disabled, Firebase throws, or no user is signed
     * in (via getCurrentUser2). Callers must check for null.
     */
    public static OrderExtras getCurrentUser() {
        if (authEnabled) {
            try {
                // The returned OrderExtras carries the user's uid, display name, email and phone
                // number in its appId, channel, token and remark fields respectively.
                return EmailAuth.getCurrentUser2();
            } catch (Exception ex) {
                LogUtils.e("_CurrentUser Exception:" + ex.getMessage());
            }
        } else {
            LogUtils.e(" \u672a\u96c6Firebase Auth\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
        }
        return null;
    }

    /**
     * 读取当前用户节点数据
     *
     * @param callback 回调
     */
    public static void readCurrentData(@NonNull DataCallback callback) {
        // Reads the signed-in user's own entry under the "users" node, keyed by Firebase uid, so
        // the caller passes no node names.
        if (authEnabled && realtimeEnabled) {
            try {
                UserDatabase.readCurrentData(callback);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                if (callback != null) {
                    callback.onError(401, e.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onError(400, "\u672a\u96c6\u5b9e\u65f6\u6570\u636e\u5e93\u6210\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            }
        }
    }

    /**
     * Typed version of readCurrentData, with the same flags and error codes.
     */
    public static <T> void readCurrentDataAs(@NonNull Class<T> eventType, @NonNull DataCallback callback) {
        if (authEnabled && realtimeEnabled) {
            try {
                UserDatabase.readCurrentDataAs(eventType, callback);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                if (callback != null) {
                    callback.onError(401, e.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onError(400, "\u672a\u96c6\u5b9e\u65f6\u6570\u636e\u5e93\u6210\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            }
        }
    }

    /**
     * 拉取RemoteConfigs
     *
     * @param callback 回调
     */
    public static void fetchRemoteConfigs(@NonNull RemoteConfigManager.RemoteConfigCallback callback) {
        // Remote Config needs both authEnabled and remoteConfigEnabled. Failures reach
        // callback.onFail, not the onFailure/onError methods used by the other callback types.
        if (authEnabled && remoteConfigEnabled) {
            try {
                RemoteConfigManager.getInstance().fetch(callback);
            } catch (Exception ex) {
                LogUtils.e(ex.getMessage());
                if (callback != null) {
                    callback.onFail(ex.getMessage());
                }
            }
        } else {
            if (callback != null) {
                callback.onFail("\u672a\u96c6\u6210 RemoteConfigs \u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            }
        }
    }

    /**
     * 初始化 开启 Firebase 相关服务进行初始化
     */
    public static void init() {
        // Reads the FIREBASE_FUNCTION application meta-data through the context held in
        // SdkInitializer.app, so that field must be set before init runs.
        String metaDataInApp = AppUtils.getMetaDataInApp(SdkInitializer.app, "FIREBASE_FUNCTION");
        // Any non-empty value enables auth, even one with no recognised tokens. A missing or empty
        // value leaves every flag false.
        if (!TextUtils.isEmpty(metaDataInApp)) {
            //必须开启Firebase Authentication
            authEnabled = true;
            // Tokens are split on bare commas and compared exactly, with no trimming or case
            // folding. For example, "realtimedb,google" enables both, but "realtimedb, google"
            // yields " google", which matches nothing, so Google sign-in stays off. Unknown tokens
            // are ignored.
            String[] split = metaDataInApp.split(",");
            // Flags are only ever set to true here, so calling init again with a shorter list does
            // not turn any feature off.
            for (String tmp : split) {
                if ("google".equals(tmp)) {
                    googleEnabled = true;
                } else if ("facebook".equals(tmp)) {
                    facebookEnabled = true;
                } else if ("realtimedb".equals(tmp)) {
                    realtimeEnabled = true;
                } else if ("remoteconfigs".equals(tmp)) {
                    remoteConfigEnabled = true;
                }
            }
        }
    }

    /**
     * 根据自定义KV刷新 RemoteConfigs
     *
     * @param customRemoteConfigs map数据
     */
    public static boolean updateRemoteConfigs(@NonNull Map<String, Object> customRemoteConfigs) {
        // Returns whatever RemoteConfigManager.update returns, or false when the module is
        // disabled or the call throws.
        if (authEnabled && remoteConfigEnabled) {
            try {
                return RemoteConfigManager.getInstance().update(customRemoteConfigs);
            } catch (Exception ex) {
                LogUtils.e(ex.getMessage());
            }
        } else {
            LogUtils.e("\u672a\u96c6\u6210 RemoteConfigs \u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
        }
        return false;
    }


    /**
     * 用户登录
     *
     * @param email    邮箱
     * @param password 密码
     */
    public static void signInWithEmail(@NonNull String email, @NonNull String password, @NonNull AuthCallback callback) {
        // Same flow as registerWithEmail: only the base auth flag is needed, and both the disabled
        // case and a thrown exception are reported through callback.onFailure.
        if (authEnabled) {
            try {
                EmailAuth.signInWithEmail(email, password, callback);
            } catch (Exception ex) {
                LogUtils.e("_signInWithEmailAndPassword Exception: " + ex.getMessage());
                if (callback != null) {
                    callback.onFailure(ex.getMessage());
                }
            }
        } else {
            LogUtils.e(" \u672a\u96c6Firebase Auth\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            if (callback != null) {
                callback.onFailure("\u672a\u96c6Firebase Auth\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            }

        }
    }

    /**
     * fb 登录
     */
    public static void facebookLogin(@NonNull Activity activity, @NonNull AuthCallback callback) {
        // Facebook login needs authEnabled and a "facebook" token. FacebookAuth.login only starts
        // the flow; the result arrives after onFacebookResult forwards the activity result.
        if (authEnabled && facebookEnabled) {
            try {
                FacebookAuth.login(activity, callback);
            } catch (Exception ex) {
                LogUtils.e(ex.getMessage());
                if (callback != null) {
                    callback.onFailure(ex.getMessage());
                }
            }
        } else {
            LogUtils.e("\u672a\u96c6\u6210Facebook \u767b\u5f55\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            if (callback != null) {
                callback.onFailure("\u672a\u96c6\u6210Facebook \u767b\u5f55\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            }
        }
    }

    /**
     * Must be called from the host activity's onActivityResult with its arguments unchanged, so
     * the Facebook SDK can finish the login that facebookLogin started. Errors here are only
     * logged.
     */
    public static void onFacebookResult(int requestCode, int resultCode, Intent data) {
        if (authEnabled && facebookEnabled) {
            try {
                FacebookAuth.onActivityResult(requestCode, resultCode, data);
            } catch (Exception ex) {
                LogUtils.e(ex.getMessage());
            }
        } else {
            LogUtils.e("\u672a\u96c6\u6210Facebook \u767b\u5f55\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
        }
    }

    /**
     * Starts the Google sign-in activity. The outcome reaches callback only after onGoogleResult
     * is given the activity result.
     */
    public static void googleLogin(@NonNull Activity activity, @NonNull AuthCallback callback) {
        if (authEnabled && googleEnabled) {
            try {
                GoogleAuth.signIn(activity, callback);
            } catch (Exception ex) {
                LogUtils.e(ex.getMessage());
                if (callback != null) {
                    callback.onFailure(ex.getMessage());
                }
            }
        } else {
            LogUtils.e("\u672a\u96c6\u6210Google \u767b\u5f55\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            if (callback != null) {
                callback.onFailure("\u672a\u96c6\u6210Google \u767b\u5f55\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            }
        }
    }

    /**
     * Forwards to GoogleAuth, which ignores request codes other than its own, so this can be
     * called for every activity result.
     */
    public static void onGoogleResult(int requestCode, int resultCode, Intent data) {
        if (authEnabled && googleEnabled) {
            try {
                GoogleAuth.onActivityResult(requestCode, resultCode, data);
            } catch (Exception ex) {
                LogUtils.e(ex.getMessage());
            }
        } else {
            LogUtils.e("\u672a\u96c6\u6210Google \u767b\u5f55\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
        }
    }

    /**
     * 登出
     */
    public static void signOut() {
        // Sign-out is skipped entirely when auth is off. With auth on, Firebase is signed out
        // first, then each enabled provider in turn.
        if (!authEnabled) {
            LogUtils.e(" \u672a\u96c6Firebase\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            return;
        }
        try {
            if (authEnabled) {
                EmailAuth.signOut2();
            }
            // All three steps share one try block, so an exception from an earlier step skips the
            // later ones.
            if (facebookEnabled) {
                FacebookAuth.logout();
            }
            if (googleEnabled) {
                GoogleAuth.signOut();
            }
        } catch (Exception ex) {
            LogUtils.e("_signOut Exception: " + ex.getMessage());
        }
    }

    /**
     * Returns true once the write has been submitted, not when it has completed; the outcome
     * arrives later through callback.onSuccess or onFailure. False means the write was never
     * started, and onFailure has already been called.
     */
    public static boolean writeData(@NonNull String nodeName, @NonNull String nodeSubName, @NonNull Object data, @NonNull WriteCallback callback) {
        if (authEnabled && realtimeEnabled) {
            try {
                return UserDatabase.writeData(nodeName, nodeSubName, data, callback);
            } catch (Exception ex) {
                LogUtils.e(ex.getMessage());
                if (callback != null) {
                    callback.onFailure();
                }
            }
        } else {
            LogUtils.e("\u672a\u96c6\u6210\u5b9e\u65f6\u6570\u636e\u5e93\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            if (callback != null) {
                callback.onFailure();
            }
        }
        return false;
    }

    /**
     * Writes data to users/<uid> for the signed-in user; the return value means the same as in
     * writeData.
     */
    public static boolean writeCurrentData(@NonNull Object data, @NonNull WriteCallback callback) {
        if (authEnabled && realtimeEnabled) {
            try {
                return UserDatabase.writeCurrentData(data, callback);
            } catch (Exception ex) {
                LogUtils.e("_writeCurrentUserConfigs  Exception: " + ex.getMessage());
                if (callback != null) {
                    callback.onFailure();
                }
            }
        } else {
            LogUtils.e(" \u672a\u96c6\u6210\u5b9e\u65f6\u6570\u636e\u5e93\u76f8\u95dcSDK or \u672a\u5f00\u542f\u8be5\u6a21\u5757\u7684\u914d\u7f6e");
            if (callback != null) {
                callback.onFailure();
            }
        }
        return false;
    }
}
