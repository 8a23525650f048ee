/*
 * Sends gift-code, reissue-reward and notification requests to the backend through one shared
 * client object. Each request method builds a JSON body, passes it through CryptoUtils.encode,
 * wraps the result as {"data": ...} and posts it to a URL from ApiEndpoints.buildUrl. A reply
 * whose code is 200 counts as success, other codes reach the error path with the server message,
 * and local exceptions are reported as code 203. init should run first so appKey, platform and
 * channel are set. queryGameCode stores the token that activateGameCode sends, and queryReward
 * stores the rewardToken that reissueReward sends, so each query has to precede its action.
 */
package com.zenratra.auth.gamecode;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zenratra.auth.api4.AuthApi;
import com.zenratra.auth.api4.CdkeyCallback;
import com.zenratra.auth.api4.GameReward;
import com.zenratra.auth.api4.GiftCodeCallback;
import com.zenratra.auth.api4.GiftCodeResult;
import com.zenratra.auth.api4.NotifyListCallback;
import com.zenratra.auth.api4.NotifyMarkCallback;
import com.zenratra.auth.api4.NotifyReward;
import com.zenratra.auth.api4.ReissueCallback;
import com.zenratra.auth.api4.RewardListCallback;
import com.zenratra.auth.core.ContextHolder;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.net.HttpCallback;
import com.zenratra.auth.net.HttpClient;
import com.zenratra.rankinglist.d.SdkInfo;
import com.zenratra.rankinglist.d.UpLoadUtil;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.DLog;
import com.zenratra.utils.StringUtils;
import com.zenratra.utils.http.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 后台接口请求类
 *
 */

public class GameCodeClient {
    public String logPrefix = "[Sample_GameCodeUtil] ";
    /**
     * The same object comes back from every later getInstance call, so its token fields are shared
     * by all callers.
     */
    public static GameCodeClient instance;

    /**
     * Sent in every request; empty until init resolves it from the GameCode_AppKey metadata or,
     * failing that, from the package name.
     */
    public String appKey = "";
    /**
     * Starts as all; init, activateGameCode and reissueReward replace an empty value with all,
     * while the query requests send the field as it is.
     */
    public String platform = "all";
    public String channel = "all";

    /**
     * Set from the payload of a successful queryGameCode reply and sent unchanged by
     * activateGameCode; it stays empty until such a reply arrives.
     */
    public String token = "";  //业务 token
    /**
     * Set only after a queryReward payload parses completely, and sent by reissueReward.
     */
    public String rewardToken = ""; // 补发奖励 token

    public boolean inLand = false;
    public boolean ruFlag = false;

    public static GameCodeClient getInstance() {
        if (instance == null) {
            instance = new GameCodeClient();
        }
        return instance;
    }

    /**
     * A null context throws a RuntimeException before anything is stored. Any exception raised
     * inside the try block is only logged, so the fields keep whatever was assigned before it. For
     * example, a null platform and the channel "ios" leave platform as all and channel as ios.
     */
    public void init(Context context, String platform, String channel) {
        if (context == null) {
            throw new RuntimeException("Context is null!");
        }
        // Keeps the application-level context rather than the one passed in.
        ContextHolder.app = (Application) context.getApplicationContext();
        try {
            this.appKey = AppUtils.getMetaDataInApp(context, "GameCode_AppKey");
            this.platform = StringUtils.isEmpty(platform) ? "all" : platform;
            this.channel = StringUtils.isEmpty(channel) ? "all" : channel;
            // The package name becomes the key when the metadata value is null or empty.
            if (TextUtils.isEmpty(this.appKey)) {
                this.appKey = context.getPackageName();
            }

            // Must come after the appKey fallback, because the report carries the resolved key.
            SdkInfo initTask = new SdkInfo(9, AuthApi.getVersion());
            ArrayList initTaskList = new ArrayList();
            initTaskList.add(initTask);
            // Any exception from the upload is caught below and does not undo the fields that are
            // already set.
            UpLoadUtil.uploadSdkVersion(context, this.appKey, initTaskList);
        } catch (Exception e) {
            DLog.e(logPrefix + e.getLocalizedMessage());
        }

    }


