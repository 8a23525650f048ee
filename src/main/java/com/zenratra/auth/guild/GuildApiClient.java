/*
 * Sends each guild, activity, ranking and offline-message operation to a server as one signed HTTP
 * POST, and reports the outcome through a callback supplied by the caller. Each request method,
 * directly or by delegation, runs the same sequence on the calling thread: fill a protobuf
 * builder, serialize it, let GzipUtils.hasGzip choose whether to compress, XOR with the bundle id
 * from appConfig, sign with a fresh nonce from CryptoUtils.createNid, build headers with
 * buildHeaders, and hand the bytes to HttpUtils.post. The state shared across calls is the
 * singleton instance, appConfig and appKey, so init must store a config before any request method
 * runs. Replies arrive in an anonymous XCallback and are XORed back with the same bundle id. They
 * are then either parsed and passed on, or ignored. Transport failures are forwarded as they
 * arrive, and decode or parse failures inside a try block are reported as code 204.
 */
package com.zenratra.auth.guild;
import com.zenratra.auth.callback.GuildCallback;
import com.zenratra.auth.callback.GuildGridCallback;
import com.zenratra.auth.callback.PlayerListCallback;
import com.zenratra.auth.callback.GuildListCallback;
import com.zenratra.auth.callback.OfflineMessagesCallback;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.auth.api3.GuildConfig;
import com.zenratra.auth.convert.GuildConverter;
import com.zenratra.rankinglist.d.SdkInfo;
import com.zenratra.rankinglist.d.UpLoadUtil;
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
import com.zenratra.auth.callback.PlayerCallback;
import com.zenratra.auth.callback.ActivityJoinCallback;
import com.zenratra.auth.callback.SeasonMemberCallback;
import com.zenratra.auth.callback.TournamentGuildDetailCallback;
import java.util.UUID;
import android.text.TextUtils;
import com.zenratra.auth.callback.GuildInfoCallback;
import com.zenratra.auth.callback.RankingGuildListCallback;
import com.zenratra.auth.socket.PortCallback;
import com.zenratra.guild.p.RankingGuild;
import com.zenratra.auth.guild2.TeamInfo;
import com.zenratra.auth.callback.TeamListCallback;
import com.zenratra.auth.callback.TeamPlayerListCallback;
import com.zenratra.auth.callback.UpdateRankingGuildCallback;
import com.zenratra.auth.callback.RankingGuildCallback;
import com.zenratra.auth.callback.RankingScoreCallback;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.StringUtils;
import com.zenratra.auth.callback.UsersCallback;
import com.zenratra.auth.callback.NotInTeamCallback;
import com.zenratra.auth.callback.SeasonFlagCallback;
import com.zenratra.auth.guildchat.SeasonFlagInfo;
import com.zenratra.auth.callback.TreasureRuleCallback;
import com.zenratra.auth.guild2.GuildRole;
import com.zenratra.auth.callback.SeasonClaimRecordCallback;
import com.zenratra.auth.callback.TreasureCallback;
import com.zenratra.auth.callback.CreateTeamCallback;
import com.zenratra.auth.guildchat.GuildGridUpdateInfo;
import com.zenratra.auth.callback.GuildActivityCallback;
import com.zenratra.auth.callback.TournamentGuildFetchCallback;
import com.zenratra.auth.callback.SeasonGuildInfoCallback;
import com.zenratra.auth.guildchat.MidActionInfo;
import com.zenratra.auth.guildchat.SeasonGuildInfo;
import com.zenratra.auth.callback.PlayerActivityCallback;

// Guild request methods that build a protobuf request, gzip and sign it, post it, and hand the
// decoded result to a callback.
// Network requests for team lists, team players, guild join, rank members,
// tournament attacks and recommended guilds.
/**
 * 公会相关API客户端
 * 公会接口客户端
 * 公会 API 客户端
 * <p>
 * 负责通过 HTTP POST 与公会相关的服务器端点通信，
 * 流程: 序列化 Protobuf -> Gzip/XOR -> 签名 -> POST -> 解析 Protobuf 响应
 * <p>
 * Client for the guild endpoints. Each method follows the same pipeline: build a protobuf request,
 * serialize it, gzip it if GzipUtils.hasGzip says so, xor it with the bundle id, sign the
 * xored bytes with a fresh nonce, then POST. Replies are xored back with the same bundle id before
 * use.
 */
public class GuildApiClient implements GuildApi {
    /**
     * Holds the object that getInstance creates on its first call. Because the field is public and
     * static, other code can also assign or replace it directly, and getInstance then returns
     * whatever object it finds here.
     */
    public static GuildApiClient instance;
    /**
     * Must be assigned before any request method runs. Its bundle id is the request app key, the
     * XOR key for both the request and the response bodies, and the first argument to
     * buildHeaders. If it is null, the first getBundleId call throws a NullPointerException in the
     * caller's thread and the callback is never invoked.
     * <p>
     * Must be assigned before any method is called. Every request reads the bundle id from it, so
     * a null config fails inside the caller's thread before anything is sent.
     */
    public GuildConfig appConfig;// 配置
    /**
     * Starts as an empty string. init replaces it with the manifest meta-data value "APP_KEY", or
     * with the package name when that value is empty. If the meta-data lookup throws, the
     * exception is caught and the empty string stays.
     */
    public String appKey = "";

    /**
     * Lazily creates a single shared client. The first call constructs it and later calls return
     * the same object. A newly created instance has no appConfig yet, so init must be called on it
     * before any request method.
     */
    public static GuildApiClient getInstance() {
        if (instance == null) {
            instance = new GuildApiClient();
        }
        return instance;
    }

    /**
     * Static accessor that the anonymous response callbacks use to reach the outer instance's
     * config. It reads the field at call time, so a reply is decoded with whatever config is
     * stored when it arrives, not the one in place when the request was sent.
     */
    public static GuildConfig getAppConfig(GuildApiClient client) {
        return client.appConfig;
    }

