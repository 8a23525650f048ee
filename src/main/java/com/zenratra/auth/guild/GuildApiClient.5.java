package com.zenratra.auth.guild;

import android.text.TextUtils;
import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.GuildRankingCallback;
import com.zenratra.auth.callback.RankHistoryCallback;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.auth.log.Logger;
import com.zenratra.guild.p.ActivityGuild;
import com.zenratra.guild.p.RankingGuild;
import com.zenratra.guildga.p.GuildGa;
import com.zenratra.guildga.p.OfflineMessageGa;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.DLog;
import com.zenratra.utils.StringUtils;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuildApiClient implements GuildApi {

    public GuildConfig appConfig;
    public String appKey = "";

    @Override
    public void getGuildRanking(String geo, int top, int page,String time, GuildRankingCallback callback) {
        //序列化请求参数
        GuildGa.GuildRankingReq req = GuildGa.GuildRankingReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setRankingId(geo)
                .setStartIndex(top)
                .setEndIndex(page)
                .setGeo(time)
                .build();
        byte[] bodyData = req.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[getRankingSorce] ranking_id：" + geo+" start_index:"+top+"end_index:"+page+"geo:"+time);
                Logger.debug("[getRankingSorce] requestContet => " + new String(bodyData, "utf-8"));
            } catch (Exception e) {
            }

        }
        String url = Urls.buildApiUrl(Urls.Endpoint.GUILD_RANKING);
        if (Logger.isDebugEnabled()) Logger.debug("[getRankingSorce] url=> " + url);

        String nid = CryptoUtils.createNid();
        byte[] dataGzip = null;
        boolean hasGzip = GzipUtils.hasGzip(bodyData);
        if (hasGzip) {
            try {
                dataGzip = GzipUtils.compress(bodyData);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (DLog.isDebug()) DLog.d("[getRankingSorce] hasGzip ");
        } else {
            dataGzip = bodyData;
            if (DLog.isDebug()) DLog.d("[getRankingSorce] not hasGzip ");
        }

        byte[] dataXor = CryptoUtils.xor(dataGzip, appConfig.getBundleId());
        String sign = CryptoUtils.sign(dataXor, nid);
        if (DLog.isDebug()) {
            DLog.d("[getRankingSorce] 获取公会排行榜 bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + dataXor
                    + " sign:" + sign + " 是否压缩:" + hasGzip);
        }


        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, dataXor, new XCallback() {
            @Override
            public void onResponse(Response response) {

                try {
                    byte[] dataXor2 = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[getRankingSorce] responseContent => " + new String(dataXor2, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    GuildGa.GuildRankingResp parseFrom = GuildGa.GuildRankingResp.parseFrom(dataXor2);
                    List<GuildGa.GuildInfo> inf = parseFrom.getListList();
                    if (callback != null) callback.onSuccess(inf);
                } catch (Exception ex) {
                    Logger.logException(ex);
                    if (callback != null)
                        callback.onError(204, ex.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled())
                    Logger.error("[getRankingSorce] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void init(GuildConfig config) {
        if (config == null || config.getContext() == null) {
            throw new RuntimeException("Context is null!");
        }
        this.appConfig = config;
        try {
            this.appKey = AppUtils.getMetaDataInApp(this.appConfig.getContext(), "APP_KEY");
            if (TextUtils.isEmpty(this.appKey)) {
                this.appKey = this.appConfig.getContext().getPackageName(); //备份Key
            }
        } catch (Exception ex) {
            Logger.error(ex.getLocalizedMessage());
        }

        if (!StringUtils.isEmpty(this.appConfig.getBundleId())) {
            ApiResult axis = new ApiResult(8, GuildConfig.getVersion());
            ArrayList<ApiResult> axisArrays = new ArrayList<>();
            axisArrays.add(axis);
            GuildSync.register(config.getContext(),this.appConfig.getBundleId(), axisArrays);
        }
    }

    @Override
    public void fetchGuildRankHistory(String geo, String time,long start,long size, RankHistoryCallback callback) {
        //序列化请求参数
        RankingGuild.GuildRankHistoryReq req = RankingGuild.GuildRankHistoryReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setRankingId(geo)
                .setGeo(time)
                .setEndTime(start)
                .setLimit(size)
                .build();
        byte[] bodyData = req.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[FetchGuildRankHistory] ranking_id：" + geo+"geo:"+time);
                Logger.debug("[FetchGuildRankHistory] requestContet => " + new String(bodyData, "utf-8"));
            } catch (Exception e) {
            }

        }
        String url = Urls.buildUrl(Urls.Endpoint.GUILD_R_HISTORY);
        if (Logger.isDebugEnabled()) Logger.debug("[FetchGuildRankHistory] url=> " + url);

        String nid = CryptoUtils.createNid();
        byte[] dataGzip = null;
        boolean hasGzip = GzipUtils.hasGzip(bodyData);
        if (hasGzip) {
            try {
                dataGzip = GzipUtils.compress(bodyData);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (DLog.isDebug()) DLog.d("[FetchGuildRankHistory] hasGzip ");
        } else {
            dataGzip = bodyData;
            if (DLog.isDebug()) DLog.d("[FetchGuildRankHistory] not hasGzip ");
        }

        byte[] dataXor = CryptoUtils.xor(dataGzip, appConfig.getBundleId());
        String sign = CryptoUtils.sign(dataXor, nid);
        if (DLog.isDebug()) {
            DLog.d("[FetchGuildRankHistory] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + dataXor
                    + " sign:" + sign + " 是否压缩:" + hasGzip);
        }


        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, dataXor, new XCallback() {
            @Override
            public void onResponse(Response response) {

                try {
                    byte[] dataXor2 = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    RankingGuild.GuildRankHistoryResp parseFrom1 = RankingGuild.GuildRankHistoryResp.parseFrom(dataXor2);

                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[FetchGuildRankHistory] responseContent => " + new String(dataXor2, "utf-8"));
                            Logger.debug("[FetchGuildRankHistory]  list:"+parseFrom1.getListList());
                        } catch (Exception e) {
                        }
                    }


                    if (callback != null) callback.onSuccess(parseFrom1.getListList());
                } catch (Exception ex) {
                    Logger.logException(ex);
                    if (callback != null)
                        callback.onError(204, ex.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled())
                    Logger.error("[FetchGuildRankHistory] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }


    @Override
    public void handleOfflineMsg(String id, String user, int type, GuildCallback callback) {
        //序列化请求参数
        OfflineMessageGa.MessageHandleRequest req = OfflineMessageGa.MessageHandleRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setUserId(user)
                .setMessageId(id)
                .setAction(type)
                .build();
        byte[] bodyData = req.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[handleOfflineMsg] requestContet => " + new String(bodyData, "utf-8"));
            } catch (Exception e) {
            }
        }
        String url = Urls.buildApiUrl(Urls.Endpoint.HANDLE_OUTLINE_MSG);
        if (Logger.isDebugEnabled()) Logger.debug("[handleOfflineMsg] url=> " + url);

        String nid = CryptoUtils.createNid();
        byte[] dataGzip = null;
        boolean hasGzip = GzipUtils.hasGzip(bodyData);
        if (hasGzip) {
            try {
                dataGzip = GzipUtils.compress(bodyData);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (DLog.isDebug()) DLog.d("[handleOfflineMsg] hasGzip ");
        } else {
            dataGzip = bodyData;
            if (DLog.isDebug()) DLog.d("[handleOfflineMsg] not hasGzip ");
        }

        byte[] dataXor = CryptoUtils.xor(dataGzip, appConfig.getBundleId());
        String sign = CryptoUtils.sign(dataXor, nid);
        if (DLog.isDebug()) {
            DLog.d("[handleOfflineMsg] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + dataXor
                    + " sign:" + sign + " 是否压缩:" + hasGzip);
        }


        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, dataXor, new XCallback() {
            @Override
            public void onResponse(Response response) {
                if (Logger.isDebugEnabled()) {
                    try {
                        byte[] dataXor2 = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[handleOfflineMsg] responseContent => " + new String(dataXor2, "utf-8"));
                    } catch (Exception e) {
                    }
                }
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled())
                    Logger.error("[handleOfflineMsg] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void commitGuildActivity(String id, String user, long gold, String type, GuildCallback callback) {
        //序列化请求参数
        ActivityGuild.CommitGuildActivityReq req = ActivityGuild.CommitGuildActivityReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(id)
                .setUserId(user)
                .setScore(gold)
                .setRoomId(type)
                .build();
        byte[] bodyData = req.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[CommitGuildActivity] activity_id：" + id+" user_id:"+user+" score:"+gold+"room_id:"+type);
                Logger.debug("[CommitGuildActivity] requestContet => " + new String(bodyData, "utf-8"));
            } catch (Exception e) {
            }

        }
        String url = Urls.buildUrl(Urls.Endpoint.GUILD_COMMIT);
        if (Logger.isDebugEnabled()) Logger.debug("[CommitGuildActivity] url=> " + url);

        String nid = CryptoUtils.createNid();
        byte[] dataGzip = null;
        boolean hasGzip = GzipUtils.hasGzip(bodyData);
        if (hasGzip) {
            try {
                dataGzip = GzipUtils.compress(bodyData);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (DLog.isDebug()) DLog.d("[CommitGuildActivity] hasGzip ");
        } else {
            dataGzip = bodyData;
            if (DLog.isDebug()) DLog.d("[CommitGuildActivity] not hasGzip ");
        }

        byte[] dataXor = CryptoUtils.xor(dataGzip, appConfig.getBundleId());
        String sign = CryptoUtils.sign(dataXor, nid);
        if (DLog.isDebug()) {
            DLog.d("[CommitGuildActivity] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + dataXor
                    + " sign:" + sign + " 是否压缩:" + hasGzip);
        }


        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, dataXor, new XCallback() {
            @Override
            public void onResponse(Response response) {

                try {
                    byte[] dataXor2 = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[CommitGuildActivity] responseContent => " + new String(dataXor2, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    if (callback != null) callback.onSuccess();
                } catch (Exception ex) {
                    Logger.logException(ex);
                    if (callback != null)
                        callback.onError(204, ex.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled())
                    Logger.error("[CommitGuildActivity] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void migrateGuild(String uid, String group, GuildCallback callback) {
        //序列化请求参数
        ActivityGuild.GuildMigrateReq req = ActivityGuild.GuildMigrateReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setTargetGid(uid)
                .setUid(group)
                .build();
        byte[] bodyData = req.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[migrateGuild] TargetGid：" + uid+" userId:"+group);
                Logger.debug("[migrateGuild] requestContet => " + new String(bodyData, "utf-8"));
            } catch (Exception e) {
            }
        }
        String url = Urls.buildApiUrl(Urls.Endpoint.MIGRATE_GUILD);
        if (Logger.isDebugEnabled()) Logger.debug("[migrateGuild] url=> " + url);

        String nid = CryptoUtils.createNid();
        byte[] dataGzip = null;
        boolean hasGzip = GzipUtils.hasGzip(bodyData);
        if (hasGzip) {
            try {
                dataGzip = GzipUtils.compress(bodyData);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (DLog.isDebug()) DLog.d("[migrateGuild] hasGzip ");
        } else {
            dataGzip = bodyData;
            if (DLog.isDebug()) DLog.d("[migrateGuild] not hasGzip ");
        }

        byte[] dataXor = CryptoUtils.xor(dataGzip, appConfig.getBundleId());
        String sign = CryptoUtils.sign(dataXor, nid);
        if (DLog.isDebug()) {
            DLog.d("[migrateGuild] 转到其他公会 bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + dataXor
                    + " sign:" + sign + " 是否压缩:" + hasGzip);
        }


        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, dataXor, new XCallback() {
            @Override
            public void onResponse(Response response) {

                try {
                    byte[] dataXor2 = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[getRankingSorce] responseContent => " + new String(dataXor2, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    if (callback != null) callback.onSuccess();
                } catch (Exception ex) {
                    Logger.logException(ex);
                    if (callback != null)
                        callback.onError(204, ex.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled())
                    Logger.error("[getRankingSorce] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void updateTournamentGuildGold(String game, String group, String id, long room, GuildCallback callback) {
        //序列化请求参数
        ActivityGuild.GuildTournamentGoldUpdateReq req = ActivityGuild.GuildTournamentGoldUpdateReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(game)
                .setRoomId(group)
                .setUserId(id)
                .setGold(room)
                .build();
        byte[] bodyData = req.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[tournamentGuildGoldUpdate] activity_id：" + game+" room_id:"+group+" user_id:"+id+" gold:"+room);
                Logger.debug("[tournamentGuildGoldUpdate] requestContet => " + new String(bodyData, "utf-8"));
            } catch (Exception e) {
            }

        }
        String url = Urls.buildUrl(Urls.Endpoint.TOURNAMENT_GOLD);
        if (Logger.isDebugEnabled()) Logger.debug("[tournamentGuildGoldUpdate] url=> " + url);

        String nid = CryptoUtils.createNid();
        byte[] dataGzip = null;
        boolean hasGzip = GzipUtils.hasGzip(bodyData);
        if (hasGzip) {
            try {
                dataGzip = GzipUtils.compress(bodyData);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (DLog.isDebug()) DLog.d("[tournamentGuildGoldUpdate] hasGzip ");
        } else {
            dataGzip = bodyData;
            if (DLog.isDebug()) DLog.d("[tournamentGuildGoldUpdate] not hasGzip ");
        }

        byte[] dataXor = CryptoUtils.xor(dataGzip, appConfig.getBundleId());
        String sign = CryptoUtils.sign(dataXor, nid);
        if (DLog.isDebug()) {
            DLog.d("[tournamentGuildGoldUpdate] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + dataXor
                    + " sign:" + sign + " 是否压缩:" + hasGzip);
        }


        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, dataXor, new XCallback() {
            @Override
            public void onResponse(Response response) {

                try {
                    byte[] dataXor2 = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[tournamentGuildGoldUpdate] responseContent => " + new String(dataXor2, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    if (callback != null) callback.onSuccess();
                } catch (Exception ex) {
                    Logger.logException(ex);
                    if (callback != null)
                        callback.onError(204, ex.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled())
                    Logger.error("[tournamentGuildGoldUpdate] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null) callback.onError(errorCode, errorMsg);
            }
        });
    }

}
