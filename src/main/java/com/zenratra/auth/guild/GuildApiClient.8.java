package com.zenratra.auth.guild;

import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.GuildRankingCallback;
import com.zenratra.auth.callback.SeasonClaimCallback;
import com.zenratra.auth.callback.TreasureCallback;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.log.Logger;
import com.zenratra.guild.p.ActivityGuild;
import com.zenratra.guild.p.RankingGuild;
import com.zenratra.guildga.p.GuildGa;
import com.zenratra.utils.DLog;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.io.IOException;
import java.util.Map;

/**
 * 公会接口客户端
 */
public class GuildApiClient implements GuildApi {
    public GuildConfig appConfig;// 配置

    @Override
    public void commitTeamActivity(String activity_id, String user_id, long score, String team_id, final GuildCallback callback){
        ActivityGuild.CommitTeamActivityReq commitTeamActivityReq = ActivityGuild.CommitTeamActivityReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activity_id)
                .setUserId(user_id)
                .setScore(score)
                .setTeamId(team_id)
                .build();
        byte[] requestContent = commitTeamActivityReq.toByteArray();
        if ( Logger.isDebugEnabled()) {
            try {
                Logger.debug("[CommitTeamActivity] activity_id："+activity_id +  " user_id:" + user_id + " score:" + score + " team_id:" + team_id);
                Logger.debug("[CommitTeamActivity] requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = Urls.buildUrl(Urls.Endpoint.A_T_COMIT);
        if (Logger.isDebugEnabled()) Logger.debug("[CommitTeamActivity] url=> " + url);
        String nId  = CryptoUtils.createNid();
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        byte[] gzip_data = null;
        if( hasGzip ){
            try {
                gzip_data = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if( DLog.isDebug()){DLog.d("[CommitTeamActivity] hasGzip ");}
        }else{
            if( DLog.isDebug()){DLog.d("[CommitTeamActivity] not hasGzip ");}
        }
        // 请求体用 bundle id 做异或，再用 nid 签名
        byte[] xor_data = CryptoUtils.xor(hasGzip ? gzip_data :requestContent,appConfig.getBundleId());
        String sign = CryptoUtils.sign(xor_data, nId);

        if( DLog.isDebug()){DLog.d("[CommitTeamActivity] bid:"+ appConfig.getBundleId()+" nid:"+nId+ " xor:"+xor_data+" sign:"+sign +" 是否压缩:" + hasGzip);}


        Map<String, String> headerMap = buildHeaders(appConfig.getBundleId(), nId, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headerMap, xor_data, new XCallback() {
            @Override
            public void onFailure(Response r, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled())
                    Logger.error("[CommitTeamActivity] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null)
                    callback.onError(errorCode, errorMsg);
            }
            @Override
            public void onResponse(Response response) {
                try {
                    byte[] res = CryptoUtils.xor(response.responseContent,GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    if ( Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[CommitTeamActivity] responseContent => " + new String(res, "utf-8"));
                        } catch (Exception e) {
                        }
                    }

                    if (callback != null)
                        callback.onSuccess();
                }catch (Exception e){
                    Logger.logException(e);
                    if (callback != null)
                        callback.onError(204, e.getLocalizedMessage());
                }
            }
        });


    }

    @Override
    public void modifyGuildInfo(String user_id, String guild_id, String guild_name, String badge, String desc, int level, String geo, String extended_info, int recommend_index, int type, final GuildCallback callback) {

        GuildGa.GuildModifyRequest request = GuildGa.GuildModifyRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setUserId(user_id)
                .setGuildId(guild_id)
                .setBadge(badge)
                .setName(guild_name)
                .setDescription(desc)
                .setLevel(level)
                .setGeo(geo)
                .setExtendedInfo(extended_info)
                .setRecommendIndex(recommend_index)
                .setType(type)
                .build();
        byte[] requestContent = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[modifyGuildInfo] requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = Urls.buildApiUrl(Urls.Endpoint.MODIFY_GUILD);
        if (Logger.isDebugEnabled()) Logger.debug("[modifyGuildInfo] url=> " + url);
        String nId = CryptoUtils.createNid();
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        byte[] gzip_data = null;
        if (hasGzip) {
            try {
                gzip_data = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (DLog.isDebug()) {
                DLog.d("[modifyGuildInfo] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[modifyGuildInfo] not hasGzip ");
            }
        }
        byte[] xor_data = CryptoUtils.xor(hasGzip ? gzip_data : requestContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xor_data, nId);

        if (DLog.isDebug()) {
            DLog.d("[modifyGuildInfo] 更新公会信息 bid:" + appConfig.getBundleId() + " nid:" + nId + " xor:" + xor_data + " sign:" + sign + " 是否压缩:" + hasGzip);
        }


        Map<String, String> headerMap = buildHeaders(appConfig.getBundleId(), nId, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headerMap, xor_data, new XCallback() {
            @Override
            public void onFailure(Response r, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled())
                    Logger.error("[modifyGuildInfo] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null)
                    callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onResponse(Response response) {
                if ( Logger.isDebugEnabled()) {
                    try {
                        byte[] res = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[modifyGuildInfo] responseContent => " + new String(res, "utf-8"));
                    } catch (Exception e) {
                    }
                }

                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

    @Override
    public void getCurrentTreasure(String activityId, long request_end_time, String belonged_guild_id, final TreasureCallback callback) {
        ActivityGuild.GetCurrentTreasureReq of = ActivityGuild.GetCurrentTreasureReq.newBuilder().setAppKey(appConfig.getBundleId()).setActivityId(activityId).setEndTime(request_end_time).setGid(belonged_guild_id).build();
        byte[] requestContent = of.toByteArray();
        if ( Logger.isDebugEnabled()) {
            try {
                Logger.debug("[SAGetCurrentTreasure] activity_id："+activityId + "end_time:" + request_end_time + "gid:"+belonged_guild_id);
                Logger.debug("[SAGetCurrentTreasure] requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = Urls.buildUrl(Urls.Endpoint.A_TREASURE);
        if (Logger.isDebugEnabled()) Logger.debug("[SAGetCurrentTreasure] url=> " + url);
        String nId  = CryptoUtils.createNid();
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        byte[] gzip_data = null;
        if( hasGzip ){
            try {
                gzip_data = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if( DLog.isDebug()){DLog.d("[SAGetCurrentTreasure] hasGzip ");}
        }else{
            if( DLog.isDebug()){DLog.d("[SAGetCurrentTreasure] not hasGzip ");}
        }
        byte[] xor_data = CryptoUtils.xor(hasGzip ? gzip_data :requestContent,appConfig.getBundleId());
        String sign = CryptoUtils.sign(xor_data, nId);

        if( DLog.isDebug()){DLog.d("[SAGetCurrentTreasure] bid:"+ appConfig.getBundleId()+" nid:"+nId+ " xor:"+xor_data+" sign:"+sign +" 是否压缩:" + hasGzip);}


        Map<String, String> headerMap = buildHeaders(appConfig.getBundleId(), nId, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headerMap, xor_data, new XCallback() {
            @Override
            public void onFailure(Response r, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled())
                    Logger.error("[SAGetCurrentTreasure] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null)
                    callback.onError(errorCode, errorMsg);
            }
            @Override
            public void onResponse(Response response) {
                try {
                    byte[] res = CryptoUtils.xor(response.responseContent,GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    ActivityGuild.GetCurrentTreasureResp parseFrom = ActivityGuild.GetCurrentTreasureResp.parseFrom(res);
                    if ( Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[SAGetCurrentTreasure] responseContent => " + new String(res, "utf-8"));
                            Logger.debug("[SAGetCurrentTreasure] Treasure:" + parseFrom.getTreasure() );
                        } catch (Exception e) {
                        }
                    }


                    if (callback != null)
                        callback.onSuccess(parseFrom.getTreasure());
                }catch (Exception e){
                    Logger.logException(e);
                    if (callback != null)
                        callback.onError(204, e.getLocalizedMessage());
                }
            }
        });
    }

    @Override
    public void getSeasonClaimRecord(String activityId, String user_id, int season_flag, final SeasonClaimCallback callback) {
        ActivityGuild.SeasonClaimRecordReq seasonClaimRecordReq = ActivityGuild.SeasonClaimRecordReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setUid(user_id)
                .setSeasonFlag(season_flag)
                .build();
        byte[] requestContent = seasonClaimRecordReq.toByteArray();
        if ( Logger.isDebugEnabled()) {
            try {
                Logger.debug("[SASeasonClaimRecord] activity_id："+activityId +  "uid:" + user_id + "season_flag:" + season_flag);
                Logger.debug("[SASeasonClaimRecord] requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = Urls.buildUrl(Urls.Endpoint.A_S_REWARD_LIST);
        if (Logger.isDebugEnabled()) Logger.debug("[SASeasonClaimRecord] url=> " + url);
        String nId  = CryptoUtils.createNid();
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        byte[] gzip_data = null;
        if( hasGzip ){
            try {
                gzip_data = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if( DLog.isDebug()){DLog.d("[SASeasonClaimRecord] hasGzip ");}
        }else{
            if( DLog.isDebug()){DLog.d("[SASeasonClaimRecord] not hasGzip ");}
        }
        byte[] xor_data = CryptoUtils.xor(hasGzip ? gzip_data :requestContent,appConfig.getBundleId());
        String sign = CryptoUtils.sign(xor_data, nId);

        if( DLog.isDebug()){DLog.d("[SASeasonClaimRecord] bid:"+ appConfig.getBundleId()+" nid:"+nId+ " xor:"+xor_data+" sign:"+sign +" 是否压缩:" + hasGzip);}


        Map<String, String> headerMap = buildHeaders(appConfig.getBundleId(), nId, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headerMap, xor_data, new XCallback() {
            @Override
            public void onFailure(Response r, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled())
                    Logger.error("[SASeasonClaimRecord] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null)
                    callback.onError(errorCode, errorMsg);
            }
            @Override
            public void onResponse(Response response) {
                try {
                    byte[] res = CryptoUtils.xor(response.responseContent,GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    ActivityGuild.SeasonClaimRecordResp parseFrom = ActivityGuild.SeasonClaimRecordResp.parseFrom(res);
                    if ( Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[SASeasonClaimRecord] responseContent => " + new String(res, "utf-8"));
                            Logger.debug("[SASeasonClaimRecord] list:" + parseFrom.getRewardIdListList() );
                        } catch (Exception e) {
                        }
                    }


                    if (callback != null)
                        callback.onSuccess(parseFrom.getRewardIdListList());
                }catch (Exception e){
                    Logger.logException(e);
                    if (callback != null)
                        callback.onError(204, e.getLocalizedMessage());
                }
            }
        });
    }

    @Override
    public void ordinaryUpdateGuildInfo(final String user_id, String guild_id, String extended_info, int recommend_index, final GuildCallback callback) {

        if (Logger.isDebugEnabled()) {
            Logger.debug("[ordinaryUpdateGuildInfo] 无权限更新公会信息userId： " + user_id + " guildId:" + guild_id + " recommend_index:" + recommend_index + "extendInfo:" + extended_info);
        }

        GuildGa.GuildOrdinaryModifyRequest guildOrdinaryModifyRequest ;
        if(recommend_index > 0){
            guildOrdinaryModifyRequest = GuildGa.GuildOrdinaryModifyRequest.newBuilder()
                    .setAppKey(appConfig.getBundleId())
                    .setPlatform(Urls.resolveDebugCode())
                    .setUserId(user_id)
                    .setGuildId(guild_id)
                    .setExtendedInfo(extended_info)
                    .setRecommendIndex(recommend_index)
                    .build();

        }else{
            guildOrdinaryModifyRequest = GuildGa.GuildOrdinaryModifyRequest.newBuilder()
                    .setAppKey(appConfig.getBundleId())
                    .setPlatform(Urls.resolveDebugCode())
                    .setUserId(user_id)
                    .setGuildId(guild_id)
                    .setExtendedInfo(extended_info)
                    .build();
        }

        byte[] requestContent = guildOrdinaryModifyRequest.toByteArray();
        if ( Logger.isDebugEnabled()) {
            try {
                Logger.debug("[ordinaryUpdateGuildInfo] requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = Urls.buildApiUrl(Urls.Endpoint.O_MODIFY_GUILD);
        if (Logger.isDebugEnabled()) Logger.debug("[ordinaryUpdateGuildInfo] url=> " + url);
        String nId = CryptoUtils.createNid();
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        byte[] gzip_data = null;
        if (hasGzip) {
            try {
                gzip_data = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (DLog.isDebug()) {
                DLog.d("[ordinaryUpdateGuildInfo] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[ordinaryUpdateGuildInfo] not hasGzip ");
            }
        }
        byte[] xor_data = CryptoUtils.xor(hasGzip ? gzip_data : requestContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xor_data, nId);

        if (DLog.isDebug()) {
            DLog.d("[ordinaryUpdateGuildInfo] 无权限更新公会信息 bid:" + appConfig.getBundleId() + " nid:" + nId + " xor:" + xor_data + " sign:" + sign + " 是否压缩:" + hasGzip);
        }


        Map<String, String> headerMap = buildHeaders(appConfig.getBundleId(), nId, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headerMap, xor_data, new XCallback() {
            @Override
            public void onFailure(Response r, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled())
                    Logger.error("[modifyGuildInfo] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null)
                    callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onResponse(Response response) {
                if ( Logger.isDebugEnabled()) {
                    try {
                        byte[] res = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[modifyGuildInfo] responseContent => " + new String(res, "utf-8"));
                    } catch (Exception e) {
                    }
                }

                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

    @Override
    public void fetchGuildRanking(String ranking_id, int index_start, int index_end, String geo, final GuildRankingCallback callback) {
        RankingGuild.GuildRankingFetchReq commitTeamActivityReq = RankingGuild.GuildRankingFetchReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setRankingId(ranking_id)
                .setStartIndex(index_start)
                .setEndIndex(index_end)
                .setGeo(geo)
                .build();
        byte[] requestContent = commitTeamActivityReq.toByteArray();
        if ( Logger.isDebugEnabled()) {
            try {
                Logger.debug("[FetchGuildRanking] ranking_id："+ranking_id  + "geo:" + geo + " start_index:" + index_start + " end_index:" + index_end );
                Logger.debug("[FetchGuildRanking] requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = Urls.buildUrl(Urls.Endpoint.GUILD_R_FETCH);
        if (Logger.isDebugEnabled()) Logger.debug("[FetchGuildRanking] url=> " + url);
        String nId  = CryptoUtils.createNid();
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        byte[] gzip_data = null;
        if( hasGzip ){
            try {
                gzip_data = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if( DLog.isDebug()){DLog.d("[FetchGuildRanking] hasGzip ");}
        }else{
            if( DLog.isDebug()){DLog.d("[FetchGuildRanking] not hasGzip ");}
        }
        byte[] xor_data = CryptoUtils.xor(hasGzip ? gzip_data :requestContent,appConfig.getBundleId());
        String sign = CryptoUtils.sign(xor_data, nId);

        if( DLog.isDebug()){DLog.d("[FetchGuildRanking] bid:"+ appConfig.getBundleId()+" nid:"+nId+ " xor:"+xor_data+" sign:"+sign +" 是否压缩:" + hasGzip);}


        Map<String, String> headerMap = buildHeaders(appConfig.getBundleId(), nId, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headerMap, xor_data, new XCallback() {
            @Override
            public void onFailure(Response r, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled())
                    Logger.error("[FetchGuildRanking] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null)
                    callback.onError(errorCode, errorMsg);
            }
            @Override
            public void onResponse(Response response) {
                try {
                    byte[] res = CryptoUtils.xor(response.responseContent,GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    RankingGuild.GuildRankingFetchResp guildResp = RankingGuild.GuildRankingFetchResp.parseFrom(res);
                    if ( Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[FetchGuildRanking] responseContent => " + new String(res, "utf-8"));
                            Logger.debug("[FetchGuildRanking]  list:" + guildResp.getListList() );
                        } catch (Exception e) {
                        }
                    }


                    if (callback != null)
                        callback.onSuccess(guildResp.getListList());
                }catch (Exception e){
                    Logger.logException(e);
                    if (callback != null)
                        callback.onError(204, e.getLocalizedMessage());
                }
            }
        });
    }
}