    /**
     * 构建请求头，需要压缩时附加 gzip 编码
     */
    public static Map<String, String> buildHeaders(String bundleId, String nid, String sign, boolean gzip) {
        // Builds a new map on every call, so callers can modify the result without affecting other
        // requests. The bundle id, nonce and signature become three fixed header entries. For
        // example, gzip false yields three entries and gzip true yields four.
        Map<String, String> header = new HashMap<>();
        header.put("x-guild-bid", bundleId);
        header.put("x-guild-nid", nid);
        header.put("x-guild-sn", sign);
        // The content-encoding entry is added only when the caller reports that the body was
        // compressed. Each request method passes the same boolean that chose its compression
        // branch, so this header matches the bytes actually posted.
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
                      final int number, final GuildListCallback callback) {
        // Paged keyword search. The keyword, the start index and the page size are passed through
        // unchanged, and the platform value comes from Urls.resolveDebugCode, as in the other
        // GuildGa requests.
        GuildGa.GuildSearchGuildRequest request = GuildGa.GuildSearchGuildRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setUserId(userId)
                .setKeyword(keyword)
                .setIndex(index)
                .setNumber(number)
                .build();

        // This line calls Logger.debug without checking isDebugEnabled first, so whether it prints
        // is left to Logger. It logs the raw keyword before any encoding.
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

        // A new nonce is created for this request alone. The same string is later passed both to
        // CryptoUtils.sign and to buildHeaders. Reusing a nonce across requests, or creating a
        // second one for the header, would break the link between signature and headers.
        final String nid = CryptoUtils.createNid();
        // 如果需要压缩
        boolean needFlag = GzipUtils.hasGzip(requestContet) ? true : false;
        // The decision comes from GzipUtils.hasGzip on the serialized protobuf. When it is true,
        // the compressed bytes replace requestContet, and needFlag is later passed to buildHeaders
        // so the header reflects this choice.
        if (needFlag) {
            try {
                requestContet = GzipUtils.compress(requestContet);
            } catch (IOException e) {
                e.printStackTrace();
                requestContet = null;
            }

            if (DLog.isDebug()) DLog.d("[searchGuilds] hasGzip ");
        } else if (DLog.isDebug()) DLog.d("[searchGuilds] not hasGzip ");

        // XOR is applied after compression, so it works on the gzip output when needFlag is true.
        // The signature on the next line is then computed over these XORed bytes, which are
        // exactly what is posted.
        final byte[] xor = CryptoUtils.xor(requestContet, appConfig.getBundleId());
        final String requestSign = CryptoUtils.sign(xor, nid);
        if (DLog.isDebug()) DLog.d("[searchGuilds] bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + xor + " sign:" + requestSign + " 是否压缩:" + needFlag);
        Map<String, String> header = buildHeaders(appConfig.getBundleId(), nid, requestSign, needFlag);
        // The body, headers and callback are handed to HttpUtils.post together with
        // Urls.getVersion and the same fixed third and fourth arguments that every method in this
        // class passes. Nothing after this call changes the body.
        HttpUtils.post(url, Urls.getVersion(), null, true, header,xor, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) Logger.error("[searchGuilds] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                // Transport failures keep the error code and message supplied by HttpUtils. The
                // callback is null-checked, so a caller may pass null and fire the request without
                // listening.
                if (callback != null) callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onResponse(Response response) {
                byte[] responseObject = null;
                try {
                    // The reply is decoded with the bundle id, just as the request was encoded. It
                    // is not decompressed here, so any gzip handling of the reply is left to the
                    // HTTP layer.
                    responseObject = CryptoUtils.xor(response.responseContent, appConfig.getBundleId());

                    if (Logger.isDebugEnabled()) {
                        String content = null;
                        try {
                            content = new String(responseObject, "utf-8");
                            Logger.debug("[searchGuilds] responseContent => " + content);
                        } catch (Exception e) {

                        }
                    }

                    // Parsing runs inside the outer try, so a malformed reply becomes onError(204)
                    // instead of escaping the HTTP callback.
                    GuildGa.GuildSearchGuildResponse result = GuildGa.GuildSearchGuildResponse.parseFrom(responseObject);
                    List<GuildGa.GuildInfo> guildsList = result.getGuildList();

                    List<Guild.GuildInfo> list = new ArrayList<Guild.GuildInfo>();
                    // Each wire-format guild is converted through GuildConverter.toGuildInfo in
                    // server order. For example, a reply with three guilds yields a three-element
                    // list, and an empty reply yields an empty list that still goes to onSuccess.
                    for(GuildGa.GuildInfo guildInfo : guildsList) {
                        list.add(GuildConverter.toGuildInfo(guildInfo));
                    }

                    if (callback != null) callback.onSuccess(list);
                } catch (Exception e) {
                    Logger.logException(e);
                    // 204 is the local code for failures while decoding, parsing or converting the
                    // reply. The message comes from getLocalizedMessage and may be null.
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
        // An ActivityGuild request that identifies a grid by guild id, round and end time. Unlike
        // the GuildGa requests, it sets no platform field and is serialized immediately, so only
        // the bytes are kept.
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

        // Grid endpoints are built with Urls.buildUrl, not buildApiUrl, as are the other
        // ActivityGuild grid methods in this class.
        final String url = Urls.buildUrl(Urls.Endpoint.GRID_FETCH);
        if (Logger.isDebugEnabled()) Logger.debug("[fetchGuildGrid] url=> " + url);

        // A fresh nonce for this call, used later for both the signature and the header.
        final String nid = CryptoUtils.createNid();

        // 如果需要压缩
        boolean needFlag = GzipUtils.hasGzip(request) ? true : false;
        // When compression is chosen, request is replaced by the gzip output. The later XOR and
        // signature therefore work on the compressed bytes.
        if (needFlag) {
            try {
                request = GzipUtils.compress(request);
            } catch (IOException e) {
                e.printStackTrace();
                request = null;
            }

            if (DLog.isDebug()) DLog.d("[fetchGuildGrid] hasGzip ");
        } else if (DLog.isDebug()) DLog.d("[fetchGuildGrid] not hasGzip ");

        // The XOR key is the bundle id from the current config, and the signature covers the XORed
        // bytes.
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
                    // The reply is decoded first, and the protobuf parse on the next line is what
                    // checks that it is well formed.
                    byte[] responseObject = CryptoUtils.xor(response.responseContent, appConfig.getBundleId());

                    // If the parse fails, the catch below reports 204 and the debug log of the
                    // reply never runs, because logging comes after parsing here.
                    ActivityGuild.GuildGridFetchResp result = ActivityGuild.GuildGridFetchResp.parseFrom(responseObject);
                    // The grid entries are passed on as raw protobuf objects with no conversion
                    // step, unlike the search methods, which map their results through
                    // GuildConverter.
                    List list = result.getListList();

                    if(list!=null){
                        // Called without an isDebugEnabled guard, so Logger alone decides whether
                        // the list size is printed.
                        Logger.debug("[fetchGuildGrid] list size: "+list.size());
                    }

                    // This response logging runs only after a successful parse, so a reply that
                    // cannot be parsed is never written out as text.
                    if (Logger.isDebugEnabled()) {
                        String content = null;
                        try {
                            content = new String(responseObject, "utf-8");
                            Logger.debug("[fetchGuildGrid] responseContent => " + content);
                        } catch (Exception e) {

                        }
                    }

                    // The callback gets the protobuf list object itself, and the order is whatever
                    // the server sent.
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
                      final PlayerListCallback callback) {
        // Searches players within one guild. gid fills the guild id field, and keyword, index and
        // number are passed unchanged for paging.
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

        // Player search uses buildApiUrl with the SEARCH_PLAYERS endpoint, the same URL builder as
        // guild search.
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

                    // The reply carries GuildGa.Player entries, which are converted one by one
                    // below.
                    GuildGa.GuildSearchUserResponse result = GuildGa.GuildSearchUserResponse.parseFrom(responseObject);
                    List<GuildGa.Player> userList = result.getUserList();

                    List<Guild.Player> list = new ArrayList<Guild.Player>();
                    // Each entry goes through GuildConverter.toPlayer in server order. Callers
                    // therefore receive Guild.Player objects, never the GuildGa type.
                    for(GuildGa.Player player : userList) {
                        list.add(GuildConverter.toPlayer(player));
                    }

                    // An empty reply still reaches onSuccess, as an empty list.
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
        // The unbind request names the guild, the user, the round, the grid id and the end time.
        // These are the same fields that finishGuildGrid sends.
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

        // Uses the GRID_UNBIND endpoint through buildUrl.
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
                    // The decoded reply is only logged and never parsed. Any reply that can be
                    // XORed counts as success, and only an exception in that step leads to
                    // onError(204).
                    byte[] responseObject = CryptoUtils.xor(response.responseContent, appConfig.getBundleId());

                    if (Logger.isDebugEnabled()) {
                        String content = null;
                        try {
                            content = new String(responseObject, "utf-8");
                            Logger.debug("[unbindGuildGrid] responseContent => " + content);
                        } catch (Exception e) {

                        }
                    }

                    // GuildCallback's success method takes no arguments, so nothing from the reply
                    // reaches the caller.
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
    public void getOfflineValidMsgs(String gid, final int[] types, int count, final OfflineMessagesCallback callback) {
        // The builder is kept in a variable because the type filters are added in the loop below
        // before the request is built.
        final OfflineMessageGa.MessageGetValidRequest.Builder builder = OfflineMessageGa.MessageGetValidRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setGid(gid)
                .setCount(count);
        // LogUtils logs the count unconditionally, separately from the Logger debug switch.
        LogUtils.i("[getOfflineValidMsgs] Count => " +count);
        // types is read directly with no null check, so the caller must pass an array. An empty
        // array is allowed and adds no filters. Values are appended in array order and duplicates
        // are kept. For example, types {1, 3} adds two valid-type entries, 1 then 3.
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

        // The valid-message endpoint GET_VALID_OUTLINE_MSG is built with buildApiUrl.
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

                    // The reply has the same MessageListResponse shape as the one parsed by
                    // getOfflineSlideMsgs, getOfflineSubMsgs and getOfflineMsgs.
                    OfflineMessageGa.MessageListResponse result = OfflineMessageGa.MessageListResponse.parseFrom(responseObject);
                    List<OfflineMessageGa.Message> messageList = result.getListList();

                    List<OfflineMessage.Message> list = new ArrayList<OfflineMessage.Message>();
                    // Each message is converted through GuildConverter.toMessage in reply order,
                    // so the callback receives OfflineMessage.Message objects.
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

    /**
     * 获取玩家公会信息 GuildGa.GuildGetUserInfoRequest
     *
     * @param userID  用户ID
     * @param listener 回调接口对象
     */
    @Override
    public void getUserInfo(String userID, PlayerCallback listener){
        //步骤1: 构造请求的 Protobuf 对象

        GuildGa.GuildGetUserInfoRequest requestObj = GuildGa.GuildGetUserInfoRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setUserId(userID)
                .build();

        //步骤2: 构造请求头参数
        byte[] requestContent = requestObj.toByteArray();
        // The serialized bytes are logged as text only when Logger debug is on. Any encoding
        // exception is ignored so that logging cannot stop the request.
        if (Logger.isDebugEnabled()){
            try {
                Logger.debug("[getUserInfo] " + "requestContet => " + new String(requestContent, "utf-8"));
            }catch (Exception ignore){
            }
        }

        //步骤3: 请求地址
        String httpURL = Urls.buildApiUrl(Urls.Endpoint.GET_USER_INFO);

        // The URL is logged only under the same Logger debug switch.
        if (Logger.isDebugEnabled()){
            Logger.debug("[getUserInfo] url=> " + httpURL);
        }

        //步骤4: 生成nonce
        String nonce = CryptoUtils.createNid();

        // 是否需要gzip
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        // requestContent is reassigned to the compressed bytes when hasGzip is true, so the XOR
        // below sees the compressed body.
        if (hasGzip) {
            try {
                requestContent = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                requestContent = null;
            }
            if (DLog.isDebug()) DLog.d("[getUserInfo] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[getUserInfo] not hasGzip ");
        }

        // bid, nonce, sign
        //用 bundle_id 处理请求内容
        byte[] xor = CryptoUtils.xor(requestContent, appConfig.getBundleId());
        //生成sign
        String sign_str = CryptoUtils.sign(xor, nonce);
        if (DLog.isDebug()) DLog.d("[getUserInfo] 获取玩家信息 "
                + "bid:" + appConfig.getBundleId()
                + " nid:" + nonce
                + " xor:" + xor
                + " sign:" + sign_str
                + " 是否压缩:" + hasGzip
        );

        // The header map uses the same nonce and signature that were just computed, and the same
        // hasGzip flag that chose the branch.
        Map header = buildHeaders(appConfig.getBundleId(), nonce, sign_str, hasGzip);

        //Post请求
        HttpUtils.post(httpURL,
                Urls.getVersion(),
                null,
                true,
                header,
                xor,
                new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        if (Logger.isDebugEnabled()){
                            Logger.error("[getUserInfo] onFailure errorCode => " + errorCode + "; errorMsg: "+ errorMsg);
                        }
                        if (listener != null){
                            listener.onError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            // The reply is decoded with the bundle id read through getAppConfig at
                            // the moment the reply is handled.
                            byte[] responseContentReal = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                            if (Logger.isDebugEnabled()){
                                try {
                                    Logger.debug("[getUserInfo] " + "responseContent => " + new String(responseContentReal, "utf-8"));
                                }catch (Exception ignore){
                                }
                            }

                            // The reply is parsed straight into Guild.Player, with no GuildGa type
                            // and no converter step, unlike searchUsers, which converts
                            // GuildGa.Player through GuildConverter.
                            Guild.Player player = Guild.Player.parseFrom(responseContentReal);

                            if (listener != null){
                                // The parsed player is handed over as is.
                                listener.onSuccess(player);
                            }
                        }catch (Exception e){
                            Logger.logException(e);

                            if (listener != null){
                                // Decode and parse failures are reported as 204 with the
                                // exception's localized message.
                                listener.onError(204, e.getLocalizedMessage());
                            }
                        }
                    }
                });
    }

    /*
     * 退出公会 GuildGa.GuildQuitRequest
     *
     */
    @Override
    public void quitGuild(String guild_id, String user_id, GuildCallback listener) {
        //============================构造请求的 Protobuf 对象============================================
        GuildGa.GuildQuitRequest requestObj = GuildGa.GuildQuitRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setGuildId(guild_id)
                .setUserId(user_id)
                .build();

        //==================================构造请求头参数==================================
        byte[] requestContent = requestObj.toByteArray();
        // The quit request carries only the guild id and the user id, plus the app key and
        // platform.
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[quitGuild] " + "requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception ignore) {
            }
        }

       //========================请求地址===================================
        String httpURL = Urls.buildApiUrl(Urls.Endpoint.QUIT_GUILD);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[quitGuild] url=> " + httpURL);
        }

        //================================生成nonce=============================
        String nonce = CryptoUtils.createNid();

        // 是否需要gzip
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        // When compression is chosen, requestContent is replaced, and the same flag is passed to
        // buildHeaders below.
        if (hasGzip) {
            try {
                requestContent = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                requestContent = null;
            }
            if (DLog.isDebug()) DLog.d("[quitGuild] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[quitGuild] not hasGzip ");
        }

        // bid, nonce, sign
        //用 bundle_id 处理请求内容
        byte[] xor = CryptoUtils.xor(requestContent, appConfig.getBundleId());
        //生成sign
        String sign_str = CryptoUtils.sign(xor, nonce);
        if (DLog.isDebug()) DLog.d("[quitGuild] "
                + "bid:" + appConfig.getBundleId()
                + " nid:" + nonce
                + " xor:" + xor
                + " sign:" + sign_str
                + " 是否压缩:" + hasGzip
        );

        // The header map is untyped here, while some other methods use Map<String, String>.
        // buildHeaders returns the same kind of map in both cases.
        Map header = buildHeaders(appConfig.getBundleId(), nonce, sign_str, hasGzip);

        //===========================Post请求==========================================
        HttpUtils.post(httpURL,
                Urls.getVersion(),
                null,
                true,
                header,
                xor,
                new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        if (Logger.isDebugEnabled()) {
                            Logger.error("[quitGuild] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        if (listener != null) {
                            listener.onError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(Response response) {

                        // The reply is decoded only for the debug log, and any error there is
                        // ignored. Outside debug mode the body is never read.
                        if (Logger.isDebugEnabled()) {
                            try {
                                // The decode reads the config through getAppConfig, at the time
                                // the reply is handled.
                                byte[] responseContentReal = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                                Logger.debug("[quitGuild] " + "responseContent => " + new String(responseContentReal, "utf-8"));
                            } catch (Exception ignore) {
                            }
                        }

                        //回调
                        if (listener != null) {
                            // onSuccess is called for every reply that reaches onResponse,
                            // whatever its content. The only route to onError in this method is
                            // onFailure.
                            listener.onSuccess();
                        }
                    }
                });
    }


    /**
     * 获取赛季活动成员 ActivityGuild.FetchSeasonMemberReq
     *
     * @param activityId  活动ID
     * @param listener 回调接口对象
     */
    @Override
    public void fetchSeasonMember(final String activityId, final int flag, final String gid, final SeasonMemberCallback listener) {
        //-----------------构造请求的 Protobuf 对象
        ActivityGuild.FetchSeasonMemberReq requestObj = ActivityGuild.FetchSeasonMemberReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setFlag(flag)
                .setGid(gid)
                .build();

        //---------------------构造请求头参数
        final byte[] requestContent = requestObj.toByteArray();
        // requestContent is final and is never reassigned. Compression writes into the separate
        // content variable, so the original serialized bytes stay available.
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[SAFetchSeasonMember] " + "activity_id：" + activityId + "flag:"+flag+"gid:"+gid);
                Logger.debug("[SAFetchSeasonMember] " + "requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception ignore) {
            }
        }
        //----步骤3: 请求地址----
        String httpURL = Urls.buildUrl(Urls.Endpoint.A_S_MEBER_FETCH);
        // Season-member data comes from the A_S_MEBER_FETCH endpoint through buildUrl.
        if (Logger.isDebugEnabled()) Logger.debug("[SAFetchSeasonMember] url=> " + httpURL);

        //-----------------------------生成nonce-----------------------------------------
        String nonce = CryptoUtils.createNid();

        // 是否需要gzip
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        // content holds the bytes to be XORed. It is filled by one branch or the other below.
        byte[] content = null;
        // In the compressed branch content receives the gzip output, and in the other branch it
        // points at the same array as requestContent.
        if (hasGzip) {
            try {
                content = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                content = null;
            }
            if (DLog.isDebug()) DLog.d("[SAFetchSeasonMember] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[SAFetchSeasonMember] not hasGzip ");
            // No copy is made. The XOR step works on this array reference as its input.
            content = requestContent;
        }

        // bid, nonce, sign
        //用 bundle_id 处理请求内容
        byte[] xor = CryptoUtils.xor(content, appConfig.getBundleId());
        //生成sign
        String sign_str = CryptoUtils.sign(xor, nonce);
        if (DLog.isDebug()) DLog.d("[SAFetchSeasonMember] "
                + "bid:" + appConfig.getBundleId()
                + " nid:" + nonce
                + " xor:" + xor
                + " sign:" + sign_str
                + " 是否压缩:" + hasGzip
        );

        // hasGzip goes into the header, so the content-encoding entry matches the branch taken
        // above.
        Map header = buildHeaders(appConfig.getBundleId(), nonce, sign_str, hasGzip);

        //-------------------------Post请求-------------------------------------------------
        HttpUtils.post(httpURL,
                Urls.getVersion(),
                null,
                true,
                header,
                xor,
                new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        if (Logger.isDebugEnabled()) {
                            Logger.error("[SAFetchSeasonMember] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        if (listener != null) {
                            listener.onError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            // Decoding uses the bundle id read through getAppConfig when the reply
                            // arrives.
                            byte[] responseContentReal = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                            // The reply is parsed before logging, so a parse failure skips the
                            // debug output and goes straight to onError(204).
                            ActivityGuild.FetchSeasonMemberResp responseObj = ActivityGuild.FetchSeasonMemberResp.parseFrom(responseContentReal);

                            if (Logger.isDebugEnabled()) {
                                try {
                                    Logger.debug("[SASeasonClaimRecord] " + "responseContent => " + new String(responseContentReal, "utf-8"));
                                    Logger.debug("[SASeasonClaimRecord] " + "list:" + responseObj.getListList());
                                } catch (Exception ignore) {
                                }
                            }

                            if (listener != null) {
                                // The member list from the reply is passed to the callback as the
                                // protobuf list, with no conversion.
                                listener.onSuccess(responseObj.getListList());
                            }
                        } catch (Exception e) {

                            Logger.logException(e);

                            if (listener != null) {
                                listener.onError(204, e.getLocalizedMessage());
                            }
                        }
                    }
                });

    }


