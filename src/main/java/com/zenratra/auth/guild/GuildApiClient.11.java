package com.zenratra.auth.guild;
import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.GuildSearchCallback;
import com.zenratra.auth.callback.SeasonGuildCallback;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.convert.GuildInfoConverter;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.guildchat.MidActionInfo;
import com.zenratra.auth.guildchat.SeasonGuildInfo;
import com.zenratra.auth.guild2.GuildRole;
import com.zenratra.guild.p.ActivityGuild;
import com.zenratra.guild.p.Guild;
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

/**
 * Client for the guild endpoints. Each method follows the same pipeline: build a protobuf request,
 * serialize it, gzip it if GzipUtils.shouldCompress says so, xor it with the bundle id, sign the
 * xored bytes with a fresh nonce, then POST. Replies are xored back with the same bundle id before
 * use.
 */
public class GuildApiClient implements GuildApi {

    /**
     * Must be assigned before any method is called. Every request reads the bundle id from it, so
     * a null config fails inside the caller's thread before anything is sent.
     */
    public GuildConfig appConfig;


    /**
     * 批量处理离线消息，每条消息带有各自的处理方式
     *
     * @param list     需要处理的消息列表
     * @param userId   当前用户
     * @param callback 回调
     */
    @Override
    public void handleListOfflineMsg(final List list, String userId, final GuildCallback callback) {
        // Builds one MessageHandleRequest per element so each message carries its own action. An
        // empty list still sends a request whose list field is empty.
        OfflineMessageGa.MessageHandleListRequest.Builder builder = OfflineMessageGa.MessageHandleListRequest.newBuilder();
        // This unchecked cast means every element must be a MidActionInfo. Any other type throws
        // ClassCastException here, before any network call.
        for (MidActionInfo info : (List<MidActionInfo>) list) {
            OfflineMessageGa.MessageHandleRequest request = OfflineMessageGa.MessageHandleRequest.newBuilder()
                    .setAppKey(appConfig.getBundleId())
                    .setPlatform(Urls.resolveDebugCode())
                    .setUserId(userId)
                    .setMessageId(info.messageId)
                    .setAction(info.action)
                    .build();
            builder.addList(request);
        }
        final byte[] requestBytes = builder.build().toByteArray();


        // 是否为DEBUG模式 debug 打印一下 request
        if (Logger.isDebugEnabled()) {
            try {
                // Protobuf output is binary, so this string is only a rough view for debugging.
                // Any failure is swallowed so that logging can never stop the request.
                String requestContet = new String(requestBytes, "utf-8");
                Logger.debug("[handleListOfflineMsg] requestContet => " + requestContet);
            } catch (Exception e) {
            }
        }

        String url = Urls.buildApiUrl(Urls.Endpoint.HANDLELIST_OUTLINE_MSG);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[handleListOfflineMsg] url=> " + url);
        }

        // A new nonce is made per request. The same value must go to both sign() and
        // buildHeaders(), or the header would not match the signature.
        String nonce = CryptoUtils.createNid();
        // 压缩 && 调加密
        boolean hasGzip = GzipUtils.hasGzip(requestBytes);
        byte[] sendData = null;
        // Compression comes before the xor step, so the xor and the signature apply to the
        // compressed bytes, not the raw protobuf.
        if (hasGzip) {// 先判断是否有压缩
            try {
                sendData = GzipUtils.compress(requestBytes);
            } catch (IOException e) {
                sendData = null;
                e.printStackTrace();
            }
            if (DLog.isDebug())
                DLog.d("[handleListOfflineMsg] hasGzip ");
        } else {
            sendData = requestBytes;
            if (DLog.isDebug())
                DLog.d("[handleListOfflineMsg] not hasGzip ");
        }
        // The order is compress, then xor, then sign. The signature is computed over exactly the
        // bytes that are posted, so any change to sendData after this point would leave the
        // signature describing different bytes.
        sendData = CryptoUtils.xor(sendData, appConfig.getBundleId());
        String headerData = CryptoUtils.sign(sendData, nonce);

        if (DLog.isDebug()) {
            DLog.d("[handleListOfflineMsg] bid:" + appConfig.getBundleId() + " nid:" + nonce + " xor:" + sendData + " sign:" + headerData + " 是否压缩:" + hasGzip);
        }

