/*
 * init hands the activity to AuthApi.initSdk and sets in-land mode; each other method starts one
 * AuthApi request and answers the native side from its callback. useGameCode chains a query and a
 * redemption for YiFanAuthBridge's current user, and replies through
 * AndroidCommon.CallbackCPPFunction, under the caller's callback id, with a JSON object whose
 * "result" is true with code and content, or false with msg and error_code. queryReward and
 * reissueReward work on the old user id and report through fetchGameCodeRewardResult and
 * reissueGameCodeRewardResult, passing 0 on success.
 */
package com.dalnezo.playcity.bridge.yifan;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenratra.auth.api4.AuthApi;
import com.zenratra.auth.api4.CdkeyCallback;
import com.zenratra.auth.api4.GameReward;
import com.zenratra.auth.api4.GiftCodeCallback;
import com.zenratra.auth.api4.GiftCodeResult;
import com.zenratra.auth.api4.ReissueCallback;
import com.zenratra.auth.api4.RewardListCallback;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.utils.JSONUtils;

import java.util.ArrayList;

/**
 * Bridges game-code query and redeem, plus reward query and reissue, between C++ and AuthApi.
 * Results go back as JSON through CallbackCPPFunction or the native methods at the bottom.
 */
public class GameCode {
    private final static String TAG = "GameCode-Java";

    // 查询结果为空时返回的错误码
    private static final int ERROR_CODE_9102 = 9102;

    // 查询结果为空时返回的错误提示语
    private static final String ERROR_MSG_EMPTY = "the query result is empty";


    // 初始化游戏码
    public static void init()
    {
        Log.d(TAG, "init");
        AuthApi.initSdk(AndroidCommon.appActivity);
        AuthApi.setInLand(true);

    }

    //
    // 查询游戏码
    //
    private static void queryGameCode(String code, int str_callback_func_id)
    {
        AuthApi.query(code, new GiftCodeCallback() {
            @Override
            public void onCompleted(GiftCodeResult result) {

                // A null result returns without any callback, so the native request gets no reply;
                // useGameCode reports the same case as error 9102 instead.
                if( result == null )
                {
                    return;
                }

                JSONObject query_obj = new JSONObject();
                query_obj.put("result", true);

                query_obj.put( "code", result.getCdkey() );
                query_obj.put( "content", result.getContent() );

                // A success reply looks like {"result":true,"code":<cdkey>,"content":<content>},
                // with the code taken from the SDK result rather than the argument.
                String query_obj_json_str = JSONUtils.toObjectJSONString(query_obj);

                AndroidCommon.CallbackCPPFunction( str_callback_func_id, query_obj_json_str );
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                JSONObject failed_obj = new JSONObject();
                failed_obj.put("result", false);
                failed_obj.put("msg", errorMsg);
                failed_obj.put("error_code", errorCode);

                AndroidCommon.CallbackCPPFunction( str_callback_func_id, JSONUtils.toObjectJSONString(failed_obj));
            }
        });
    }

    //
    // 使用游戏码
    //
    private static void activeGameCode( String code, String content, int str_callback_func_id )
    {
        // The success reply echoes the code argument and the content found by the preceding query;
        // the SDK response string is not included.
        AuthApi.redeemCdkey( YiFanAuthBridge.getCurrentUserId(), code, new CdkeyCallback() {
            @Override
            public void onCompleted(String response) {
                JSONObject activeObjt = new JSONObject();
                activeObjt.put("result", true);
                activeObjt.put("code", code );
                activeObjt.put("content", content );

                AndroidCommon.CallbackCPPFunction( str_callback_func_id, JSONUtils.toObjectJSONString(activeObjt));

            }

            @Override
            public void onError(String userId, int errorCode, String errorMsg) {
                JSONObject failed_obj = new JSONObject();
                failed_obj.put("result", false);
                failed_obj.put("msg", errorMsg);
                failed_obj.put("error_code", errorCode);

                AndroidCommon.CallbackCPPFunction( str_callback_func_id, JSONUtils.toObjectJSONString(failed_obj));
            }
        });
    }

