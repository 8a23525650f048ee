package com.zenratra.auth.guild;

import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.guild2.TeamInfo;
import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.TeamListCallback;
import com.zenratra.auth.callback.TeamPlayerListCallback;
import com.zenratra.auth.callback.RankMemberCallback;
import com.zenratra.auth.callback.GuildSearchCallback;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.auth.convert.GuildConverter;
import com.zenratra.guild.p.ActivityGuild;
import com.zenratra.guild.p.Guild;
import com.zenratra.guild.p.RankingGuild;
import com.zenratra.guildga.p.GuildGa;
import com.zenratra.utils.DLog;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Network requests for team lists, team players, guild join, rank members,
// tournament attacks and recommended guilds.
public class GuildApiClient implements GuildApi {

    public GuildConfig appConfig;

    @Override
    public void fetchTeamListActivity(String activityId, String roomId,  final TeamListCallback callback) {
        final ActivityGuild.FetchTeamListActivityReq request = ActivityGuild.FetchTeamListActivityReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setRoomId(roomId)
                .build();

        byte[] data = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[FetchTeamListActivity] activity_id：" + activityId + "room_id:" + roomId);
                Logger.debug("[FetchTeamListActivity] requestContet => " + new String(data, "utf-8"));
            } catch (Exception e) {

            }
        }
        String url = Urls.buildUrl(Urls.Endpoint.A_T_FETCH);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[FetchTeamListActivity] url=> " + url);
        }

        String nid = CryptoUtils.createNid();

        boolean isGzip = GzipUtils.hasGzip(data);
        if (isGzip) {
            try {
                data = GzipUtils.compress(data);
            } catch (IOException e) {
                e.printStackTrace();
                data = null;
            }
            if (DLog.isDebug())  DLog.d("[FetchTeamListActivity] hasGzip ");
        } else {
            if (DLog.isDebug())  DLog.d("[FetchTeamListActivity] not hasGzip ");
        }

        data = CryptoUtils.xor(data, appConfig.getBundleId());
        String sign = CryptoUtils.sign(data, nid);

        if (DLog.isDebug()) {
            DLog.d("[FetchTeamListActivity] bid:" + appConfig.getBundleId() + " nid:" + nid
                    + " xor:" + data + " sign:" + sign + " 是否压缩:" + isGzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, data, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[FetchTeamListActivity] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                byte[] data = null;
                try {
                    data = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    final ActivityGuild.FetchTeamListActivityResp result = ActivityGuild.FetchTeamListActivityResp.parseFrom(data);
                    List<ActivityGuild.FetchTeamListActivityResp.Team> list = result.getListList();
                    List<TeamInfo> myTeamInfo = new ArrayList<TeamInfo>();
                    for (ActivityGuild.FetchTeamListActivityResp.Team item: list){
                        TeamInfo info = new TeamInfo();
                        info.setActivities(item.getTeamPlayerListList());
                        myTeamInfo.add(info);

                        if (Logger.isDebugEnabled()) {
                            try {
                                Logger.debug("[foreach] teamInfo:" + info.toString());

                            } catch (Exception e) {

                            }
                        }
                    }
                    if (Logger.isDebugEnabled()) {
                        try {
                            String str = new String(data, "utf-8");
                            Logger.debug("[FetchTeamListActivity] responseContent => " + str);
                        } catch (Exception e) {

                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(myTeamInfo);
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
    public void joinGuild(String guild_id, String user_id,  final GuildCallback callback) {
        GuildGa.GuildJoinRequest request = GuildGa.GuildJoinRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setGuildId(guild_id)
                .setUserId(user_id)
                .build();

        byte[] data = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[joinGuild] requestContet => " + new String(data, "utf-8"));
            } catch (Exception e) {

            }
        }
        String url = Urls.buildApiUrl(Urls.Endpoint.JOIN_GUILD);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[joinGuild] url=> " + url);
        }

        String nid = CryptoUtils.createNid();

        boolean isGzip = GzipUtils.hasGzip(data);
        if (isGzip) {
            try {
                data = GzipUtils.compress(data);
            } catch (IOException e) {
                e.printStackTrace();
                data = null;
            }
            if (DLog.isDebug())  DLog.d("[joinGuild] hasGzip ");
        } else {
            if (DLog.isDebug())  DLog.d("[joinGuild] not hasGzip ");
        }

        data = CryptoUtils.xor(data, appConfig.getBundleId());
        String sign = CryptoUtils.sign(data, nid);

        if (DLog.isDebug()) {
            DLog.d("[joinGuild] bid:" + appConfig.getBundleId() + " nid:" + nid
                    + " xor:" + data + " sign:" + sign + " 是否压缩:" + isGzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, data, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[joinGuild] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {

                if (Logger.isDebugEnabled()) {
                    try {
                        byte[] data = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                        String str = new String(data, "utf-8");
                        Logger.debug("[joinGuild] responseContent => " + str);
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
    public void fetchTeamPlayerList(String teamId, String activityId,  final TeamPlayerListCallback callback) {
        ActivityGuild.FetchTeamPlayerListReq request = ActivityGuild.FetchTeamPlayerListReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setTeamId(teamId)
                .build();

        byte[] data = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[SAFetchSeasonGuildInfo] activity_id：" + activityId + "teamId:" + teamId);
                Logger.debug("[SAFetchSeasonGuildInfo] requestContet => " + new String(data, "utf-8"));
            } catch (Exception e) {

            }
        }
        String url = Urls.buildUrl(Urls.Endpoint.A_T_FTPLIST);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[SAFetchSeasonGuildInfo] url=> " + url);
        }

        String nid = CryptoUtils.createNid();

        boolean isGzip = GzipUtils.hasGzip(data);
        if (isGzip) {
            try {
                data = GzipUtils.compress(data);
            } catch (IOException e) {
                e.printStackTrace();
                data = null;
            }
            if (DLog.isDebug())  DLog.d("[SAFetchSeasonGuildInfo] hasGzip ");
        } else {
            if (DLog.isDebug())  DLog.d("[SAFetchSeasonGuildInfo] not hasGzip ");
        }

        data = CryptoUtils.xor(data, appConfig.getBundleId());
        String sign = CryptoUtils.sign(data, nid);

        if (DLog.isDebug()) {
            DLog.d("[SAFetchSeasonGuildInfo] bid:" + appConfig.getBundleId() + " nid:" + nid
                    + " xor:" + data + " sign:" + sign + " 是否压缩:" + isGzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, data, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[SAFetchSeasonGuildInfo] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] data = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    ActivityGuild.FetchTeamPlayerListResp result = ActivityGuild.FetchTeamPlayerListResp.parseFrom(data);
                    if (Logger.isDebugEnabled()) {
                        try {
                            String str = new String(data, "utf-8");
                            Logger.debug("[SAFetchSeasonGuildInfo] responseContent => " + str);
                            Logger.debug("[SAFetchSeasonGuildInfo] RoomId:" + result.getRoomId() + " list:" + result.getListList());

                        } catch (Exception e) {

                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(result.getListList(), result.getRoomId());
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
    public void getGuildRankMember(String rankingId, String guildId, String geo, final RankMemberCallback callback) {
        RankingGuild.GuildRankMemberReq request = RankingGuild.GuildRankMemberReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setRankingId(rankingId)
                .setGeo(geo)
                .setGuildId(guildId)
                .build();

        byte[] data = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[GetGuildRankMember] ranking_id：" + rankingId + "geo:" + geo + " guildId:" + guildId);
                Logger.debug("[GetGuildRankMember] requestContet => " + new String(data, "utf-8"));
            } catch (Exception e) {

            }
        }
        String url = Urls.buildUrl(Urls.Endpoint.GUILD_MEMBER_FETCH);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[GetGuildRankMember] url=> " + url);
        }

        String nid = CryptoUtils.createNid();

        boolean isGzip = GzipUtils.hasGzip(data);
        if (isGzip) {
            try {
                data = GzipUtils.compress(data);
            } catch (IOException e) {
                e.printStackTrace();
                data = null;
            }
            if (DLog.isDebug())  DLog.d("[GetGuildRankMember] hasGzip ");
        } else {
            if (DLog.isDebug())  DLog.d("[GetGuildRankMember] not hasGzip ");
        }

        data = CryptoUtils.xor(data, appConfig.getBundleId());
        String sign = CryptoUtils.sign(data, nid);

        if (DLog.isDebug()) {
            DLog.d("[GetGuildRankMember] bid:" + appConfig.getBundleId() + " nid:" + nid
                    + " xor:" + data + " sign:" + sign + " 是否压缩:" + isGzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, data, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[GetGuildRankMember] onFailure errorCode => " + errorCode + "; errorMsg: " + response.errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] data = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    RankingGuild.GuildRankMemberResp result = RankingGuild.GuildRankMemberResp.parseFrom(data);
                    if (Logger.isDebugEnabled()) {
                        try {
                            String str = new String(data, "utf-8");
                            Logger.debug("[GetGuildRankMember] responseContent => " + str);
                        } catch (Exception e) {

                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(result.getListList());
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
    public void claimSeasonRewardWithoutUid(String activityId, String roomId, int pId, List users, final GuildCallback callback) {
        String  attackUid =  null;
        claimSeasonReward( activityId,  roomId,  pId,  attackUid,  users,callback);
    }

    @Override
    public void tournamentGuildAttack(String activity_id, String room_id, String attack_uid,int attack_damage, String attack_gid, long end_time, final GuildCallback callback) {

        ActivityGuild.GuildTournamentAttackReq request = ActivityGuild.GuildTournamentAttackReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activity_id)
                .setRoomId(room_id)
                .setAttackGid(attack_gid)
                .setAttackDamage(attack_damage)
                .setAttackUid(attack_uid)
                .setEndTime(end_time)
                .build();

        byte[] data = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[tournamentGuildAttack] activity_id：" + activity_id + " room_id:" + room_id
                        + " attack_uid:" + attack_uid + " attack_damage:" + attack_damage
                        + " attack_gid:" + attack_gid + " end_time:" + end_time);
                Logger.debug("[tournamentGuildAttack] requestContet => " + new String(data, "utf-8"));
            } catch (Exception e) {

            }
        }

        String url = Urls.buildUrl(Urls.Endpoint.TOURNAMENT_ATTACK);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[tournamentGuildAttack] url=> " + url);
        }

        String nid = CryptoUtils.createNid();

        boolean isGzip = GzipUtils.hasGzip(data);
        if (isGzip) {
            try {
                data = GzipUtils.compress(data);
            } catch (IOException e) {
                e.printStackTrace();
                data = null;
            }
            if (DLog.isDebug())  DLog.d("[tournamentGuildAttack] hasGzip ");
        } else {
            if (DLog.isDebug())  DLog.d("[tournamentGuildAttack] not hasGzip ");
        }

        data = CryptoUtils.xor(data, appConfig.getBundleId());
        String sign = CryptoUtils.sign(data, nid);

        if (DLog.isDebug()) {
            DLog.d("[tournamentGuildAttack] bid:" + appConfig.getBundleId() + " nid:" + nid
                    + " xor:" + data + " sign:" + sign + " 是否压缩:" + isGzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, data, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[tournamentGuildAttack] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] data = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    if (Logger.isDebugEnabled()) {
                        try {
                            String str = new String(data, "utf-8");
                            Logger.debug("[tournamentGuildAttack] responseContent => " + str);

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
    public void getRecommondedGuilds(String userId, int level, int index, int number,  final GuildSearchCallback callback) {
        GuildGa.GuildGetRecommondedGuildsRequest request = GuildGa.GuildGetRecommondedGuildsRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setUserId(userId)
                .setLevel(level)
                .setIndex(index)
                .setNumber(number)
                .build();

        byte[] data = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[getRecommondedGuilds] requestContet => " + new String(data, "utf-8"));
            } catch (Exception e) {

            }
        }
        String url = Urls.buildApiUrl(Urls.Endpoint.RECOMMONDED_GUILDS);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[getRecommondedGuilds] url=> " + url);
        }

        String nid = CryptoUtils.createNid();

        boolean isGzip = GzipUtils.hasGzip(data);
        if (isGzip) {
            try {
                data = GzipUtils.compress(data);
            } catch (IOException e) {
                e.printStackTrace();
                data = null;
            }
            if (DLog.isDebug())  DLog.d("[getRecommondedGuilds] hasGzip ");
        } else {
            if (DLog.isDebug())  DLog.d("[getRecommondedGuilds] not hasGzip ");
        }

        data = CryptoUtils.xor(data, appConfig.getBundleId());
        String sign = CryptoUtils.sign(data, nid);

        if (DLog.isDebug()) {
            DLog.d("[getRecommondedGuilds] bid:" + appConfig.getBundleId() + " nid:" + nid
                    + " xor:" + data + " sign:" + sign + " 是否压缩:" + isGzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, data, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[getRecommondedGuilds] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] data = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    if (Logger.isDebugEnabled()) {
                        try {
                            String str = new String(data, "utf-8");
                            Logger.debug("[getRecommondedGuilds] responseContent => " + str);

                        } catch (Exception e) {

                        }
                    }
                    GuildGa.GuildGetRecommondedGuildsResponse result2 = GuildGa.GuildGetRecommondedGuildsResponse.parseFrom(data);
                    List<GuildGa.GuildInfo> guilds2 = result2.getGuildInfoList();

                    List<Guild.GuildInfo> guildList = new ArrayList<Guild.GuildInfo>();
                    for (GuildGa.GuildInfo guild : guilds2) {
                        guildList.add(GuildConverter.convert(guild));
                    }
                    if (callback != null) {
                        callback.onSuccess(guildList);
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