    /**
     * Looks up a gift code. On success the callback gets a GiftCodeResult built from gameCode and
     * content, and the token in the reply becomes the one activateGameCode sends next.
     */
    public void queryGameCode(String code, int level, final GiftCodeCallback callback) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appKey", this.appKey);
            jsonObject.put("code", code);
            jsonObject.put("platform", this.platform);
            jsonObject.put("channel", this.channel);
            // A negative level leaves the key out entirely: level -1 sends no level, while 0 is
            // sent as 0.
            if (level >= 0) {
                jsonObject.put("level", level);
            }


            // Logged in plain form before encoding, so debug logs show every request field.
            String requestContet = jsonObject.toString();

            DLog.d(logPrefix + "query requestContet => " + requestContet);

            // The encoded string is nested under data, so the posted body is a one-key object
            // {"data": <encoded string>}.
            String contentDataTemp = CryptoUtils.encode(requestContet);

            JSONObject paramObject = new JSONObject();
            paramObject.put("data", contentDataTemp);
            // buildUrl is evaluated on each call, so the host follows the flags as they are at
            // request time.
            String requestUrl = ApiEndpoints.buildUrl(ApiEndpoints.Endpoint.QUERY);
            DLog.d(logPrefix + "query requestUrl => " + requestUrl);

