package com.zenratra.auth.guild;

import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.GuildListCallback;
import com.zenratra.auth.callback.OfflineMessageCallback;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.convert.GuildConverter;
import com.zenratra.auth.log.Logger;
import com.zenratra.guild.p.ActivityGuild;
import com.zenratra.guild.p.OfflineMessage;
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
    public void commitContribute(String activityId, int flag, long contribute, String uid, String gid, String userExtents, String guildExtents, GuildCallback callback) {


        byte[] requestContet = ActivityGuild.CommitContributeReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId).setFlag(flag).setContribute(contribute).setUid(uid).setGid(gid).setUserExtents(userExtents).setGuildExtents(guildExtents).build().toByteArray();

        if (Logger.isDebugEnabled()) {
            try{
                Logger.debug("[SACommitContribute] activity_id："+activityId +" flag:"+flag+" contribute:"+contribute+"uid:"+uid+" gid:"+gid+" user_extents:"+userExtents+"guild_extents:"+guildExtents);

                Logger.debug("[SACommitContribute] requestContet => " + new String(requestContet, "utf-8"));
            }catch (Exception e){}
        }


        String url = Urls.buildUrl(Urls.Endpoint.A_S_COMMIT);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[SACommitContribute] url=> " + url);
        }

        final String nid = CryptoUtils.createNid();
        // 2. 压缩
        boolean isZip = GzipUtils.hasGzip(requestContet);
        if (isZip) {
            try {
                requestContet = GzipUtils.compress(requestContet);
            } catch (IOException e) {
                e.printStackTrace();
                requestContet = null;
            }
            if (DLog.isDebug()) {
                DLog.d("[SACommitContribute] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[SACommitContribute] not hasGzip ");
            }
        }

        // 3. 加密
        requestContet = CryptoUtils.xor(requestContet, appConfig.getBundleId());
        // 4. 签名
        final String sign = CryptoUtils.sign(requestContet, nid);
        if (DLog.isDebug()) {
            DLog.d("[SACommitContribute] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + requestContet + " sign:" + sign + " 是否压缩:" + isZip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, isZip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, requestContet, new XCallback() {

            @Override
            public void onFailure(Response request, int errorCode, String errorMsg) {

                if (Logger.isDebugEnabled()) {
                    Logger.error("[SACommitContribute] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }

                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }


            @Override
            public void onResponse(Response response) {  
                try {
                    byte[] responseContent = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                    if (Logger.isDebugEnabled()) {
                        try{
                            Logger.debug("[SACommitContribute] responseContent => " + new String(responseContent, "utf-8"));
                        }catch (Exception e){}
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

    public final void claimSeasonReward(String activityId, String uid, int seasonFlag,String rewardId,List rewardIds, final GuildCallback callback) {

        ActivityGuild.SeasonClaimReq.Builder req=  ActivityGuild.SeasonClaimReq.newBuilder();
        if (rewardId!=null)         {
            //单个领奖 
            req.setAppKey(appConfig.getBundleId())
            .setActivityId(activityId).setUid(uid).setSeasonFlag(seasonFlag).setRewardId(rewardId);
        }
        if (rewardIds!=null)     {
            //批量领奖
            req.setAppKey(appConfig.getBundleId())
            .setActivityId(activityId).setUid(uid).setSeasonFlag(seasonFlag).addAllRewardIdList(rewardIds);
        }
        byte[] requestContet = req.build().toByteArray();



        if (Logger.isDebugEnabled()) {
            try{
                Logger.debug("[SASeasonClaim] activity_id："+activityId +" uid:"+uid+" season_flag:"+seasonFlag+"reward_id:"+rewardId+"rewardlist:"+rewardIds);

                Logger.debug("[SASeasonClaim] requestContet => " + new String(requestContet, "utf-8"));
            }catch (Exception e){}
        }


        String url = Urls.buildUrl(Urls.Endpoint.A_S_REWARD_CLAIM);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[SASeasonClaim] url=> " + url);
        }

        final String nid = CryptoUtils.createNid();
        // 2. 压缩
        boolean isZip = GzipUtils.hasGzip(requestContet);
        if (isZip) {
            try {
                requestContet = GzipUtils.compress(requestContet);
            } catch (IOException e) {
                e.printStackTrace();
                requestContet = null;
            }
            if (DLog.isDebug()) {
                DLog.d("[SASeasonClaim] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[SASeasonClaim] not hasGzip ");
            }
        }

        // 3. 加密
        requestContet = CryptoUtils.xor(requestContet, appConfig.getBundleId());
        // 4. 签名
        final String sign = CryptoUtils.sign(requestContet, nid);
        if (DLog.isDebug()) {
            DLog.d("[SASeasonClaim] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + requestContet + " sign:" + sign + " 是否压缩:" + isZip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, isZip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, requestContet, new XCallback() {

            @Override
            public void onFailure(Response request, int errorCode, String errorMsg) {

                if (Logger.isDebugEnabled()) {
                    Logger.error("[SASeasonClaim] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }

                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }


            @Override
            public void onResponse(Response response) {  
                try {
                    byte[] responseContent = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                    if (Logger.isDebugEnabled()) {
                        try{
                            Logger.debug("[SASeasonClaim] responseContent => " + new String(responseContent, "utf-8"));
                        }catch (Exception e){}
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
    public void fetchPlayerActivity(String activityId, String roomId, String guildId, final GuildListCallback callback)
    {
        byte[] requestContet = ActivityGuild.FetchPlayerActivityReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId).setRoomId(roomId).setGid(guildId).build().toByteArray();

        if (Logger.isDebugEnabled()) {
            try{
                Logger.debug("[FetchPlayerActivity] activity_id："+activityId +"room_id:"+roomId+"guildId:"+guildId);

                Logger.debug("[FetchPlayerActivity] requestContet => " + new String(requestContet, "utf-8"));
            }catch (Exception e){}
        }


        String url = Urls.buildUrl(Urls.Endpoint.MEMBER_FETCH);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[FetchPlayerActivity] url=> " + url);
        }

        final String nid = CryptoUtils.createNid();
        // 2. 压缩
        boolean isZip = GzipUtils.hasGzip(requestContet);
        if (isZip) {
            try {
                requestContet = GzipUtils.compress(requestContet);
            } catch (IOException e) {
                e.printStackTrace();
                requestContet = null;
            }
            if (DLog.isDebug()) {
                DLog.d("[FetchPlayerActivity] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[FetchPlayerActivity] not hasGzip ");
            }
        }

        // 3. 加密
        requestContet = CryptoUtils.xor(requestContet, appConfig.getBundleId());
        // 4. 签名
        final String sign = CryptoUtils.sign(requestContet, nid);
        if (DLog.isDebug()) {
            DLog.d("[FetchPlayerActivity] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + requestContet + " sign:" + sign + " 是否压缩:" + isZip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, isZip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, requestContet, new XCallback() {

            @Override
            public void onFailure(Response request, int errorCode, String errorMsg) {

                if (Logger.isDebugEnabled()) {
                    Logger.error("[FetchPlayerActivity] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }

                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }


            @Override
            public void onResponse(Response response) {
                try {
                    byte[] responseContent = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    ActivityGuild.FetchPlayerActivityResp activityResp = ActivityGuild.FetchPlayerActivityResp.parseFrom(responseContent);

                    if (Logger.isDebugEnabled()) {
                        try{
                            Logger.debug("[FetchPlayerActivity] responseContent => " + new String(responseContent, "utf-8"));
                            Logger.debug("[FetchPlayerActivity] list:" + activityResp.getListList());
                        }catch (Exception e){}
                    }
                    if (callback != null) {
                        callback.onSuccess(activityResp.getListList());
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
    public void updatePlayerInfo(String guildId, String userId, int level, long score, String extendedInfo, String name, String icon, int activeIndex, final GuildCallback callback) {

        if (guildId == null) {
            guildId = "";
        }
        if (Logger.isDebugEnabled()) {
            Logger.debug("[当前更新公会用户信息:] guildId: " +guildId + " userId"+userId+" level"+level+" score"+score+" extended_info"+extendedInfo+" name"+name+" icon"+icon + " activeIndex" +activeIndex);
        }

        GuildGa.GuildModifyUserRequest.Builder builder = GuildGa.GuildModifyUserRequest.newBuilder();
        builder.setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setUserId(userId)
                .setGuildId(guildId)
                .setLevel(level)
                .setName(name)
                .setIcon(icon)
                .setExtendedInfo(extendedInfo);

        if(score > 0){
            if (Logger.isDebugEnabled()) {
                Logger.debug("[当前更新公会用户分值信息] score: " + score);
            }

            builder .setScore(score);
        }

        if(activeIndex > 0){
            builder .setActiveIndex(activeIndex);
        }

        byte[] requestContet =  builder.build().toByteArray();

        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[updatePlayerInfo] requestContet => " + new String(requestContet, "utf-8") + " level:" + level);
            } catch (Exception e) {
            }
        }

        String url = Urls.buildApiUrl(Urls.Endpoint.MODIFY_USER);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[updatePlayerInfo] url=> " + url);
        }
        final String nid = CryptoUtils.createNid();

        // 2. 压缩
        boolean isZip = GzipUtils.hasGzip(requestContet);
        if (isZip) {
            try {
                requestContet = GzipUtils.compress(requestContet);
            } catch (IOException e) {
                e.printStackTrace();
                requestContet = null;
            }
            if (DLog.isDebug()) {
                DLog.d("[updatePlayerInfo] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[updatePlayerInfo] not hasGzip ");
            }
        }

        // 3. 加密
        requestContet = CryptoUtils.xor(requestContet, appConfig.getBundleId());
        // 4. 签名
        final String sign = CryptoUtils.sign(requestContet, nid);

        if (DLog.isDebug()) {
            DLog.d("[updatePlayerInfo] 更新玩家信息 bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + requestContet + " sign:" + sign + " 是否压缩:" + isZip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, isZip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, requestContet, new XCallback() {

            @Override
            public void onFailure(Response request, int errorCode, String errorMsg) {

                if (Logger.isDebugEnabled()) {
                    Logger.error("[updatePlayerInfo] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }

                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {  
                if (Logger.isDebugEnabled()) {
                    try {
                        byte[] responseContent = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[updatePlayerInfo] responseContent => " + new String(responseContent, "utf-8"));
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
    public void getOfflineMsgs(String targetId, int[] msgTypes, long localLastCTime, OfflineMessageCallback callback) {

        OfflineMessageGa.MessageGetRequest.Builder builder = OfflineMessageGa.MessageGetRequest.newBuilder();

        builder.setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setTid(targetId)
                .setCtime(localLastCTime);

        Logger.debug("[getOfflineMsgs] getOfflineMsgs targetId=> " + targetId+ " localLastCTime:"+localLastCTime+" platform:"+Urls.resolveDebugCode());
        for (int i = 0; i < msgTypes.length; i++) {
            Logger.debug("[getOfflineMsgs] getOfflineMsgs msgTypes=> " + msgTypes[i]);
            builder.addType(msgTypes[i]);
        }

        byte[] requestContet = builder.build().toByteArray();

        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[getOfflineMsgs] requestContet => " + new String(requestContet, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = Urls.buildApiUrl(Urls.Endpoint.GET_OUTLINE_MSG);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[getOfflineMsgs] url=> " + url);
        }

        final String nid = CryptoUtils.createNid();
        // 2. 压缩
        boolean isZip = GzipUtils.hasGzip(requestContet);
        if (isZip) {
            try {
                requestContet = GzipUtils.compress(requestContet);
            } catch (IOException e) {
                e.printStackTrace();
                requestContet = null;
            }
            if (DLog.isDebug()) {
                DLog.d("[getOfflineMsgs] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[getOfflineMsgs] not hasGzip ");
            }
        }

        // 3. 加密
        requestContet = CryptoUtils.xor(requestContet, appConfig.getBundleId());
        // 4. 签名
        final String sign = CryptoUtils.sign(requestContet, nid);

        if (DLog.isDebug()) {
            DLog.d("[getOfflineMsgs]  bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + requestContet + " sign:" + sign + " 是否压缩:" + isZip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, isZip);
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, requestContet, new XCallback() {

            @Override
            public void onFailure(Response request, int errorCode, String errorMsg) {

                if (Logger.isDebugEnabled()) {
                    Logger.error("[getOfflineMsgs] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }

                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {

                    byte[] responseContent = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[getOfflineMsgs] responseContent => " + new String(responseContent, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    OfflineMessageGa.MessageListResponse messageListResponse =
                            OfflineMessageGa.MessageListResponse.parseFrom(responseContent);

                    final List<OfflineMessageGa.Message> list = messageListResponse.getListList();
                    List<OfflineMessage.Message> cList = new ArrayList<>();
                    for (OfflineMessageGa.Message message : list) {
                        cList.add(GuildConverter.toMessage(message));
                    }
                    if (callback != null) {
                        callback.onSuccess(cList);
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
