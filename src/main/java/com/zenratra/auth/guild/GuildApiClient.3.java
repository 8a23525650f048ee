package com.zenratra.auth.guild;

import android.text.TextUtils;
import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.GuildCreateCallback;
import com.zenratra.auth.callback.GuildRankCallback;
import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.socket.PortCallback;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.guild.p.ActivityGuild;
import com.zenratra.guild.p.Guild;
import com.zenratra.guild.p.RankingGuild;
import com.zenratra.guildga.p.GuildGa;
import com.zenratra.guildga.p.OfflineMessageGa;
import com.zenratra.utils.DLog;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

// Guild request methods that build a protobuf request, gzip and sign it, post it, and hand the
// decoded result to a callback.
public class GuildApiClient implements GuildApi {
    public GuildConfig appConfig;

    @Override
    public void createGuild(String userId, String guildName, String badge, String description, int needJoin, int level, String geo, String extendedInfo, final GuildCreateCallback callback) {
        GuildGa.GuildCreateRequest.Builder builder = GuildGa.GuildCreateRequest.newBuilder();

        GuildGa.GuildCreateRequest request = builder.setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setUserId(userId)
                .setBadge(badge)
                .setName(guildName)
                .setDescription(description)
                .setLevel(level)
                .setGeo(geo)
                .setType(needJoin)
                .setExtendedInfo(extendedInfo)
                .build();

        byte[] _requestContent = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[createGuild] requestContet => " + new String(_requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }
        String url = Urls.buildApiUrl(Urls.Endpoint.CREATE_GUILD);
        if (Logger.isDebugEnabled()) Logger.debug("[createGuild] url=> " + url);
        String nid = CryptoUtils.createNid();
        boolean gzip = GzipUtils.hasGzip(_requestContent);
        if (gzip) {
            try {
                _requestContent = GzipUtils.compress(_requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                _requestContent = null;
            }
            if (DLog.isDebug()) {
                DLog.d("[createGuild] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[createGuild] not hasGzip ");
            }
        }
        byte[] enContent = CryptoUtils.xor(_requestContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(enContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[createGuild] 创建公会" + " bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + enContent + " sign:" + sign + " 是否压缩:" + gzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, gzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, enContent, new XCallback() {
            @Override
            public void onResponse(Response response) {
                try {
                    byte[] back = response.responseContent;
                    byte[] debackData = CryptoUtils.xor(back, getAppConfig(GuildApiClient.this).getBundleId());
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[createGuild] responseContent => " + new String(debackData, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    GuildGa.GuildCreateResponse retbind = GuildGa.GuildCreateResponse.parseFrom(debackData);
                    String guildId = retbind.getGuildId();
                    long time = retbind.getCtime();
                    if (time < 1000) {
                        time = System.currentTimeMillis();//时间可能为0
                    }
                    if (!TextUtils.isEmpty(guildId)) {
                        Guild.GuildInfo.Builder builder = Guild.GuildInfo.newBuilder();
                        Guild.GuildInfo guildInfo = builder.setId(guildId)
                                .setName(guildName)
                                .setBadge(badge)
                                .setDescription(description)
                                .setType(needJoin)
                                .setOwnerId(userId)
                                .setCount(1)
                                .setCtime(time)
                                .setLevel(level)
                                .setHelp(0)
                                .build();
                        if (callback != null) {
                            callback.onSuccess(guildInfo);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(104, "Server error");
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Response response, int statusCode, String msg) {
                if (Logger.isDebugEnabled())
                    Logger.info("[createGuild] onFailure errorCode => " + statusCode + "; errorMsg: " + msg);
                if (callback != null) {
                    callback.onError(statusCode, msg);
                }
            }
        });
    }

    @Override
    public void dismissGuild(String userId, String guildId, final GuildCallback callback) {
        GuildGa.GuildDismissRequest.Builder builder = GuildGa.GuildDismissRequest.newBuilder();

        GuildGa.GuildDismissRequest request = builder.setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setGuildId(guildId)
                .setUserId(userId)
                .build();

        byte[] _requestContent = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[dismissGuild] requestContet => " + new String(_requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }
        String url = Urls.buildApiUrl(Urls.Endpoint.DISMISS_GUILD);
        if (Logger.isDebugEnabled()) Logger.debug("[dismissGuild] url=> " + url);
        String nid = CryptoUtils.createNid();
        boolean gzip = GzipUtils.hasGzip(_requestContent);
        if (gzip) {
            try {
                _requestContent = GzipUtils.compress(_requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                _requestContent = null;
            }
            if (DLog.isDebug()) {
                DLog.d("[dismissGuild] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[dismissGuild] not hasGzip ");
            }
        }
        byte[] enContent = CryptoUtils.xor(_requestContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(enContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[dismissGuild] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + enContent + " sign:" + sign + " 是否压缩:" + gzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, gzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, enContent, new XCallback() {
            @Override
            public void onResponse(Response response) {
                if (Logger.isDebugEnabled()) {
                    try {
                        byte[] back = response.responseContent;
                        byte[] debackData = CryptoUtils.xor(back, getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[dismissGuild] responseContent => " + new String(debackData, "utf-8"));
                    } catch (Exception e) {
                    }
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Response response, int statusCode, String msg) {
                if (Logger.isDebugEnabled())
                    Logger.info("[dismissGuild] onFailure errorCode => " + statusCode + "; errorMsg: " + msg);
                if (callback != null) {
                    callback.onError(statusCode, msg);
                }
            }
        });
    }

    @Override
    public void getGuildRankInfo(String rankingId, String uuid, String geo, final GuildRankCallback callback) {
        RankingGuild.GuildRankReq.Builder builder = RankingGuild.GuildRankReq.newBuilder();

        RankingGuild.GuildRankReq request = builder
                .setAppKey(appConfig.getBundleId())
                .setRankingId(rankingId)
                .setGeo(geo)
                .setGuildId(uuid)
                .build();

        byte[] _requestContent = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[GetGuildRankInfo] ranking_id：" + rankingId + "geo:" + geo + " guildId:" + uuid);
                Logger.debug("[GetGuildRankInfo] requestContet => " + new String(_requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }
        String url = Urls.buildUrl(Urls.Endpoint.GUILD_R_RANK);
        if (Logger.isDebugEnabled()) Logger.debug("[GetGuildRankInfo] url=> " + url);
        String nid = CryptoUtils.createNid();
        boolean gzip = GzipUtils.hasGzip(_requestContent);
        if (gzip) {
            try {
                _requestContent = GzipUtils.compress(_requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                _requestContent = null;
            }
            if (DLog.isDebug()) {
                DLog.d("[GetGuildRankInfo] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[GetGuildRankInfo] not hasGzip ");
            }
        }
        byte[] enContent = CryptoUtils.xor(_requestContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(enContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[GetGuildRankInfo] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + enContent + " sign:" + sign + " 是否压缩:" + gzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, gzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, enContent, new XCallback() {
            @Override
            public void onResponse(Response response) {
                try {
                    byte[] back = response.responseContent;
                    byte[] debackData = CryptoUtils.xor(back, getAppConfig(GuildApiClient.this).getBundleId());
                    RankingGuild.GuildRankResp retbind = RankingGuild.GuildRankResp.parseFrom(debackData);
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[GetGuildRankInfo] responseContent => " + new String(debackData, "utf-8"));
                            Logger.debug("[GetGuildRankInfo]  排名:" + retbind.getRank());
                        } catch (Exception e) {
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(retbind.getRank(), retbind.getInfo());
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Response response, int statusCode, String msg) {
                if (Logger.isDebugEnabled())
                    Logger.info("[GetGuildRankInfo] onFailure errorCode => " + statusCode + "; errorMsg: " + response.errorMsg);
                if (callback != null) {
                    callback.onError(statusCode, msg);
                }
            }
        });
    }

    @Override
    public void getGuildSocketInfo(String guildId, final PortCallback callback) {
        GuildGa.GuildSocketInfoReq.Builder builder = GuildGa.GuildSocketInfoReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setGuildId(guildId)
                .setPlatform(Urls.resolveDebugCode());
        Logger.debug("[getGuildSocketInfo] getGuildSocketInfo gid=> " + guildId);
        GuildGa.GuildSocketInfoReq request = builder.build();
        byte[] _requestContent = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[getGuildSocketInfo] requestContet => " + new String(_requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }
        String url = Urls.buildApiUrl(Urls.Endpoint.SOCKET_INFO);
        if (Logger.isDebugEnabled()) Logger.debug("[getGuildSocketInfo] url=> " + url);
        String nid = CryptoUtils.createNid();
        boolean gzip = GzipUtils.hasGzip(_requestContent);
        if (gzip) {
            try {
                _requestContent = GzipUtils.compress(_requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                _requestContent = null;
            }
            if (DLog.isDebug()) {
                DLog.d("[getGuildSocketInfo] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[getGuildSocketInfo] not hasGzip ");
            }
        }
        byte[] enContent = CryptoUtils.xor(_requestContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(enContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[getGuildSocketInfo]  bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + enContent + " sign:" + sign + " 是否压缩:" + gzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, gzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, enContent, new XCallback() {
            @Override
            public void onResponse(Response response) {
                try {
                    byte[] back = response.responseContent;
                    byte[] debackData = CryptoUtils.xor(back, getAppConfig(GuildApiClient.this).getBundleId());
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[getGuildSocketInfo] responseContent => " + new String(debackData, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    GuildGa.GuildSocketInfoResp retbind = GuildGa.GuildSocketInfoResp.parseFrom(debackData);
                    String host = retbind.getHost();
                    int sockPort = retbind.getSocketPort();
                    int webPort = retbind.getWebSocketPort();
                    if (callback != null) {
                        callback.onSocketInfo(host, sockPort, webPort);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Response response, int statusCode, String msg) {
                if (Logger.isDebugEnabled())
                    Logger.info("[getGuildSocketInfo] onFailure errorCode => " + statusCode + "; errorMsg: " + msg);
                if (callback != null) {
                    callback.onError(statusCode, msg);
                }
            }
        });
    }

    @Override
    public void sendOfflineMsg(String fid, String tid, String guildId, int type, String msg, final GuildCallback callback) {
        OfflineMessageGa.Message message = OfflineMessageGa.Message.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setMid(UUID.randomUUID().toString())
                .setFid(fid)
                .setTid(tid)
                .setGuildId(guildId)
                .setType(type)
                .setContent(msg)
                .build();
        if (Logger.isDebugEnabled())
            Logger.info("[sendOfflineMsg] Message AppKey：" + appConfig.getBundleId() + " messageid:" + message.getMid() + " content:" + msg + " fid:" + fid + " tid:" + tid + " GuildId：" + guildId + " setType:" + type);
        byte[] _requestContent = message.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[sendOfflineMsg] requestContet => " + new String(_requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }
        String url = Urls.buildApiUrl(Urls.Endpoint.SEND_OUTLINE_MSG);
        if (Logger.isDebugEnabled()) Logger.debug("[sendOfflineMsg] url=> " + url);
        String nid = CryptoUtils.createNid();
        boolean gzip = GzipUtils.hasGzip(_requestContent);
        if (gzip) {
            try {
                _requestContent = GzipUtils.compress(_requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                _requestContent = null;
            }
            if (DLog.isDebug()) {
                DLog.d("[sendOfflineMsg] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[sendOfflineMsg] not hasGzip ");
            }
        }
        byte[] enContent = CryptoUtils.xor(_requestContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(enContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[sendOfflineMsg] 发送离线消息" + " bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + enContent + " sign:" + sign + " 是否压缩:" + gzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, gzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, enContent, new XCallback() {
            @Override
            public void onResponse(final Response response) {
                if (Logger.isDebugEnabled()) {
                    try {
                        byte[] back = response.responseContent;
                        byte[] debackData = CryptoUtils.xor(back, getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[sendOfflineMsg] responseContent => " + new String(debackData, "utf-8"));
                    } catch (Exception e) {
                    }
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
            @Override
            public void onFailure(Response response, int statusCode, String msg) {
                if (Logger.isDebugEnabled())
                    Logger.info("[sendOfflineMsg] onFailure errorCode => " + statusCode + "; errorMsg: " + msg);
                if (callback != null) {
                    callback.onError(statusCode, msg);
                }
            }
        });
    }

    @Override
    public void joinTeamActivity(String activity_id, long end_time, String team_id, String user_id, final GuildCallback callback) {
        ActivityGuild.JoinTeamActivityReq.Builder builder = ActivityGuild.JoinTeamActivityReq.newBuilder();
        ActivityGuild.JoinTeamActivityReq request = builder
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activity_id)
                .setEndTime(end_time)
                .setTeamId(team_id)
                .setUserId(user_id)
                .build();
        byte[] _requestContent = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[JoinTeamActivity] activity_id：" + activity_id + " end_time:" + end_time + " teamid:" + team_id + " user_id:" + user_id);
                Logger.debug("[JoinTeamActivity] requestContet => " + new String(_requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }
        String url = Urls.buildUrl(Urls.Endpoint.A_T_JION);
        if (Logger.isDebugEnabled()) Logger.debug("[JoinTeamActivity] url=> " + url);
        String nid = CryptoUtils.createNid();
        //是否压缩
        boolean gzip = GzipUtils.hasGzip(_requestContent);
        if (gzip) {
            try {
                _requestContent = GzipUtils.compress(_requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                _requestContent = null;
            }
            if (DLog.isDebug()) {
                DLog.d("[JoinTeamActivity] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[JoinTeamActivity] not hasGzip ");
            }
        }
        byte[] enContent = CryptoUtils.xor(_requestContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(enContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[JoinTeamActivity] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + enContent + " sign:" + sign + " 是否压缩:" + gzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, gzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, enContent, new XCallback() {
            @Override
            public void onResponse(Response response) {
                try {
                    if (Logger.isDebugEnabled()) {
                        try {
                            byte[] back = response.responseContent;
                            byte[] debackData = CryptoUtils.xor(back, getAppConfig(GuildApiClient.this).getBundleId());
                            Logger.debug("[JoinTeamActivity] responseContent => " + new String(debackData, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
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
            @Override
            public void onFailure(Response response, int statusCode, String msg) {
                if (Logger.isDebugEnabled())
                    Logger.info("[JoinTeamActivity] onFailure errorCode => " + statusCode + "; errorMsg: " + msg);
                if (callback != null) {
                    callback.onError(statusCode, msg);
                }
            }
        });
    }

}
