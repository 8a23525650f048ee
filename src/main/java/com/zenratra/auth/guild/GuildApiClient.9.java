package com.zenratra.auth.guild;
import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.OfflineMessageCallback;
import com.zenratra.auth.callback.RoomCallback;
import com.zenratra.auth.callback.TeamCallback;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.convert.GuildConverter;
import com.zenratra.auth.log.Logger;
import com.zenratra.guild.p.ActivityGuild;
import com.zenratra.guild.p.OfflineMessage;
import com.zenratra.guild.p.RankingGuild;
import com.zenratra.guildga.p.GuildGa;
import com.zenratra.guildga.p.OfflineMessageGa;
import com.zenratra.utils.DLog;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuildApiClient implements GuildApi {
    public GuildConfig appConfig;

    @Override
    public void commitGuildRanking(String rankingId, String userId, long score, String geo, String extend, GuildCallback callback) {
        RankingGuild.GuildRankingCommitReq commitReq = RankingGuild.GuildRankingCommitReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setRankingId(rankingId)
                .setUserId(userId)
                .setScore(score)
                .setExtend(extend)
                .setGeo(geo)
                .build();
        byte[] sendByte = commitReq.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[CommitGuildRanking] ranking_id：" + rankingId + "geo:"+geo+" user_id:" + userId + " score:" + score + " extend:" + extend);
                Logger.debug("[CommitGuildRanking] requestContet => " + new String(sendByte, "utf-8"));
            } catch (Exception e) {

            }
        }

        String url = Urls.buildUrl(Urls.Endpoint.GUILD_R_COMMIT);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[CommitGuildRanking] url=> " + url);
        }

        String nid = CryptoUtils.createNid();

        boolean hasGzip = GzipUtils.hasGzip(sendByte);
        if (hasGzip) {
            try {
                sendByte = GzipUtils.compress(sendByte);
            } catch (IOException e) {
                e.printStackTrace();
                sendByte = null;
            }
            if (DLog.isDebug()) {
                DLog.d("[CommitGuildRanking] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[CommitGuildRanking] not hasGzip ");
            }
        }

        sendByte = CryptoUtils.xor(sendByte, appConfig.getBundleId());
        String sign = CryptoUtils.sign(sendByte, nid);
        if (DLog.isDebug()) {
            DLog.d("[CommitGuildRanking] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + sendByte + " sign:" + sign + " 是否压缩:" + hasGzip);
        }
        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headers, sendByte, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {

                if (Logger.isDebugEnabled()) {
                    Logger.error("[CommitGuildRanking] onFailure errorCode => " + errorCode + "; " + "errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] responseByte = response.responseContent;


                    byte[] performerByte = CryptoUtils.xor(responseByte, GuildApiClient.getConfig(GuildApiClient.this).getBundleId());

                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[CommitGuildRanking] responseContent => " + new String(performerByte, "utf-8"));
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
        });
    }

    @Override
    public void joinGuildActivity(String activityId, long endTime, String userId, RoomCallback callback) {
        ActivityGuild.JoinGuildActivityReq joinReq = ActivityGuild.JoinGuildActivityReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setEndTime(endTime)
                .setUserId(userId)
                .build();
        byte[] sendByte = joinReq.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[JoinGuildActivity] activity_id：" + activityId + " end_time:" + endTime + " user_id:" + userId);
                Logger.debug("[JoinGuildActivity] requestContet => " + new String(sendByte, "utf-8"));
            } catch (Exception e) {

            }
        }

        String url = Urls.buildUrl(Urls.Endpoint.GUILD_JOIN);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[JoinGuildActivity] url=> " + url);
        }

        String nid = CryptoUtils.createNid();

        boolean hasGzip = GzipUtils.hasGzip(sendByte);
        if (hasGzip) {
            try {
                sendByte = GzipUtils.compress(sendByte);
            } catch (IOException e) {
                e.printStackTrace();
                sendByte = null;
            }
            if (DLog.isDebug()) {
                DLog.d("[JoinGuildActivity] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[JoinGuildActivity] not hasGzip ");
            }
        }

        sendByte = CryptoUtils.xor(sendByte, appConfig.getBundleId());
        String sign = CryptoUtils.sign(sendByte, nid);
        if (DLog.isDebug()) {
            DLog.d("[JoinGuildActivity] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + sendByte + " sign:" + sign + " 是否压缩:" + hasGzip);
        }
        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headers, sendByte, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {

                if (Logger.isDebugEnabled()) {
                    Logger.error("[JoinGuildActivity] onFailure errorCode => " + errorCode + "; " + "errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] responseByte = response.responseContent;


                    byte[] performerByte = CryptoUtils.xor(responseByte, GuildApiClient.getConfig(GuildApiClient.this).getBundleId());
                    ActivityGuild.JoinGuildActivityResp joinActivityResp = ActivityGuild.JoinGuildActivityResp.parseFrom(performerByte);

                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[JoinGuildActivity] responseContent => " + new String(performerByte, "utf-8"));
                            Logger.debug("[JoinGuildActivity] RoomId:" + joinActivityResp.getRoomId());
                        } catch (Exception e) {

                        }
                    }


                    if (callback != null) {
                        callback.onSuccess(joinActivityResp.getRoomId());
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
    public void transferUser(String oldUserId, String newUserId, GuildCallback callback) {
        GuildGa.UserTransferRequest req = GuildGa.UserTransferRequest.newBuilder()
                .setBundleId(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setOldUserId(oldUserId)
                .setNewUserId(newUserId)
                .build();

        byte[] reqBytes = req.toByteArray();

        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[transferUser] requestContet => " + new String(reqBytes, "utf-8"));
            } catch (Exception e) {

            }
        }

        String url = Urls.buildApiUrl(Urls.Endpoint.TRANSFER_USER_INFO);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[transferUser] url=> " + url);
        }

        String nid = CryptoUtils.createNid();

        boolean hasGzip = GzipUtils.hasGzip(reqBytes);
        if (hasGzip) {
            try {
                reqBytes = GzipUtils.compress(reqBytes);
            } catch (IOException e) {
                e.printStackTrace();
                reqBytes = null;
            }
            if (DLog.isDebug()) DLog.d("[transferUser] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[transferUser] not hasGzip ");
        }

        reqBytes = CryptoUtils.xor(reqBytes, appConfig.getBundleId());
        String sign = CryptoUtils.sign(reqBytes, nid);
        if (DLog.isDebug()) {
            DLog.d("[transferUser] 用户转移 bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + reqBytes + " sign:" + sign + " 是否压缩:" + hasGzip);
        }
        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headers, reqBytes, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[transferUser] onFailure errorCode => " + errorCode + "; " + "errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                if (Logger.isDebugEnabled()) {
                    try {
                        byte[] responseByte = response.responseContent;
                        byte[] respByte = CryptoUtils.xor(responseByte, GuildApiClient.getConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[transferUser] responseContent => " + new String(respByte, "utf-8"));
                    } catch (Exception e) {

                    }
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void createTeam(String activityId, long endTime, String userId, TeamCallback callback) {
        ActivityGuild.CreateTeamReq createReq = ActivityGuild.CreateTeamReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setEndTime(endTime)
                .setUserId(userId)
                .build();
        byte[] sendByte = createReq.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[CreateTeam] activity_id：" + activityId + "end_time:" + endTime + "userid:" + userId);
                Logger.debug("[CreateTeam] requestContet => " + new String(sendByte, "utf-8"));
            } catch (Exception e) {

            }
        }

        String url = Urls.buildUrl(Urls.Endpoint.A_T_CREATE);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[CreateTeam] url=> " + url);
        }

        String nid = CryptoUtils.createNid();

        boolean hasGzip = GzipUtils.hasGzip(sendByte);
        if (hasGzip) {
            try {
                sendByte = GzipUtils.compress(sendByte);
            } catch (IOException e) {
                e.printStackTrace();
                sendByte = null;
            }
            if (DLog.isDebug()) {
                DLog.d("[CreateTeam] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[CreateTeam] not hasGzip ");
            }
        }

        sendByte = CryptoUtils.xor(sendByte, appConfig.getBundleId());
        String sign = CryptoUtils.sign(sendByte, nid);
        if (DLog.isDebug()) {
            DLog.d("[CreateTeam] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + sendByte + " sign:" + sign + " 是否压缩:" + hasGzip);
        }
        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headers, sendByte, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[CreateTeam] onFailure errorCode => " + errorCode + "; " + "errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] responseByte = response.responseContent;

                    byte[] performerByte = CryptoUtils.xor(responseByte, GuildApiClient.getConfig(GuildApiClient.this).getBundleId());
                    ActivityGuild.CreateTeamResp createTeamResp = ActivityGuild.CreateTeamResp.parseFrom(performerByte);

                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[CreateTeam] responseContent => " + new String(performerByte, "utf-8"));
                            Logger.debug("[CreateTeam] RoomId:" + createTeamResp.getRoomId());
                        } catch (Exception e) {

                        }
                    }
                    if (callback != null) {
                        callback.onCreated(createTeamResp.getRoomId(),createTeamResp.getTeamId());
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
    public void finishGuildGrid(String gid, String uid, int round, int gridId, long endTime, GuildCallback callback) {
        ActivityGuild.GuildGridFinishReq finishReq = ActivityGuild.GuildGridFinishReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setGid(gid)
                .setUid(uid)
                .setRound(round)
                .setGridId(gridId)
                .setEndTime(endTime)
                .build();
        byte[] sendByte = finishReq.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[finishGuildGrid] gid：" + gid + " uid:" + uid + " round:" + round + " gridId:" + gridId + " endTime:" + endTime);
                Logger.debug("[finishGuildGrid] requestContet => " + new String(sendByte, "utf-8"));
            } catch (Exception e) {

            }
        }

        String url = Urls.buildUrl(Urls.Endpoint.GRID_FINSH);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[finishGuildGrid] url=> " + url);
        }

        String nid = CryptoUtils.createNid();

        boolean hasGzip = GzipUtils.hasGzip(sendByte);
        if (hasGzip) {
            try {
                sendByte = GzipUtils.compress(sendByte);
            } catch (IOException e) {
                e.printStackTrace();
                sendByte = null;
            }
            if (DLog.isDebug()) {
                DLog.d("[finishGuildGrid] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[finishGuildGrid] not hasGzip ");
            }
        }

        sendByte = CryptoUtils.xor(sendByte, appConfig.getBundleId());
        String sign = CryptoUtils.sign(sendByte, nid);
        if (DLog.isDebug()) {
            DLog.d("[finishGuildGrid] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + sendByte + " sign:" + sign + " 是否压缩:" + hasGzip);
        }
        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headers, sendByte, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[finishGuildGrid] onFailure errorCode => " + errorCode + "; " + "errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] responseByte = response.responseContent;

                    byte[] performerByte = CryptoUtils.xor(responseByte, GuildApiClient.getConfig(GuildApiClient.this).getBundleId());

                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[finishGuildGrid] responseContent => " + new String(performerByte, "utf-8"));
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
        });
    }

    @Override
    public void getOfflineSubMsgs(String gid, int mainType, int[] subTypes, List mainMessageIds, OfflineMessageCallback callback) {
        OfflineMessageGa.MessageSubMsgRequest.Builder req = OfflineMessageGa.MessageSubMsgRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setGid(gid)
                .setPlatform(Urls.resolveDebugCode())
                .addAllMainMessageIds(mainMessageIds)
                .setMainType(mainType);

        Logger.debug("[getOfflineSubMsgs] getOfflineSubMsgs gid=> " + gid + " main_type:" + mainType + " platform:" + Urls.resolveDebugCode());

        for (int i = 0; i < subTypes.length; i++) {
            Logger.debug("[getOfflineSubMsgs] getOfflineSubMsgs msgTypes=> " + subTypes[i]);
            req.addSubType(subTypes[i]);
        }

        byte[] reqBytes = req.build().toByteArray();

        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[getOfflineSubMsgs] requestContet => " + new String(reqBytes, "utf-8"));
            } catch (Exception e) {

            }
        }

        String url = Urls.buildApiUrl(Urls.Endpoint.GET_SUB_MSG);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[getOfflineSubMsgs] url=> " + url);
        }

        String nid = CryptoUtils.createNid();

        boolean hasGzip = GzipUtils.hasGzip(reqBytes);
        if (hasGzip) {
            try {
                reqBytes = GzipUtils.compress(reqBytes);
            } catch (IOException e) {
                e.printStackTrace();
                reqBytes = null;
            }
            if (DLog.isDebug()) DLog.d("[getOfflineSubMsgs] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[getOfflineSubMsgs] not hasGzip ");
        }

        reqBytes = CryptoUtils.xor(reqBytes, appConfig.getBundleId());
        String sign = CryptoUtils.sign(reqBytes, nid);
        if (DLog.isDebug()) {
            DLog.d("[getOfflineSubMsgs]  bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + reqBytes + " sign:" + sign + " 是否压缩:" + hasGzip);
        }
        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headers, reqBytes, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[getOfflineSubMsgs] onFailure errorCode => " + errorCode + "; " + "errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] responseByte = response.responseContent;
                    byte[] respByte = CryptoUtils.xor(responseByte, GuildApiClient.getConfig(GuildApiClient.this).getBundleId());

                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[getOfflineMsgs] responseContent => " + new String(respByte, "utf-8"));
                        } catch (Exception e) {

                        }
                    }
                    List<OfflineMessageGa.Message> protoMessages = OfflineMessageGa.MessageListResponse.parseFrom(respByte).getListList();

                    List<OfflineMessage.Message> list = new ArrayList<>();
                    for (OfflineMessageGa.Message offlineMessage : protoMessages) {
                        list.add(GuildConverter.toMessage(offlineMessage));
                    }
                    if (callback != null) {
                        callback.onSuccess(list);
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

}
