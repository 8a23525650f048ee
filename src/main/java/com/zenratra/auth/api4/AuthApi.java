/*
 * Static facade that checks arguments and forwards each call to one of two singletons.
 * GameCodeClient handles initialization, gift-code queries, notify and reward lists, cdkey
 * redemption, reissue marking and the two shared flags; AuthService handles user binding and the
 * generic callback queries. When a check fails, the listener is called at once on the caller's
 * thread with code 104 (missing code, user, key or account), 105 (missing bid) or 106 (missing id
 * arrays), and the call returns without reaching a singleton. A null listener makes such failures
 * silent.
 */
package com.zenratra.auth.api4;

import android.content.Context;
import android.text.TextUtils;

import com.zenratra.auth.callback.ListCallback;
import com.zenratra.auth.callback.StringCallback;
import com.zenratra.auth.callback.VoidCallback;
import com.zenratra.auth.gamecode.GameCodeClient;
import com.zenratra.auth.gift.GiftRequest;
import com.zenratra.auth.service.AuthService;
import com.zenratra.utils.StringUtils;

import java.util.List;

/** Public SDK API entry for gift code operations. */
public class AuthApi {

    /**
     * 获取SDK版本号
     *
     * @return String 版本号
     */
    public static String getVersion() {
        // The version is a constant string, so it is available before initSdk has been called.
        return "2.0.5";
    }

    /**
     * 初始化sdk
     *
     * @param context android.content.Context
     */
    public static void initSdk(Context context) {
        // Checking first gives a clear message; otherwise getApplicationContext below would fail
        // with a NullPointerException.
        if (null == context) {
            throw new RuntimeException("Context is null!");
        }
        // Delegates with a null userId and bid, so the client is initialized without a user; the
        // repeated null check there always passes.
        initSdkWithUser(context.getApplicationContext(), null, null);
    }

    /**
     * 初始化sdk
     *
     * @param context android.content.Context
     */
    public static void initSdkWithUser(Context context, String userId, String bid) {
        if (null == context) {
            throw new RuntimeException("Context is null!");
        }
        // The context is converted to the application context before it is handed to the
        // singleton.
        GameCodeClient.getInstance().init(context.getApplicationContext(), userId, bid);
    }

    /**
     * 绑定用户id
     */
    public static void bindUser(Context context, String userId) {
        // The context and userId are forwarded without checks; any validation happens in
        // AuthService.
        AuthService.getInstance().bindUser(context, userId);
    }

    /**
     * This method and the four after it pass their arguments straight to AuthService with no
     * checks, so null or empty values reach the service unchanged.
     */
    public static void queryNotifications(String bid, String userId, String platform, VoidCallback callback) {
        AuthService.getInstance().queryNotifications(bid, userId, platform, callback);
    }

    public static void queryGameRewards(String bid, String platform, StringCallback callback) {
        AuthService.getInstance().queryGameRewards(bid, platform, callback);
    }

    public static void queryAccountStatus(String bid, int type, String userId, VoidCallback callback) {
        AuthService.getInstance().queryAccountStatus(bid, type, userId, callback);
    }

    public static void fetchUserRewards(String bid, String platform, VoidCallback callback) {
        AuthService.getInstance().fetchUserRewards(bid, platform, callback);
    }

    public static void claimGifts(String bid, List<GiftRequest> requests, VoidCallback callback) {
        AuthService.getInstance().claimGifts(bid, requests, callback);
    }

    public static void queryNotifyList(String accountId, ListCallback callback) {
        AuthService.getInstance().queryNotifyList(accountId, callback);
    }

    /**
     * 查询激活码
     *
     * @param gcCode   需要查询的激活码
     * @param listener 查询回调监听
     */
    public static void query(String gcCode, GiftCodeCallback listener) {

        // Both null and empty codes fail with 104; no request is made.
        if (StringUtils.isEmpty(gcCode)) {
            if (listener != null) {
                listener.onFailed(104, "gcCode is null");
            }
            return;
        }
        // The one-argument form passes type -1, so query(code, l) behaves exactly like query(code,
        // -1, l).
        GameCodeClient.getInstance().queryGameCode(gcCode, -1, listener);
    }

    /**
     * 查询激活码
     *
     * @param gcCode   需要查询的激活码
     * @param listener 查询回调监听
     */
    public static void query(String gcCode, int type, GiftCodeCallback listener) {
        if (StringUtils.isEmpty(gcCode)) {
            if (listener != null) {
                listener.onFailed(104, "gcCode is null");
            }
            return;
        }
        GameCodeClient.getInstance().queryGameCode(gcCode, type, listener);
    }

