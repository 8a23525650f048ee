package com.zenratra.auth.guild;

import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.GuildPlayersCallback;
import com.zenratra.auth.callback.TreasureRuleCallback;
import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.guild2.GuildRole;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.auth.convert.GuildConverter;
import com.zenratra.guild.p.ActivityGuild;
import com.zenratra.guild.p.Guild;
import com.zenratra.guildga.p.GuildGa;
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
    public void getRecommendedUsers(String guildId, int level, int index, int number, int guildType, int maxLevel, GuildPlayersCallback callback) {

        GuildGa.GuildGetRecommondedUsersRequest.Builder builder = GuildGa.GuildGetRecommondedUsersRequest.newBuilder();

        builder.setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setGuildId(guildId)
                .setLevel(level)
                .setIndex(index)
                .setNumber(number)
                .setGuildType(guildType)
                .setMaxLevel(maxLevel);

        GuildGa.GuildGetRecommondedUsersRequest request = builder.build();

        byte[] requestConent = request.toByteArray();

        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[getRecommondedUsers] requestContet => " + new String(requestConent, "utf-8"));
            } catch (Exception e) {

            }

        }

        String url = Urls.buildApiUrl(Urls.Endpoint.RECOMMONDED_PLAYERS);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[getRecommondedUsers] url=> " + url);
        }

        String nid = CryptoUtils.createNid();

        // The body is compressed when worthwhile, then XORed with the app key and signed with the nonce.
        boolean isGzip = GzipUtils.hasGzip(requestConent);
        byte[] byteGzip = null;
        if (isGzip) {
            try {
                byteGzip = GzipUtils.compress(requestConent);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (DLog.isDebug()) {
                DLog.d("[getRecommondedUsers] hasGzip ");
            }
        } else {
            byteGzip = requestConent;
            if (DLog.isDebug()) {
                DLog.d("[getRecommondedUsers] not hasGzip ");
            }
        }


        byte[] xor = CryptoUtils.xor(byteGzip, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xor, nid);
        if (DLog.isDebug()) {
            DLog.d("[getRecommondedUsers] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + xor + " sign:" + sign + " 是否压缩:" + isGzip);
        }


        Map headermap = buildHeaders(appConfig.getBundleId(),
                nid,
                sign,
                isGzip);


        HttpUtils.post(url, Urls.getVersion(), null, true, headermap, xor, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[getRecommondedUsers] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] responseContent = response.responseContent;
                    byte[] unxor = CryptoUtils.xor(responseContent, getAppConfig(GuildApiClient.this).getBundleId());
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[getRecommondedUsers] responseContent => " + new String(unxor, "utf-8"));
                        } catch (Exception e) {

                        }
                    }
                    List<GuildGa.Player> playerList = GuildGa.GuildGetRecommondedUsersResponse.parseFrom(unxor).getUserInfoList();
                    List<Guild.Player> players = new ArrayList<>();
                    for (GuildGa.Player p : playerList) {
                        players.add(GuildConverter.toGuildPlayer(p));
                    }

                    if (callback != null) {
                        callback.onSuccess(players);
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
    public void transferGuild(String guildId, String userId, String targetUserId, GuildCallback callback) {

        GuildGa.GuildTransferRequest.Builder builder = GuildGa.GuildTransferRequest.newBuilder();
        builder.setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setGuildId(guildId)
                .setFrom(userId)
                .setTo(targetUserId);
        GuildGa.GuildTransferRequest request = builder.build();

        byte[] requestConent = request.toByteArray();

        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[transferGuild] requestContet => " + new String(requestConent, "utf-8"));
            } catch (Exception e) {

            }

        }

        String url = Urls.buildApiUrl(Urls.Endpoint.TRANSFER_GUILD);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[transferGuild] url=> " + url);
        }

        String nid = CryptoUtils.createNid();


        boolean isGzip = GzipUtils.hasGzip(requestConent);
        byte[] byteGzip = null;
        if (isGzip) {
            try {
                byteGzip = GzipUtils.compress(requestConent);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (DLog.isDebug()) {
                DLog.d("[transferGuild] hasGzip ");
            }
        } else {
            byteGzip = requestConent;
            if (DLog.isDebug()) {
                DLog.d("[transferGuild] not hasGzip ");
            }
        }


        byte[] xor = CryptoUtils.xor(byteGzip, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xor, nid);
        if (DLog.isDebug()) {
            DLog.d("[transferGuild] 用户转移接口 bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + xor + " sign:" + sign + " 是否压缩:" + isGzip);
        }


        Map headermap = buildHeaders(appConfig.getBundleId(),
                nid,
                sign,
                isGzip);


        HttpUtils.post(url, Urls.getVersion(), null, true, headermap, xor, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[transferGuild] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                if(Logger.isDebugEnabled()) {
                    try {
                        byte[] responseContent = response.responseContent;
                        byte[] unxor = CryptoUtils.xor(responseContent, getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[transferGuild] responseContent => " + new String(unxor, "utf-8"));
                    }catch (Exception e) {

                    }
                }


                if (callback != null) {
                    callback.onSuccess();
                }

            }
        });


    }

    @Override
    public void getGuildMembers(String guildId, GuildPlayersCallback callback) {

        GuildGa.GuildGetMembersRequest.Builder builder = GuildGa.GuildGetMembersRequest.newBuilder();
        builder.setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setGuildId(guildId);
        GuildGa.GuildGetMembersRequest request = builder.build();

        byte[] requestConent = request.toByteArray();

        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[getGuildMembers] requestContet => " + new String(requestConent, "utf-8"));
            } catch (Exception e) {

            }

        }

        String url = Urls.buildApiUrl(Urls.Endpoint.GET_GUILD_USERS);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[getGuildMembers] url=> " + url);
        }

        String nid = CryptoUtils.createNid();


        boolean isGzip = GzipUtils.hasGzip(requestConent);
        byte[] byteGzip = null;
        if (isGzip) {
            try {
                byteGzip = GzipUtils.compress(requestConent);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (DLog.isDebug()) {
                DLog.d("[getGuildMembers] hasGzip ");
            }
        } else {
            byteGzip = requestConent;
            if (DLog.isDebug()) {
                DLog.d("[getGuildMembers] not hasGzip ");
            }
        }


        byte[] xor = CryptoUtils.xor(byteGzip, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xor, nid);
        if (DLog.isDebug()) {
            DLog.d("[getGuildMembers]  bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + xor + " sign:" + sign + " 是否压缩:" + isGzip);
        }


        Map headermap = buildHeaders(appConfig.getBundleId(),
                nid,
                sign,
                isGzip);


        HttpUtils.post(url, Urls.getVersion(), null, true, headermap, xor, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[getGuildMembers] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] responseContent = response.responseContent;
                    byte[] unxor = CryptoUtils.xor(responseContent, getAppConfig(GuildApiClient.this).getBundleId());
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[getGuildMembers] responseContent => " + new String(unxor, "utf-8"));
                        } catch (Exception e) {

                        }
                    }
                    List<GuildGa.Player> _players =GuildGa.GuildGetMembersResponse.parseFrom(unxor).getMemberList();

                    // Members that no longer belong to a guild are skipped.
                    List<Guild.Player> players = new ArrayList<>();
                    if(_players != null){
                        for(GuildGa.Player p :_players){
                            if(p.getRole() != GuildRole.NO_GUILD.getRole()){
                                players.add(GuildConverter.toGuildPlayer(p));
                            }

                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(players);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        callback.onError(204, e.getMessage());
                    }
                }

            }
        });


    }

    @Override
    public void expandGuild(int maxNumber, String guildId, GuildCallback callback) {
        if(Logger.isDebugEnabled()){
            Logger.debug("[修改公会最大成员数量] maxNumber: "+maxNumber);
        }

        GuildGa.GuildExpandRequest.Builder builder = GuildGa.GuildExpandRequest.newBuilder();
        builder.setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setMaxNumber(maxNumber)
                .setGuildId(guildId);
        GuildGa.GuildExpandRequest request = builder.build();

        byte[] requestConent = request.toByteArray();

        if(Logger.isDebugEnabled()){
            try {
                Logger.debug("[修改公会最大成员数量] requestContet => " + new String(requestConent, "utf-8"));
            }catch (Exception e){

            }

        }

        String url = Urls.buildApiUrl(Urls.Endpoint.EXPEND);
        if(Logger.isDebugEnabled()) {
            Logger.debug("[修改公会最大成员数量] url=> " + url);
        }

        String nid = CryptoUtils.createNid();


        boolean isGzip = GzipUtils.hasGzip(requestConent);
        byte[] byteGzip = null;
        if(isGzip){
            try {
                  byteGzip = GzipUtils.compress(requestConent);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(DLog.isDebug()){
                DLog.d( "[修改公会最大成员数量] hasGzip ");
            }
        }else {
            byteGzip = requestConent;
            if(DLog.isDebug()){
                DLog.d( "[修改公会最大成员数量] not hasGzip ");
            }
        }


        byte[] xor = CryptoUtils.xor(byteGzip,appConfig.getBundleId());
        String sign = CryptoUtils.sign(xor, nid);
        if(DLog.isDebug()){
            DLog.d("[修改公会最大成员数量] 更新玩家信息 bid:"+appConfig.getBundleId()+" nid:"+nid+" xor:"+xor+" sign:"+sign+" 是否压缩:"+isGzip);
        }

        Map headermap = buildHeaders(appConfig.getBundleId(),
                nid,
                sign,
                isGzip);



        HttpUtils. post(url,Urls.getVersion(),null,true, headermap,xor,new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if(Logger.isDebugEnabled()) {
                    Logger.error("[修改公会最大成员数量] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if(callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
            @Override
            public void onResponse(Response response) {
                if(Logger.isDebugEnabled()) {
                    try {
                        byte[] responseContent = response.responseContent;
                        byte[] unxor = CryptoUtils.xor(responseContent, getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[修改公会最大成员数量] responseContent => " + new String(unxor, "utf-8"));
                    }catch (Exception e){

                    }
                }



                if(callback != null) {
                    callback.onSuccess();
                }


            }
        });


    }

    @Override
    public void getTreasureRules(String activeId, TreasureRuleCallback callback) {
        ActivityGuild.GetTreasureRuleReq.Builder builder = ActivityGuild.GetTreasureRuleReq.newBuilder();
        builder.setAppKey(appConfig.getBundleId()).setActivityId(activeId);
        ActivityGuild.GetTreasureRuleReq request = builder.build();
        byte[] requestConent = request.toByteArray();

        if(Logger.isDebugEnabled()){
            try {
                Logger.debug("[SAGetCurrentTreasureRule] activity_id："+activeId);
                Logger.debug("[SAGetCurrentTreasureRule] requestContet => " + new String(requestConent, "utf-8"));
            } catch (Exception e){}
        }

        String url = Urls.buildUrl(Urls.Endpoint.A_TREASURE_RULE);
        if(Logger.isDebugEnabled()) {
            Logger.debug("[SAGetCurrentTreasureRule] url=> " + url);
        }
        String nid = CryptoUtils.createNid();

        boolean isGzip = GzipUtils.hasGzip(requestConent);
        byte[]  byteGzip = null;
        if(isGzip){
            try {
                byteGzip = GzipUtils.compress(requestConent);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(DLog.isDebug()){
                DLog.d( "[SAGetCurrentTreasureRule] hasGzip ");
            }
        }else {
            byteGzip = requestConent;
            if(DLog.isDebug()){
                DLog.d( "[SAGetCurrentTreasureRule] not hasGzip ");
            }
        }
        byte[] xor = CryptoUtils.xor(byteGzip,appConfig.getBundleId());
        String sign = CryptoUtils.sign(xor, nid);
        if(DLog.isDebug()){
            DLog.d("[SAGetCurrentTreasureRule] bid:"+appConfig.getBundleId()+" nid:"+nid+" xor:"+xor+" sign:"+sign+" 是否压缩:"+isGzip);
        }

        Map headermap = buildHeaders(appConfig.getBundleId(),
                nid,
                sign,
                isGzip);

        HttpUtils. post(url,Urls.getVersion(),null,true, headermap,xor,new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if(Logger.isDebugEnabled()) {
                    Logger.error("[SAGetCurrentTreasureRule] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if(callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
            @Override
            public void onResponse(Response response) {
                try {
                    byte[] responseContent = response.responseContent;
                    byte[] unxor = CryptoUtils.xor(responseContent, getAppConfig(GuildApiClient.this).getBundleId());
                    ActivityGuild.GetTreasureRuleResp result = ActivityGuild.GetTreasureRuleResp.parseFrom(unxor);

                    if(Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[SAGetCurrentTreasureRule] responseContent => " + new String(unxor, "utf-8"));
                            Logger.debug("[SAGetCurrentTreasureRule] RuleList:" + result.getListList());
                        } catch (Exception j) {}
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
    public void syncUser(String userId, int level, String name, String icon, String geo, String extend, GuildCallback callback) {

        GuildGa.GuildSyncUserInfoRequest.Builder builder = GuildGa.GuildSyncUserInfoRequest.newBuilder();
        builder.setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setUserId(userId)
                .setLevel(level)
                .setName(name)
                .setIcon(icon)
                .setGeo(geo)
                .setExtendedInfo(extend);


        GuildGa.GuildSyncUserInfoRequest request = builder.build();
        byte[] requestConent = request.toByteArray();

        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[syncUser] requestContet => " + new String(requestConent, "utf-8"));
            } catch (Exception e) {

            }

        }

        String url = Urls.buildApiUrl(Urls.Endpoint.SYNC_USER_INFO);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[syncUser] url=> " + url);
        }

        String nid = CryptoUtils.createNid();


        boolean isGzip = GzipUtils.hasGzip(requestConent);
        byte[] byteGzip = null;
        if (isGzip) {
            try {
                byteGzip = GzipUtils.compress(requestConent);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (DLog.isDebug()) {
                DLog.d("[syncUser] hasGzip ");
            }
        } else {
            byteGzip = requestConent;
            if (DLog.isDebug()) {
                DLog.d("[syncUser] not hasGzip ");
            }
        }


        byte[] xor = CryptoUtils.xor(byteGzip, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xor, nid);
        if (DLog.isDebug()) {
            DLog.d("[syncUser] 同步用户信息 bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + xor + " sign:" + sign + " 是否压缩:" + isGzip);
        }


        Map headermap = buildHeaders(appConfig.getBundleId(),
                nid,
                sign,
                isGzip);


        HttpUtils.post(url, Urls.getVersion(), null, true, headermap, xor, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[syncUser] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                if(Logger.isDebugEnabled()){
                    try {
                        byte[] responseContent = response.responseContent;
                        byte[] unxor = CryptoUtils.xor(responseContent, getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[syncUser] responseContent => " + new String(unxor, "utf-8"));
                    }  catch (Exception e){

                    }

                }

                if (callback != null) {
                    callback.onSuccess();
                }

            }
        });


    }


}