    /**
     * 查询奖励
     */
    public static void queryReward()
    {
        Log.d(TAG, "queryReward");
        String oldUserId = YiFanAuthBridge.getOldUserId();
        // Rewards are listed for the old user id under a fixed event identifier.
        AuthApi.queryRewardList(oldUserId, "com.fenvirix.world.chef.craze.restaurant.fever.cn.event",
            new RewardListCallback() {
                @Override
                public void onCompleted(ArrayList<GameReward> arrayList) {

                    Log.d(TAG, "queryReward success len is "+arrayList.size());

                    JSONArray rewardArry = new JSONArray();
                    // Each GameReward becomes one JSON object with the same field names, and the
                    // whole array goes back as a string with error code 0.
                    for(GameReward rw: arrayList )
                    {
                        JSONObject rewardObj = new JSONObject();
                        rewardObj.put( "reissueRewardId", rw.getReissueRewardId() );
                        rewardObj.put( "userId", rw.getUserId() );
                        rewardObj.put( "title", rw.getTitle() );
                        rewardObj.put( "contentDesc", rw.getContentDesc() );
                        rewardObj.put( "custom", rw.getCustom() );
                        rewardObj.put( "startTime", rw.getStartTime() );
                        rewardObj.put( "endTime", rw.getEndTime() );
                        rewardObj.put( "diamond", rw.getDiamond() );
                        rewardObj.put( "level", rw.getLevel() );
                        rewardObj.put( "gold", rw.getGold() );
                        rewardObj.put( "prop", rw.getProp() );
                        rewardObj.put( "gifPack", rw.getGifPack() );

                        rewardArry.add( rewardObj );
                    }

                    String rewardJson = rewardArry.toJSONString();
                    Log.d("MailManager", "queryReward arrayList: "+ arrayList.toString() );
                    Log.d("MailManager", "queryReward rewardJson: "+ rewardJson );

                    GameCode.fetchGameCodeRewardResult( 0, rewardJson );

                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {

                    Log.d(TAG, "查询奖励失败：; errocode: " + errorCode + "; errorMsg: " + errorMsg);

                    // The SDK error code is not forwarded; the native side only sees 1 and an
                    // empty string.
                    GameCode.fetchGameCodeRewardResult( 1, "" );
                }
            });

    }

    /**
     * 补发奖励
     */
    public static void reissueReward(String reward_ids)
    {
        Log.d(TAG, "reissueReward");
        String oldUserId = YiFanAuthBridge.getOldUserId();
        // Expects comma-separated integers, optionally braced: "{3, 7}" becomes "3, 7", then [3,
        // 7] after splitting and trimming. An empty or non-numeric entry makes parseInt throw
        // NumberFormatException before any request is sent.
        reward_ids = reward_ids.replace("{", "").replace("}", "");
        String[] cleanstr =  reward_ids.split(",");;
        int[] rewardIds = new int[cleanstr.length];
        for(int i = 0; i < cleanstr.length; i++){
            rewardIds[i] = Integer.parseInt(cleanstr[i].trim());
        }

        AuthApi.reissueRewards( rewardIds, oldUserId, new ReissueCallback() {
            @Override
            public void onCompleted(int[] successRewardIds) {
                Log.d(TAG, "补发奖励成功");
                GameCode.reissueGameCodeRewardResult(0);
            }

            @Override
            public void onError(int[] rewardIds,
                                int errorCode,
                                String errorMsg) {
                Log.d(TAG, "补发奖励失败; errocode: " + errorCode + "; errorMsg: " + errorMsg);
                // Unlike queryReward, the SDK error code is passed through here, while success
                // reports 0.
                GameCode.reissueGameCodeRewardResult(errorCode);
            }
        });

    }


    public static void useGameCode( String code, int str_callback_func_id )
    {
        // First of two steps: the code is looked up, and only a found code is redeemed by
        // activeGameCode, which sends its reply under the same callback id with the content from
        // this lookup.
        AuthApi.query(code, new GiftCodeCallback() {
            @Override
            public void onCompleted(GiftCodeResult result) {

                if( result == null )
                {
                    // An empty lookup is reported with the fixed ERROR_CODE_9102 and
                    // ERROR_MSG_EMPTY instead of an SDK code.
                    JSONObject split_obj = new JSONObject();
                    split_obj.put("result", false);
                    split_obj.put("msg", ERROR_MSG_EMPTY );
                    split_obj.put("error_code", ERROR_CODE_9102);

                    AndroidCommon.CallbackCPPFunction( str_callback_func_id, JSONUtils.toObjectJSONString(split_obj));
                    return;
                }

                GameCode.activeGameCode( code, result.getContent(), str_callback_func_id );

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

                JSONObject failed_obj = new JSONObject();
                failed_obj.put("result", false);
                failed_obj.put("msg", errorMsg);
                failed_obj.put("error_code", errorCode);

                AndroidCommon.CallbackCPPFunction( str_callback_func_id, JSONUtils.toObjectJSONString(failed_obj));

                return;
            }
        });


    }

    /**
     * Implemented in the native library; errorCode 0 means success in both, as queryReward and
     * reissueReward use them.
     */
    public static native void fetchGameCodeRewardResult( int errorCode, String jsonStr);
    public static native void reissueGameCodeRewardResult( int errorCode);


}
