package com.zenratra.auth.guild;

import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.guildchat.GuildGridUpdateInfo;
import com.zenratra.auth.callback.GuildActivityCallback;
import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.GuildCreateCallback;
import com.zenratra.auth.callback.RoomCallback;
import com.zenratra.auth.callback.TournamentGuildCallback;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.guild.p.ActivityGuild;
import com.zenratra.guild.p.Guild;
import com.zenratra.guildga.p.GuildGa;
import com.zenratra.utils.DLog;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 公会 API 客户端
 * <p>
 * 负责通过 HTTP POST 与公会相关的服务器端点通信，
 * 流程: 序列化 Protobuf -> Gzip/XOR -> 签名 -> POST -> 解析 Protobuf 响应
 */
public class GuildApiClient implements GuildApi {

    /**
     * Must be assigned before any request method runs. Its bundle id is the request app key, the
     * XOR key for both the request and the response bodies, and the first argument to
     * buildHeaders. If it is null, the first getBundleId call throws a NullPointerException in the
     * caller's thread and the callback is never invoked.
     */
    public GuildConfig appConfig;

    @Override
    public void getGuildInfo(String guildId, String scoreRankId, GuildCreateCallback callback) {
        // Generated protobuf setters reject null, so a null guildId or scoreRankId throws here,
        // before any network call, and no callback fires. getGuildInfo and kickoffUser also set a
        // platform value and build their URL with buildApiUrl; the activity methods do neither and
        // use buildUrl.
        GuildGa.GuildGetInfoRequest.Builder builder = GuildGa.GuildGetInfoRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setGuildId(guildId)
                .setScoreRankId(scoreRankId);

        GuildGa.GuildGetInfoRequest request = builder.build();
        byte[] originContent = request.toByteArray();
        if(Logger.isDebugEnabled()){
            try {
                // The serialized protobuf is binary, so this text is only for inspection. Encoding
                // errors are ignored so logging cannot abort the request.
                Logger.debug("[getGuildInfo] requestContet => "+new String(originContent,"utf-8"));
            }catch (Exception e){

            }
        }
        String url = Urls.buildApiUrl(Urls.Endpoint.GET_GUILD_INFO);
        if(Logger.isDebugEnabled()){
            Logger.debug("[getGuildInfo] url=> " + url);
        }

        // A fresh nonce is made for every request. The same value must go into both sign and
        // buildHeaders, or the signature will not match the headers sent.
        String nid = CryptoUtils.createNid();
        // isGzip both selects the branch below and is passed to buildHeaders. The header flag
        // therefore always follows this same check on the serialized bytes.
        boolean isGzip = GzipUtils.hasGzip(originContent);
        byte[] waitXorContent = originContent;
        if (isGzip) {
            try {
                waitXorContent = GzipUtils.compress(originContent);
            } catch (IOException e) {
                e.printStackTrace();
                waitXorContent = null;
            }
            if (DLog.isDebug()) DLog.d("[getGuildInfo] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[getGuildInfo] not hasGzip ");
        }
        // The order is serialize, optional gzip, XOR with the bundle id, then sign. The signature
        // is computed over xorContent, the exact bytes posted. Any change to the body after this
        // line would leave the signature covering different bytes.
        byte[] xorContent = CryptoUtils.xor(waitXorContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xorContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[getGuildInfo] 获取公会信息 bid:" + appConfig.getBundleId() +
                    " nid:" + nid +
                    " xor:" + xorContent +
                    " sign:" + sign +
                    " 是否压缩:" + isGzip
            );
        }

