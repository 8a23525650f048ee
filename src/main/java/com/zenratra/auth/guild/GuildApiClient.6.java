package com.zenratra.auth.guild;

import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.MessageQueryCallback;
import com.zenratra.auth.callback.NotInTeamCallback;
import com.zenratra.auth.callback.OfflineMessageCallback;
import com.zenratra.auth.callback.SeasonFlagCallback;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.auth.config.AppConfig;
import com.zenratra.auth.convert.GuildConverter;
import com.zenratra.auth.guildchat.SeasonFlagInfo;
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

    public AppConfig appConfig;

    /**
     * 拉取离线消息
     */
    @Override
    public void getOfflineSlideMsgs(String gid, int[] msgTypes, long ctime, int limit, OfflineMessageCallback callback) {

        final OfflineMessageCallback _callback = callback;

        OfflineMessageGa.MessageSlideRequest.Builder b = OfflineMessageGa.MessageSlideRequest.newBuilder().
                setAppKey(appConfig.getBundleId()).setGid(gid).setPlatform(Urls.resolveDebugCode()).
                setLimit(limit).setCtime(ctime);

        Logger.debug("[getOfflineSlideMsgs] getOfflineSlideMsgs gid=> " + gid + " limit:" + limit + " ctime:" + ctime);

        if (msgTypes != null) {
            for (int i = 0; i < msgTypes.length; i++) {
                Logger.debug("[getOfflineSlideMsgs] getOfflineSlideMsgs msgTypes=> "  + msgTypes[i]);
                b.addType(msgTypes[i]);
            }
        }

        byte[] _body = b.build().toByteArray();

        // 打印body
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[getOfflineSlideMsgs] requestContet => " + new String(_body, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = Urls.buildApiUrl(Urls.Endpoint.GET_SLIDE_MSG);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[getOfflineSlideMsgs] url=> " + url);
        }


        String nid = CryptoUtils.createNid();

        //  是否压缩
        boolean hasGzip = GzipUtils.hasGzip(_body);
        // 如果压缩了，gzip包装
        if (hasGzip) {
            try {
                _body = GzipUtils.compress(_body);
            } catch (IOException e) {
                _body = null;
                e.printStackTrace();
            }
            if (DLog.isDebug()) {
                DLog.d("[getOfflineSlideMsgs] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[getOfflineSlideMsgs] not hasGzip ");
            }
        }

        // 异或数据
        byte[] xor = CryptoUtils.xor(_body, appConfig.getBundleId());
        // 签名
        String sign = CryptoUtils.sign(xor, nid);

        if (DLog.isDebug()) {
            DLog.d("[getOfflineSlideMsgs]  bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + xor + " sign:" + sign + " 是否压缩:" + hasGzip);
        }
        // 头部
        Map<String, String> headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headers, xor, new XCallback() {
            @Override
            public void onResponse(Response response) {
                try {
                    byte[] xor = response.responseContent;
                    // 解密XOR
                    byte[] origin = CryptoUtils.xor(xor, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                    // 打印返回内容
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[getOfflineSlideMsgs] responseContent => " + new String(origin, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    OfflineMessageGa.MessageListResponse listResponse = OfflineMessageGa.MessageListResponse.parseFrom(origin);
                    List<OfflineMessageGa.Message> rspList = listResponse.getListList();

                    List<OfflineMessage.Message> messages = new ArrayList<>();
                    for (OfflineMessageGa.Message g : rspList) {
                        messages.add(GuildConverter.toOfflineMessage(g));
                    }

                    if (_callback != null) {
                        _callback.onSuccess(messages);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (_callback != null) {
                        _callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[getOfflineSlideMsgs] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMessage);
                }
                if (_callback != null) {
                    _callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 按 id 或 uid 查询玩家
     */
    @Override
    public void findUserByUid(List idList, List userIdList, MessageQueryCallback callback) {
        final MessageQueryCallback _callback = callback;

        GuildGa.ListUserByIdReq.Builder b = GuildGa.ListUserByIdReq.newBuilder().setAppKey(appConfig.getBundleId());
        if (idList != null) {

            for (Long id : (List<Long>) idList) {
                b.addIdList(id);
            }
        }
        if (userIdList != null) {
            for (String uid : (List<String>) userIdList) {
                b.addUidList(uid);
            }
        }

        byte[] _body = b.build().toByteArray();

        // 打印body
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[findUserByUid] requestContet => " + new String(_body, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = Urls.buildApiUrl(Urls.Endpoint.SEARCH_FRIEND);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[findUserByUid] url=> " + url);
        }

        String nid = CryptoUtils.createNid();

        //  是否压缩
        boolean hasGzip = GzipUtils.hasGzip(_body);
        // 如果压缩了，gzip包装
        if (hasGzip) {
            try {
                _body = GzipUtils.compress(_body);
            } catch (IOException e) {
                _body = null;
                e.printStackTrace();
            }
            if (DLog.isDebug()) {
                DLog.d("[findUserByUid] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[findUserByUid] not hasGzip ");
            }
        }

        // 异或数据
        byte[] xor = CryptoUtils.xor(_body, appConfig.getBundleId());
        // 签名
        String sign = CryptoUtils.sign(xor, nid);

        if (DLog.isDebug()) {
            DLog.d("[findUserByUid] 搜索玩家 bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + xor + " sign:" + sign + " 是否压缩:" + hasGzip);
        }
        // 头部
        Map<String, String> headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headers, xor, new XCallback() {
            @Override
            public void onResponse(Response response) {
                try {
                    byte[] xor = response.responseContent;
                    // 解密XOR
                    byte[] origin = CryptoUtils.xor(xor, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                    // 打印返回内容
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[findUserByUid] responseContent => " + new String(origin, "utf-8"));
                        } catch (Exception e) {
                        }
                    }

                    GuildGa.ListUserByIdResp listUserByIdResp = GuildGa.ListUserByIdResp.parseFrom(origin);
                    List<GuildGa.GPlayer> list = listUserByIdResp.getListList();;

                    if (_callback != null) {
                        _callback.onSuccess(list);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (_callback != null) {
                        _callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[findUserByUid] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMessage);
                }
                if (_callback != null) {
                    _callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 获取不在活动参与队伍中的公会成员列表
     */
    @Override
    public void getNotInTeamPlayerList(String gid, String activityId, long endTime, List friendUidList, NotInTeamCallback callback) {

        final NotInTeamCallback _callback = callback;
        byte[] _body = ActivityGuild.NotInTeamPlayerListReq.newBuilder().setAppKey(appConfig.getBundleId())
                .setActivityId(activityId).setGid(gid)
                .setEndTime(endTime).addAllFriendUidList(friendUidList).build().toByteArray();


        // 打印body
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[NotInTeamPlayerListReq] activity_id：" + activityId + "guildId:" + gid + "end_time:" + endTime);
                Logger.debug("[NotInTeamPlayerListReq] requestContet => " + new String(_body, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = Urls.buildUrl(Urls.Endpoint.A_T_NOTJION);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[NotInTeamPlayerListReq] url=> " + url);
        }

        String nid = CryptoUtils.createNid();

        //  是否压缩
        boolean hasGzip = GzipUtils.hasGzip(_body);
        // 如果压缩了，gzip包装
        if (hasGzip) {
            try {
                _body = GzipUtils.compress(_body);
            } catch (IOException e) {
                _body = null;
                e.printStackTrace();
            }
            if (DLog.isDebug()) {
                DLog.d("[NotInTeamPlayerListReq] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[NotInTeamPlayerListReq] not hasGzip ");
            }
        }

        // 异或数据
        byte[] xor = CryptoUtils.xor(_body, appConfig.getBundleId());
        // 签名
        String sign = CryptoUtils.sign(xor, nid);

        if (DLog.isDebug()) {
            DLog.d("[NotInTeamPlayerListReq] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + xor + " sign:" + sign + " 是否压缩:" + hasGzip);
        }
        // 头部
        Map<String, String> headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headers, xor, new XCallback() {
            @Override
            public void onResponse(Response response) {
                try {
                    byte[] xor = response.responseContent;
                    // 解密XOR
                    byte[] origin = CryptoUtils.xor(xor, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    ActivityGuild.NotInTeamPlayerListResp  pb= ActivityGuild.NotInTeamPlayerListResp.parseFrom(origin);
                    // 打印返回内容
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[NotInTeamPlayerListReq] responseContent => " + new String(origin, "utf-8"));
                            Logger.debug("[NotInTeamPlayerListReq] list:" + pb.getListList());

                        } catch (Exception e) {
                        }
                    }

                    if (_callback != null) {

                        _callback.onSuccess(pb.getListList());
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (_callback != null) {
                        _callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[NotInTeamPlayerListReq] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMessage);
                }
                if (_callback != null) {
                    _callback.onError(errorCode, errorMessage);
                }
            }
        });
    }


    @Override
    public void getSeasonFlag(String activityId, String userId, final SeasonFlagCallback callback) {

        final SeasonFlagCallback _callback = callback;
        byte[] _body = ActivityGuild.GetSeasonFlagReq.newBuilder().setAppKey(appConfig.getBundleId())
                .setActivityId(activityId).setUserId(userId)
                .build().toByteArray();

        // 打印body
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[SAGetSeasonFlag] activity_id：" + activityId + "user_id:" + userId );
                Logger.debug("[SAGetSeasonFlag] requestContet => " + new String(_body, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = Urls.buildUrl(Urls.Endpoint.A_S_FLAG);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[SAGetSeasonFlag] url=> " + url);
        }


        String nid = CryptoUtils.createNid();

        //  是否压缩
        boolean hasGzip = GzipUtils.hasGzip(_body);
        // 如果压缩了，gzip包装
        if (hasGzip) {
            try {
                _body = GzipUtils.compress(_body);
            } catch (IOException e) {
                _body = null;
                e.printStackTrace();
            }
            if (DLog.isDebug()) {
                DLog.d("[SAGetSeasonFlag] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[SAGetSeasonFlag] not hasGzip ");
            }
        }

        // 异或数据
        byte[] xor = CryptoUtils.xor(_body, appConfig.getBundleId());
        // 签名
        String sign = CryptoUtils.sign(xor, nid);

        if (DLog.isDebug()) {
            DLog.d("[SAGetSeasonFlag] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + xor + " sign:" + sign + " 是否压缩:" + hasGzip);
        }
        // 头部
        Map<String, String> headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headers, xor, new XCallback() {
            @Override
            public void onResponse(Response response) {
                try {
                    byte[] xor = response.responseContent;
                    // 解密XOR
                    byte[] origin = CryptoUtils.xor(xor, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    ActivityGuild.GetSeasonFlagResp pb = ActivityGuild.GetSeasonFlagResp.parseFrom(origin);
                    SeasonFlagInfo s = new SeasonFlagInfo();
                    s.setFlag(pb.getFlag());
                    s.setEndTime(pb.getEndTime());
                    s.setStartTime(pb.getStartTime());


                    // 打印返回内容
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[SAGetSeasonFlag] responseContent => " + new String(origin, "utf-8"));
                            Logger.debug("[SAGetSeasonFlag] seasonGuildInfo:" + s.toString());

                        } catch (Exception e) {
                        }
                    }

                    if (_callback != null) {

                        _callback.onSuccess(s);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (_callback != null) {
                        _callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[SAGetSeasonFlag] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMessage);
                }
                if (_callback != null) {
                    _callback.onError(errorCode, errorMessage);
                }
            }
        });
    }


    /**
     * 上传公会格子数据
     */
    @Override
    public void uploadGuildGrid(String gid, List gridExtendList, int round, long endTime, GuildCallback callback) {
        final GuildCallback _callback = callback;
        byte[] _body = ActivityGuild.GuildGridUploadReq.newBuilder().setAppKey(appConfig.getBundleId())
                .setGid(gid).setRound(round)
                .setEndTime(endTime).addAllGridExtends(gridExtendList).build().toByteArray();

        // 打印body
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[uploadGuildGrid] gid：" + gid + " grid_extends:" + gridExtendList.toString() + " round:" + round + " endTime:" + endTime);
                Logger.debug("[uploadGuildGrid] requestContet => " + new String(_body, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = Urls.buildUrl(Urls.Endpoint.GRID_UPLOAD);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[uploadGuildGrid] url=> " + url);
        }


        String nid = CryptoUtils.createNid();

        //  是否压缩
        boolean hasGzip = GzipUtils.hasGzip(_body);
        // 如果压缩了，gzip包装
        if (hasGzip) {
            try {
                _body = GzipUtils.compress(_body);
            } catch (IOException e) {
                _body = null;
                e.printStackTrace();
            }
            if (DLog.isDebug()) {
                DLog.d("[uploadGuildGrid] hasGzip ");
            }
        } else {
            if (DLog.isDebug()) {
                DLog.d("[uploadGuildGrid] not hasGzip ");
            }
        }

        // 异或数据
        byte[] xor = CryptoUtils.xor(_body, appConfig.getBundleId());
        // 签名
        String sign = CryptoUtils.sign(xor, nid);

        if (DLog.isDebug()) {
            DLog.d("[uploadGuildGrid] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + xor + " sign:" + sign + " 是否压缩:" + hasGzip);
        }
        // 头部
        Map<String, String> headers = buildHeaders(appConfig.getBundleId(), nid, sign, hasGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, headers, xor, new XCallback() {
            @Override
            public void onResponse(Response response) {
                try {
                    byte[] xor = response.responseContent;
                    // 解密XOR
                    byte[] origin = CryptoUtils.xor(xor, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                    // 打印返回内容
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[uploadGuildGrid] responseContent => " + new String(origin, "utf-8"));
                        } catch (Exception e) {
                        }
                    }

                    if (_callback != null) {
                        _callback.onSuccess();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (_callback != null) {
                        _callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[uploadGuildGrid] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMessage);
                }
                if (_callback != null) {
                    _callback.onError(errorCode, errorMessage);
                }
            }
        });
    }
}