        // hasGzip is passed on so the header states whether the body was compressed. It must be
        // the same flag that chose the branch above.
        Map headers = buildHeaders(appConfig.getBundleId(), nonce, headerData, hasGzip); // 接口请求需要的header
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, sendData, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[handleListOfflineMsg] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                // 是否为DEBUG模式
                if (Logger.isDebugEnabled()) {
                    try {
                        // The reply body is decoded only here, for the debug log. Outside debug
                        // mode it is never read.
                        byte[] decoded = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                        String r = new String(decoded, "utf-8");
                        Logger.debug("[handleListOfflineMsg] responseContent => " + r);
                    } catch (Exception e) {
                    }
                }
                // Success is reported for any HTTP response, whatever its body holds. The only
                // path to onError is onFailure.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }


    /**
     * 通过公会id搜索公会
     *
     * @param userId   当前用户userId
     * @param guildId  公会id（搜索关键字）
     * @param index    查询起始位置
     * @param number   查询数量
     * @param callback 回调
     */
    @Override
    public void searchGuildsOfGuildId(String userId, String guildId, int index, int number, final GuildSearchCallback callback) {
        // guildId is sent as the search keyword. index and number are passed through unchanged as
        // the start offset and the page size.
        GuildGa.GuildSearchGuildRequest guildSearchGuildRequest = GuildGa.GuildSearchGuildRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setUserId(userId)
                .setKeyword(guildId)
                .setIndex(index)
                .setNumber(number)
                .build();

        Logger.debug("[2.0通过公会id搜索] guildId => " + guildId);
        final byte[] requestBytes = guildSearchGuildRequest.toByteArray();


        // 是否为DEBUG模式 debug 打印一下 request
        if (Logger.isDebugEnabled()) {
            try {
                String requestContet = new String(requestBytes, "utf-8");
                Logger.debug("[searchGuildsOfGuildId] requestContet => " + requestContet);
            } catch (Exception e) {
            }
        }

        String url = Urls.buildApiUrl(Urls.Endpoint.SEARCH_GUILDS);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[searchGuildsOfGuildId] url=> " + url);
        }

        String nonce = CryptoUtils.createNid();
        // 压缩 && 调加密
        boolean hasGzip = GzipUtils.hasGzip(requestBytes);
        byte[] sendData = null;
        if (hasGzip) {// 先判断是否有压缩
            try {
                sendData = GzipUtils.compress(requestBytes);
            } catch (IOException e) {
                sendData = null;
                e.printStackTrace();
            }
            if (DLog.isDebug())
                DLog.d("[searchGuildsOfGuildId] hasGzip ");
        } else {
            sendData = requestBytes;
            if (DLog.isDebug())
                DLog.d("[searchGuildsOfGuildId] not hasGzip ");
        }
        sendData = CryptoUtils.xor(sendData, appConfig.getBundleId());
        String headerData = CryptoUtils.sign(sendData, nonce);

