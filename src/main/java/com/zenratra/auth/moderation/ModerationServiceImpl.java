/*
 * Client for two moderation endpoints, a sensitive-word check and random nickname creation, behind
 * a lazily created singleton. init stores the app id, and every request uses it three ways: as a
 * protobuf field, as the key for CryptoUtils.xor on both request and response bodies, and as the
 * x-fb-bid header. Both request methods follow the same order: serialize the protobuf, optionally
 * gzip, xor, sign the xor output with a fresh nid, post, then xor the reply back and parse it.
 * Results and errors reach the caller's callback, and are skipped when it is null.
 */
package com.zenratra.auth.moderation;

import android.content.Context;

import com.zenratra.auth.util.GzipUtils;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.auth.listener.AuthRequest;
import com.zenratra.auth.listener.SensitiveCheckCallback;
import com.zenratra.auth.result.SensitiveResult;
import com.zenratra.gameutils.p.GameUtils;
import com.zenratra.utils.DLog;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ModerationServiceImpl implements ModerationService {
    /**
     * Created by the first getInstance call and then reused.
     */
    private static ModerationServiceImpl instance;
    /**
     * Holds an empty string until init runs. Every request reads it for its body field, its xor
     * key and its bid header.
     */
    private String appId = "";

    private ModerationServiceImpl() { }

    /**
     * Builds the bid, nid and signature headers. It adds content-encoding gzip only when the body
     * was compressed, so this flag must match what was done to the bytes.
     */
    private static Map<String, String> buildHeaders(String bid, String nid, String sn,
            boolean gzipped) {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-fb-bid", bid);
        headers.put("x-fb-nid", nid);
        headers.put("x-fb-sn", sn);
        if (gzipped) {
            headers.put("content-encoding", "gzip");
        }
        return headers;
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ModerationServiceImpl getInstance() {
        if (instance == null) {
            instance = new ModerationServiceImpl();
        }
        return instance;
    }

    @Override
    public void init(Context context, String appId) {
        // Only the app id is kept; both request methods read it later.
        this.appId = appId;
    }

    @Override
    public void checkSensitiveWords(String words, SensitiveCheckCallback callback) {
        // The request carries just the text to check and the app id.
        GameUtils.SensitiveMonitorReq.Builder builder = GameUtils.SensitiveMonitorReq.newBuilder()
                .setText(words)
                .setAppId(appId);
        GameUtils.SensitiveMonitorReq data = builder.build();
        byte[] requestContet = data.toByteArray();
        try {
            DLog.d("[敏感词检测] requestContet => " + new String(requestContet, "utf-8"));
        } catch (Exception ex){}
        String url = ApiConfig.buildUrl(ApiConfig.Endpoint.SENSITIVE_CHECK);
        DLog.d("[敏感词检测] url=> " + url);
        String nid = CryptoUtils.createNid();
        // When GzipUtils.hasGzip is true, the serialized bytes are replaced by their compressed
        // form, and the same flag later sets the content-encoding header.
        boolean isGziped = GzipUtils.hasGzip(requestContet);
        if (isGziped) {
            try {
                requestContet = GzipUtils.compress(requestContet);
            } catch (IOException e) {
                e.printStackTrace();
                requestContet = null;
            }
        }
        // The xor step runs after compression, and the signature is computed over its output with
        // the new nid. The signature therefore covers exactly the bytes that are posted.
        byte[] xor = CryptoUtils.xor(requestContet, appId);
        String sn = CryptoUtils.sign(xor, nid);
        if (DLog.isDebug()) {
            DLog.d("[敏感词检测] bid:" + appId + " nid:" + nid + " xor:" + xor + " sign:" + sn
                    + " 是否压缩:" + isGziped);
        }
        // The headers must come from the same nid and sign values used above, or they will not
        // describe this body.
        Map<String, String> headersCover = buildHeaders(appId, nid, sn, isGziped);
        // Posts the xor output with ApiConfig's version string; the reply arrives on the anonymous
        // XCallback.
        HttpUtils.post(url,
                ApiConfig.getApiVersion(),
                null,
                true,
                headersCover,
                xor,
                new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                // Transport failures pass the HTTP layer's code and message through unchanged.
                DLog.e("[敏感词检测] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                if (null != callback) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            /**
             * 网络请求的返回结果的回调
             */
            @Override
            public void onResponse(Response response) {
                try {
                    // The reply goes through the same xor with appId before protobuf parsing, so
                    // both directions depend on init having set the same id.
                    byte[] responseContent = CryptoUtils.xor(response.responseContent, appId);
                    try {
                        DLog.d("[敏感词检测] responseContent => "
                                + new String(responseContent, "utf-8"));
                    } catch (Exception ex){}

                    GameUtils.SensitiveMonitorResp resp =
                            GameUtils.SensitiveMonitorResp.parseFrom(responseContent);
                    // Copies the word list and status from the response into SensitiveResult for
                    // the callback.
                    SensitiveResult result = new SensitiveResult();
                    result.setWords(resp.getWordsList());
                    result.setStatus(resp.getStatus());

                    if(null !=  callback){
                        callback.onSuccess(result);
                    } else if(null != callback) {
                        callback.onError(104, "Server error");
                    }
                } catch (Exception e){
                    DLog.e(e);
                    // Any exception in the try block, whether from xor, parsing or the success
                    // callback itself, is reported as code 204 with its localized message.
                    if(null != callback){
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    @Override
    public void createNickName(AuthRequest callback) {
        // The app id is the only field this request sets.
        GameUtils.RandomNickNameReq.Builder builder =
                GameUtils.RandomNickNameReq.newBuilder().setAppId(appId);
        GameUtils.RandomNickNameReq data = builder.build();
        byte[] requestContet = data.toByteArray();
        try {
            DLog.d("[随机昵称] requestContet => " + new String(requestContet, "utf-8"));
        } catch (Exception ex){}
        String url = ApiConfig.buildUrl(ApiConfig.Endpoint.NICK_NAME_CREATE);
        DLog.d("[随机昵称] url=> " + url);
        String nid = CryptoUtils.createNid();
        // Same compression rule as checkSensitiveWords; the flag also sets the gzip header.
        boolean isGziped = GzipUtils.hasGzip(requestContet);
        if (isGziped) {
            try {
                requestContet = GzipUtils.compress(requestContet);
            } catch (IOException e) {
                e.printStackTrace();
                requestContet = null;
            }
        }
        // Same xor-then-sign order as the sensitive-word request.
        byte[] xor = CryptoUtils.xor(requestContet, appId);
        String sn = CryptoUtils.sign(xor, nid);
        if (DLog.isDebug()) {
            DLog.d("[随机昵称] bid:" + appId + " nid:" + nid + " xor:" + xor + " sign:" + sn
                    + " 是否压缩:" + isGziped);
        }

        // Built from the same nid and signature as the body above.
        Map<String, String> headersCover = buildHeaders(appId, nid, sn, isGziped);
        HttpUtils.post(url,
                ApiConfig.getApiVersion(),
                null,
                true,
                headersCover,
                xor,
                new XCallback() {
                    @Override
                    public void onFailure(Response response, int errorCode, String errorMsg) {
                        DLog.e("[随机昵称] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                        if (null != callback) {
                            callback.onError(errorCode, errorMsg);
                        }
                    }

            /**
             * 网络请求的返回结果的回调
             */
            @Override
            public void onResponse(Response response) {
                try {
                    // Decoded with the same xor and appId that encoded the request.
                    byte[] responseContent = CryptoUtils.xor(response.responseContent, appId);
                    try {
                        DLog.d("[随机昵称] responseContent => "
                                + new String(responseContent, "utf-8"));
                    } catch (Exception ex){}

                    GameUtils.RandomNickNameResp resp =
                            GameUtils.RandomNickNameResp.parseFrom(responseContent);
                    DLog.e("[随机昵称] NikeName: " + resp.getNickName());

                    if(null != callback) {
                        // The nickname from the response is the only value passed on success.
                        callback.onSuccess(resp.getNickName());
                    } else if(null != callback) {
                        callback.onError(104, "Server error");
                    }
                } catch (Exception e){
                    DLog.e(e);
                    // Any exception in the try block, including one thrown by the success
                    // callback, becomes code 204.
                    if(null != callback){
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }
        });
    }
}