        Map<String, String> httpHeader = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);

        // Transport failures arrive in onFailure, and their error code and message are passed to
        // the callback unchanged. Every callback in this class may be null and is checked before
        // each use.
        HttpUtils.post(url, Urls.getVersion(), null, true, httpHeader, xorContent, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if(Logger.isDebugEnabled()){
                    Logger.error("[getGuildInfo] onFailure errorCode => "+errorCode+"; errorMsg: "+errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // The response is decoded with the same bundle-id XOR key as the request
                    // before it is parsed.
                    byte[] byteData = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                    if(Logger.isDebugEnabled()){
                        try {
                            // Converting to UTF-8 is only for the debug log. Exceptions here are
                            // swallowed so that logging can never turn a good response into an
                            // error.
                            Logger.debug("[getGuildInfo] responseContent => "+new String(byteData,"utf-8"));
                        }catch (Exception e){

                        }
                    }

                    Guild.GuildInfo tokenInfo = Guild.GuildInfo.parseFrom(byteData);
                    if (callback != null) {
                        // onSuccess runs inside the try block. If the callback itself throws, the
                        // catch below also calls onError, so one response can reach both methods.
                        callback.onSuccess(tokenInfo);
                    }

                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        // 204 is the fixed code for any exception raised here: XOR decoding,
                        // parsing, or the success callback. The message comes from
                        // getLocalizedMessage and may be null.
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    @Override
    public void checkGuildActivity(String activityId, long endTime, String userId, RoomCallback callback) {
        ActivityGuild.CheckGuildActivityReq.Builder builder = ActivityGuild.CheckGuildActivityReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setEndTime(endTime)
                .setUserId(userId);

        ActivityGuild.CheckGuildActivityReq request = builder.build();
        byte[] originContent = request.toByteArray();
        if(Logger.isDebugEnabled()) {
            try {
                Logger.debug("[CheckGuildActivity] activity_id："+activityId+" end_time:"+endTime+" user_id:"+userId);
                Logger.debug("[CheckGuildActivity] requestContet => "+new String(originContent,"utf-8"));
            } catch (Exception e) {

            }
        }
        String url = Urls.buildUrl(Urls.Endpoint.GUILD_CHECK);
        if(Logger.isDebugEnabled()){
            Logger.debug("[CheckGuildActivity] url=> " + url);
        }

        String nid = CryptoUtils.createNid();
        boolean isGzip = GzipUtils.hasGzip(originContent);
        byte[] waitXorContent = originContent;
        if (isGzip) {
            try {
                waitXorContent = GzipUtils.compress(originContent);
            } catch (IOException e) {
                e.printStackTrace();
                waitXorContent = null;
            }
            if (DLog.isDebug()) DLog.d("[CheckGuildActivity] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[CheckGuildActivity] not hasGzip ");
        }
        byte[] xorContent = CryptoUtils.xor(waitXorContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xorContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[CheckGuildActivity] bid:" + appConfig.getBundleId() +
                    " nid:" + nid +
                    " xor:" + xorContent +
                    " sign:" + sign +
                    " 是否压缩:" + isGzip
            );
        }

        Map<String, String> httpHeader = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, httpHeader, xorContent, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if(Logger.isDebugEnabled()){
                    Logger.error("[CheckGuildActivity] onFailure errorCode => "+errorCode+"; errorMsg: "+errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] byteData = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    // The response is parsed before logging, so the room id can be logged. The
                    // callback receives only the room id, not the whole response.
                    ActivityGuild.CheckGuildActivityResp tokenInfo = ActivityGuild.CheckGuildActivityResp.parseFrom(byteData);
                    if(Logger.isDebugEnabled()){
                        try {
                            Logger.debug("[CheckGuildActivity] responseContent => "+new String(byteData,"utf-8"));
                            Logger.debug("[CheckGuildActivity] RoomId:"+tokenInfo.getRoomId());
                        }catch (Exception e){

                        }

                    }
                    if (callback != null) {
                        callback.onSuccess(tokenInfo.getRoomId());
                    }

                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    @Override
    public void tournamentGuildFetch(String activityId, String roomId, TournamentGuildCallback callback) {
        ActivityGuild.GuildTournamentFetchReq.Builder builder = ActivityGuild.GuildTournamentFetchReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setRoomId(roomId);

        ActivityGuild.GuildTournamentFetchReq request = builder.build();
        byte[] originContent = request.toByteArray();
        if(Logger.isDebugEnabled()) {
            try {
                Logger.debug("[tournamentGuildFetch] activity_id："+activityId+" room_id:"+roomId);
                Logger.debug("[tournamentGuildFetch] requestContet => "+new String(originContent,"utf-8"));
            } catch (Exception e) {

            }
        }
        String url = Urls.buildUrl(Urls.Endpoint.TOURNAMENT_FTECH);
        if(Logger.isDebugEnabled()){
            Logger.debug("[tournamentGuildFetch] url=> " + url);
        }

        String nid = CryptoUtils.createNid();
        boolean isGzip = GzipUtils.hasGzip(originContent);
        byte[] waitXorContent = originContent;
        if (isGzip) {
            try {
                waitXorContent = GzipUtils.compress(originContent);
            } catch (IOException e) {
                e.printStackTrace();
                waitXorContent = null;
            }
            if (DLog.isDebug()) DLog.d("[tournamentGuildFetch] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[tournamentGuildFetch] not hasGzip ");
        }
        byte[] xorContent = CryptoUtils.xor(waitXorContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xorContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[tournamentGuildFetch] bid:" + appConfig.getBundleId() +
                    " nid:" + nid +
                    " xor:" + xorContent +
                    " sign:" + sign +
                    " 是否压缩:" + isGzip
            );
        }

        Map<String, String> httpHeader = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, httpHeader, xorContent, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if(Logger.isDebugEnabled()){
                    Logger.error("[tournamentGuildFetch] onFailure errorCode => "+errorCode+"; errorMsg: "+errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] byteData = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    ActivityGuild.GuildTournamentFetchResp tokenInfo = ActivityGuild.GuildTournamentFetchResp.parseFrom(byteData);
                    // A generated repeated-field getter returns an empty list when the response
                    // has no guilds. The callback then gets an empty list, not null.
                    List tournamentGuilds = tokenInfo.getGuildListList();
                    if(Logger.isDebugEnabled()){
                        try {
                            Logger.debug("[tournamentGuildFetch] responseContent => "+new String(byteData,"utf-8"));
                            if (tournamentGuilds != null) {
                                Logger.debug("[tournamentGuildFetch] list:"+tournamentGuilds.size());
                            }
                        }catch (Exception e){

                        }

                    }
                    if (callback != null) {
                        callback.onSuccess(tournamentGuilds);
                    }

                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    @Override
    public void updateGuildGrid(String gid, long endTime, int round, List<GuildGridUpdateInfo> list, GuildCallback callback) {
        ActivityGuild.GuildGridUpdateReq.Builder builder = ActivityGuild.GuildGridUpdateReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setGid(gid)
                .setRound(round)
                .setEndTime(endTime);

        // A null list sends the request with no grid entries. Items are appended in the list's
        // order, and duplicates are sent as given.
        if (list != null) {
            for(GuildGridUpdateInfo item : list) {
                ActivityGuild.GuildGridUpdate guildGridUpdate = ActivityGuild.GuildGridUpdate.newBuilder()
                        .setGridExtends(item.getGridExtends())
                        .setGridId(item.getGridId())
                        .build();
                // This log line runs for every item regardless of Logger.isDebugEnabled().
                Logger.debug("[GuildGridUpdate] grid_extends："+guildGridUpdate.getGridExtends()+ " grId:"+guildGridUpdate.getGridId());
                builder.addList(guildGridUpdate);
            }
        }

        ActivityGuild.GuildGridUpdateReq request = builder.build();
        byte[] originContent = request.toByteArray();
        if(Logger.isDebugEnabled()) {
            try {
                Logger.debug("[updateGuildGrid] gid："+gid+" round:"+round+" endTime:"+endTime);
                Logger.debug("[updateGuildGrid] requestContet => "+new String(originContent,"utf-8"));
            } catch (Exception e) {

            }
        }
        String url = Urls.buildUrl(Urls.Endpoint.GRID_UPDATE);
        if(Logger.isDebugEnabled()){
            Logger.debug("[updateGuildGrid] url=> " + url);
        }

        String nid = CryptoUtils.createNid();
        boolean isGzip = GzipUtils.hasGzip(originContent);
        byte[] waitXorContent = originContent;
        if (isGzip) {
            try {
                waitXorContent = GzipUtils.compress(originContent);
            } catch (IOException e) {
                e.printStackTrace();
                waitXorContent = null;
            }
            if (DLog.isDebug()) DLog.d("[updateGuildGrid] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[updateGuildGrid] not hasGzip ");
        }
        byte[] xorContent = CryptoUtils.xor(waitXorContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xorContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[updateGuildGrid] bid:" + appConfig.getBundleId() +
                    " nid:" + nid +
                    " xor:" + xorContent +
                    " sign:" + sign +
                    " 是否压缩:" + isGzip
            );
        }

        Map<String, String> httpHeader = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, httpHeader, xorContent, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if(Logger.isDebugEnabled()){
                    Logger.error("[updateGuildGrid] onFailure errorCode => "+errorCode+"; errorMsg: "+errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // The decoded body is never parsed. Any response that decodes counts as
                    // success, and only an exception during decoding reaches onError.
                    byte[] byteData = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    if(Logger.isDebugEnabled()){
                        try {
                            Logger.debug("[updateGuildGrid] responseContent => "+new String(byteData,"utf-8"));
                        }catch (Exception e){

                        }

                    }
                    // GuildCallback's success method takes no data, so nothing from the response
                    // body reaches the caller.
                    if (callback != null) {
                        callback.onSuccess();
                    }

                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    @Override
    public void fetchGuildActivity(String roomId, GuildActivityCallback callback) {
        ActivityGuild.FetchGuildActivityReq.Builder builder = ActivityGuild.FetchGuildActivityReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setRoomId(roomId);

        ActivityGuild.FetchGuildActivityReq request = builder.build();
        byte[] originContent = request.toByteArray();
        if(Logger.isDebugEnabled()) {
            try {
                Logger.debug("[FetchGuildActivity] room_id："+roomId);
                Logger.debug("[FetchGuildActivity] requestContet => "+new String(originContent,"utf-8"));
            } catch (Exception e) {

            }
        }
        String url = Urls.buildUrl(Urls.Endpoint.GUILD_FETCH);
        if(Logger.isDebugEnabled()){
            Logger.debug("[FetchGuildActivity] url=> " + url);
        }

        String nid = CryptoUtils.createNid();
        boolean isGzip = GzipUtils.hasGzip(originContent);
        byte[] waitXorContent = originContent;
        if (isGzip) {
            try {
                waitXorContent = GzipUtils.compress(originContent);
            } catch (IOException e) {
                e.printStackTrace();
                waitXorContent = null;
            }
            if (DLog.isDebug()) DLog.d("[FetchGuildActivity] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[FetchGuildActivity] not hasGzip ");
        }
        byte[] xorContent = CryptoUtils.xor(waitXorContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xorContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[FetchGuildActivity] bid:" + appConfig.getBundleId() +
                    " nid:" + nid +
                    " xor:" + xorContent +
                    " sign:" + sign +
                    " 是否压缩:" + isGzip
            );
        }

        Map<String, String> httpHeader = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, httpHeader, xorContent, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if(Logger.isDebugEnabled()){
                    Logger.error("[FetchGuildActivity] onFailure errorCode => "+errorCode+"; errorMsg: "+errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] byteData = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    ActivityGuild.FetchGuildActivityResp tokenInfo = ActivityGuild.FetchGuildActivityResp.parseFrom(byteData);
                    if(Logger.isDebugEnabled()){
                        try {
                            Logger.debug("[FetchGuildActivity] responseContent => "+new String(byteData,"utf-8"));
                            // This logs the whole list through its string form, which can be
                            // large.
                            Logger.debug("[FetchGuildActivity] list:"+tokenInfo.getListList());
                        }catch (Exception e){

                        }

                    }
                    if (callback != null) {
                        // The callback gets the response's list directly; it is empty when the
                        // server returns no entries.
                        callback.onSuccess(tokenInfo.getListList());
                    }

                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    @Override
    public void kickoffUser(String guildId, String rivalId, String awayId, GuildCallback callback) {
        GuildGa.GuildKickoutRequest.Builder builder = GuildGa.GuildKickoutRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setGuildId(guildId)
                .setFromId(rivalId)
                .setToId(awayId);

        GuildGa.GuildKickoutRequest request = builder.build();
        byte[] originContent = request.toByteArray();
        if(Logger.isDebugEnabled()){
            try {
                Logger.debug("[kickoffUser] requestContet => "+new String(originContent,"utf-8"));
            }catch (Exception e){

            }
        }
        String url = Urls.buildApiUrl(Urls.Endpoint.KICKOUT_GUILD);
        if(Logger.isDebugEnabled()){
            Logger.debug("[kickoffUser] url=> " + url);
        }

        String nid = CryptoUtils.createNid();
        boolean isGzip = GzipUtils.hasGzip(originContent);
        byte[] waitXorContent = originContent;
        if (isGzip) {
            try {
                waitXorContent = GzipUtils.compress(originContent);
            } catch (IOException e) {
                e.printStackTrace();
                waitXorContent = null;
            }
            if (DLog.isDebug()) DLog.d("[kickoffUser] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[kickoffUser] not hasGzip ");
        }
        byte[] xorContent = CryptoUtils.xor(waitXorContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xorContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[kickoffUser] bid:" + appConfig.getBundleId() +
                    " nid:" + nid +
                    " xor:" + xorContent +
                    " sign:" + sign +
                    " 是否压缩:" + isGzip
            );
        }

        Map<String, String> httpHeader = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, httpHeader, xorContent, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if(Logger.isDebugEnabled()){
                    Logger.error("[kickoffUser] onFailure errorCode => "+errorCode+"; errorMsg: "+errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onResponse(Response response) {
                // The response is decoded only to log it, and decoding errors are ignored.
                if(Logger.isDebugEnabled()){
                    try {
                        byte[] byteData = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[kickoffUser] responseContent => "+new String(byteData,"utf-8"));
                    }catch (Exception e){

                    }

                }
                // Every response that reaches onResponse is reported as success, whatever its
                // content. Only onFailure produces an error here.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void claimSeasonReward(String roomId, String activityId, int round, String rivalId, final GuildCallback callback) {
        // Delegates to the six-argument overload with null as the fifth argument, keeping the same
        // callback.
        claimSeasonReward(roomId, activityId, round, rivalId, null, callback);
    }
}
