package com.zenratra.auth.guild;

import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.GuildUserInfoCallback;
import com.zenratra.auth.callback.RoomCallback;
import com.zenratra.auth.callback.SeasonMemberCallback;
import com.zenratra.auth.callback.TournamentDetailCallback;
import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.guild.p.ActivityGuild;
import com.zenratra.guild.p.Guild;
import com.zenratra.guildga.p.GuildGa;
import com.zenratra.guildga.p.OfflineMessageGa;
import com.zenratra.utils.DLog;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GuildApiClient implements GuildApi {
    public GuildConfig appConfig;

    /**
     * 获取玩家公会信息 GuildGa.GuildGetUserInfoRequest
     *
     * @param userID  用户ID
     * @param listener 回调接口对象
     */
    @Override
    public void getUserInfo(String userID, GuildUserInfoCallback listener){
        //步骤1: 构造请求的 Protobuf 对象

        GuildGa.GuildGetUserInfoRequest requestObj = GuildGa.GuildGetUserInfoRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setUserId(userID)
                .build();

        //步骤2: 构造请求头参数
        byte[] requestContent = requestObj.toByteArray();
        if (Logger.isDebugEnabled()){
            try {
                Logger.debug("[getUserInfo] " + "requestContet => " + new String(requestContent, "utf-8"));
            }catch (Exception ignore){
            }
        }

        //步骤3: 请求地址
        String httpURL = Urls.buildApiUrl(Urls.Endpoint.GET_USER_INFO);

        if (Logger.isDebugEnabled()){
            Logger.debug("[getUserInfo] url=> " + httpURL);
        }

        //步骤4: 生成nonce
        String nonce = CryptoUtils.createNid();

        // 是否需要gzip
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        if (hasGzip) {
            try {
                requestContent = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                requestContent = null;
            }
            if (DLog.isDebug()) DLog.d("[getUserInfo] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[getUserInfo] not hasGzip ");
        }

        // bid, nonce, sign
        //用 bundle_id 处理请求内容
        byte[] xor = CryptoUtils.xor(requestContent, appConfig.getBundleId());
        //生成sign
        String sign_str = CryptoUtils.sign(xor, nonce);
        if (DLog.isDebug()) DLog.d("[getUserInfo] 获取玩家信息 "
                + "bid:" + appConfig.getBundleId()
                + " nid:" + nonce
                + " xor:" + xor
                + " sign:" + sign_str
                + " 是否压缩:" + hasGzip
        );

        Map header = buildHeaders(appConfig.getBundleId(), nonce, sign_str, hasGzip);

        //Post请求
        HttpUtils.post(httpURL,
                Urls.getVersion(),
                null,
                true,
                header,
                xor,
                new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        if (Logger.isDebugEnabled()){
                            Logger.error("[getUserInfo] onFailure errorCode => " + errorCode + "; errorMsg: "+ errorMsg);
                        }
                        if (listener != null){
                            listener.onError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            byte[] responseContentReal = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                            if (Logger.isDebugEnabled()){
                                try {
                                    Logger.debug("[getUserInfo] " + "responseContent => " + new String(responseContentReal, "utf-8"));
                                }catch (Exception ignore){
                                }
                            }

                            Guild.Player player = Guild.Player.parseFrom(responseContentReal);

                            if (listener != null){
                                listener.onSuccess(player);
                            }
                        }catch (Exception e){
                            Logger.logException(e);

                            if (listener != null){
                                listener.onError(204, e.getLocalizedMessage());
                            }
                        }
                    }
                });
    }

    /*
     * 退出公会 GuildGa.GuildQuitRequest
     *
     */
    @Override
    public void quitGuild(String guild_id, String user_id, GuildCallback listener) {
        //============================构造请求的 Protobuf 对象============================================
        GuildGa.GuildQuitRequest requestObj = GuildGa.GuildQuitRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setGuildId(guild_id)
                .setUserId(user_id)
                .build();

        //==================================构造请求头参数==================================
        byte[] requestContent = requestObj.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[quitGuild] " + "requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception ignore) {
            }
        }

       //========================请求地址===================================
        String httpURL = Urls.buildApiUrl(Urls.Endpoint.QUIT_GUILD);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[quitGuild] url=> " + httpURL);
        }

        //================================生成nonce=============================
        String nonce = CryptoUtils.createNid();

        // 是否需要gzip
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        if (hasGzip) {
            try {
                requestContent = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                requestContent = null;
            }
            if (DLog.isDebug()) DLog.d("[quitGuild] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[quitGuild] not hasGzip ");
        }

        // bid, nonce, sign
        //用 bundle_id 处理请求内容
        byte[] xor = CryptoUtils.xor(requestContent, appConfig.getBundleId());
        //生成sign
        String sign_str = CryptoUtils.sign(xor, nonce);
        if (DLog.isDebug()) DLog.d("[quitGuild] "
                + "bid:" + appConfig.getBundleId()
                + " nid:" + nonce
                + " xor:" + xor
                + " sign:" + sign_str
                + " 是否压缩:" + hasGzip
        );

        Map header = buildHeaders(appConfig.getBundleId(), nonce, sign_str, hasGzip);

        //===========================Post请求==========================================
        HttpUtils.post(httpURL,
                Urls.getVersion(),
                null,
                true,
                header,
                xor,
                new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        if (Logger.isDebugEnabled()) {
                            Logger.error("[quitGuild] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        if (listener != null) {
                            listener.onError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(Response response) {

                        if (Logger.isDebugEnabled()) {
                            try {
                                byte[] responseContentReal = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                                Logger.debug("[quitGuild] " + "responseContent => " + new String(responseContentReal, "utf-8"));
                            } catch (Exception ignore) {
                            }
                        }

                        //回调
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
    }


    /**
     * 获取赛季活动成员 ActivityGuild.FetchSeasonMemberReq
     *
     * @param activityId  活动ID
     * @param listener 回调接口对象
     */
    @Override
    public void fetchSeasonMember(final String activityId, final int flag, final String gid, final SeasonMemberCallback listener) {
        //-----------------构造请求的 Protobuf 对象
        ActivityGuild.FetchSeasonMemberReq requestObj = ActivityGuild.FetchSeasonMemberReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setFlag(flag)
                .setGid(gid)
                .build();

        //---------------------构造请求头参数
        final byte[] requestContent = requestObj.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[SAFetchSeasonMember] " + "activity_id：" + activityId + "flag:"+flag+"gid:"+gid);
                Logger.debug("[SAFetchSeasonMember] " + "requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception ignore) {
            }
        }
        //----步骤3: 请求地址----
        String httpURL = Urls.buildUrl(Urls.Endpoint.A_S_MEBER_FETCH);
        if (Logger.isDebugEnabled()) Logger.debug("[SAFetchSeasonMember] url=> " + httpURL);

        //-----------------------------生成nonce-----------------------------------------
        String nonce = CryptoUtils.createNid();

        // 是否需要gzip
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        byte[] content = null;
        if (hasGzip) {
            try {
                content = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                content = null;
            }
            if (DLog.isDebug()) DLog.d("[SAFetchSeasonMember] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[SAFetchSeasonMember] not hasGzip ");
            content = requestContent;
        }

        // bid, nonce, sign
        //用 bundle_id 处理请求内容
        byte[] xor = CryptoUtils.xor(content, appConfig.getBundleId());
        //生成sign
        String sign_str = CryptoUtils.sign(xor, nonce);
        if (DLog.isDebug()) DLog.d("[SAFetchSeasonMember] "
                + "bid:" + appConfig.getBundleId()
                + " nid:" + nonce
                + " xor:" + xor
                + " sign:" + sign_str
                + " 是否压缩:" + hasGzip
        );

        Map header = buildHeaders(appConfig.getBundleId(), nonce, sign_str, hasGzip);

        //-------------------------Post请求-------------------------------------------------
        HttpUtils.post(httpURL,
                Urls.getVersion(),
                null,
                true,
                header,
                xor,
                new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        if (Logger.isDebugEnabled()) {
                            Logger.error("[SAFetchSeasonMember] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        if (listener != null) {
                            listener.onError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            byte[] responseContentReal = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                            ActivityGuild.FetchSeasonMemberResp responseObj = ActivityGuild.FetchSeasonMemberResp.parseFrom(responseContentReal);

                            if (Logger.isDebugEnabled()) {
                                try {
                                    Logger.debug("[SASeasonClaimRecord] " + "responseContent => " + new String(responseContentReal, "utf-8"));
                                    Logger.debug("[SASeasonClaimRecord] " + "list:" + responseObj.getListList());
                                } catch (Exception ignore) {
                                }
                            }

                            if (listener != null) {
                                listener.onSuccess(responseObj.getListList());
                            }
                        } catch (Exception e) {

                            Logger.logException(e);

                            if (listener != null) {
                                listener.onError(204, e.getLocalizedMessage());
                            }
                        }
                    }
                });

    }


    /**
     * 发送离线系统消息 OfflineMessageGa.Message
     *
     * @param fid  发送离线消息人的ID
     *
     * @param listener 回调接口对象
     */
    @Override
    public void sendOfflineSystemMsg(String fid, String tid, String guild_id, int type,
                      String content, final GuildCallback listener) {
        //步骤1: 构造请求的 Protobuf 对象
        byte[] requestObj;
        requestObj = OfflineMessageGa.Message.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setMid(UUID.randomUUID().toString())
                .setFid(fid)
                .setTid(tid)
                .setGuildId(guild_id)
                .setType(type)
                .setContent(content)
                .build()
                .toByteArray();

        byte[] requestContent = requestObj;
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[sendOfflineSystemMsg] " + "requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception ignore) {
            }
        }
        //步骤2: 请求地址
        String httpURL = Urls.buildApiUrl(Urls.Endpoint.SEND_SYSTEM_MSG);
        if (Logger.isDebugEnabled()) Logger.debug("[sendOfflineSystemMsg] url=> " + httpURL);

        // 步骤3：生成nonce
        String nonce = CryptoUtils.createNid();

        // 是否需要gzip
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        if (hasGzip) {
            try {
                requestContent = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                requestContent = null;
            }
            if (DLog.isDebug()) DLog.d("[sendOfflineSystemMsg] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[sendOfflineSystemMsg] not hasGzip ");
        }

        // bid, nonce, sign
        //用 bundle_id 处理请求内容
        byte[] xor = CryptoUtils.xor(requestContent, appConfig.getBundleId());
        //生成sign
        String sign_str = CryptoUtils.sign(xor, nonce);
        if (DLog.isDebug()) DLog.d("[sendOfflineSystemMsg] 发送离线系统消息 "
                + "bid:" + appConfig.getBundleId()
                + " nid:" + nonce
                + " xor:" + xor
                + " sign:" + sign_str
                + " 是否压缩:" + hasGzip
        );

        Map header = buildHeaders(appConfig.getBundleId(), nonce, sign_str, hasGzip);

        //步骤4: Post请求
        HttpUtils.post(httpURL,
                Urls.getVersion(),
                null,
                true,
                header,
                xor,
                new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        if (Logger.isDebugEnabled()) {
                            Logger.error("[sendOfflineSystemMsg] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        if (listener != null) {
                            listener.onError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(Response response) {

                        if (Logger.isDebugEnabled()) {
                            try {
                                byte[] responseContentReal = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                                Logger.debug("[sendOfflineSystemMsg] " + "responseContent => " + new String(responseContentReal, "utf-8"));
                            } catch (Exception ignore) {
                            }
                        }

                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
    }

    /**
     * 公会锦标赛详情 ActivityGuild.GuildTournamentDetailReq
     *
     * @param listener 回调接口对象
     */
    @Override
    public void tournamentGuildDetail(String activity_id, String gid, long end_time, final TournamentDetailCallback listener) {

        //============步骤1 =======构造请求的 Protobuf 对象=

        byte[] requestObj = ActivityGuild.GuildTournamentDetailReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activity_id)
                .setGid(gid)
                .setEndTime(end_time)
                .build()
                .toByteArray();

        // 步骤2: 构造请求头参数
        byte[] requestContent = requestObj;
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[tournamentGuildDetail] activity_id：" + activity_id +" gid:" + gid +" end_time:" + end_time   );
                Logger.debug("[tournamentGuildDetail] " + "requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception ignore) {
            }
        }

        // 步骤3: 请求地址
        String httpURL = Urls.buildUrl(Urls.Endpoint.TOURNAMENT_DETAIL);
        if (Logger.isDebugEnabled()) Logger.debug("[tournamentGuildDetail] url=> " + httpURL);


        // 步骤4: 生成nonce
        String nonce = CryptoUtils.createNid();

        // 是否需要gzip
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        if (hasGzip) {
            try {
                requestContent = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                requestContent = null;
            }
            if (DLog.isDebug()) DLog.d("[tournamentGuildDetail] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[tournamentGuildDetail] not hasGzip ");
        }

        // 步骤5: bid, nonce, sign
        //用 bundle_id 处理请求内容
        byte[] xor = CryptoUtils.xor(requestContent, appConfig.getBundleId());
        //生成sign
        String sign_str = CryptoUtils.sign(xor, nonce);
        if (DLog.isDebug()) DLog.d("[tournamentGuildDetail] "
                + "bid:" + appConfig.getBundleId()
                + " nid:" + nonce
                + " xor:" + xor
                + " sign:" + sign_str
                + " 是否压缩:" + hasGzip
        );

        Map header = buildHeaders(appConfig.getBundleId(), nonce, sign_str, hasGzip);

        //步骤6: Post请求
        HttpUtils.post(httpURL,
                Urls.getVersion(),
                null,
                true,
                header,
                xor,
                new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        if (Logger.isDebugEnabled()) {
                            Logger.error("[tournamentGuildDetail] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        if (listener != null) {
                            listener.onError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            byte[] responseContentReal = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                            ActivityGuild.GuildTournamentDetailResp responseObj = ActivityGuild.GuildTournamentDetailResp.parseFrom(responseContentReal);

                            final List list = responseObj.getListList();
                            final int win_count = responseObj.getWinCount();

                            if (Logger.isDebugEnabled()) {
                                try {
                                    Logger.debug("[tournamentGuildDetail] " + "responseContent => " + new String(responseContentReal, "utf-8"));
                                    if (list != null) Logger.debug("[tournamentGuildDetail] "+ "list:" +list.size());
                                    Logger.debug("[tournamentGuildDetail] "+ "winCount:" +win_count);
                                } catch (Exception ignore) {
                                }
                            }

                            if (listener != null) {
                                listener.onSuccess(list, win_count);
                            }
                        } catch (Exception e) {

                            Logger.logException(e);

                            if (listener != null) {
                                listener.onError(204, e.getLocalizedMessage());
                            }
                        }
                    }
                });

    }

    /**
     * 加入公会锦标赛  ActivityGuild.GuildTournamentJoinReq
     *
     * @param listener 回调接口对象
     */
    @Override
    public void tournamentGuildJoin(String activity_id, long end_time, String user_id, final RoomCallback listener) {
        //============步骤1 =======构造请求的 Protobuf 对象=

        byte[] requestObj = ActivityGuild.GuildTournamentJoinReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activity_id)
                .setEndTime(end_time)
                .setUserId(user_id)
                .build()
                .toByteArray();

        // 步骤2: 构造请求头参数
        byte[] requestContent = requestObj;
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[tournamentGuildJoin] activity_id：" + activity_id +" end_time:" + end_time  +" user_id:" + user_id  );
                Logger.debug("[tournamentGuildJoin] " + "requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception ignore) {
            }
        }

        // 步骤3: 请求地址
        String httpURL = Urls.buildUrl(Urls.Endpoint.TOURNAMENT_JOIN);
        if (Logger.isDebugEnabled()) Logger.debug("[tournamentGuildJoin] url=> " + httpURL);


        // 步骤4: 生成nonce
        String nonce = CryptoUtils.createNid();

        // 是否需要gzip
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        if (hasGzip) {
            try {
                requestContent = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                requestContent = null;
            }
            if (DLog.isDebug()) DLog.d("[tournamentGuildJoin] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[tournamentGuildJoin] not hasGzip ");
        }

        // 步骤5: bid, nonce, sign
        //用 bundle_id 处理请求内容
        byte[] xor = CryptoUtils.xor(requestContent, appConfig.getBundleId());
        //生成sign
        String sign_str = CryptoUtils.sign(xor, nonce);
        if (DLog.isDebug()) DLog.d("[tournamentGuildJoin] "
                + "bid:" + appConfig.getBundleId()
                + " nid:" + nonce
                + " xor:" + xor
                + " sign:" + sign_str
                + " 是否压缩:" + hasGzip
        );

        Map header = buildHeaders(appConfig.getBundleId(), nonce, sign_str, hasGzip);

        //步骤6: Post请求
        HttpUtils.post(httpURL,
                Urls.getVersion(),
                null,
                true,
                header,
                xor,
                new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        if (Logger.isDebugEnabled()) {
                            Logger.error("[tournamentGuildJoin] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        if (listener != null) {
                            listener.onError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            byte[] responseContentReal = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                            ActivityGuild.GuildTournamentJoinResp responseObj = ActivityGuild.GuildTournamentJoinResp.parseFrom(responseContentReal);

                            if (Logger.isDebugEnabled()) {
                                try {
                                    Logger.debug("[tournamentGuildJoin] " + "responseContent => " + new String(responseContentReal, "utf-8"));
                                    Logger.debug("[tournamentGuildJoin] "+ "RoomId:" +responseObj.getRoomId());
                                } catch (Exception ignore) {
                                }
                            }

                            if (listener != null) {
                                listener.onSuccess(responseObj.getRoomId());
                            }
                        } catch (Exception e) {

                            Logger.logException(e);

                            if (listener != null) {
                                listener.onError(204, e.getLocalizedMessage());
                            }
                        }
                    }
                });

    }

}