    public static void queryNotifyRewards(String bid, String userId, String uuid, NotifyListCallback listener) {
        // userId is checked before bid, so when both are empty only 104 is reported. uuid is never
        // checked and may be null.
        if (StringUtils.isEmpty(userId)) {
            if (listener != null) {
                listener.onError(104, "userId is null");
            }
            return;
        }
        if (StringUtils.isEmpty(bid)) {
            if (listener != null) {
                listener.onError(105, "bid is null");
            }
            return;
        }
        GameCodeClient.getInstance().queryNotify(bid, userId, uuid, listener);
    }

    /**
     * @param userId   用户id
     * @param listener 查询回调监听
     */
    public static void queryRewardList(String userId, String bid, RewardListCallback listener) {
        // The argument order here is userId then bid, the reverse of queryNotifyRewards, but the
        // checks run in the same order (104 before 105).
        if (StringUtils.isEmpty(userId)) {
            if (listener != null) {
                listener.onFailed(104, "userid is null");
            }
            return;
        }
        if (StringUtils.isEmpty(bid)) {
            if (listener != null) {
                listener.onFailed(105, "bid is null");
            }
            return;
        }
        GameCodeClient.getInstance().queryReward(userId, bid, listener);
    }

    /**
     * 标记领取或读取通知奖励
     *
     * @param readNotifyIds  已读通知id
     * @param claimNotifyIds 已领取通知id
     * @param accountId      用户id
     * @param listener       标记领取回调监听
     */
    public static void markNotifyIds(int[] readNotifyIds, int[] claimNotifyIds, String accountId, String bid, NotifyMarkCallback listener) {
        if (TextUtils.isEmpty(accountId)) {
            if (listener != null) {
                // Both arrays are echoed back in every error callback so the caller can match the
                // failure to its request; they may be null here.
                listener.onError(readNotifyIds, claimNotifyIds, 104, "userid is null");
            }
            return;
        }
        // Only null arrays are rejected; empty arrays pass, e.g. read={} with claim={3} is
        // forwarded to claimNotify.
        if (null != readNotifyIds && null != claimNotifyIds) {
            GameCodeClient.getInstance().claimNotify(readNotifyIds, claimNotifyIds, accountId, bid, listener);
        } else {
            if (listener != null) {
                listener.onError(readNotifyIds, claimNotifyIds, 106, "readNotifyIds or claimNotifyIds is null");
            }
        }
    }

    /**
     * cdkey领取奖励
     *
     * @param platform 唯一识别码
     * @param cdKey    领取奖励cdkey
     * @param listener cdkey兑换回调监听
     */
    public static void redeemCdkey(String platform, String cdKey, CdkeyCallback listener) {
        // Only cdKey is checked; platform may be null or empty and is forwarded as given.
        if (TextUtils.isEmpty(cdKey)) {
            if (listener != null) {
                listener.onError(cdKey, 104, "cdkey is null");
            }
            return;
        }
        GameCodeClient.getInstance().activateGameCode(platform, cdKey, listener);
    }

    /**
     * These four flag methods read and write the singleton's state, so a value set here is seen by
     * every caller in the process.
     */
    public static boolean isRuFlag() {
        return GameCodeClient.getInstance().isRuFlag();
    }

    public static boolean isInLand() {
        return GameCodeClient.getInstance().isInLand();
    }

    public static void setInLand(boolean inLand) {
        GameCodeClient.getInstance().setInLand(inLand);
    }

    public static void setRuFlag(boolean ruFlag) {
        GameCodeClient.getInstance().setRuFlag(ruFlag);
    }

    /**
     * @param reissueRewardIds 已补发成功的邮件id elements
     * @param accountId        用户id  ex:123456
     * @param listener         标记补发邮件回调监听
     */
    public static void reissueRewards(int[] reissueRewardIds, String accountId, ReissueCallback listener) {
        if (TextUtils.isEmpty(accountId)) {
            if (listener != null) {
                listener.onError(reissueRewardIds, 104, "userid is null");
            }
            return;
        }

        // Unlike markNotifyIds, an empty array is rejected too: {} gets the same 106 error as
        // null.
        if (null != reissueRewardIds && reissueRewardIds.length != 0) {
            GameCodeClient.getInstance().reissueReward(reissueRewardIds, accountId, listener);
        } else {
            if (listener != null) {
                listener.onError(reissueRewardIds, 106, "reissueRewardIds is null");
            }
        }
    }
}
