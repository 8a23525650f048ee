package com.zenratra.auth.guild;
import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.GuildGridCallback;
import com.zenratra.auth.callback.GuildPlayersCallback;
import com.zenratra.auth.callback.GuildSearchCallback;
import com.zenratra.auth.callback.OfflineMessageCallback;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.convert.GuildConverter;
import com.zenratra.auth.log.Logger;
import com.zenratra.guild.p.ActivityGuild;
import com.zenratra.guild.p.Guild;
import com.zenratra.guild.p.OfflineMessage;
import com.zenratra.guildga.p.GuildGa;
import com.zenratra.guildga.p.OfflineMessageGa;
import com.zenratra.utils.DLog;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公会相关API客户端
 */
public class GuildApiClient implements GuildApi {
    public static GuildApiClient instance;
    public GuildConfig appConfig;
    public String appKey = "";

    public static GuildApiClient getInstance() {
        if (instance == null) {
            instance = new GuildApiClient();
        }
        return instance;
    }

    public static GuildConfig getConfig(GuildApiClient client) {
        return client.appConfig;
    }

    /**
     * 构建请求头，需要压缩时附加 gzip 编码
     */
    public static Map<String, String> buildHeaders(String bundleId, String nid, String sign, boolean gzip) {
        Map<String, String> header = new HashMap<>();
        header.put("x-guild-bid", bundleId);
        header.put("x-guild-nid", nid);
        header.put("x-guild-sn", sign);
        if (gzip) {
            header.put("content-encoding", "gzip");
        }
        return header;
    }