    /**
     * 发送离线系统消息 OfflineMessageGa.Message
     *
     * @param fid  发送离线消息人的ID
     *
     * @param listener 回调接口对象
     */
    @Override
    public void sendOfflineSystemMsg(String fid, String tid, String guild_id, int type,
                      String content, final GuildCallback listener) {
        //步骤1: 构造请求的 Protobuf 对象
        byte[] requestObj;
        // Each call puts a new random UUID in the message id, so sending the same content twice
        // produces two messages with different ids. The sender, target, guild, type and content
        // are copied unchanged.
        requestObj = OfflineMessageGa.Message.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setMid(UUID.randomUUID().toString())
                .setFid(fid)
                .setTid(tid)
                .setGuildId(guild_id)
                .setType(type)
                .setContent(content)
                .build()
                .toByteArray();

        // requestContent starts as the serialized message and may be replaced by its compressed
        // form below.
        byte[] requestContent = requestObj;
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[sendOfflineSystemMsg] " + "requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception ignore) {
            }
        }
        //步骤2: 请求地址
        String httpURL = Urls.buildApiUrl(Urls.Endpoint.SEND_SYSTEM_MSG);
        // System messages go to SEND_SYSTEM_MSG. sendOfflineMsg builds the same message type but
        // posts to SEND_OUTLINE_MSG.
        if (Logger.isDebugEnabled()) Logger.debug("[sendOfflineSystemMsg] url=> " + httpURL);

        // 步骤3：生成nonce
        String nonce = CryptoUtils.createNid();

        // 是否需要gzip
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        // When compression is chosen, requestContent is replaced, and hasGzip is later passed to
        // buildHeaders.
        if (hasGzip) {
            try {
                requestContent = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                requestContent = null;
            }
            if (DLog.isDebug()) DLog.d("[sendOfflineSystemMsg] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[sendOfflineSystemMsg] not hasGzip ");
        }

        // bid, nonce, sign
        //用 bundle_id 处理请求内容
        byte[] xor = CryptoUtils.xor(requestContent, appConfig.getBundleId());
        //生成sign
        String sign_str = CryptoUtils.sign(xor, nonce);
        if (DLog.isDebug()) DLog.d("[sendOfflineSystemMsg] 发送离线系统消息 "
                + "bid:" + appConfig.getBundleId()
                + " nid:" + nonce
                + " xor:" + xor
                + " sign:" + sign_str
                + " 是否压缩:" + hasGzip
        );

        // The headers carry the same nonce and signature that were computed over the XORed body.
        Map header = buildHeaders(appConfig.getBundleId(), nonce, sign_str, hasGzip);

        //步骤4: Post请求
        HttpUtils.post(httpURL,
                Urls.getVersion(),
                null,
                true,
                header,
                xor,
                new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        if (Logger.isDebugEnabled()) {
                            Logger.error("[sendOfflineSystemMsg] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        if (listener != null) {
                            listener.onError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(Response response) {

                        // The reply is decoded only for the debug log, and decode errors are
                        // ignored.
                        if (Logger.isDebugEnabled()) {
                            try {
                                byte[] responseContentReal = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                                Logger.debug("[sendOfflineSystemMsg] " + "responseContent => " + new String(responseContentReal, "utf-8"));
                            } catch (Exception ignore) {
                            }
                        }

                        if (listener != null) {
                            // Any reply that reaches onResponse is reported as success, because
                            // the body is never parsed.
                            listener.onSuccess();
                        }
                    }
                });
    }

    /**
     * 公会锦标赛详情 ActivityGuild.GuildTournamentDetailReq
     *
     * @param listener 回调接口对象
     */
    @Override
    public void tournamentGuildDetail(String activity_id, String gid, long end_time, final TournamentGuildDetailCallback listener) {

        //============步骤1 =======构造请求的 Protobuf 对象=

        byte[] requestObj = ActivityGuild.GuildTournamentDetailReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activity_id)
                .setGid(gid)
                .setEndTime(end_time)
                .build()
                .toByteArray();

        // 步骤2: 构造请求头参数
        byte[] requestContent = requestObj;
        // The activity id, guild id and end time are logged separately before the serialized body,
        // under the same debug switch.
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[tournamentGuildDetail] activity_id：" + activity_id +" gid:" + gid +" end_time:" + end_time   );
                Logger.debug("[tournamentGuildDetail] " + "requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception ignore) {
            }
        }

        // 步骤3: 请求地址
        String httpURL = Urls.buildUrl(Urls.Endpoint.TOURNAMENT_DETAIL);
        // Tournament detail uses TOURNAMENT_DETAIL through buildUrl, like the other tournament
        // methods.
        if (Logger.isDebugEnabled()) Logger.debug("[tournamentGuildDetail] url=> " + httpURL);


        // 步骤4: 生成nonce
        String nonce = CryptoUtils.createNid();

        // 是否需要gzip
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        // requestContent is replaced by the compressed form when hasGzip is true.
        if (hasGzip) {
            try {
                requestContent = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                requestContent = null;
            }
            if (DLog.isDebug()) DLog.d("[tournamentGuildDetail] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[tournamentGuildDetail] not hasGzip ");
        }

        // 步骤5: bid, nonce, sign
        //用 bundle_id 处理请求内容
        byte[] xor = CryptoUtils.xor(requestContent, appConfig.getBundleId());
        //生成sign
        String sign_str = CryptoUtils.sign(xor, nonce);
        if (DLog.isDebug()) DLog.d("[tournamentGuildDetail] "
                + "bid:" + appConfig.getBundleId()
                + " nid:" + nonce
                + " xor:" + xor
                + " sign:" + sign_str
                + " 是否压缩:" + hasGzip
        );

        // The nonce, signature and compression flag in the headers are the values produced above
        // for this body.
        Map header = buildHeaders(appConfig.getBundleId(), nonce, sign_str, hasGzip);

        //步骤6: Post请求
        HttpUtils.post(httpURL,
                Urls.getVersion(),
                null,
                true,
                header,
                xor,
                new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        if (Logger.isDebugEnabled()) {
                            Logger.error("[tournamentGuildDetail] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        if (listener != null) {
                            listener.onError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            // The reply is decoded with the bundle id current at response time.
                            byte[] responseContentReal = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                            // A parse failure goes to the catch below and is reported as 204.
                            ActivityGuild.GuildTournamentDetailResp responseObj = ActivityGuild.GuildTournamentDetailResp.parseFrom(responseContentReal);

                            // The tournament entries are kept as the raw protobuf list.
                            final List list = responseObj.getListList();
                            // The win count is read from the same reply. It is an int field of the
                            // response.
                            final int win_count = responseObj.getWinCount();

                            if (Logger.isDebugEnabled()) {
                                try {
                                    Logger.debug("[tournamentGuildDetail] " + "responseContent => " + new String(responseContentReal, "utf-8"));
                                    if (list != null) Logger.debug("[tournamentGuildDetail] "+ "list:" +list.size());
                                    Logger.debug("[tournamentGuildDetail] "+ "winCount:" +win_count);
                                } catch (Exception ignore) {
                                }
                            }

                            if (listener != null) {
                                // The callback receives both values together. For example, a reply
                                // with two entries and winCount 3 produces onSuccess(list of two,
                                // 3).
                                listener.onSuccess(list, win_count);
                            }
                        } catch (Exception e) {

                            Logger.logException(e);

                            if (listener != null) {
                                listener.onError(204, e.getLocalizedMessage());
                            }
                        }
                    }
                });

    }

    /**
     * 加入公会锦标赛  ActivityGuild.GuildTournamentJoinReq
     *
     * @param listener 回调接口对象
     */
    @Override
    public void tournamentGuildJoin(String activity_id, long end_time, String user_id, final ActivityJoinCallback listener) {
        //============步骤1 =======构造请求的 Protobuf 对象=

        byte[] requestObj = ActivityGuild.GuildTournamentJoinReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activity_id)
                .setEndTime(end_time)
                .setUserId(user_id)
                .build()
                .toByteArray();

        // 步骤2: 构造请求头参数
        byte[] requestContent = requestObj;
        // The activity id, end time and user id are logged before the serialized body.
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[tournamentGuildJoin] activity_id：" + activity_id +" end_time:" + end_time  +" user_id:" + user_id  );
                Logger.debug("[tournamentGuildJoin] " + "requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception ignore) {
            }
        }

        // 步骤3: 请求地址
        String httpURL = Urls.buildUrl(Urls.Endpoint.TOURNAMENT_JOIN);
        // The join request goes to TOURNAMENT_JOIN through buildUrl.
        if (Logger.isDebugEnabled()) Logger.debug("[tournamentGuildJoin] url=> " + httpURL);


        // 步骤4: 生成nonce
        String nonce = CryptoUtils.createNid();

        // 是否需要gzip
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        if (hasGzip) {
            try {
                requestContent = GzipUtils.compress(requestContent);
            } catch (IOException e) {
                e.printStackTrace();
                requestContent = null;
            }
            if (DLog.isDebug()) DLog.d("[tournamentGuildJoin] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[tournamentGuildJoin] not hasGzip ");
        }

        // 步骤5: bid, nonce, sign
        //用 bundle_id 处理请求内容
        byte[] xor = CryptoUtils.xor(requestContent, appConfig.getBundleId());
        //生成sign
        String sign_str = CryptoUtils.sign(xor, nonce);
        if (DLog.isDebug()) DLog.d("[tournamentGuildJoin] "
                + "bid:" + appConfig.getBundleId()
                + " nid:" + nonce
                + " xor:" + xor
                + " sign:" + sign_str
                + " 是否压缩:" + hasGzip
        );

        Map header = buildHeaders(appConfig.getBundleId(), nonce, sign_str, hasGzip);

        //步骤6: Post请求
        HttpUtils.post(httpURL,
                Urls.getVersion(),
                null,
                true,
                header,
                xor,
                new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        if (Logger.isDebugEnabled()) {
                            Logger.error("[tournamentGuildJoin] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                        }
                        if (listener != null) {
                            listener.onError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(Response response) {
                        try {
                            byte[] responseContentReal = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                            // The reply is parsed into GuildTournamentJoinResp, and only its room
                            // id is used.
                            ActivityGuild.GuildTournamentJoinResp responseObj = ActivityGuild.GuildTournamentJoinResp.parseFrom(responseContentReal);

                            if (Logger.isDebugEnabled()) {
                                try {
                                    Logger.debug("[tournamentGuildJoin] " + "responseContent => " + new String(responseContentReal, "utf-8"));
                                    Logger.debug("[tournamentGuildJoin] "+ "RoomId:" +responseObj.getRoomId());
                                } catch (Exception ignore) {
                                }
                            }

                            if (listener != null) {
                                // Only the room id string reaches the callback. The other response
                                // fields are not passed on.
                                listener.onSuccess(responseObj.getRoomId());
                            }
                        } catch (Exception e) {

                            Logger.logException(e);

                            if (listener != null) {
                                listener.onError(204, e.getLocalizedMessage());
                            }
                        }
                    }
                });

    }

    @Override
    public void createGuild(String userId, String guildName, String badge, String description, int needJoin, int level, String geo, String extendedInfo, final GuildInfoCallback callback) {
        // A builder is created first and then filled in one chain on the next line.
        GuildGa.GuildCreateRequest.Builder builder = GuildGa.GuildCreateRequest.newBuilder();

        // needJoin is stored in the request's type field and guildName in the name field. badge,
        // description, level, geo and extendedInfo are copied unchanged.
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

        // _requestContent may later be replaced by its compressed form.
        byte[] _requestContent = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[createGuild] requestContet => " + new String(_requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }
        // Guild creation uses CREATE_GUILD through buildApiUrl.
        String url = Urls.buildApiUrl(Urls.Endpoint.CREATE_GUILD);
        if (Logger.isDebugEnabled()) Logger.debug("[createGuild] url=> " + url);
        // The nonce is created once here and used for both the signature and the header.
        String nid = CryptoUtils.createNid();
        // The gzip decision is made once. The same boolean chooses the branch and feeds
        // buildHeaders.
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
        // enContent holds the XORed bytes, and they are both signed and posted.
        byte[] enContent = CryptoUtils.xor(_requestContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(enContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[createGuild] 创建公会" + " bid:" + appConfig.getBundleId() + " nid:" + nid + " xor:" + enContent + " sign:" + sign + " 是否压缩:" + gzip);
        }

        // The headers use the same bundle id, nonce and signature that produced enContent.
        Map headers = buildHeaders(appConfig.getBundleId(), nid, sign, gzip);
        // In this method onResponse is declared before onFailure. The order of the overrides does
        // not change how they are called.
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, enContent, new XCallback() {
            @Override
            public void onResponse(Response response) {
                try {
                    byte[] back = response.responseContent;
                    // The reply is decoded with getAppConfig, reading the config at response time.
                    byte[] debackData = CryptoUtils.xor(back, getAppConfig(GuildApiClient.this).getBundleId());
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[createGuild] responseContent => " + new String(debackData, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    // The reply carries the new guild id and a creation time, and the rest of the
                    // returned GuildInfo is filled in from the caller's own arguments.
                    GuildGa.GuildCreateResponse retbind = GuildGa.GuildCreateResponse.parseFrom(debackData);
                    // The server-assigned id decides between success and error below.
                    String guildId = retbind.getGuildId();
                    long time = retbind.getCtime();
                    // A creation time below 1000 is replaced by the device clock. For example,
                    // ctime 0 or 500 becomes System.currentTimeMillis(), while ctime 5000 is kept
                    // as sent.
                    if (time < 1000) {
                        time = System.currentTimeMillis();//时间可能为0
                    }
                    // An empty or null guild id means the server did not create a guild, and the
                    // else branch reports an error instead.
                    if (!TextUtils.isEmpty(guildId)) {
                        // The GuildInfo is assembled locally. Only the id and ctime come from the
                        // reply. The owner is the creating user, the member count is fixed at 1,
                        // help at 0, and type again takes needJoin.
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
                                .setGeo(geo)
                                .setExtendedInfo(extendedInfo)
                                .setHelp(0)
                                .build();
                        if (callback != null) {
                            callback.onSuccess(guildInfo);
                        }
                    } else {
                        if (callback != null) {
                            // An empty guild id is reported with code 104 and the text "Server
                            // error", separate from the 204 used for exceptions.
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
                // Failures are logged at info level here, not at error level as in most other
                // methods.
                if (Logger.isDebugEnabled())
                    Logger.info("[createGuild] onFailure errorCode => " + statusCode + "; errorMsg: " + msg);
                if (callback != null) {
                    // statusCode and msg from HttpUtils are forwarded unchanged.
                    callback.onError(statusCode, msg);
                }
            }
        });
    }

    @Override
    public void dismissGuild(String userId, String guildId, final GuildCallback callback) {
        GuildGa.GuildDismissRequest.Builder builder = GuildGa.GuildDismissRequest.newBuilder();

        // Dismissing a guild sends the guild id and the requesting user id, plus the app key and
        // platform.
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
        // Uses DISMISS_GUILD through buildApiUrl.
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
        // onResponse here has no try block, because the reply is only decoded inside the guarded
        // debug logging.
        HttpUtils.post(url, Urls.getVersion(), null, true, headers, enContent, new XCallback() {
            @Override
            public void onResponse(Response response) {
                // The reply is decoded only when debug logging is enabled, and errors in that step
                // are ignored.
                if (Logger.isDebugEnabled()) {
                    try {
                        byte[] back = response.responseContent;
                        byte[] debackData = CryptoUtils.xor(back, getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[dismissGuild] responseContent => " + new String(debackData, "utf-8"));
                    } catch (Exception e) {
                    }
                }
                // Any reply that reaches onResponse is treated as a successful dismissal.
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
    public void getGuildRankInfo(String rankingId, String guildId, String geo, final RankingGuildListCallback callback) {
        RankingGuild.GuildRankReq.Builder builder = RankingGuild.GuildRankReq.newBuilder();

        // A RankingGuild request that looks up one guild's rank by ranking id, geo and guild id.
        // It sets no platform field.
        RankingGuild.GuildRankReq request = builder
                .setAppKey(appConfig.getBundleId())
                .setRankingId(rankingId)
                .setGeo(geo)
                .setGuildId(guildId)
                .build();

        byte[] _requestContent = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[GetGuildRankInfo] ranking_id：" + rankingId + "geo:" + geo + " guildId:" + guildId);
                Logger.debug("[GetGuildRankInfo] requestContet => " + new String(_requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }
        // The rank lookup goes to GUILD_R_RANK through buildUrl.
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
                    // The reply is parsed before logging, so an unparseable reply goes to
                    // onError(204) without being logged.
                    RankingGuild.GuildRankResp retbind = RankingGuild.GuildRankResp.parseFrom(debackData);
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[GetGuildRankInfo] responseContent => " + new String(debackData, "utf-8"));
                            Logger.debug("[GetGuildRankInfo]  排名:" + retbind.getRank());
                        } catch (Exception e) {
                        }
                    }
                    if (callback != null) {
                        // The callback receives two values from the reply, the rank and the info
                        // object.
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
                // The log line prints response.errorMsg, while the callback receives the msg
                // argument. The two are separate values from HttpUtils.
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
        // The socket-info request carries only the guild id plus the app key and platform.
        GuildGa.GuildSocketInfoReq.Builder builder = GuildGa.GuildSocketInfoReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setGuildId(guildId)
                .setPlatform(Urls.resolveDebugCode());
        // Logged through Logger.debug without a guard, so Logger decides whether it prints.
        Logger.debug("[getGuildSocketInfo] getGuildSocketInfo gid=> " + guildId);
        GuildGa.GuildSocketInfoReq request = builder.build();
        byte[] _requestContent = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[getGuildSocketInfo] requestContet => " + new String(_requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }
        // Uses SOCKET_INFO through buildApiUrl.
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
                    // The reply carries a host and two ports, which are read out individually
                    // below.
                    GuildGa.GuildSocketInfoResp retbind = GuildGa.GuildSocketInfoResp.parseFrom(debackData);
                    String host = retbind.getHost();
                    int sockPort = retbind.getSocketPort();
                    int webPort = retbind.getWebSocketPort();
                    if (callback != null) {
                        // The callback receives the host, the socket port and the web-socket port,
                        // in that order, through onSocketInfo instead of an onSuccess method.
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
        // Builds the same OfflineMessageGa.Message type as sendOfflineSystemMsg, again with a
        // fresh random UUID as the message id.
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
        // Logged at info level inside the debug guard, including the message content and the
        // generated message id.
        if (Logger.isDebugEnabled())
            Logger.info("[sendOfflineMsg] Message AppKey：" + appConfig.getBundleId() + " messageid:" + message.getMid() + " content:" + msg + " fid:" + fid + " tid:" + tid + " GuildId：" + guildId + " setType:" + type);
        byte[] _requestContent = message.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[sendOfflineMsg] requestContet => " + new String(_requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }
        // Ordinary offline messages go to SEND_OUTLINE_MSG, a different endpoint from the
        // system-message variant.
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
                // The reply body is read only for this debug log.
                if (Logger.isDebugEnabled()) {
                    try {
                        byte[] back = response.responseContent;
                        byte[] debackData = CryptoUtils.xor(back, getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[sendOfflineMsg] responseContent => " + new String(debackData, "utf-8"));
                    } catch (Exception e) {
                    }
                }
                // Success is reported for any reply that reaches onResponse.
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
        // Joining a team sends the activity id, end time, team id and user id.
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
        // Uses the A_T_JION endpoint through buildUrl.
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
                // The try block wraps only the guarded logging and the callback. The decoding
                // inside the debug block has its own inner catch.
                try {
                    if (Logger.isDebugEnabled()) {
                        try {
                            byte[] back = response.responseContent;
                            byte[] debackData = CryptoUtils.xor(back, getAppConfig(GuildApiClient.this).getBundleId());
                            Logger.debug("[JoinTeamActivity] responseContent => " + new String(debackData, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    // Success is reported for any reply that reaches onResponse, and the body is
                    // never parsed.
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

    @Override
    public void fetchTeamListActivity(String activityId, String roomId,  final TeamListCallback callback) {
        // Asks for the team list of one activity room, identified by the activity id and the room
        // id.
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
        // Uses A_T_FETCH through buildUrl.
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

        // data is reassigned in place. From here on it holds the XORed bytes that are signed and
        // posted, not the serialized protobuf.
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
                // This local shadows nothing outside the anonymous class. It holds the decoded
                // reply, separate from the request array.
                byte[] data = null;
                try {
                    data = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    // Parsing happens before the debug log of the raw reply, so a failure here is
                    // never logged as text.
                    final ActivityGuild.FetchTeamListActivityResp result = ActivityGuild.FetchTeamListActivityResp.parseFrom(data);
                    List<ActivityGuild.FetchTeamListActivityResp.Team> list = result.getListList();
                    List<TeamInfo> myTeamInfo = new ArrayList<TeamInfo>();
                    // One TeamInfo is produced per team, in reply order.
                    for (ActivityGuild.FetchTeamListActivityResp.Team item: list){
                        // A new TeamInfo is created for each team, so no object is shared between
                        // entries.
                        TeamInfo info = new TeamInfo();
                        // Only the team's player list is copied, into the activities property.
                        // Other team fields in the reply are not carried over.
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
                    // The callback receives the list of TeamInfo objects. An empty reply gives an
                    // empty list.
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
        // Joining a guild sends only the guild id and the user id, plus the app key and platform.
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
        // Uses JOIN_GUILD through buildApiUrl.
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

                // The reply is decoded only for this debug output, and any exception is ignored.
                if (Logger.isDebugEnabled()) {
                    try {
                        byte[] data = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                        String str = new String(data, "utf-8");
                        Logger.debug("[joinGuild] responseContent => " + str);
                    } catch (Exception e) {

                    }
                }

                // onSuccess runs for any reply that reaches onResponse, with no check of the reply
                // content.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void fetchTeamPlayerList(String teamId, String activityId,  final TeamPlayerListCallback callback) {
        // Requests the players of one team within an activity.
        ActivityGuild.FetchTeamPlayerListReq request = ActivityGuild.FetchTeamPlayerListReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setTeamId(teamId)
                .build();

        byte[] data = request.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                // The log lines of this method carry the tag SAFetchSeasonGuildInfo, the same tag
                // fetchSeasonGuildInfo uses. The URL line tells the two apart.
                Logger.debug("[SAFetchSeasonGuildInfo] activity_id：" + activityId + "teamId:" + teamId);
                Logger.debug("[SAFetchSeasonGuildInfo] requestContet => " + new String(data, "utf-8"));
            } catch (Exception e) {

            }
        }
        // Uses A_T_FTPLIST through buildUrl.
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
                    // The reply is parsed into FetchTeamPlayerListResp before logging.
                    ActivityGuild.FetchTeamPlayerListResp result = ActivityGuild.FetchTeamPlayerListResp.parseFrom(data);
                    if (Logger.isDebugEnabled()) {
                        try {
                            String str = new String(data, "utf-8");
                            Logger.debug("[SAFetchSeasonGuildInfo] responseContent => " + str);
                            Logger.debug("[SAFetchSeasonGuildInfo] RoomId:" + result.getRoomId() + " list:" + result.getListList());

                        } catch (Exception e) {

                        }
                    }
                    // The callback receives the player list and the room id from the same reply,
                    // in that order.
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
    public void getGuildRankMember(String rankingId, String guildId, String geo, final UpdateRankingGuildCallback callback) {
        // Requests the members of one guild within a ranking, filtered by geo.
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
        // Uses GUILD_MEMBER_FETCH through buildUrl.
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
                    // The log prints response.errorMsg, while the callback below still receives
                    // the errorMsg argument.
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
                    // The reply is parsed into GuildRankMemberResp.
                    RankingGuild.GuildRankMemberResp result = RankingGuild.GuildRankMemberResp.parseFrom(data);
                    if (Logger.isDebugEnabled()) {
                        try {
                            String str = new String(data, "utf-8");
                            Logger.debug("[GetGuildRankMember] responseContent => " + str);
                        } catch (Exception e) {

                        }
                    }
                    // The member list is passed to the callback without conversion.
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
    public void claimSeasonRewardWithoutUid(String activityId, String uid, int seasonFlag, List rewardIds, final GuildCallback callback) {
        // A local null for the single reward id, so the call below selects the list path of the
        // six-argument overload.
        String  rewardId =  null;
        // Delegates with rewardId null and the caller's list. Only the batch branch of the
        // six-argument claimSeasonReward therefore fills the request, and the same callback is
        // reused.
        claimSeasonReward( activityId,  uid,  seasonFlag,  rewardId,  rewardIds,callback);
    }

    @Override
    public void tournamentGuildAttack(String activity_id, String room_id, String attack_uid,int attack_damage, String attack_gid, long end_time, final GuildCallback callback) {

        // Records one attack in a tournament room: who attacked, from which guild, with how much
        // damage, and the end time.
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
                // The attack fields are logged individually before the serialized body, under the
                // debug switch.
                Logger.debug("[tournamentGuildAttack] activity_id：" + activity_id + " room_id:" + room_id
                        + " attack_uid:" + attack_uid + " attack_damage:" + attack_damage
                        + " attack_gid:" + attack_gid + " end_time:" + end_time);
                Logger.debug("[tournamentGuildAttack] requestContet => " + new String(data, "utf-8"));
            } catch (Exception e) {

            }
        }

        // Uses TOURNAMENT_ATTACK through buildUrl.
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
                    // The reply is decoded but not parsed. Success depends only on decoding
                    // without an exception.
                    byte[] data = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    if (Logger.isDebugEnabled()) {
                        try {
                            String str = new String(data, "utf-8");
                            Logger.debug("[tournamentGuildAttack] responseContent => " + str);

                        } catch (Exception e) {

                        }
                    }
                    // Nothing from the reply reaches the callback.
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
    public void getRecommondedGuilds(String userId, int level, int index, int number,  final GuildListCallback callback) {
        // Recommended guilds are requested for a user and level, paged by index and number.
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
        // Uses RECOMMONDED_GUILDS through buildApiUrl.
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
                    // The reply is parsed after it is logged here, so in debug mode even an
                    // unparseable reply is printed first.
                    GuildGa.GuildGetRecommondedGuildsResponse result = GuildGa.GuildGetRecommondedGuildsResponse.parseFrom(data);
                    List<GuildGa.GuildInfo> guilds = result.getGuildInfoList();

                    List<Guild.GuildInfo> guildList = new ArrayList<Guild.GuildInfo>();
                    // Each GuildGa.GuildInfo is converted through GuildConverter.toGuildInfo in
                    // reply order, the same mapping that searchGuilds uses.
                    for (GuildGa.GuildInfo guild : guilds) {
                        guildList.add(GuildConverter.toGuildInfo(guild));
                    }
                    // An empty recommendation list still reaches onSuccess, as an empty list.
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

    @Override
    public void getGuildRanking(String rankingId, int startIndex, int endIndex,String geo, RankingGuildCallback callback) {
        //序列化请求参数
        GuildGa.GuildRankingReq req = GuildGa.GuildRankingReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setRankingId(rankingId)
                .setStartIndex(startIndex)
                .setEndIndex(endIndex)
                .setGeo(geo)
                .build();
        // bodyData keeps the uncompressed serialization. Compression writes into dataGzip instead
        // of overwriting it.
        byte[] bodyData = req.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[getRankingSorce] ranking_id：" + rankingId+" start_index:"+startIndex+"end_index:"+endIndex+"geo:"+geo);
                Logger.debug("[getRankingSorce] requestContet => " + new String(bodyData, "utf-8"));
            } catch (Exception e) {
            }

        }
        // This ranking call uses GUILD_RANKING through buildApiUrl with a GuildGa request.
        // fetchGuildRanking uses a RankingGuild request through buildUrl.
        String url = Urls.buildApiUrl(Urls.Endpoint.GUILD_RANKING);
        if (Logger.isDebugEnabled()) Logger.debug("[getRankingSorce] url=> " + url);

        String nid = CryptoUtils.createNid();
        // dataGzip starts as null and is set by exactly one of the branches below.
        byte[] dataGzip = null;
        boolean hasGzip = GzipUtils.hasGzip(bodyData);
        // In the compressed branch the IOException handler only prints the trace, and dataGzip
        // keeps whatever value it had.
        if (hasGzip) {
            try {
                dataGzip = GzipUtils.compress(bodyData);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (DLog.isDebug()) DLog.d("[getRankingSorce] hasGzip ");
        } else {
            // Without compression, dataGzip refers to the same array as bodyData, and no copy is
            // made.
            dataGzip = bodyData;
            if (DLog.isDebug()) DLog.d("[getRankingSorce] not hasGzip ");
        }

        // The XOR and the signature are computed from dataGzip, the bytes chosen by the branch
        // above.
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
                    // The reply is parsed into GuildGa.GuildRankingResp.
                    GuildGa.GuildRankingResp parseFrom = GuildGa.GuildRankingResp.parseFrom(dataXor2);
                    List<GuildGa.GuildInfo> inf = parseFrom.getListList();
                    // The callback receives GuildGa.GuildInfo objects directly. They are not
                    // converted through GuildConverter as in searchGuilds.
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
        // Rejects a null config or a config without a Context by throwing before any field is
        // changed. A failed init therefore leaves the previous appConfig in place.
        if (config == null || config.getContext() == null) {
            throw new RuntimeException("Context is null!");
        }
        // From here on, every request method reads its bundle id from this config.
        this.appConfig = config;
        // The try block covers only the appKey lookup, so a failure there is logged and init
        // continues with the SDK-version upload.
        try {
            // Reads the "APP_KEY" manifest meta-data value through AppUtils.
            this.appKey = AppUtils.getMetaDataInApp(this.appConfig.getContext(), "APP_KEY");
            // An empty or missing value falls back to the package name of the config's Context.
            if (TextUtils.isEmpty(this.appKey)) {
                this.appKey = this.appConfig.getContext().getPackageName(); //备份Key
            }
        } catch (Exception ex) {
            // Only the localized message is logged. appKey keeps whatever value it had before the
            // exception.
            Logger.error(ex.getLocalizedMessage());
        }

        // The version upload is skipped when the bundle id is empty, so a config without a bundle
        // id initializes without any upload.
        if (!StringUtils.isEmpty(this.appConfig.getBundleId())) {
            // A single SdkInfo is built from the fixed first argument and GuildConfig.getVersion,
            // then wrapped in a one-element list.
            SdkInfo axis = new SdkInfo(8, GuildConfig.getVersion());
            ArrayList<SdkInfo> axisArrays = new ArrayList<>();
            axisArrays.add(axis);
            // The upload receives the config's Context, the bundle id and the list.
            UpLoadUtil.uploadSdkVersion(config.getContext(),this.appConfig.getBundleId(), axisArrays);
        }
    }

    @Override
    public void fetchGuildRankHistory(String rankingId, String geo,long endTime,long limit, RankingScoreCallback callback) {
        //序列化请求参数
        RankingGuild.GuildRankHistoryReq req = RankingGuild.GuildRankHistoryReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setRankingId(rankingId)
                .setGeo(geo)
                .setEndTime(endTime)
                .setLimit(limit)
                .build();
        // The history request carries the ranking id, geo, end time and a limit.
        byte[] bodyData = req.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[FetchGuildRankHistory] ranking_id：" + rankingId+"geo:"+geo);
                Logger.debug("[FetchGuildRankHistory] requestContet => " + new String(bodyData, "utf-8"));
            } catch (Exception e) {
            }

        }
        // Uses GUILD_R_HISTORY through buildUrl.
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
                    // The reply is parsed before logging, so a parse failure skips the debug
                    // output.
                    RankingGuild.GuildRankHistoryResp parseFrom1 = RankingGuild.GuildRankHistoryResp.parseFrom(dataXor2);

                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[FetchGuildRankHistory] responseContent => " + new String(dataXor2, "utf-8"));
                            Logger.debug("[FetchGuildRankHistory]  list:"+parseFrom1.getListList());
                        } catch (Exception e) {
                        }
                    }


                    // The history list goes to the callback without conversion.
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
    public void handleOfflineMsg(String messageId, String userId, int action, GuildCallback callback) {
        //序列化请求参数
        OfflineMessageGa.MessageHandleRequest req = OfflineMessageGa.MessageHandleRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setUserId(userId)
                .setMessageId(messageId)
                .setAction(action)
                .build();
        // Handles one offline message by id with a single action for one user.
        byte[] bodyData = req.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[handleOfflineMsg] requestContet => " + new String(bodyData, "utf-8"));
            } catch (Exception e) {
            }
        }
        // Uses HANDLE_OUTLINE_MSG through buildApiUrl. The list variants post to
        // HANDLELIST_OUTLINE_MSG instead.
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
                // The body is decoded only for the debug log.
                if (Logger.isDebugEnabled()) {
                    try {
                        byte[] dataXor2 = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[handleOfflineMsg] responseContent => " + new String(dataXor2, "utf-8"));
                    } catch (Exception e) {
                    }
                }
                // Success is reported for any reply that reaches onResponse.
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
    public void commitGuildActivity(String activityId, String userId, long score, String roomId, GuildCallback callback) {
        //序列化请求参数
        ActivityGuild.CommitGuildActivityReq req = ActivityGuild.CommitGuildActivityReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setUserId(userId)
                .setScore(score)
                .setRoomId(roomId)
                .build();
        // Commits a score for a user in an activity room.
        byte[] bodyData = req.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[CommitGuildActivity] activity_id：" + activityId+" user_id:"+userId+" score:"+score+"room_id:"+roomId);
                Logger.debug("[CommitGuildActivity] requestContet => " + new String(bodyData, "utf-8"));
            } catch (Exception e) {
            }

        }
        // Uses GUILD_COMMIT through buildUrl.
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
                    // Decoding sits inside the try, so an exception here becomes onError(204),
                    // even though the body is not parsed.
                    byte[] dataXor2 = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[CommitGuildActivity] responseContent => " + new String(dataXor2, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    // Nothing from the reply is passed to the callback.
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
    public void migrateGuild(String targetGid, String uid, GuildCallback callback) {
        //序列化请求参数
        ActivityGuild.GuildMigrateReq req = ActivityGuild.GuildMigrateReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setTargetGid(targetGid)
                .setUid(uid)
                .build();
        // The migration request names the target guild and the user. It sets no platform field.
        byte[] bodyData = req.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[migrateGuild] TargetGid：" + targetGid+" userId:"+uid);
                Logger.debug("[migrateGuild] requestContet => " + new String(bodyData, "utf-8"));
            } catch (Exception e) {
            }
        }
        // Although the request is an ActivityGuild type, the URL comes from buildApiUrl with
        // MIGRATE_GUILD.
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
                    // The reply is decoded only to log it.
                    byte[] dataXor2 = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[getRankingSorce] responseContent => " + new String(dataXor2, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    // Success follows any decode that does not throw, with no check of the reply
                    // content.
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
    public void updateTournamentGuildGold(String activityId, String roomId, String userId, long gold, GuildCallback callback) {
        //序列化请求参数
        ActivityGuild.GuildTournamentGoldUpdateReq req = ActivityGuild.GuildTournamentGoldUpdateReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setRoomId(roomId)
                .setUserId(userId)
                .setGold(gold)
                .build();
        // Reports a gold amount for a user in a tournament room.
        byte[] bodyData = req.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[tournamentGuildGoldUpdate] activity_id：" + activityId+" room_id:"+roomId+" user_id:"+userId+" gold:"+gold);
                Logger.debug("[tournamentGuildGoldUpdate] requestContet => " + new String(bodyData, "utf-8"));
            } catch (Exception e) {
            }

        }
        // Uses TOURNAMENT_GOLD through buildUrl.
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
                    // Success is reported once the reply decodes, and its content is not parsed.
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

    /**
     * 拉取离线消息
     */
    @Override
    public void getOfflineSlideMsgs(String gid, int[] msgTypes, long ctime, int limit, OfflineMessagesCallback callback) {

        // The slide request is paged by a creation-time cursor and a limit, and is scoped to one
        // guild id.
        OfflineMessageGa.MessageSlideRequest.Builder b = OfflineMessageGa.MessageSlideRequest.newBuilder().
                setAppKey(appConfig.getBundleId()).setGid(gid).setPlatform(Urls.resolveDebugCode()).
                setLimit(limit).setCtime(ctime);

        // Logged without an isDebugEnabled guard, leaving the decision to Logger.
        Logger.debug("[getOfflineSlideMsgs] getOfflineSlideMsgs gid=> " + gid + " limit:" + limit + " ctime:" + ctime);

        // msgTypes may be null here, in which case no type filter is added. getOfflineSubMsgs and
        // getOfflineMsgs read their arrays without such a check.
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

        // Uses GET_SLIDE_MSG through buildApiUrl.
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
                    // The reply has the same MessageListResponse shape as the other
                    // offline-message fetches.
                    OfflineMessageGa.MessageListResponse listResponse = OfflineMessageGa.MessageListResponse.parseFrom(origin);
                    List<OfflineMessageGa.Message> rspList = listResponse.getListList();

                    List<OfflineMessage.Message> messages = new ArrayList<>();
                    // Each message is converted through GuildConverter.toMessage in reply order.
                    for (OfflineMessageGa.Message g : rspList) {
                        messages.add(GuildConverter.toMessage(g));
                    }

                    // An empty page still reaches onSuccess, as an empty list.
                    if (callback != null) {
                        callback.onSuccess(messages);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[getOfflineSlideMsgs] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 按 id 或 uid 查询玩家
     */
    @Override
    public void findUserByUid(List idList, List userIdList, UsersCallback callback) {

        // The lookup can name users by numeric id, by uid string, or both in one request.
        GuildGa.ListUserByIdReq.Builder b = GuildGa.ListUserByIdReq.newBuilder().setAppKey(appConfig.getBundleId());
        // A null idList is skipped. Otherwise each element is cast to Long when added, so a list
        // of another element type throws ClassCastException before the request is sent.
        if (idList != null) {

            // Ids are appended in list order, and duplicates are kept.
            for (Long id : (List<Long>) idList) {
                b.addIdList(id);
            }
        }
        // uids are handled the same way. A null list adds nothing, and every element must be a
        // String.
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

        // The lookup uses SEARCH_FRIEND through buildApiUrl.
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

                    // The reply is parsed into ListUserByIdResp after the debug log.
                    GuildGa.ListUserByIdResp listUserByIdResp = GuildGa.ListUserByIdResp.parseFrom(origin);
                    List<GuildGa.GPlayer> list = listUserByIdResp.getListList();;

                    // The callback receives GuildGa.GPlayer entries directly, with no conversion
                    // step.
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

            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[findUserByUid] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * 获取不在活动参与队伍中的公会成员列表
     */
    @Override
    public void getNotInTeamPlayerList(String gid, String activityId, long endTime, List friendUidList, NotInTeamCallback callback) {

        // Asks which guild members are not yet in a team for an activity. The caller's friend uid
        // list is added in full and in its own order.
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

        // Uses A_T_NOTJION through buildUrl.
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
                    // The reply is parsed before logging.
                    ActivityGuild.NotInTeamPlayerListResp  pb= ActivityGuild.NotInTeamPlayerListResp.parseFrom(origin);
                    // 打印返回内容
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[NotInTeamPlayerListReq] responseContent => " + new String(origin, "utf-8"));
                            Logger.debug("[NotInTeamPlayerListReq] list:" + pb.getListList());

                        } catch (Exception e) {
                        }
                    }

                    // The list from the reply goes to the callback as is.
                    if (callback != null) {

                        callback.onSuccess(pb.getListList());
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[NotInTeamPlayerListReq] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }


    @Override
    public void getSeasonFlag(String activityId, String userId, final SeasonFlagCallback callback) {

        // The season-flag request carries only the activity id and the user id.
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

        // Uses A_S_FLAG through buildUrl.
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
                    // The reply is parsed into GetSeasonFlagResp.
                    ActivityGuild.GetSeasonFlagResp pb = ActivityGuild.GetSeasonFlagResp.parseFrom(origin);
                    // Three reply fields, flag, end time and start time, are copied into a
                    // SeasonFlagInfo. That object is what the callback receives.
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

                    // The callback gets the SeasonFlagInfo built above, not the protobuf response.
                    if (callback != null) {

                        callback.onSuccess(s);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[SAGetSeasonFlag] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }


    /**
     * 上传公会格子数据
     */
    @Override
    public void uploadGuildGrid(String gid, List gridExtendList, int round, long endTime, GuildCallback callback) {
        // Uploads a list of grid extension entries for one guild, round and end time. The list is
        // added in full and in order.
        byte[] _body = ActivityGuild.GuildGridUploadReq.newBuilder().setAppKey(appConfig.getBundleId())
                .setGid(gid).setRound(round)
                .setEndTime(endTime).addAllGridExtends(gridExtendList).build().toByteArray();

        // 打印body
        if (Logger.isDebugEnabled()) {
            try {
                // gridExtendList.toString() is called inside the guarded try, so any exception
                // here is swallowed together with the other logging errors.
                Logger.debug("[uploadGuildGrid] gid：" + gid + " grid_extends:" + gridExtendList.toString() + " round:" + round + " endTime:" + endTime);
                Logger.debug("[uploadGuildGrid] requestContet => " + new String(_body, "utf-8"));
            } catch (Exception e) {
            }
        }

        // Uses GRID_UPLOAD through buildUrl.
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

                    // Success follows any decode that does not throw. The reply is not parsed.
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
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if (Logger.isDebugEnabled()) {
                    Logger.error("[uploadGuildGrid] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }
        });
    }

    @Override
    public void getRecommendedUsers(String guildId, int level, int index, int number, int guildType, int maxLevel, PlayerListCallback callback) {

        GuildGa.GuildGetRecommondedUsersRequest.Builder builder = GuildGa.GuildGetRecommondedUsersRequest.newBuilder();

        // Recommended players are filtered by guild type and a level range given by level and
        // maxLevel, and paged by index and number.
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
        // byteGzip holds the bytes to be XORed. On an IOException in the compressed branch it
        // keeps its null starting value.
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
            // Without compression, byteGzip points to the same array as requestConent.
            byteGzip = requestConent;
            if (DLog.isDebug()) {
                DLog.d("[getRecommondedUsers] not hasGzip ");
            }
        }


        // The signature covers the XORed output of whichever array the branch selected.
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
                    // The reply is decoded with the bundle id read at response time.
                    byte[] unxor = CryptoUtils.xor(responseContent, getAppConfig(GuildApiClient.this).getBundleId());
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[getRecommondedUsers] responseContent => " + new String(unxor, "utf-8"));
                        } catch (Exception e) {

                        }
                    }
                    // The response is parsed and its user list read in one expression.
                    List<GuildGa.Player> playerList = GuildGa.GuildGetRecommondedUsersResponse.parseFrom(unxor).getUserInfoList();
                    List<Guild.Player> players = new ArrayList<>();
                    for (GuildGa.Player p : playerList) {
                        players.add(GuildConverter.toPlayer(p));
                    }

                    // The players are converted through GuildConverter.toPlayer in reply order
                    // before being passed on.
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
        // Ownership transfer sends the current owner in from and the new owner in to.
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

        // Uses TRANSFER_GUILD through buildApiUrl.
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
                // The reply is read only for this debug output, and decode errors are ignored.
                if(Logger.isDebugEnabled()) {
                    try {
                        byte[] responseContent = response.responseContent;
                        byte[] unxor = CryptoUtils.xor(responseContent, getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[transferGuild] responseContent => " + new String(unxor, "utf-8"));
                    }catch (Exception e) {

                    }
                }


                // Success is reported for any reply that reaches onResponse.
                if (callback != null) {
                    callback.onSuccess();
                }

            }
        });


    }

    @Override
    public void getGuildMembers(String guildId, PlayerListCallback callback) {

        GuildGa.GuildGetMembersRequest.Builder builder = GuildGa.GuildGetMembersRequest.newBuilder();
        // The member request carries only the guild id, plus the app key and platform.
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

        // Uses GET_GUILD_USERS through buildApiUrl.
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
                    // The response is parsed and its member list read in one expression.
                    List<GuildGa.Player> _players =GuildGa.GuildGetMembersResponse.parseFrom(unxor).getMemberList();

                    // Members that no longer belong to a guild are skipped.
                    List<Guild.Player> players = new ArrayList<>();
                    // The null check guards the loop, and an empty member list yields an empty
                    // result.
                    if(_players != null){
                        for(GuildGa.Player p :_players){
                            // Members are compared by numeric role with GuildRole.NO_GUILD and
                            // skipped when equal. For example, three members with one NO_GUILD
                            // entry leave two players for the callback.
                            if(p.getRole() != GuildRole.NO_GUILD.getRole()){
                                players.add(GuildConverter.toPlayer(p));
                            }

                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(players);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        // Unlike most methods here, the error text comes from getMessage, not
                        // getLocalizedMessage.
                        callback.onError(204, e.getMessage());
                    }
                }

            }
        });


    }

    @Override
    public void expandGuild(int maxNumber, String guildId, GuildCallback callback) {
        // The new maximum is logged before the request is built.
        if(Logger.isDebugEnabled()){
            Logger.debug("[修改公会最大成员数量] maxNumber: "+maxNumber);
        }

        GuildGa.GuildExpandRequest.Builder builder = GuildGa.GuildExpandRequest.newBuilder();
        // The expand request carries only the new maximum member count and the guild id.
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

        // Uses the EXPEND endpoint through buildApiUrl.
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
                // The reply is decoded only for the debug log.
                if(Logger.isDebugEnabled()) {
                    try {
                        byte[] responseContent = response.responseContent;
                        byte[] unxor = CryptoUtils.xor(responseContent, getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[修改公会最大成员数量] responseContent => " + new String(unxor, "utf-8"));
                    }catch (Exception e){

                    }
                }



                // Any reply that reaches onResponse counts as success.
                if(callback != null) {
                    callback.onSuccess();
                }


            }
        });


    }

    @Override
    public void getTreasureRules(String activeId, TreasureRuleCallback callback) {
        ActivityGuild.GetTreasureRuleReq.Builder builder = ActivityGuild.GetTreasureRuleReq.newBuilder();
        // The treasure-rule request needs only the activity id.
        builder.setAppKey(appConfig.getBundleId()).setActivityId(activeId);
        ActivityGuild.GetTreasureRuleReq request = builder.build();
        byte[] requestConent = request.toByteArray();

        if(Logger.isDebugEnabled()){
            try {
                Logger.debug("[SAGetCurrentTreasureRule] activity_id："+activeId);
                Logger.debug("[SAGetCurrentTreasureRule] requestContet => " + new String(requestConent, "utf-8"));
            } catch (Exception e){}
        }

        // Uses A_TREASURE_RULE through buildUrl.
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
                    // The reply is parsed before logging, so a parse failure goes straight to
                    // onError(204).
                    ActivityGuild.GetTreasureRuleResp result = ActivityGuild.GetTreasureRuleResp.parseFrom(unxor);

                    if(Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[SAGetCurrentTreasureRule] responseContent => " + new String(unxor, "utf-8"));
                            Logger.debug("[SAGetCurrentTreasureRule] RuleList:" + result.getListList());
                        } catch (Exception j) {}
                    }

                    // The rule list is passed to the callback as the protobuf list.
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
        // Syncs a user's profile: level, name, icon, geo and extend, the last stored in the
        // extended-info field.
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

        // Uses SYNC_USER_INFO through buildApiUrl.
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
                // The reply is decoded only for the debug log.
                if(Logger.isDebugEnabled()){
                    try {
                        byte[] responseContent = response.responseContent;
                        byte[] unxor = CryptoUtils.xor(responseContent, getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[syncUser] responseContent => " + new String(unxor, "utf-8"));
                    }  catch (Exception e){

                    }

                }

                // Any reply that reaches onResponse counts as success.
                if (callback != null) {
                    callback.onSuccess();
                }

            }
        });


    }

    @Override
    public void commitTeamActivity(String activity_id, String user_id, long score, String team_id, final GuildCallback callback){
        // Commits a user's score for a team in an activity.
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

        // Uses A_T_COMIT through buildUrl.
        String url = Urls.buildUrl(Urls.Endpoint.A_T_COMIT);
        if (Logger.isDebugEnabled()) Logger.debug("[CommitTeamActivity] url=> " + url);
        String nId  = CryptoUtils.createNid();
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        // gzip_data is filled only in the compressed branch. The ternary in the XOR call chooses
        // between it and the original bytes.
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
        // The signature covers the XORed bytes produced from the choice made by that ternary.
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

                    // Success follows any decode that does not throw. The reply is not parsed.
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

        // The full edit request sets every editable field, including the recommend index and the
        // type, whatever values the caller passes.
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

        // Uses MODIFY_GUILD through buildApiUrl.
        String url = Urls.buildApiUrl(Urls.Endpoint.MODIFY_GUILD);
        if (Logger.isDebugEnabled()) Logger.debug("[modifyGuildInfo] url=> " + url);
        String nId = CryptoUtils.createNid();
        boolean hasGzip = GzipUtils.hasGzip(requestContent);
        // gzip_data stays null unless the compressed branch assigns it. The XOR call then picks
        // requestContent or gzip_data by hasGzip.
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
        // hasGzip chooses the input to XOR, so the header flag and the posted bytes follow the
        // same decision.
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
                // The reply is decoded only when debug logging is on.
                if ( Logger.isDebugEnabled()) {
                    try {
                        byte[] res = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[modifyGuildInfo] responseContent => " + new String(res, "utf-8"));
                    } catch (Exception e) {
                    }
                }

                // Any reply that reaches onResponse counts as success.
                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

    @Override
    public void getCurrentTreasure(String activityId, long request_end_time, String belonged_guild_id, final TreasureCallback callback) {
        // Requests the current treasure for an activity, end time and owning guild.
        ActivityGuild.GetCurrentTreasureReq of = ActivityGuild.GetCurrentTreasureReq.newBuilder().setAppKey(appConfig.getBundleId()).setActivityId(activityId).setEndTime(request_end_time).setGid(belonged_guild_id).build();
        byte[] requestContent = of.toByteArray();
        if ( Logger.isDebugEnabled()) {
            try {
                Logger.debug("[SAGetCurrentTreasure] activity_id："+activityId + "end_time:" + request_end_time + "gid:"+belonged_guild_id);
                Logger.debug("[SAGetCurrentTreasure] requestContet => " + new String(requestContent, "utf-8"));
            } catch (Exception e) {
            }
        }

        // Uses A_TREASURE through buildUrl.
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
        // The ternary selects the compressed bytes when hasGzip is true and the original bytes
        // otherwise.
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
                    // The reply is parsed before logging.
                    ActivityGuild.GetCurrentTreasureResp parseFrom = ActivityGuild.GetCurrentTreasureResp.parseFrom(res);
                    if ( Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[SAGetCurrentTreasure] responseContent => " + new String(res, "utf-8"));
                            Logger.debug("[SAGetCurrentTreasure] Treasure:" + parseFrom.getTreasure() );
                        } catch (Exception e) {
                        }
                    }


                    // The callback receives the single treasure object from the reply.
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
    public void getSeasonClaimRecord(String activityId, String user_id, int season_flag, final SeasonClaimRecordCallback callback) {
        // The claim-record request identifies the user by uid together with the activity and the
        // season flag.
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

        // Uses A_S_REWARD_LIST through buildUrl.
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
                    // The reply is parsed into SeasonClaimRecordResp before logging.
                    ActivityGuild.SeasonClaimRecordResp parseFrom = ActivityGuild.SeasonClaimRecordResp.parseFrom(res);
                    if ( Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[SASeasonClaimRecord] responseContent => " + new String(res, "utf-8"));
                            Logger.debug("[SASeasonClaimRecord] list:" + parseFrom.getRewardIdListList() );
                        } catch (Exception e) {
                        }
                    }


                    // Only the list of claimed reward ids reaches the callback.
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

        // The debug line prints the user, guild, recommend index and extended info before the
        // request is built.
        if (Logger.isDebugEnabled()) {
            Logger.debug("[ordinaryUpdateGuildInfo] 无权限更新公会信息userId： " + user_id + " guildId:" + guild_id + " recommend_index:" + recommend_index + "extendInfo:" + extended_info);
        }

        GuildGa.GuildOrdinaryModifyRequest guildOrdinaryModifyRequest ;
        // The recommend index is sent only when positive. For example, 3 is set on the request,
        // while 0 or -1 leaves the field unset.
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
            // This branch builds the same request without the recommend index. Both branches share
            // every other field.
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

        // Uses O_MODIFY_GUILD through buildApiUrl, not MODIFY_GUILD.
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
                // The log tags in these callbacks read modifyGuildInfo, although they belong to
                // ordinaryUpdateGuildInfo.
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

                // Any reply that reaches onResponse counts as success.
                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

    @Override
    public void fetchGuildRanking(String ranking_id, int index_start, int index_end, String geo, final RankingGuildCallback callback) {
        // A RankingGuild fetch of ranks from a start index to an end index for one ranking id and
        // geo.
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

        // Uses GUILD_R_FETCH through buildUrl. getGuildRanking sends a GuildGa request to
        // GUILD_RANKING through buildApiUrl instead.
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
                    // The reply is parsed into GuildRankingFetchResp before logging.
                    RankingGuild.GuildRankingFetchResp guildResp = RankingGuild.GuildRankingFetchResp.parseFrom(res);
                    if ( Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[FetchGuildRanking] responseContent => " + new String(res, "utf-8"));
                            Logger.debug("[FetchGuildRanking]  list:" + guildResp.getListList() );
                        } catch (Exception e) {
                        }
                    }


                    // The list goes to the same callback type that getGuildRanking uses, without
                    // conversion.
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

    @Override
    public void commitGuildRanking(String rankingId, String userId, long score, String geo, String extend, GuildCallback callback) {
        // Commits a score with geo and extend data for a user in a ranking.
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

        // Uses GUILD_R_COMMIT through buildUrl.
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

        // sendByte is overwritten with its XORed form. From this line on it is exactly the signed
        // and posted body.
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


                    byte[] performerByte = CryptoUtils.xor(responseByte, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[CommitGuildRanking] responseContent => " + new String(performerByte, "utf-8"));
                        } catch (Exception e) {

                        }
                    }


                    // Success follows any decode that does not throw. The reply is not parsed.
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
    public void joinGuildActivity(String activityId, long endTime, String userId, ActivityJoinCallback callback) {
        // Joining a guild activity sends the activity id, end time and user id.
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

        // Uses GUILD_JOIN through buildUrl.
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


                    byte[] performerByte = CryptoUtils.xor(responseByte, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    // The reply is parsed into JoinGuildActivityResp, and only its room id is
                    // used.
                    ActivityGuild.JoinGuildActivityResp joinActivityResp = ActivityGuild.JoinGuildActivityResp.parseFrom(performerByte);

                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[JoinGuildActivity] responseContent => " + new String(performerByte, "utf-8"));
                            Logger.debug("[JoinGuildActivity] RoomId:" + joinActivityResp.getRoomId());
                        } catch (Exception e) {

                        }
                    }


                    // The callback receives only the room id.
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
        // The user-transfer request fills a bundle id field instead of an app key field, with the
        // same value from appConfig.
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

        // Uses TRANSFER_USER_INFO through buildApiUrl.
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
                // The reply is decoded only for the debug log.
                if (Logger.isDebugEnabled()) {
                    try {
                        byte[] responseByte = response.responseContent;
                        byte[] respByte = CryptoUtils.xor(responseByte, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[transferUser] responseContent => " + new String(respByte, "utf-8"));
                    } catch (Exception e) {

                    }
                }
                // Any reply that reaches onResponse counts as success.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void createTeam(String activityId, long endTime, String userId, CreateTeamCallback callback) {
        // Creating a team sends the activity id, end time and user id.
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

        // Uses A_T_CREATE through buildUrl.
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

                    byte[] performerByte = CryptoUtils.xor(responseByte, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    // The reply is parsed into CreateTeamResp before logging.
                    ActivityGuild.CreateTeamResp createTeamResp = ActivityGuild.CreateTeamResp.parseFrom(performerByte);

                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[CreateTeam] responseContent => " + new String(performerByte, "utf-8"));
                            Logger.debug("[CreateTeam] RoomId:" + createTeamResp.getRoomId());
                        } catch (Exception e) {

                        }
                    }
                    // The callback's onCreated receives the room id and then the team id, both
                    // taken from the reply.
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
        // Finishing a grid sends the same identifying fields as unbindGuildGrid: guild, user,
        // round, grid id and end time.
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

        // Uses GRID_FINSH through buildUrl.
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

                    byte[] performerByte = CryptoUtils.xor(responseByte, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[finishGuildGrid] responseContent => " + new String(performerByte, "utf-8"));
                        } catch (Exception e) {

                        }
                    }
                    // Success follows any decode that does not throw. The reply is not parsed.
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
    public void getOfflineSubMsgs(String gid, int mainType, int[] subTypes, List mainMessageIds, OfflineMessagesCallback callback) {
        // Fetches the sub-messages belonging to a list of main message ids. The caller's id list
        // is added in full and in order, together with the main type.
        OfflineMessageGa.MessageSubMsgRequest.Builder req = OfflineMessageGa.MessageSubMsgRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setGid(gid)
                .setPlatform(Urls.resolveDebugCode())
                .addAllMainMessageIds(mainMessageIds)
                .setMainType(mainType);

        // Logged without a debug guard, including the platform value from Urls.resolveDebugCode.
        Logger.debug("[getOfflineSubMsgs] getOfflineSubMsgs gid=> " + gid + " main_type:" + mainType + " platform:" + Urls.resolveDebugCode());

        // subTypes is read without a null check, so the caller must pass an array. An empty array
        // adds no sub-type filter.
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

        // Uses GET_SUB_MSG through buildApiUrl.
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
                    byte[] respByte = CryptoUtils.xor(responseByte, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[getOfflineMsgs] responseContent => " + new String(respByte, "utf-8"));
                        } catch (Exception e) {

                        }
                    }
                    // The reply has the same MessageListResponse shape as the other
                    // offline-message fetches, and it is parsed after logging.
                    List<OfflineMessageGa.Message> protoMessages = OfflineMessageGa.MessageListResponse.parseFrom(respByte).getListList();

                    List<OfflineMessage.Message> list = new ArrayList<>();
                    for (OfflineMessageGa.Message offlineMessage : protoMessages) {
                        list.add(GuildConverter.toMessage(offlineMessage));
                    }
                    // The converted messages reach the callback in reply order. An empty reply
                    // gives an empty list.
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

    @Override
    public void getGuildInfo(String guildId, String scoreRankId, GuildInfoCallback callback) {
        // Generated protobuf setters reject null, so a null guildId or scoreRankId throws here,
        // before any network call, and no callback fires. getGuildInfo and kickoffUser also set a
        // platform value and build their URL with buildApiUrl; the activity methods do neither and
        // use buildUrl.
        GuildGa.GuildGetInfoRequest.Builder builder = GuildGa.GuildGetInfoRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setGuildId(guildId)
                .setScoreRankId(scoreRankId);

        // The built request is kept only long enough to serialize it.
        GuildGa.GuildGetInfoRequest request = builder.build();
        byte[] originContent = request.toByteArray();
        if(Logger.isDebugEnabled()){
            try {
                // The serialized protobuf is binary, so this text is only for inspection. Encoding
                // errors are ignored so logging cannot abort the request.
                Logger.debug("[getGuildInfo] requestContet => "+new String(originContent,"utf-8"));
            }catch (Exception e){

            }
        }
        String url = Urls.buildApiUrl(Urls.Endpoint.GET_GUILD_INFO);
        if(Logger.isDebugEnabled()){
            Logger.debug("[getGuildInfo] url=> " + url);
        }

        // A fresh nonce is made for every request. The same value must go into both sign and
        // buildHeaders, or the signature will not match the headers sent.
        String nid = CryptoUtils.createNid();
        // isGzip both selects the branch below and is passed to buildHeaders. The header flag
        // therefore always follows this same check on the serialized bytes.
        boolean isGzip = GzipUtils.hasGzip(originContent);
        // waitXorContent starts as the original bytes, so the uncompressed branch needs no
        // assignment.
        byte[] waitXorContent = originContent;
        if (isGzip) {
            try {
                waitXorContent = GzipUtils.compress(originContent);
            } catch (IOException e) {
                e.printStackTrace();
                waitXorContent = null;
            }
            if (DLog.isDebug()) DLog.d("[getGuildInfo] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[getGuildInfo] not hasGzip ");
        }
        // The order is serialize, optional gzip, XOR with the bundle id, then sign. The signature
        // is computed over xorContent, the exact bytes posted. Any change to the body after this
        // line would leave the signature covering different bytes.
        byte[] xorContent = CryptoUtils.xor(waitXorContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xorContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[getGuildInfo] 获取公会信息 bid:" + appConfig.getBundleId() +
                    " nid:" + nid +
                    " xor:" + xorContent +
                    " sign:" + sign +
                    " 是否压缩:" + isGzip
            );
        }

        Map<String, String> httpHeader = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);

        // Transport failures arrive in onFailure, and their error code and message are passed to
        // the callback unchanged. Every callback in this class may be null and is checked before
        // each use.
        HttpUtils.post(url, Urls.getVersion(), null, true, httpHeader, xorContent, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if(Logger.isDebugEnabled()){
                    Logger.error("[getGuildInfo] onFailure errorCode => "+errorCode+"; errorMsg: "+errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // The response is decoded with the same bundle-id XOR key as the request
                    // before it is parsed.
                    byte[] byteData = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                    if(Logger.isDebugEnabled()){
                        try {
                            // Converting to UTF-8 is only for the debug log. Exceptions here are
                            // swallowed so that logging can never turn a good response into an
                            // error.
                            Logger.debug("[getGuildInfo] responseContent => "+new String(byteData,"utf-8"));
                        }catch (Exception e){

                        }
                    }

                    // The reply is parsed straight into Guild.GuildInfo, with no GuildGa type or
                    // converter step.
                    Guild.GuildInfo tokenInfo = Guild.GuildInfo.parseFrom(byteData);
                    if (callback != null) {
                        // onSuccess runs inside the try block. If the callback itself throws, the
                        // catch below also calls onError, so one response can reach both methods.
                        callback.onSuccess(tokenInfo);
                    }

                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        // 204 is the fixed code for any exception raised here: XOR decoding,
                        // parsing, or the success callback. The message comes from
                        // getLocalizedMessage and may be null.
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    @Override
    public void checkGuildActivity(String activityId, long endTime, String userId, ActivityJoinCallback callback) {
        // Checks a user's participation in a guild activity, using the same three fields that
        // joinGuildActivity sends.
        ActivityGuild.CheckGuildActivityReq.Builder builder = ActivityGuild.CheckGuildActivityReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setEndTime(endTime)
                .setUserId(userId);

        ActivityGuild.CheckGuildActivityReq request = builder.build();
        byte[] originContent = request.toByteArray();
        if(Logger.isDebugEnabled()) {
            try {
                Logger.debug("[CheckGuildActivity] activity_id："+activityId+" end_time:"+endTime+" user_id:"+userId);
                Logger.debug("[CheckGuildActivity] requestContet => "+new String(originContent,"utf-8"));
            } catch (Exception e) {

            }
        }
        // Uses GUILD_CHECK through buildUrl.
        String url = Urls.buildUrl(Urls.Endpoint.GUILD_CHECK);
        if(Logger.isDebugEnabled()){
            Logger.debug("[CheckGuildActivity] url=> " + url);
        }

        String nid = CryptoUtils.createNid();
        // The same flag chooses the compression branch and later sets the content-encoding header.
        boolean isGzip = GzipUtils.hasGzip(originContent);
        byte[] waitXorContent = originContent;
        if (isGzip) {
            try {
                waitXorContent = GzipUtils.compress(originContent);
            } catch (IOException e) {
                e.printStackTrace();
                waitXorContent = null;
            }
            if (DLog.isDebug()) DLog.d("[CheckGuildActivity] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[CheckGuildActivity] not hasGzip ");
        }
        byte[] xorContent = CryptoUtils.xor(waitXorContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xorContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[CheckGuildActivity] bid:" + appConfig.getBundleId() +
                    " nid:" + nid +
                    " xor:" + xorContent +
                    " sign:" + sign +
                    " 是否压缩:" + isGzip
            );
        }

        Map<String, String> httpHeader = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, httpHeader, xorContent, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if(Logger.isDebugEnabled()){
                    Logger.error("[CheckGuildActivity] onFailure errorCode => "+errorCode+"; errorMsg: "+errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] byteData = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    // The response is parsed before logging, so the room id can be logged. The
                    // callback receives only the room id, not the whole response.
                    ActivityGuild.CheckGuildActivityResp tokenInfo = ActivityGuild.CheckGuildActivityResp.parseFrom(byteData);
                    if(Logger.isDebugEnabled()){
                        try {
                            Logger.debug("[CheckGuildActivity] responseContent => "+new String(byteData,"utf-8"));
                            Logger.debug("[CheckGuildActivity] RoomId:"+tokenInfo.getRoomId());
                        }catch (Exception e){

                        }

                    }
                    if (callback != null) {
                        callback.onSuccess(tokenInfo.getRoomId());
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
    public void tournamentGuildFetch(String activityId, String roomId, TournamentGuildFetchCallback callback) {
        // Fetches the guilds of one tournament room, by activity id and room id.
        ActivityGuild.GuildTournamentFetchReq.Builder builder = ActivityGuild.GuildTournamentFetchReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setRoomId(roomId);

        ActivityGuild.GuildTournamentFetchReq request = builder.build();
        byte[] originContent = request.toByteArray();
        if(Logger.isDebugEnabled()) {
            try {
                Logger.debug("[tournamentGuildFetch] activity_id："+activityId+" room_id:"+roomId);
                Logger.debug("[tournamentGuildFetch] requestContet => "+new String(originContent,"utf-8"));
            } catch (Exception e) {

            }
        }
        // Uses TOURNAMENT_FTECH through buildUrl.
        String url = Urls.buildUrl(Urls.Endpoint.TOURNAMENT_FTECH);
        if(Logger.isDebugEnabled()){
            Logger.debug("[tournamentGuildFetch] url=> " + url);
        }

        String nid = CryptoUtils.createNid();
        boolean isGzip = GzipUtils.hasGzip(originContent);
        byte[] waitXorContent = originContent;
        if (isGzip) {
            try {
                waitXorContent = GzipUtils.compress(originContent);
            } catch (IOException e) {
                e.printStackTrace();
                waitXorContent = null;
            }
            if (DLog.isDebug()) DLog.d("[tournamentGuildFetch] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[tournamentGuildFetch] not hasGzip ");
        }
        byte[] xorContent = CryptoUtils.xor(waitXorContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xorContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[tournamentGuildFetch] bid:" + appConfig.getBundleId() +
                    " nid:" + nid +
                    " xor:" + xorContent +
                    " sign:" + sign +
                    " 是否压缩:" + isGzip
            );
        }

        Map<String, String> httpHeader = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, httpHeader, xorContent, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if(Logger.isDebugEnabled()){
                    Logger.error("[tournamentGuildFetch] onFailure errorCode => "+errorCode+"; errorMsg: "+errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] byteData = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    ActivityGuild.GuildTournamentFetchResp tokenInfo = ActivityGuild.GuildTournamentFetchResp.parseFrom(byteData);
                    // A generated repeated-field getter returns an empty list when the response
                    // has no guilds. The callback then gets an empty list, not null.
                    List tournamentGuilds = tokenInfo.getGuildListList();
                    if(Logger.isDebugEnabled()){
                        try {
                            Logger.debug("[tournamentGuildFetch] responseContent => "+new String(byteData,"utf-8"));
                            if (tournamentGuilds != null) {
                                Logger.debug("[tournamentGuildFetch] list:"+tournamentGuilds.size());
                            }
                        }catch (Exception e){

                        }

                    }
                    if (callback != null) {
                        callback.onSuccess(tournamentGuilds);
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
    public void updateGuildGrid(String gid, long endTime, int round, List<GuildGridUpdateInfo> list, GuildCallback callback) {
        // The builder is kept because grid entries are added in the loop below before build.
        ActivityGuild.GuildGridUpdateReq.Builder builder = ActivityGuild.GuildGridUpdateReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setGid(gid)
                .setRound(round)
                .setEndTime(endTime);

        // A null list sends the request with no grid entries. Items are appended in the list's
        // order, and duplicates are sent as given.
        if (list != null) {
            for(GuildGridUpdateInfo item : list) {
                // Each caller entry is copied into a new GuildGridUpdate with only its extension
                // string and grid id.
                ActivityGuild.GuildGridUpdate guildGridUpdate = ActivityGuild.GuildGridUpdate.newBuilder()
                        .setGridExtends(item.getGridExtends())
                        .setGridId(item.getGridId())
                        .build();
                // This log line runs for every item regardless of Logger.isDebugEnabled().
                Logger.debug("[GuildGridUpdate] grid_extends："+guildGridUpdate.getGridExtends()+ " grId:"+guildGridUpdate.getGridId());
                builder.addList(guildGridUpdate);
            }
        }

        ActivityGuild.GuildGridUpdateReq request = builder.build();
        byte[] originContent = request.toByteArray();
        if(Logger.isDebugEnabled()) {
            try {
                Logger.debug("[updateGuildGrid] gid："+gid+" round:"+round+" endTime:"+endTime);
                Logger.debug("[updateGuildGrid] requestContet => "+new String(originContent,"utf-8"));
            } catch (Exception e) {

            }
        }
        // Uses GRID_UPDATE through buildUrl.
        String url = Urls.buildUrl(Urls.Endpoint.GRID_UPDATE);
        if(Logger.isDebugEnabled()){
            Logger.debug("[updateGuildGrid] url=> " + url);
        }

        String nid = CryptoUtils.createNid();
        boolean isGzip = GzipUtils.hasGzip(originContent);
        byte[] waitXorContent = originContent;
        if (isGzip) {
            try {
                waitXorContent = GzipUtils.compress(originContent);
            } catch (IOException e) {
                e.printStackTrace();
                waitXorContent = null;
            }
            if (DLog.isDebug()) DLog.d("[updateGuildGrid] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[updateGuildGrid] not hasGzip ");
        }
        byte[] xorContent = CryptoUtils.xor(waitXorContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xorContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[updateGuildGrid] bid:" + appConfig.getBundleId() +
                    " nid:" + nid +
                    " xor:" + xorContent +
                    " sign:" + sign +
                    " 是否压缩:" + isGzip
            );
        }

        Map<String, String> httpHeader = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, httpHeader, xorContent, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if(Logger.isDebugEnabled()){
                    Logger.error("[updateGuildGrid] onFailure errorCode => "+errorCode+"; errorMsg: "+errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // The decoded body is never parsed. Any response that decodes counts as
                    // success, and only an exception during decoding reaches onError.
                    byte[] byteData = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    if(Logger.isDebugEnabled()){
                        try {
                            Logger.debug("[updateGuildGrid] responseContent => "+new String(byteData,"utf-8"));
                        }catch (Exception e){

                        }

                    }
                    // GuildCallback's success method takes no data, so nothing from the response
                    // body reaches the caller.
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
    public void fetchGuildActivity(String roomId, GuildActivityCallback callback) {
        // The request needs only the room id besides the app key.
        ActivityGuild.FetchGuildActivityReq.Builder builder = ActivityGuild.FetchGuildActivityReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setRoomId(roomId);

        ActivityGuild.FetchGuildActivityReq request = builder.build();
        byte[] originContent = request.toByteArray();
        if(Logger.isDebugEnabled()) {
            try {
                Logger.debug("[FetchGuildActivity] room_id："+roomId);
                Logger.debug("[FetchGuildActivity] requestContet => "+new String(originContent,"utf-8"));
            } catch (Exception e) {

            }
        }
        // Uses GUILD_FETCH through buildUrl.
        String url = Urls.buildUrl(Urls.Endpoint.GUILD_FETCH);
        if(Logger.isDebugEnabled()){
            Logger.debug("[FetchGuildActivity] url=> " + url);
        }

        String nid = CryptoUtils.createNid();
        boolean isGzip = GzipUtils.hasGzip(originContent);
        byte[] waitXorContent = originContent;
        if (isGzip) {
            try {
                waitXorContent = GzipUtils.compress(originContent);
            } catch (IOException e) {
                e.printStackTrace();
                waitXorContent = null;
            }
            if (DLog.isDebug()) DLog.d("[FetchGuildActivity] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[FetchGuildActivity] not hasGzip ");
        }
        byte[] xorContent = CryptoUtils.xor(waitXorContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xorContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[FetchGuildActivity] bid:" + appConfig.getBundleId() +
                    " nid:" + nid +
                    " xor:" + xorContent +
                    " sign:" + sign +
                    " 是否压缩:" + isGzip
            );
        }

        Map<String, String> httpHeader = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, httpHeader, xorContent, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if(Logger.isDebugEnabled()){
                    Logger.error("[FetchGuildActivity] onFailure errorCode => "+errorCode+"; errorMsg: "+errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] byteData = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                    // The reply is parsed before logging, so a parse failure skips the debug
                    // output.
                    ActivityGuild.FetchGuildActivityResp tokenInfo = ActivityGuild.FetchGuildActivityResp.parseFrom(byteData);
                    if(Logger.isDebugEnabled()){
                        try {
                            Logger.debug("[FetchGuildActivity] responseContent => "+new String(byteData,"utf-8"));
                            // This logs the whole list through its string form, which can be
                            // large.
                            Logger.debug("[FetchGuildActivity] list:"+tokenInfo.getListList());
                        }catch (Exception e){

                        }

                    }
                    if (callback != null) {
                        // The callback gets the response's list directly; it is empty when the
                        // server returns no entries.
                        callback.onSuccess(tokenInfo.getListList());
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
    public void kickoffUser(String guildId, String fromId, String toId, GuildCallback callback) {
        // Removes toId from the guild on behalf of fromId.
        GuildGa.GuildKickoutRequest.Builder builder = GuildGa.GuildKickoutRequest.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setGuildId(guildId)
                .setFromId(fromId)
                .setToId(toId);

        GuildGa.GuildKickoutRequest request = builder.build();
        byte[] originContent = request.toByteArray();
        if(Logger.isDebugEnabled()){
            try {
                Logger.debug("[kickoffUser] requestContet => "+new String(originContent,"utf-8"));
            }catch (Exception e){

            }
        }
        // Uses KICKOUT_GUILD through buildApiUrl.
        String url = Urls.buildApiUrl(Urls.Endpoint.KICKOUT_GUILD);
        if(Logger.isDebugEnabled()){
            Logger.debug("[kickoffUser] url=> " + url);
        }

        String nid = CryptoUtils.createNid();
        boolean isGzip = GzipUtils.hasGzip(originContent);
        byte[] waitXorContent = originContent;
        if (isGzip) {
            try {
                waitXorContent = GzipUtils.compress(originContent);
            } catch (IOException e) {
                e.printStackTrace();
                waitXorContent = null;
            }
            if (DLog.isDebug()) DLog.d("[kickoffUser] hasGzip ");
        } else {
            if (DLog.isDebug()) DLog.d("[kickoffUser] not hasGzip ");
        }
        byte[] xorContent = CryptoUtils.xor(waitXorContent, appConfig.getBundleId());
        String sign = CryptoUtils.sign(xorContent, nid);

        if (DLog.isDebug()) {
            DLog.d("[kickoffUser] bid:" + appConfig.getBundleId() +
                    " nid:" + nid +
                    " xor:" + xorContent +
                    " sign:" + sign +
                    " 是否压缩:" + isGzip
            );
        }

        Map<String, String> httpHeader = buildHeaders(appConfig.getBundleId(), nid, sign, isGzip);

        HttpUtils.post(url, Urls.getVersion(), null, true, httpHeader, xorContent, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMessage) {
                if(Logger.isDebugEnabled()){
                    Logger.error("[kickoffUser] onFailure errorCode => "+errorCode+"; errorMsg: "+errorMessage);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onResponse(Response response) {
                // The response is decoded only to log it, and decoding errors are ignored.
                if(Logger.isDebugEnabled()){
                    try {
                        byte[] byteData = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[kickoffUser] responseContent => "+new String(byteData,"utf-8"));
                    }catch (Exception e){

                    }

                }
                // Every response that reaches onResponse is reported as success, whatever its
                // content. Only onFailure produces an error here.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void claimSeasonReward(String activityId, String uid, int seasonFlag, String rewardId, final GuildCallback callback) {
        // Delegates to the six-argument overload with null as the fifth argument, keeping the same
        // callback.
        claimSeasonReward(activityId, uid, seasonFlag, rewardId, null, callback);
    }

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
            // The message id and the action are read directly from the fields of each element. The
            // app key, platform and user id are repeated in every entry.
            OfflineMessageGa.MessageHandleRequest request = OfflineMessageGa.MessageHandleRequest.newBuilder()
                    .setAppKey(appConfig.getBundleId())
                    .setPlatform(Urls.resolveDebugCode())
                    .setUserId(userId)
                    .setMessageId(info.messageId)
                    .setAction(info.action)
                    .build();
            // Entries are appended in list order, and duplicates are sent as given.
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

        // Uses HANDLELIST_OUTLINE_MSG through buildApiUrl, the endpoint that
        // handleListOfflineMsgByIds also posts to.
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
    public void searchGuildsOfGuildId(String userId, String guildId, int index, int number, final GuildListCallback callback) {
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

        // Logged without a debug guard, so Logger decides whether the guild id is printed.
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

        // The same SEARCH_GUILDS endpoint and request type as searchGuilds. Only the source of the
        // keyword differs.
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

        // The headers use the same nonce, signature and compression flag that produced sendData.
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
                    // Each wire-format GuildGa.GuildInfo is mapped through GuildConverter, so
                    // callers never see the GuildGa types.
                    for (GuildGa.GuildInfo info2 : (List<GuildGa.GuildInfo>) list) {
                                Guild.GuildInfo info = GuildConverter.toGuildInfo(info2);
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

        // The role change is serialized once here. The original bytes are not modified afterwards,
        // because compression writes to sendData.
        final byte[] requestBytes = guildModifyUserRoleRequest.toByteArray();

        // 是否为DEBUG模式 debug 打印一下 request
        if (Logger.isDebugEnabled()) {
            try {
                String requestContet = new String(requestBytes, "utf-8");
                Logger.debug("[modifyUserRole] requestContet => " + requestContet);
            } catch (Exception e) {
            }
        }

        // Uses MODIFY_USER_ROLE through buildApiUrl.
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
        // sendData is overwritten with its XORed form, and the signature on the next line covers
        // exactly these bytes.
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
                // The binding fields are logged individually before the serialized body, inside
                // the same try.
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
        // In the compressed branch sendData receives the gzip output. In the other branch it
        // points at requestBytes.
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
        // The XOR and the signature follow the same order as in the other methods: compress, XOR,
        // then sign.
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
    public void fetchSeasonGuildInfo(String activityId, int flag, String guildId, final SeasonGuildInfoCallback callback) {
        // activityId, flag and guildId are passed through unchanged. Like bindGuildGrid, this
        // request has no platform field.
        ActivityGuild.FetchSeasonGuildInfoReq seasonGuildInfoReq = ActivityGuild.FetchSeasonGuildInfoReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId)
                .setFlag(flag)
                .setGid(guildId)
                .build();

        // The serialized bytes are final. Compression and XOR write into sendData instead.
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
            // Without compression, sendData refers to requestBytes itself, and no copy is made.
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

                    // The callback receives the SeasonGuildInfo built above, not the protobuf
                    // response.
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
            // One entry per id, each with the same action. For example, ids "m1" and "m2" with
            // action 2 produce two entries, both with action 2.
            OfflineMessageGa.MessageHandleRequest request = OfflineMessageGa.MessageHandleRequest.newBuilder()
                    .setAppKey(appConfig.getBundleId())
                    .setPlatform(Urls.resolveDebugCode())
                    .setUserId(userId)
                    .setMessageId(v)
                    .setAction(action)
                    .build();
            // Entries are appended in id order, and an empty id list sends a request with an empty
            // list.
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

        // A fresh nonce for this request, used for both the signature and the header.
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

    @Override
    public void commitContribute(String activityId, int flag, long contribute, String uid, String gid, String userExtents, String guildExtents, GuildCallback callback) {


        // The contribution request is built and serialized in one chain, so only the bytes are
        // kept. It carries the flag, contribution amount, user and guild ids, and both extension
        // strings.
        byte[] requestContet = ActivityGuild.CommitContributeReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId).setFlag(flag).setContribute(contribute).setUid(uid).setGid(gid).setUserExtents(userExtents).setGuildExtents(guildExtents).build().toByteArray();

        if (Logger.isDebugEnabled()) {
            try{
                Logger.debug("[SACommitContribute] activity_id："+activityId +" flag:"+flag+" contribute:"+contribute+"uid:"+uid+" gid:"+gid+" user_extents:"+userExtents+"guild_extents:"+guildExtents);

                Logger.debug("[SACommitContribute] requestContet => " + new String(requestContet, "utf-8"));
            }catch (Exception e){}
        }


        // Uses A_S_COMMIT through buildUrl.
        String url = Urls.buildUrl(Urls.Endpoint.A_S_COMMIT);

        if (Logger.isDebugEnabled()) {
            Logger.debug("[SACommitContribute] url=> " + url);
        }

        // The nonce is final but is used only on this thread, for the signature and the header.
        final String nid = CryptoUtils.createNid();
        // 2. 压缩
        boolean isZip = GzipUtils.hasGzip(requestContet);
        // requestContet is reassigned to the compressed bytes when isZip is true.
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

        // isZip goes to buildHeaders, so the header matches the branch taken.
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
                    // Decoding is inside the try, so an exception here becomes onError(204).
                    byte[] responseContent = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());

                    if (Logger.isDebugEnabled()) {
                        try{
                            Logger.debug("[SACommitContribute] responseContent => " + new String(responseContent, "utf-8"));
                        }catch (Exception e){}
                    }
                    // Success follows any decode that does not throw. The reply is not parsed.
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
     * Shared implementation for both public claim paths. The five-argument overload passes a
     * single id and a null list, and claimSeasonRewardWithoutUid passes a null id and a list. This
     * method is final, so subclasses cannot replace it.
     */
    public final void claimSeasonReward(String activityId, String uid, int seasonFlag,String rewardId,List rewardIds, final GuildCallback callback) {

        // The builder is filled by one or both of the blocks below, depending on which reward
        // arguments are non-null.
        ActivityGuild.SeasonClaimReq.Builder req=  ActivityGuild.SeasonClaimReq.newBuilder();
        // A non-null single id fills the request for a single claim.
        if (rewardId!=null)         {
            //单个领奖 
            req.setAppKey(appConfig.getBundleId())
            .setActivityId(activityId).setUid(uid).setSeasonFlag(seasonFlag).setRewardId(rewardId);
        }
        // A non-null list fills the same common fields again and appends every id in list order.
        // If both arguments are non-null, the request carries the single id and the list together.
        if (rewardIds!=null)     {
            //批量领奖
            req.setAppKey(appConfig.getBundleId())
            .setActivityId(activityId).setUid(uid).setSeasonFlag(seasonFlag).addAllRewardIdList(rewardIds);
        }
        // Serializes whatever the two blocks above put into the builder.
        byte[] requestContet = req.build().toByteArray();



        if (Logger.isDebugEnabled()) {
            try{
                // Both the single id and the list are logged, and either may print as null.
                Logger.debug("[SASeasonClaim] activity_id："+activityId +" uid:"+uid+" season_flag:"+seasonFlag+"reward_id:"+rewardId+"rewardlist:"+rewardIds);

                Logger.debug("[SASeasonClaim] requestContet => " + new String(requestContet, "utf-8"));
            }catch (Exception e){}
        }


        // Uses A_S_REWARD_CLAIM through buildUrl.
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
        // The XORed bytes that were signed are the ones posted here.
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
                    // Success follows any decode that does not throw. The reply is not parsed.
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
    public void fetchPlayerActivity(String activityId, String roomId, String guildId, final PlayerActivityCallback callback)
    {
        // Requests player activity for a room within an activity and guild, built and serialized
        // in one chain.
        byte[] requestContet = ActivityGuild.FetchPlayerActivityReq.newBuilder()
                .setAppKey(appConfig.getBundleId())
                .setActivityId(activityId).setRoomId(roomId).setGid(guildId).build().toByteArray();

        if (Logger.isDebugEnabled()) {
            try{
                Logger.debug("[FetchPlayerActivity] activity_id："+activityId +"room_id:"+roomId+"guildId:"+guildId);

                Logger.debug("[FetchPlayerActivity] requestContet => " + new String(requestContet, "utf-8"));
            }catch (Exception e){}
        }


        // Uses MEMBER_FETCH through buildUrl.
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
                    // The reply is parsed before logging, so a parse failure goes straight to
                    // onError(204).
                    ActivityGuild.FetchPlayerActivityResp activityResp = ActivityGuild.FetchPlayerActivityResp.parseFrom(responseContent);

                    if (Logger.isDebugEnabled()) {
                        try{
                            Logger.debug("[FetchPlayerActivity] responseContent => " + new String(responseContent, "utf-8"));
                            Logger.debug("[FetchPlayerActivity] list:" + activityResp.getListList());
                        }catch (Exception e){}
                    }
                    // The activity list reaches the callback as the protobuf list.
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

        // A null guild id becomes an empty string, so the guild id setter below always receives a
        // non-null value.
        if (guildId == null) {
            guildId = "";
        }
        if (Logger.isDebugEnabled()) {
            // The inputs are logged before the request is built, after the null guild id has been
            // replaced.
            Logger.debug("[当前更新公会用户信息:] guildId: " +guildId + " userId"+userId+" level"+level+" score"+score+" extended_info"+extendedInfo+" name"+name+" icon"+icon + " activeIndex" +activeIndex);
        }

        // User id, guild id, level, name, icon and extended info are always set. Score and active
        // index are added conditionally below.
        GuildGa.GuildModifyUserRequest.Builder builder = GuildGa.GuildModifyUserRequest.newBuilder();
        builder.setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setUserId(userId)
                .setGuildId(guildId)
                .setLevel(level)
                .setName(name)
                .setIcon(icon)
                .setExtendedInfo(extendedInfo);

        // The score is sent only when positive. For example, 120 is set, while 0 or a negative
        // value leaves the field unset.
        if(score > 0){
            if (Logger.isDebugEnabled()) {
                Logger.debug("[当前更新公会用户分值信息] score: " + score);
            }

            builder .setScore(score);
        }

        // The active index follows the same rule. For example, 2 is set, while 0 is omitted.
        if(activeIndex > 0){
            builder .setActiveIndex(activeIndex);
        }

        // The request is serialized only after both optional fields have been decided.
        byte[] requestContet =  builder.build().toByteArray();

        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[updatePlayerInfo] requestContet => " + new String(requestContet, "utf-8") + " level:" + level);
            } catch (Exception e) {
            }
        }

        // Uses MODIFY_USER through buildApiUrl.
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
                // The reply is decoded only for the debug log.
                if (Logger.isDebugEnabled()) {
                    try {
                        byte[] responseContent = CryptoUtils.xor(response.responseContent, GuildApiClient.getAppConfig(GuildApiClient.this).getBundleId());
                        Logger.debug("[updatePlayerInfo] responseContent => " + new String(responseContent, "utf-8"));
                    } catch (Exception e) {
                    }
                }

                // Any reply that reaches onResponse counts as success.
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void getOfflineMsgs(String targetId, int[] msgTypes, long localLastCTime, OfflineMessagesCallback callback) {

        // Fetches offline messages addressed to targetId that are newer than a creation-time
        // cursor.
        OfflineMessageGa.MessageGetRequest.Builder builder = OfflineMessageGa.MessageGetRequest.newBuilder();

        builder.setAppKey(appConfig.getBundleId())
                .setPlatform(Urls.resolveDebugCode())
                .setTid(targetId)
                .setCtime(localLastCTime);

        // Logged without a debug guard, including the platform value.
        Logger.debug("[getOfflineMsgs] getOfflineMsgs targetId=> " + targetId+ " localLastCTime:"+localLastCTime+" platform:"+Urls.resolveDebugCode());
        // msgTypes is read without a null check, so the caller must pass an array. Values are
        // added in order, and an empty array adds no type filter.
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

        // Uses GET_OUTLINE_MSG through buildApiUrl.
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
                    // The reply is parsed after the debug log, as a MessageListResponse.
                    OfflineMessageGa.MessageListResponse messageListResponse =
                            OfflineMessageGa.MessageListResponse.parseFrom(responseContent);

                    final List<OfflineMessageGa.Message> list = messageListResponse.getListList();
                    List<OfflineMessage.Message> cList = new ArrayList<>();
                    // Each message is converted through GuildConverter.toMessage in reply order.
                    for (OfflineMessageGa.Message message : list) {
                        cList.add(GuildConverter.toMessage(message));
                    }
                    // An empty reply still reaches onSuccess, as an empty list.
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