            Map headerMap = new HashMap();
            headerMap.put("Content-Type", "application/json");
            HttpClient.post(requestUrl, paramObject.toString(), new HttpCallback() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    String queryFailureMsg = "query gccode onFailure: errorCode=" + errorCode
                            + "," + "errorMsg=" + errorMsg;
                    DLog.d(logPrefix + "query requestUrl onFailure => " + queryFailureMsg);

                    if (callback != null) {
                        callback.onFailed(errorCode, queryFailureMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        // The body is read as UTF-8; a body that is not JSON throws and ends in
                        // the outer catch as 203 "response data error".
                        String respContent = new String(response.responseContent, "utf-8");
                        JSONObject jsonObject = new JSONObject(respContent);
                        // optInt yields 0 when code is missing or not numeric, so such a reply
                        // goes to onFailed with code 0 and the message field, or an empty string
                        // if that is absent.
                        int code = jsonObject.optInt("code");
                        if (code == 200) {

                            // 解密内容
                            try {
                                // Only a 200 reply's data is decoded; a decode or parse error here
                                // is reported as 203 "response data error" and leaves token
                                // unchanged.
                                String content = CryptoUtils.decode(jsonObject.optString("data"));
                                JSONObject contentJsonObject = new JSONObject(content);
                                GiftCodeResult cdkeyBean = new GiftCodeResult();

                                cdkeyBean.setCdkey(contentJsonObject.optString("gameCode"));
                                cdkeyBean.setContent(contentJsonObject.optString("content"));


                                // Overwrites the shared token even when the payload has no token,
                                // in which case optString stores an empty string.
                                token = contentJsonObject.optString("token");
                                if (callback != null) {
                                    callback.onCompleted(cdkeyBean);
                                }
                            } catch (Exception jse) {
                                jse.printStackTrace();
                                if (callback != null) {
                                    callback.onFailed(203, "response data error");
                                }
                            }

                        } else {
                            if (callback != null) {
                                callback.onFailed(code, jsonObject.optString("message"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailed(203, "response data error");
                        }
                    }


                }
            });
        } catch (Exception e) {
            // Reached when building the body, encoding it or starting the post throws; reported as
            // 203 "request failed".
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed(203, "request failed");
            }
        }

    }

    /**
     * Redeems a code for userId using the token from the last successful queryGameCode. Every
     * callback path passes the submitted code back, so the caller can match each reply to its
     * request.
     */
    public void activateGameCode(String userId, final String code, final CdkeyCallback callback) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("appKey", this.appKey);
            jsonObject.put("code", code);
            jsonObject.put("token", token);
            // Platform and channel fall back to all if the public fields are empty at this point,
            // for example when init never ran or they were changed after it.
            jsonObject.put("platform", StringUtils.isEmpty(this.platform) ? "all" : this.platform);
            jsonObject.put("channel", !StringUtils.isEmpty(this.channel) ? this.channel : "all");

            String requestContet = jsonObject.toString();

            DLog.d(logPrefix + "activate requestContet => " + requestContet);

            String contentDataTemp = CryptoUtils.encode(requestContet);

            JSONObject paramObject = new JSONObject();
            paramObject.put("data", contentDataTemp);

            String requestUrl = ApiEndpoints.buildUrl(ApiEndpoints.Endpoint.ACTIVATE);

            HttpClient.post(requestUrl, paramObject.toString(), new HttpCallback() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    String activeFailureMsg = "activate gccode onFailure: errorCode=" + errorCode
                            + "," + "errorMsg=" + errorMsg;
                    DLog.d(logPrefix + "query requestUrl onFailure => " + activeFailureMsg);


                    if (callback != null) {
                        // Transport errors reach onError with the submitted code, the HTTP layer's
                        // errorCode and the composed message.
                        callback.onError(code, errorCode, activeFailureMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        String respContent = new String(response.responseContent, "utf-8");
                        JSONObject jsonObject = new JSONObject(respContent);
                        int respCode = jsonObject.optInt("code");
                        // Success depends only on the 200 code; no data is decoded, so token keeps
                        // its value.
                        if (respCode == 200) {
                            if (callback != null) {
                                callback.onCompleted(code);
                            }

                        } else {
                            if (callback != null) {
                                callback.onError(code, respCode, jsonObject.optString("message"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            // A body that cannot be read or parsed as JSON is reported as 203
                            // together with the submitted code.
                            callback.onError(code, 203, "response data error");
                        }
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(code, 203, "request failed");
            }
        }
    }

    /**
     * Lists reissue rewards for userId and bid. On success it stores the reply token in
     * rewardToken for a later reissueReward and gives the callback one GameReward per element of
     * list.
     */
    public void queryReward(String userId, String bid, final RewardListCallback callback) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appKey", this.appKey);
            jsonObject.put("platform", this.platform);
            jsonObject.put("channel", this.channel);
            // The key here is spelled userid in lower case, while the other requests in this class
            // send userId.
            jsonObject.put("userid", userId);
            jsonObject.put("bid", bid);


            String requestContet = jsonObject.toString();

            DLog.d(logPrefix + "queryReward requestContet => " + requestContet);

            String contentDataTemp = CryptoUtils.encode(requestContet);

            JSONObject paramObject = new JSONObject();
            paramObject.put("data", contentDataTemp);
            String requestUrl = ApiEndpoints.buildUrl(ApiEndpoints.Endpoint.QUERYREAW);
            DLog.d(logPrefix + "queryReward requestUrl => " + requestUrl);

            Map headerMap = new HashMap();
            headerMap.put("Content-Type", "application/json");
            HttpClient.post(requestUrl, paramObject.toString(), new HttpCallback() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    String failureMsg = "queryReward onFailure: errorCode=" + errorCode
                            + "," + "errorMsg=" + errorMsg;
                    DLog.d(logPrefix + "queryReward requestUrl onFailure => " + failureMsg);


                    if (callback != null) {
                        callback.onFailed(errorCode, failureMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        String respContent = new String(response.responseContent, "utf-8");
                        DLog.d(logPrefix + "queryReward respContent => " + respContent);
                        JSONObject jsonObject = new JSONObject(respContent);
                        int code = jsonObject.optInt("code");
                        // Non-200 codes go to onFailed with the server message; a missing code
                        // reads as 0 and takes this path.
                        if (code == 200) {
                            // 解密内容
                            try {
                                // Any error while decoding or reading the payload, including a
                                // missing list array whose length() call then throws, ends in
                                // onCompleted with an empty list rather than an error, and
                                // rewardToken keeps its previous value.
                                String content = CryptoUtils.decode(jsonObject.optString("data"));
                                DLog.d(logPrefix + "query data => " + content);
                                JSONObject contentJsonObject = new JSONObject(content);
                                JSONArray array = contentJsonObject.optJSONArray("list");
                                ArrayList<GameReward> list = new ArrayList<>();
                                // Each element is copied field by field through the opt getters,
                                // so a missing number becomes 0 and a missing string becomes
                                // empty.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject1 = array.getJSONObject(i);
                                    GameReward reward = new GameReward();
                                    reward.setReissueRewardId(jsonObject1.optInt("reissueRewardId"));
                                    reward.setDiamond(jsonObject1.optInt("diamond"));
                                    reward.setContentDesc(jsonObject1.optString("contentDesc"));
                                    reward.setCustom(jsonObject1.optString("custom"));
                                    reward.setEndTime(jsonObject1.optLong("endTime"));
                                    reward.setStartTime(jsonObject1.optLong("startTime"));
                                    reward.setTitle(jsonObject1.optString("title"));
                                    reward.setGifPack(jsonObject1.optString("giftPack"));
                                    reward.setGold(jsonObject1.optString("gold"));
                                    reward.setLevel(jsonObject1.optString("level"));
                                    reward.setProp(jsonObject1.optString("prop"));
                                    reward.setUserId(jsonObject1.optString("userId"));
                                    list.add(reward);
                                }

                                // Reached only after every element is parsed, so a failure part
                                // way through the list never replaces the previous rewardToken.
                                rewardToken = contentJsonObject.optString("token");
                                if (callback != null) {
                                    callback.onCompleted(list);
                                }
                            } catch (Exception jse) {
                                if (callback != null) {
                                    callback.onCompleted(new ArrayList<GameReward>());
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(code, jsonObject.optString("message"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            // Only an unreadable or non-JSON outer body reaches this 203 error;
                            // payload problems were handled above as an empty list.
                            callback.onFailed(203, "response data error");
                        }
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailed(203, "request failed");
            }
        }
    }

    /**
     * Fetches notifications for userId, bid and key. It stores no token: the token from the reply
     * goes to the callback together with the list, and claimNotify takes its token as an argument
     * instead of reading a field.
     */
    public void queryNotify(final String bid, final String userId, final String key, final NotifyListCallback callback) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("bid", bid);
            jsonObject.put("key", key);
            // This body carries no platform or channel, unlike the gift-code and reward requests.
            jsonObject.put("appKey", this.appKey);


            String requestContet = jsonObject.toString();

            DLog.d(logPrefix + "queryNotify requestContet => " + requestContet);

            String contentDataTemp = CryptoUtils.encode(requestContet);

            JSONObject paramObject = new JSONObject();
            paramObject.put("data", contentDataTemp);

            String requestUrl = ApiEndpoints.buildUrl(ApiEndpoints.Endpoint.QUERY_NOTIFY);

            DLog.d(logPrefix + "queryNotify requestUrl => " + requestUrl);

            HttpClient.post(requestUrl, paramObject.toString(), new HttpCallback() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    String failureMsg = "reissueReward onFailure: errorCode=" + errorCode
                            + "," + "errorMsg=" + errorMsg;
                    DLog.d(logPrefix + "reissueReward requestUrl onFailure => " + failureMsg);

                    if (callback != null) {
                        callback.onError(errorCode, failureMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        String respContent = new String(response.responseContent, "utf-8");
                        DLog.d(logPrefix + "queryNotify respContent => " + respContent);
                        JSONObject jsonObject = new JSONObject(respContent);
                        int code = jsonObject.optInt("code");

                        if (code == 200) {
                            // 解密内容
                            String content = CryptoUtils.decode(jsonObject.optString("data"));
                            DLog.d(logPrefix + "query data => " + content);
                            JSONObject contentJsonObject = new JSONObject(content);


                            ArrayList<NotifyReward> list = new ArrayList<>();
                            JSONArray array = contentJsonObject.optJSONArray("notifyList");
                            // A missing notifyList still completes successfully, with an empty
                            // list and the token.
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject1 = array.getJSONObject(i);
                                    NotifyReward notifyReward = new NotifyReward();
                                    notifyReward.setId(jsonObject1.optInt("id"));
                                    notifyReward.setNotifyReward(jsonObject1.optString("notifyReward"));
                                    notifyReward.setNotifyCondition(jsonObject1.optString("notifyCondition"));
                                    notifyReward.setNotifyTitle(jsonObject1.optString("notifyTitle"));
                                    notifyReward.setNotifyContent(jsonObject1.optString("notifyContent"));
                                    notifyReward.setType(jsonObject1.optInt("notifyType"));
                                    list.add(notifyReward);
                                }
                            }

                            // optString gives an empty token when the payload has none.
                            String tokenTemp = contentJsonObject.optString("token");
                            if (callback != null) {
                                callback.onCompleted(list, tokenTemp);
                            }
                        } else {
                            if (callback != null) {
                                // Non-200 replies, including a reply with no code (read as 0),
                                // report the server message through onError.
                                callback.onError(code, jsonObject.optString("message"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(203, "response data error");
                        }
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // Building the body or starting the post threw, so no request was sent.
                callback.onError(203, "request failed");
            }
        }
    }

    public boolean isInLand() {
        return inLand;
    }

    public void setInLand(boolean inLund) {
        DLog.d(logPrefix + "setInLand => " + inLund);
        this.inLand = inLund;
    }

    public void setRuFlag(boolean ruFlag) {
        DLog.d(logPrefix + "setIsRu => " + ruFlag);
        this.ruFlag = ruFlag;
    }

    public boolean isRuFlag() {
        return ruFlag;
    }

    /**
     * Claims the given reissue reward ids for userId with the rewardToken from the last fully
     * parsed queryReward. The same ids array is passed back in every callback, so the caller
     * learns which batch succeeded or failed.
     */
    public void reissueReward(final int[] reissueRewardIds, String userId, final ReissueCallback callback) {
        try {

            // The int array becomes a JSON array; for example, {3, 7} is sent as [3,7].
            JSONArray array = new JSONArray(reissueRewardIds);
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("reissueRewardIds", array);
            jsonObject.put("appKey", this.appKey);
            jsonObject.put("userId", userId);
            // Empty if no queryReward payload has parsed completely yet.
            jsonObject.put("token", rewardToken);
            jsonObject.put("appKey", this.appKey);
            jsonObject.put("platform", StringUtils.isEmpty(this.platform) ? "all" : this.platform);
            jsonObject.put("channel", !StringUtils.isEmpty(this.channel) ? this.channel : "all");

            String requestContet = jsonObject.toString();

            DLog.d(logPrefix + "reissueReward requestContet => " + requestContet);

            String contentDataTemp = CryptoUtils.encode(requestContet);

            JSONObject paramObject = new JSONObject();
            paramObject.put("data", contentDataTemp);

            String requestUrl = ApiEndpoints.buildUrl(ApiEndpoints.Endpoint.ACTIVATERWAW);

            DLog.d(logPrefix + "reissueReward requestUrl => " + requestUrl);

            HttpClient.post(requestUrl, paramObject.toString(), new HttpCallback() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    String failureMsg = "reissueReward onFailure: errorCode=" + errorCode
                            + "," + "errorMsg=" + errorMsg;
                    DLog.d(logPrefix + "reissueReward requestUrl onFailure => " + failureMsg);


                    if (callback != null) {
                        // Transport failures report the HTTP layer's errorCode along with the
                        // original ids.
                        callback.onError(reissueRewardIds, errorCode, failureMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        String respContent = new String(response.responseContent, "utf-8");
                        DLog.d(logPrefix + "reissueReward respContent => " + respContent);
                        JSONObject jsonObject = new JSONObject(respContent);
                        int code = jsonObject.optInt("code");
                        String message = jsonObject.optString("message");
                        // The outcome depends only on the code; message is read first so the error
                        // path can pass it on.
                        if (code == 200) {
                            if (callback != null) {
                                callback.onCompleted(reissueRewardIds);
                            }

                        } else {
                            if (callback != null) {
                                callback.onError(reissueRewardIds, code, message);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            // An unreadable or non-JSON body is reported as 203 along with the
                            // ids.
                            callback.onError(reissueRewardIds, 203, "response data error");
                        }
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // Building the body or starting the post failed, so no request was sent.
                callback.onError(reissueRewardIds, 203, "request failed");
            }
        }
    }

    /**
     * Marks notifications as read and claimed in one request, using the caller's gameToken rather
     * than a stored token. Both id arrays are passed back to every callback unchanged.
     */
    public void claimNotify(final int[] readNotifyIds, final int[] claimNotifyIds, String gameUserId, String gameToken, final NotifyMarkCallback callback) {
        try {

            // Each array is converted on its own; for example, read {1, 2} and claim {2} send
            // readNotifyIds [1,2] and claimNotifyIds [2].
            JSONArray array = new JSONArray(readNotifyIds);
            JSONArray array1 = new JSONArray(claimNotifyIds);
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("readNotifyIds", array);
            jsonObject.putOpt("claimNotifyIds", array1);
            jsonObject.put("appKey", this.appKey);
            jsonObject.put("userId", gameUserId);
            jsonObject.put("token", gameToken);


            String requestContet = jsonObject.toString();

            DLog.d(logPrefix + "claimNotify requestContet => " + requestContet);

            String contentDataTemp = CryptoUtils.encode(requestContet);

            JSONObject paramObject = new JSONObject();
            paramObject.put("data", contentDataTemp);

            String requestUrl = ApiEndpoints.buildUrl(ApiEndpoints.Endpoint.CLAIM_NOTIFY);

            DLog.d(logPrefix + "claimNotify requestUrl => " + requestUrl);

            HttpClient.post(requestUrl, paramObject.toString(), new HttpCallback() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    String failureMsg = "claimNotify onFailure: errorCode=" + errorCode
                            + "," + "errorMsg=" + errorMsg;
                    DLog.d(logPrefix + "claimNotify requestUrl onFailure => " + failureMsg);


                    if (callback != null) {
                        // Transport failures report the HTTP layer's errorCode with both arrays.
                        callback.onError(readNotifyIds, claimNotifyIds, errorCode, failureMsg);
                    }
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        String respContent = new String(response.responseContent, "utf-8");
                        DLog.d(logPrefix + "claimNotify respContent => " + respContent);
                        JSONObject jsonObject = new JSONObject(respContent);
                        int code = jsonObject.optInt("code");
                        String message = jsonObject.optString("message");
                        // A 200 code calls onSuccess with both arrays; no payload is decoded, so
                        // nothing in this object changes.
                        if (code == 200) {
                            if (callback != null) {
                                callback.onSuccess(readNotifyIds, claimNotifyIds);
                            }

                        } else {
                            if (callback != null) {
                                // Any other code, including 0 for a missing one, passes the server
                                // message to onError.
                                callback.onError(readNotifyIds, claimNotifyIds, code, message);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            // A body that is not readable JSON is reported as 203 "response data
                            // error".
                            callback.onError(readNotifyIds, claimNotifyIds, 203, "response data error");
                        }
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // Errors while building the body or starting the post report 203 "request failed"
                // with both arrays.
                callback.onError(readNotifyIds, claimNotifyIds, 203, "request failed");
            }
        }
    }

}