        if (DLog.isDebug()) {
            DLog.d("[searchGuildsOfGuildId] bid:" + appConfig.getBundleId() + " nid:" + nonce + " xor:" + sendData + " sign:" + headerData + " 是否压缩:" + hasGzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nonce, headerData, hasGzip); // 接口请求需要的header
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, sendData, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[searchGuildsOfGuildId] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                // Decoding, parsing and conversion share one try block. A failure at any step
                // reaches the callback as onError with code 204 instead of escaping the HTTP
                // callback.
                try {
                    // The reply is decoded with the same bundle-id key that was used to encode the
                    // request.
                    byte[] decoded = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                    // 是否为DEBUG模式
                    if (Logger.isDebugEnabled()) {
                        try {
                            String r = new String(decoded, "utf-8");
                            Logger.debug("[searchGuildsOfGuildId] responseContent => " + r);
                        } catch (Exception e) {
                        }
                    }
                    // 解析
                    GuildGa.GuildSearchGuildResponse guildSearchGuildResponse = GuildGa.GuildSearchGuildResponse.parseFrom(decoded);
                    // 获取guild列表
                    List list = guildSearchGuildResponse.getGuildList();

                    // Results are copied into Guild.GuildInfo in server order. An empty result
                    // still reaches onSuccess, as an empty list.
                    List<Guild.GuildInfo> glist = new ArrayList<>();
                    // Each wire-format GuildGa.GuildInfo is mapped through GuildInfoConverter, so
                    // callers never see the GuildGa types.
                    for (GuildGa.GuildInfo info2 : (List<GuildGa.GuildInfo>) list) {
                                Guild.GuildInfo info = GuildInfoConverter.convert(info2);
                                glist.add(info);
                    }

                    if (callback != null) {
                        callback.onSuccess(glist);
                    }

                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        // 204 is the local code for an undecodable or unparseable reply. It is
                        // kept apart from the transport codes that come through onFailure.
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }

            }
        });
    }


    /**
     * 修改用户在公会中的角色
     * @param guildId   公会Id
     * @param fromId    发起修改的用户userId
     * @param toId      身份变更的用户userId
     * @param role      用户角色
     * @param callback  回调
     */
    @Override
    public void modifyUserRole(String guildId, String fromId, String toId, GuildRole role, final GuildCallback callback) {
        // role is dereferenced for its numeric value, so a null role throws here, before the
        // request is built.
        GuildGa.GuildModifyUserRoleRequest guildModifyUserRoleRequest = GuildGa.GuildModifyUserRoleRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setGuildId(guildId)
                .setFromId(fromId)
                .setToId(toId)
                .setRole(role.getRole())
                .build();

        final byte[] requestBytes = guildModifyUserRoleRequest.toByteArray();

        // 是否为DEBUG模式 debug 打印一下 request
        if (Logger.isDebugEnabled()) {
            try {
                String requestContet = new String(requestBytes, "utf-8");
                Logger.debug("[modifyUserRole] requestContet => " + requestContet);
            } catch (Exception e) {
            }
        }

        String url = Urls.buildApiUrl(Urls.Endpoint.MODIFY_USER_ROLE);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[modifyUserRole] url=> " + url);
        }

        String nonce = CryptoUtils.createNid();
        // 压缩 && 调加密
        boolean hasGzip = GzipUtils.hasGzip(requestBytes);
        byte[] sendData = null;
        if (hasGzip) {// 先判断是否有压缩
            try {
                sendData = GzipUtils.compress(requestBytes);
            } catch (IOException e) {
                sendData = null;
                e.printStackTrace();
            }
            if (DLog.isDebug())
                DLog.d("[modifyUserRole] hasGzip ");
        } else {
            sendData = requestBytes;
            if (DLog.isDebug())
                DLog.d("[modifyUserRole] not hasGzip ");
        }
        sendData = CryptoUtils.xor(sendData, appConfig.getBundleId());
        String headerData = CryptoUtils.sign(sendData, nonce);

        if (DLog.isDebug()) {
            DLog.d("[modifyUserRole] 设置管理员/管理员变回普通成员 bid:" + appConfig.getBundleId() + " nid:" + nonce + " xor:" + sendData + " sign:" + headerData + " 是否压缩:" + hasGzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nonce, headerData, hasGzip); // 接口请求需要的header
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, sendData, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[modifyUserRole] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                // 是否为DEBUG模式
                if (Logger.isDebugEnabled()) {
                    try {
                        byte[] decoded = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                        String r = new String(decoded, "utf-8");
                        Logger.debug("[modifyUserRole] responseContent => " + r);
                    } catch (Exception e) {
                    }
                }
                // As with the offline-message calls, any response counts as success. The reply
                // body is never parsed.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }


    /**
     * 绑定公会的格子
     */
    @Override
    public void bindGuildGrid(String guildId, String userId, int round, int gridId, String userExtends, int bindTime, long endTime, final GuildCallback callback) {
        // 构建
        ActivityGuild.GuildGridBindReq guildGridBindReq = ActivityGuild.GuildGridBindReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setGid(guildId)
                .setUid(userId)
                .setRound(round)
                .setGridId(gridId)
                .setUserExtends(userExtends)
                .setBindTime(bindTime)
                .setEndTime(endTime)
                .build();
        // Unlike the GuildGa requests, this ActivityGuild request sets no platform field.
        byte[] requestBytes = guildGridBindReq.toByteArray();

        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[bindGuildGrid] gid：" + guildId + " uid:" + userId + " round:" + round + " userExtends:" + userExtends + " bindTime:" + bindTime + " gridId:" + gridId + " endTime:" + endTime);
                String requestContet = new String(requestBytes, "utf-8");
                Logger.debug("[bindGuildGrid] requestContet => " + requestContet);
            } catch (Exception e) {
            }
        }

        // Grid binding goes through Urls.buildUrl, not buildApiUrl. The activity endpoints use the
        // same builder in fetchSeasonGuildInfo.
        String url = Urls.buildUrl(Urls.Endpoint.GRID_BIND);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[bindGuildGrid] url=> " + url);
        }

        String nonce = CryptoUtils.createNid();
        // 压缩 && 调加密
        boolean hasGzip = GzipUtils.hasGzip(requestBytes);
        byte[] sendData = null;
        if (hasGzip) {// 先判断是否有压缩
            try {
                sendData = GzipUtils.compress(requestBytes);
            } catch (IOException e) {
                sendData = null;
                e.printStackTrace();
            }
            if (DLog.isDebug())
                DLog.d("[bindGuildGrid] hasGzip ");
        } else {
            sendData = requestBytes;
            if (DLog.isDebug())
                DLog.d("[bindGuildGrid] not hasGzip ");
        }
        sendData = CryptoUtils.xor(sendData, appConfig.getBundleId());
        String headerData = CryptoUtils.sign(sendData, nonce);

        if (DLog.isDebug()) {
            DLog.d("[unbindGuildGrid] bid:" + appConfig.getBundleId() + " nid:" + nonce + " xor:" + sendData + " sign:" + headerData + " 是否压缩:" + hasGzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nonce, headerData, hasGzip); // 接口请求需要的header
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, sendData, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[bindGuildGrid] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                // The decoded reply is only logged and never parsed. A failure in the xor step is
                // still routed to onError with code 204.
                try {
                    byte[] decoded = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                    // 是否为DEBUG模式
                    if (Logger.isDebugEnabled()) {
                        try {
                            String r = new String(decoded, "utf-8");
                            Logger.debug("[bindGuildGrid] responseContent => " + r);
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


    /**
     * 查询赛季公会信息
     *
     * @param activityId
     * @param flag
     * @param guildId
     * @param callback
     */
    @Override
    public void fetchSeasonGuildInfo(String activityId, int flag, String guildId, final SeasonGuildCallback callback) {
        // activityId, flag and guildId are passed through unchanged. Like bindGuildGrid, this
        // request has no platform field.
        ActivityGuild.FetchSeasonGuildInfoReq seasonGuildInfoReq = ActivityGuild.FetchSeasonGuildInfoReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setFlag(flag)
                .setGid(guildId)
                .build();

        final byte[] requestBytes = seasonGuildInfoReq.toByteArray();

        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[SAFetchSeasonGuildInfo] activity_id：" + activityId + "flag:" + flag + "gid:" + guildId);
                String requestContet = new String(requestBytes, "utf-8");
                Logger.debug("[SAFetchSeasonGuildInfo] requestContet => " + requestContet);
            } catch (Exception e) {
            }
        }

        // This uses the same URL builder as bindGuildGrid, since both are ActivityGuild endpoints.
        String url = Urls.buildUrl(Urls.Endpoint.A_S_GUILD_FETCH);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[SAFetchSeasonGuildInfo] url=> " + url);
        }

        String nonce = CryptoUtils.createNid();
        // 压缩 && 调加密
        boolean hasGzip = GzipUtils.hasGzip(requestBytes);
        byte[] sendData = null;
        if (hasGzip) {// 先判断是否有压缩
            try {
                sendData = GzipUtils.compress(requestBytes);
            } catch (IOException e) {
                sendData = null;
                e.printStackTrace();
            }
            if (DLog.isDebug())
                DLog.d("[SAFetchSeasonGuildInfo] hasGzip ");
        } else {
            sendData = requestBytes;
            if (DLog.isDebug())
                DLog.d("[SAFetchSeasonGuildInfo] not hasGzip ");
        }
        sendData = CryptoUtils.xor(sendData, appConfig.getBundleId());
        String headerData = CryptoUtils.sign(sendData, nonce);

        if (DLog.isDebug()) {
            DLog.d("[SAFetchSeasonGuildInfo] bid:" + appConfig.getBundleId() + " nid:" + nonce + " xor:" + sendData + " sign:" + headerData + " 是否压缩:" + hasGzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nonce, headerData, hasGzip); // 接口请求需要的header
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, sendData, new XCallback() {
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
                    byte[] decoded = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                    // The reply is parsed before the debug logging runs. A parse failure therefore
                    // goes straight to onError(204) and the raw reply is never logged.
                    ActivityGuild.FetchSeasonGuildInfoResp seasonGuildInfoResp = ActivityGuild.FetchSeasonGuildInfoResp.parseFrom(decoded);
                    // Only contribute and guildExtents are copied from the reply into
                    // SeasonGuildInfo. Any other response fields are dropped here.
                    SeasonGuildInfo seasonGuildInfo = new SeasonGuildInfo();
                    seasonGuildInfo.setContribute(seasonGuildInfoResp.getContribute());
                    seasonGuildInfo.setGuildExtents(seasonGuildInfoResp.getGuildExtents());
                    // 是否为DEBUG模式
                    if (Logger.isDebugEnabled()) {
                        try {
                            String r = new String(decoded, "utf-8");
                            Logger.debug("[SAFetchSeasonGuildInfo] responseContent => " + r);
                            Logger.debug("[SAFetchSeasonGuildInfo] seasonGuildInfo:" + seasonGuildInfo.toString());
                        } catch (Exception e) {
                        }
                    }

                    if (callback != null) {
                        callback.onSuccess(seasonGuildInfo);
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


    /**
     * 以同一处理方式处理一批离线消息
     *
     * @param ids      需要处理的消息内容ID
     * @param userId   当前消息对应的用户
     * @param action   行为处理方式
     * @param callback 回调
     */
    @Override
    public void handleListOfflineMsgByIds(List ids, String userId, int action, final GuildCallback callback) {
        // This variant applies one action to every id. It produces the same
        // MessageHandleListRequest shape as handleListOfflineMsg, where each message has its own
        // action.
        OfflineMessageGa.MessageHandleListRequest.Builder builder = OfflineMessageGa.MessageHandleListRequest.newBuilder();
        // Every element of ids must be a String, or this cast throws before any request is sent.
        for (String v : (List<String>) ids) {
            OfflineMessageGa.MessageHandleRequest request = OfflineMessageGa.MessageHandleRequest.newBuilder()
                    .setAppKey(appConfig.getBundleId())
                    .setPlatform(Urls.resolveDebugCode())
                    .setUserId(userId)
                    .setMessageId(v)
                    .setAction(action)
                    .build();
            builder.addList(request);
        }
        final byte[] requestBytes = builder.build().toByteArray();


        // 是否为DEBUG模式 debug 打印一下 request
        if (Logger.isDebugEnabled()) {
            try {
                String requestContet = new String(requestBytes, "utf-8");
                Logger.debug("[handleListOfflineMsg] requestContet => " + requestContet);
            } catch (Exception e) {
            }
        }

        // This posts to the same endpoint as handleListOfflineMsg, and it reuses that method's log
        // tags as well.
        String url = Urls.buildApiUrl(Urls.Endpoint.HANDLELIST_OUTLINE_MSG);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[handleListOfflineMsg] url=> " + url);
        }

        String nonce = CryptoUtils.createNid();
        // 压缩 && 调加密
        boolean hasGzip = GzipUtils.hasGzip(requestBytes);
        byte[] sendData = null;
        if (hasGzip) {// 先判断是否有压缩
            try {
                sendData = GzipUtils.compress(requestBytes);
            } catch (IOException e) {
                sendData = null;
                e.printStackTrace();
            }
            if (DLog.isDebug())
                DLog.d("[handleListOfflineMsg] hasGzip ");
        } else {
            sendData = requestBytes;
            if (DLog.isDebug())
                DLog.d("[handleListOfflineMsg] not hasGzip ");
        }
        sendData = CryptoUtils.xor(sendData, appConfig.getBundleId());
        String headerData = CryptoUtils.sign(sendData, nonce);

        if (DLog.isDebug()) {
            DLog.d("[handleListOfflineMsg] bid:" + appConfig.getBundleId() + " nid:" + nonce + " xor:" + sendData + " sign:" + headerData + " 是否压缩:" + hasGzip);
        }

        Map headers = buildHeaders(appConfig.getBundleId(), nonce, headerData, hasGzip); // 接口请求需要的header
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, sendData, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[handleListOfflineMsg] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                // 是否为DEBUG模式
                if (Logger.isDebugEnabled()) {
                    try {
                        byte[] decoded = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                        String r = new String(decoded, "utf-8");
                        Logger.debug("[handleListOfflineMsg] responseContent => " + r);
                    } catch (Exception e) {
                    }
                }
                // Success is reported on any response, just as in handleListOfflineMsg. The body
                // is decoded only when debug logging is on.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }


}