    /**
     * 通过关键字搜索公会
     */
    @Override
    public void searchGuilds(final String userId, final String keyword, final int index,
                      final int number, final GuildSearchCallback callback) {
        GuildGa.GuildSearchGuildRequest request = GuildGa.GuildSearchGuildRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setUserId(userId)
                .setKeyword(keyword)
                .setIndex(index)
                .setNumber(number)
                .build();

        Logger.debug("[2.0通过关键字搜索] keyword => " + keyword);
        byte[] requestContet = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[searchGuilds] requestContet => " + new String(requestContet, "utf-8"));
            } catch (Exception e) {

            }
        }

        final String url = Urls.buildApiUrl(Urls.Endpoint.SEARCH_GUILDS);
        if (Logger.isDebugEnabled()) Logger.debug("[searchGuilds] url=> " + url);

        final String nid = CryptoUtils.createNid();
        // 如果需要压缩
        boolean needFlag = GzipUtils.hasGzip(requestContet) ? true : false;
        if (needFlag) {
            try {
                requestContet = GzipUtils.compress(requestContet);
            } catch (IOException e) {
                e.printStackTrace();
                requestContet = null;
            }

            if (DLog.isDebug()) DLog.d("[searchGuilds] hasGzip ");
        } else if (DLog.isDebug()) DLog.d("[searchGuilds] not hasGzip ");

        final byte[] xor = CryptoUtils.xor(requestContet, appConfig.getBundleId());
        final String requestSign = CryptoUtils.sign(xor, nid);
        if (DLog.isDebug()) DLog.d("[searchGuilds] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + xor + " sign:" + requestSign + " 是否压缩:" + needFlag);
        Map<String, String> header = buildHeaders(appConfig.getBundleId(), nid, requestSign, needFlag);
        HttpUtils.post(url, Urls.getVersion(), null, true, header,xor, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) Logger.error("[searchGuilds] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null) callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onResponse(Response response) {
                byte[] responseObject = null;
                try {
                    responseObject = CryptoUtils.xor(response.responseContent, appConfig.getBundleId());

                    if (Logger.isDebugEnabled()) {
                        String content = null;
                        try {
                            content = new String(responseObject, "utf-8");
                            Logger.debug("[searchGuilds] responseContent => " + content);
                        } catch (Exception e) {

                        }
                    }

                    GuildGa.GuildSearchGuildResponse result = GuildGa.GuildSearchGuildResponse.parseFrom(responseObject);
                    List<GuildGa.GuildInfo> guildsList = result.getGuildList();

                    List<Guild.GuildInfo> list = new ArrayList<Guild.GuildInfo>();
                    for(GuildGa.GuildInfo guildInfo : guildsList) {
                        list.add(GuildConverter.toGuildInfo(guildInfo));
                    }

                    if (callback != null) callback.onSuccess(list);
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) callback.onError(204, e.getLocalizedMessage());
                }
            }
        });

    }

    /**
     * 拉取公会网格
     */
    @Override
    public void fetchGuildGrid(String gid, int round, long endTime, final GuildGridCallback callback) {
        byte[] request = ActivityGuild.GuildGridFetchReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setGid(gid)
                .setRound(round)
                .setEndTime(endTime)
                .build().toByteArray();

        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[fetchGuildGrid] gid：" + gid + " round:" + round + " endTime:" + endTime);
                Logger.debug("[fetchGuildGrid] requestContet => " + new String(request, "utf-8"));
            } catch (Exception e) {

            }
        }

        final String url = Urls.buildUrl(Urls.Endpoint.GRID_FETCH);
        if (Logger.isDebugEnabled()) Logger.debug("[fetchGuildGrid] url=> " + url);

        final String nid = CryptoUtils.createNid();

        // 如果需要压缩
        boolean needFlag = GzipUtils.hasGzip(request) ? true : false;
        if (needFlag) {
            try {
                request = GzipUtils.compress(request);
            } catch (IOException e) {
                e.printStackTrace();
                request = null;
            }

            if (DLog.isDebug()) DLog.d("[fetchGuildGrid] hasGzip ");
        } else if (DLog.isDebug()) DLog.d("[fetchGuildGrid] not hasGzip ");

        final byte[] xor = CryptoUtils.xor(request, appConfig.getBundleId());
        final String requestSign = CryptoUtils.sign(xor, nid);
        if (DLog.isDebug()) DLog.d("[fetchGuildGrid] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + xor + " sign:" + requestSign + " 是否压缩:" + needFlag);
        Map<String, String> header = buildHeaders(appConfig.getBundleId(), nid, requestSign, needFlag);
        HttpUtils.post(url, Urls.getVersion(), null, true, header,xor, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) Logger.error("[fetchGuildGrid] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null) callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] responseObject = CryptoUtils.xor(response.responseContent, appConfig.getBundleId());

                    ActivityGuild.GuildGridFetchResp result = ActivityGuild.GuildGridFetchResp.parseFrom(responseObject);
                    List list = result.getListList();

                    if(list!=null){
                        Logger.debug("[fetchGuildGrid] list size: "+list.size());
                    }

                    if (Logger.isDebugEnabled()) {
                        String content = null;
                        try {
                            content = new String(responseObject, "utf-8");
                            Logger.debug("[fetchGuildGrid] responseContent => " + content);
                        } catch (Exception e) {

                        }
                    }

                    if (callback != null) callback.onSuccess(list);
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) callback.onError(204, e.getLocalizedMessage());
                }
            }
        });


    }

    /**
     * 搜索玩家
     */
    @Override
    public void searchUsers(String gid, String keyword, int index, int number,
                      final GuildPlayersCallback callback) {
        GuildGa.GuildSearchUserRequest request = GuildGa.GuildSearchUserRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setGuildId(gid)
                .setKeyword(keyword)
                .setIndex(index)
                .setNumber(number)
                .build();

        byte[] requestContet = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[searchUsers] requestContet => " + new String(requestContet, "utf-8"));
            } catch (Exception e) {

            }
        }

        final String url = Urls.buildApiUrl(Urls.Endpoint.SEARCH_PLAYERS);
        if (Logger.isDebugEnabled()) Logger.debug("[searchUsers] url=> " + url);

        final String nid = CryptoUtils.createNid();

        // 如果需要压缩
        boolean needFlag = GzipUtils.hasGzip(requestContet) ? true : false;
        if (needFlag) {
            try {
                requestContet = GzipUtils.compress(requestContet);
            } catch (IOException e) {
                e.printStackTrace();
                requestContet = null;
            }

            if (DLog.isDebug()) DLog.d("[searchUsers] hasGzip ");
        } else if (DLog.isDebug()) DLog.d("[searchUsers] not hasGzip ");

        final byte[] xor = CryptoUtils.xor(requestContet, appConfig.getBundleId());
        final String requestSign = CryptoUtils.sign(xor, nid);
        if (DLog.isDebug()) DLog.d("[searchUsers] 搜索玩家 bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + xor + " sign:" + requestSign + " 是否压缩:" + needFlag);
        Map<String, String> header = buildHeaders(appConfig.getBundleId(), nid, requestSign, needFlag);
        HttpUtils.post(url, Urls.getVersion(), null, true, header,xor, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {

                if (Logger.isDebugEnabled()) Logger.error("[searchUsers] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null) callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onResponse(Response response) {
                byte[] responseObject = null;
                try {
                    responseObject = CryptoUtils.xor(response.responseContent, appConfig.getBundleId());

                    if (Logger.isDebugEnabled()) {
                        String content = null;
                        try {
                            content = new String(responseObject, "utf-8");
                            Logger.debug("[searchUsers] responseContent => " + content);
                        } catch (Exception e) {

                        }
                    }

                    GuildGa.GuildSearchUserResponse result = GuildGa.GuildSearchUserResponse.parseFrom(responseObject);
                    List<GuildGa.Player> userList = result.getUserList();

                    List<Guild.Player> list = new ArrayList<Guild.Player>();
                    for(GuildGa.Player player : userList) {
                        list.add(GuildConverter.toPlayer(player));
                    }

                    if (callback != null) callback.onSuccess(list);
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) callback.onError(204, e.getLocalizedMessage());
                }
            }
        });


    }

    /**
     * 公会解绑网格
     */
    @Override
    public void unbindGuildGrid(String gid, String uid, int round, int gridId, long endTime, final GuildCallback callback) {
        byte[] request = ActivityGuild.GuildGridUnbindReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setGid(gid)
                .setUid(uid)
                .setRound(round)
                .setGridId(gridId)
                .setEndTime(endTime)
                .build().toByteArray();

        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[unbindGuildGrid] gid：" + gid + " uid:" + uid + " round:" + round + " gridId:" + gridId + " endTime:" + endTime);
                Logger.debug("[unbindGuildGrid] requestContet => " + new String(request, "utf-8"));
            } catch (Exception e) {

            }
        }

        final String url = Urls.buildUrl(Urls.Endpoint.GRID_UNBIND);
        if (Logger.isDebugEnabled()) Logger.debug("[unbindGuildGrid] url=> " + url);

        final String nid = CryptoUtils.createNid();

        // 如果需要压缩
        boolean needFlag = GzipUtils.hasGzip(request) ? true : false;
        if (needFlag) {
            try {
                request = GzipUtils.compress(request);
            } catch (IOException e) {
                e.printStackTrace();
                request = null;
            }

            if (DLog.isDebug()) DLog.d("[unbindGuildGrid] hasGzip ");
        } else if (DLog.isDebug()) DLog.d("[unbindGuildGrid] not hasGzip ");

        final byte[] xor = CryptoUtils.xor(request, appConfig.getBundleId());
        final String requestSign = CryptoUtils.sign(xor, nid);
        if (DLog.isDebug()) DLog.d("[unbindGuildGrid] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + xor + " sign:" + requestSign + " 是否压缩:" + needFlag);
        Map<String, String> header = buildHeaders(appConfig.getBundleId(), nid, requestSign, needFlag);
        HttpUtils.post(url, Urls.getVersion(), null, true, header,xor, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {

                if (Logger.isDebugEnabled()) Logger.error("[unbindGuildGrid] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null) callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] responseObject = CryptoUtils.xor(response.responseContent, appConfig.getBundleId());

                    if (Logger.isDebugEnabled()) {
                        String content = null;
                        try {
                            content = new String(responseObject, "utf-8");
                            Logger.debug("[unbindGuildGrid] responseContent => " + content);
                        } catch (Exception e) {

                        }
                    }

                    if (callback != null) callback.onSuccess();
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) callback.onError(204, e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * 获取离线有效消息
     */
    @Override
    public void getOfflineValidMsgs(String gid, final int[] types, int count, final OfflineMessageCallback callback) {
        final OfflineMessageGa.MessageGetValidRequest.Builder builder = OfflineMessageGa.MessageGetValidRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setGid(gid)
                .setCount(count);
        LogUtils.i("[getOfflineValidMsgs] Count => " +count);
        for(int i=0;i<types.length;i++){
            LogUtils.i("msgType:"+types[i]);
            builder.addValidType(types[i]);
        }

        OfflineMessageGa.MessageGetValidRequest request = builder.build();

        byte[] requestContet = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[getOfflineValidMsgs] requestContet => " + new String(requestContet, "utf-8"));
            } catch (Exception e) {

            }
        }

        final String url = Urls.buildApiUrl(Urls.Endpoint.GET_VALID_OUTLINE_MSG);
        if (Logger.isDebugEnabled()) Logger.debug("[getOfflineValidMsgs] url=> " + url);

        final String nid = CryptoUtils.createNid();

        // 如果需要压缩
        boolean needFlag = GzipUtils.hasGzip(requestContet) ? true : false;
        if (needFlag) {
            try {
                requestContet = GzipUtils.compress(requestContet);
            } catch (IOException e) {
                e.printStackTrace();
                requestContet = null;
            }

            if (DLog.isDebug()) DLog.d("[getOfflineValidMsgs] hasGzip ");
        } else if (DLog.isDebug()) DLog.d("[getOfflineValidMsgs] not hasGzip ");

        final byte[] xor = CryptoUtils.xor(requestContet, appConfig.getBundleId());
        final String requestSign = CryptoUtils.sign(xor, nid);
        if (DLog.isDebug()) DLog.d("[getOfflineValidMsgs]  bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + xor + " sign:" + requestSign + " 是否压缩:" + needFlag);
        Map<String, String> header = buildHeaders(appConfig.getBundleId(), nid, requestSign, needFlag);
        HttpUtils.post(url, Urls.getVersion(), null, true, header,xor, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) Logger.error("[getOfflineValidMsgs] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (callback != null) callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] responseObject = CryptoUtils.xor(response.responseContent, appConfig.getBundleId());

                    if (Logger.isDebugEnabled()) {
                        String content = null;
                        try {
                            content = new String(responseObject, "utf-8");
                            Logger.debug("[getOfflineValidMsgs] responseContent => " + content);
                        } catch (Exception e) {

                        }
                    }

                    OfflineMessageGa.MessageListResponse result = OfflineMessageGa.MessageListResponse.parseFrom(responseObject);
                    List<OfflineMessageGa.Message> messageList = result.getListList();

                    List<OfflineMessage.Message> list = new ArrayList<OfflineMessage.Message>();
                    for(OfflineMessageGa.Message message : messageList) {
                        list.add(GuildConverter.toMessage(message));
                    }

                    if (callback != null) callback.onSuccess(list);
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) callback.onError(204, e.getLocalizedMessage());
                }
            }
        });
    }
}
