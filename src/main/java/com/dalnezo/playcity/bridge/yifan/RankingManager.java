/*
 * Wraps the YFRankListAgent ranking service for the native game. init configures the agent once
 * against the current activity's Application, and fetchRanking and commitRankingScore do nothing
 * until it has succeeded. Each request goes to a region key that makeGeo builds from a province
 * code. Fetch results are turned into a JSON array string and sent back through the native
 * fetchRankingResult, while commit and remove outcomes are only logged.
 */
package com.dalnezo.playcity.bridge.yifan;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenratra.rankinglist.YFRankListAgent;
import com.zenratra.rankinglist.d.RankingInfo;
import com.zenratra.rankinglist.m.CommitCallBack;
import com.zenratra.rankinglist.m.FetchRankingCallBack;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.utils.JSONUtils;

import java.util.Collections;
import java.util.List;

public class RankingManager {
    public static final String TAG = "RankingManager-Java";
    private static final String BID = "YOUR_APP_BID";
    private static final String GEO = "cn";
    /**
     * Set only after onApplicationCreate returns; it makes repeat init calls no-ops and blocks
     * ranking calls before setup.
     */
    private static boolean mIsInitSuccess = false;

    public static void init() {
        // Without an activity there is no Application to register, so this returns without setting
        // the flag and a later call can retry.
        if (AndroidCommon.appActivity == null) {
            return;
        }
        if (mIsInitSuccess) {
            Log.d(TAG, " has init return");
            return;
        }
        Log.d(TAG, "init");
        YFRankListAgent.setDebug(true);
        YFRankListAgent.setInLand(true);
        YFRankListAgent.setUser_geo(GEO);
        YFRankListAgent.onApplicationCreate(AndroidCommon.appActivity.getApplication(), BID);
        mIsInitSuccess = true;
    }

    public static void fetchRanking(final String ranking_id, int provCode) {
        // Before init succeeds no result reaches native code, so a caller waiting on
        // fetchRankingResult gets no reply.
        if (!mIsInitSuccess) {
            return;
        }
        Log.d(TAG, "fetchRanking, ranking_id: " + ranking_id + " provcode: " + provCode);
        YFRankListAgent.fetchRanking(
                makeGeo(provCode),
                ranking_id,
                0,
                199,
                new FetchRankingCallBack() {
                    @Override
                    public void onSuccess(List<RankingInfo> rankList) {
                        Log.d(TAG, "fetchRanking onSuccess");
                        // Each entry becomes an object with userId, scoresArray (the toString form
                        // of the score list) and extendsInfo; the array is serialized by JSONUtils
                        // and sent with errcode 0.
                        JSONArray rankListJson = new JSONArray();
                        for (int i = 0; i < rankList.size(); ++i) {
                            RankingInfo rank = rankList.get(i);
                            JSONObject rankJson = new JSONObject();
                            rankJson.put("userId", rank.getUser_id());
                            rankJson.put("scoresArray", rank.getScores().toString());
                            rankJson.put("extendsInfo", rank.getExtends_info());
                            rankListJson.add(rankJson);
                        }
                        String jsonStr = JSONUtils.toArrayJSONString(rankListJson);
                        fetchRankingResult(ranking_id, 0, jsonStr);
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        Log.d(TAG, "fetchRanking onFailed code " + i + " msg: " + s);

                        // Failure reports errcode 1 with an empty string; the agent's code and
                        // message are only logged.
                        fetchRankingResult(ranking_id, 1, "");
                    }
                });
    }

    public static void commitRankingScore(final String ranking_id, final String user_id, final String extendsInfo, final int score, int provCode) {
        if (!mIsInitSuccess) {
            return;
        }
        Log.d(TAG, "commitRankingScore ranking_id: " + ranking_id + " user_id: " + user_id + " score: " + score + " provcode: " + provCode);

        // The agent takes a list of scores, so the single score travels as a one-element immutable
        // list.
        List<Integer> score_list = Collections.singletonList(score);

        YFRankListAgent.commitRankingScore(
                makeGeo(provCode),
                ranking_id,
                user_id,
                score_list,
                extendsInfo,
                true,
                new CommitCallBack() {
                    // Neither outcome is forwarded to native code, so the caller learns nothing
                    // about whether the commit succeeded.
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "commitRankingScore onSuccess");
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        Log.d(TAG, "commitRankingScore onFailed code " + i + " msg: " + s);
                    }
                });
    }

    /**
     * Runs without checking mIsInitSuccess, and its outcome is only logged with the user id
     * appended, never sent to native code.
     */
    public static void removeRankingUser(final String user_id, final String rankingId) {
        Log.d(TAG, "removeRankingUser ranking_id: " + rankingId + " user_id: " + user_id);

        YFRankListAgent.removeRankingUser(
                user_id,
                rankingId,
                new CommitCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "移除排行榜中用户成功 user_id：" + user_id);
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        Log.d(TAG, "移除排行榜中用户 onFailed code " + i + " msg: " + s + user_id);
                    }
                });
    }

    /**
     * Province codes below 1 select the plain region: 0 or -3 give "cn", while 11 gives "cn_11".
     */
    private static String makeGeo(int provCode) {

        return provCode < 1 ? GEO : GEO + "_" + provCode;
    }

    /**
     * Implemented on the native side; errcode 0 carries the JSON array text, 1 carries an empty
     * string.
     */
    public static native void fetchRankingResult(String ranking_id, int errcode, String ranking_info);
}
