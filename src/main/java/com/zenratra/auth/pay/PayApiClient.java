/*
 * Sends compact binary (protobuf) payment requests to remote endpoints and turns the replies into
 * model objects handed to callbacks. Each public method builds a YFPay request and serializes it.
 * It gzips the bytes when GzipUtils.hasGzip asks for it, XORs them with a key, signs them with a
 * fresh nid, and posts them with headers from buildHeaders. Replies are XORed back with the same
 * key and parsed. HTTP failures reach onError with the transport's code, and any exception while
 * decoding or delivering reaches onError with 204. The shared state is the singleton and its
 * appId, so initialize must run before requests that key on appId.
 */
package com.zenratra.auth.pay;

import android.app.Application;
import android.content.Context;

import com.zenratra.auth.model.OrderDetail;
import com.zenratra.auth.model.PayOrderResult;
import com.zenratra.auth.model.ProductDetail;
import com.zenratra.auth.core.ContextHolder;
import com.zenratra.auth.callback.BindCallback;
import com.zenratra.auth.callback.ConsumeCallback;
import com.zenratra.auth.callback.OrderCallback;
import com.zenratra.auth.callback.OrderQueryCallback;
import com.zenratra.auth.callback.PayCallback;
import com.zenratra.auth.callback.PayIssueCallback;
import com.zenratra.auth.callback.ProductDetailCallback;
import com.zenratra.auth.util.GzipUtils;
import com.zenratra.auth.log.Logger;
import com.zenratra.auth.util.CryptoUtils;
import com.zenratra.paysdk.p.YFPay;
import com.zenratra.utils.DLog;
import com.zenratra.utils.StringUtils;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Response;
import com.zenratra.utils.http.XCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide client whose single instance holds the app id used as XOR key and bid header by
 * every request method except processRefund, which uses its own key argument.
 */
public class PayApiClient implements PaymentApi {
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static PayApiClient instance;
    /**
     * Read when a request is built and again inside each response handler when it runs. If
     * initialize changes this value while a request is in flight, the reply is XORed with the new
     * value rather than the one the request was sent with.
     */
    private String appId = "";

    /**
     * Private so the only way to obtain a client is getInstance.
     */
    private PayApiClient() {}

    /**
     * Check-then-create: the first caller allocates the instance and every later call returns that
     * same object.
     */
    public static PayApiClient getInstance() {
        if (instance == null) {
            instance = new PayApiClient();
        }
        return instance;
    }

    /**
     * Keeps the application context rather than the passed context, so a short-lived context such
     * as an Activity is not held by the static ContextHolder. The cast throws ClassCastException
     * if getApplicationContext does not return an Application.
     */
    @Override
    public void initialize(Context context, String appId) {
        ContextHolder.app = (Application) context.getApplicationContext();
        this.appId = appId;
    }

    /**
     * Despite its name, sends a RefundProcessReq for orderId to the REFUND_PROCESS endpoint and
     * reports only the response's message string through onSuccess.
     */
    @Override
    public void queryPayOrder(String orderId, final ConsumeCallback callback) {
        YFPay.RefundProcessReq refundReq = YFPay.RefundProcessReq.newBuilder()
                .setOrderId(orderId)
                .setAppId(appId)
                .build();

        // The serialized protobuf bytes. The debug log below decodes them as UTF-8 only for
        // display and swallows any decoding error, so logging can never stop the request.
        byte[] request = refundReq.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[退款处理请求] requestContet => " + new String(request, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ApiEndpoints.buildUrl(ApiEndpoints.Endpoint.REFUND_PROCESS);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[退款处理请求] url=> " + url);
        }

        // One new nid per request: the same value feeds the signature and the x-fb-nid header, so
        // the header always matches what was signed.
        String encrypId = CryptoUtils.createNid();
        // The decision is made on the uncompressed bytes, and the same flag later adds the
        // content-encoding header. Compression and header therefore go together.
        boolean gzip = GzipUtils.hasGzip(request);

        if (gzip) {
            try {
                request = GzipUtils.compress(request);
            } catch (IOException e) {
                e.printStackTrace();
                request = null;
            }
        }

        // The steps run in a fixed order: compress, then XOR, then sign. The signature is computed
        // over the final XORed body that is actually posted, so signing earlier would cover
        // different bytes than the server receives.
        request = CryptoUtils.xor(request, appId);
        String encrypSign = CryptoUtils.sign(request, encrypId);
        if (DLog.isDebug()) {
            DLog.d("[退款处理请求] bid:" + appId + " nid:" + encrypId + " xor:" + request + " sign:" + encrypSign + " 是否压缩:" + gzip);
        }
        // Headers carry the same appId used as the XOR key, the nid and the signature.
        Map<String, String> headers = buildHeaders(appId, encrypId, encrypSign, gzip);

        // The post is asynchronous: this method returns at once, and one of the two XCallback
        // methods reports the outcome later.
        HttpUtils.post(url, ApiEndpoints.getVersionName(), null, true, headers, request, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.info("[退款处理请求] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // Reverses the request-side XOR with the same key. No gunzip step is applied
                    // to the reply here.
                    byte[] data = CryptoUtils.xor(response.responseContent, appId);
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[退款处理请求] responseContent => " + new String(data, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    String message = "";
                    // Malformed bytes make parseFrom throw, which lands in the catch below and
                    // becomes error 204.
                    YFPay.RefundProcessResp refundProcessResp = YFPay.RefundProcessResp.parseFrom(data);
                    if (refundProcessResp != null) {
                        message = refundProcessResp.getMessage();
                    }
                    if (Logger.isDebugEnabled()) {
                        Logger.info("[退款处理请求] message：" + message);
                    }

                    // A reply without a message field yields the protobuf default, so onSuccess
                    // can receive an empty string.
                    if (callback != null) {
                        callback.onSuccess(message);
                    } else {
                        if (callback != null) {
                            callback.onError(104, "Server error");
                        }
                    }
                } catch (Exception e) {
                    // Everything in the try is covered here, including an exception thrown by the
                    // caller's own onSuccess. Such a callback can therefore receive onSuccess
                    // followed by onError(204, ...).
                    Logger.logException(e);
                    if (callback != null) {
                        if (callback != null) {
                            callback.onError(204, e.getLocalizedMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Places a payment order on the PAY_ORDER endpoint with the stored appId and maps the reply
     * into a PayOrderResult whose payChannel tells the caller which payment fields are filled.
     */
    @Override
    public void createOrder(String productId, String userId, String orderId, int payType, String gravityClientId, final PayCallback callback) {

        YFPay.YFPayReq payOrderReq = YFPay.YFPayReq.newBuilder()
                .setPayType(payType)
                .setProductId(productId)
                .setAppId(appId)
                .setUserId(userId)
                .setOrderId(orderId)
                .setGravityClientId(gravityClientId)
                .build();
        // Logs the plain request parameters before serialization, because the later requestContent
        // log shows binary protobuf.
        if (Logger.isDebugEnabled()) {
            Logger.debug("[一帆支付下单] payOrder product_id:" + productId + " user_id:" + userId + " pay_type:" + payType + " order_id:" + orderId + " gravityClientId:" + gravityClientId);
        }
        byte[] request = payOrderReq.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[一帆支付下单] requestContet => " + new String(request, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ApiEndpoints.buildUrl(ApiEndpoints.Endpoint.PAY_ORDER);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[一帆支付下单] url=> " + url);
        }

        // Same encode-and-sign sequence as the other requests: new nid, optional gzip, XOR with
        // appId, then sign the XORed bytes.
        String encrypId = CryptoUtils.createNid();
        boolean gzip = GzipUtils.hasGzip(request);

        if (gzip) {
            try {
                request = GzipUtils.compress(request);
            } catch (IOException e) {
                e.printStackTrace();
                request = null;
            }
        }

        request = CryptoUtils.xor(request, appId);

        String encrypSign = CryptoUtils.sign(request, encrypId);
        if (DLog.isDebug()) {
            DLog.d("[一帆支付下单] bid:" + appId + " nid:" + encrypId + " xor:" + request + " sign:" + encrypSign + " 是否压缩:" + gzip);
        }
        Map<String, String> headers = buildHeaders(appId, encrypId, encrypSign, gzip);

        HttpUtils.post(url, ApiEndpoints.getVersionName(), null, true, headers, request, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.info("[支付下单] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] data = CryptoUtils.xor(response.responseContent, appId);
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[支付下单] responseContent => " + new String(data, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    // Parsing can throw on corrupt data, which routes to the 204 path instead of
                    // onSuccess.
                    YFPay.YFPayResp payResp = YFPay.YFPayResp.parseFrom(data);

                    YFPay.YFWxPayInfo wxInfo = payResp.getWxInfo();

                    // The server-assigned order id is copied whichever channel is chosen below.
                    String orderId = payResp.getOrderId();
                    String orderStr = payResp.getOrderStr();

                    PayOrderResult orderData = new PayOrderResult();
                    orderData.setOrderId(orderId);
                    // Picks exactly one of two shapes. A non-empty orderStr gives payChannel 2
                    // with that string, and the wx fields stay unset. Otherwise payChannel is 1
                    // and the seven wx fields are copied. Example: orderStr "abc" gives channel 2
                    // with orderStr "abc"; an empty orderStr with wxInfo present gives channel 1
                    // with appId, nonceStr, packageValue, partnerId, sign, timeStamp and prepayId
                    // filled.
                    if (!StringUtils.isEmpty(orderStr)) {
                        orderData.setPayChannel(2);
                        orderData.setOrderStr(orderStr);
                    } else {
                        orderData.setPayChannel(1);
                        if (wxInfo != null) {
                            orderData.setAppId(wxInfo.getAppId());
                            orderData.setNonceStr(wxInfo.getNonceStr());
                            orderData.setPackageValue(wxInfo.getPackageValue());
                            orderData.setPartnerId(wxInfo.getPartnerId());
                            orderData.setSign(wxInfo.getSign());
                            orderData.setTimeStamp(wxInfo.getTimeStamp());
                            orderData.setPrepayId(wxInfo.getPrepayId());
                        }
                    }


                    // With a null callback the result is simply dropped; nothing is retried or
                    // stored.
                    if (callback != null) {
                        callback.onSuccess(orderData);
                    } else {
                        if (callback != null) {
                            callback.onError(104, "Server error");
                        }
                    }

                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        if (callback != null) {
                            callback.onError(204, e.getLocalizedMessage());
                        }
                    }

                }

            }
        });
    }

    /**
     * Builds the per-request header map: three headers always, plus content-encoding gzip only
     * when the body was compressed. Example: gzip=false gives exactly x-fb-bid, x-fb-nid and
     * x-fb-sn. The bid value must be the same key the body was XORed with; processRefund passes
     * pbAppKey for both.
     */
    private static Map<String, String> buildHeaders(String appId, String encrypId, String encrypSign, boolean gzip) {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-fb-bid", appId);
        headers.put("x-fb-nid", encrypId);
        headers.put("x-fb-sn", encrypSign);
        // The header must follow the flag computed before compression, or the server would be told
        // the wrong encoding for the body.
        if (gzip) {
            headers.put("content-encoding", "gzip");
        }
        return headers;
    }

    /**
     * Fetches a single order from QUERY_ORDER and delivers it as one OrderDetail.
     */
    @Override
    public void queryOrder(String orderId, final OrderCallback callback) {
        YFPay.OrderInfoReq orderInfoReq = YFPay.OrderInfoReq.newBuilder()
                .setOrderId(orderId)
                .setAppId(appId)
                .build();

        byte[] request = orderInfoReq.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[订单查询] requestContet => " + new String(request, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ApiEndpoints.buildUrl(ApiEndpoints.Endpoint.QUERY_ORDER);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[订单查询] url=> " + url);
        }

        // Fresh nid per call, so two quick queries for the same order still carry different
        // signatures.
        String encrypId = CryptoUtils.createNid();
        boolean gzip = GzipUtils.hasGzip(request);

        if (gzip) {
            try {
                request = GzipUtils.compress(request);
            } catch (IOException e) {
                e.printStackTrace();
                request = null;
            }
        }

        request = CryptoUtils.xor(request, appId);
        String encrypSign = CryptoUtils.sign(request, encrypId);
        if (DLog.isDebug()) {
            DLog.d("[订单查询] bid:" + appId + " nid:" + encrypId + " xor:" + request + " sign:" + encrypSign + " 是否压缩:" + gzip);
        }
        Map<String, String> headers = buildHeaders(appId, encrypId, encrypSign, gzip);

        HttpUtils.post(url, ApiEndpoints.getVersionName(), null, true, headers, request, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.info("[订单查询] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] data = CryptoUtils.xor(response.responseContent, appId);
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[订单查询] responseContent => " + new String(data, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    // Only the embedded info message is used; the rest of the response is ignored.
                    YFPay.OrderInfo info = YFPay.OrderInfoResp.parseFrom(data).getInfo();
                    // The OrderDetail is always created. When info is null, it is delivered with
                    // none of its four fields set.
                    OrderDetail order = new OrderDetail();
                    if (info != null) {
                        order.setOrderId(info.getOrderId());
                        order.setProductId(info.getProductId());
                        order.setOrderStatus(info.getOrderStatus());
                        order.setExtra(info.getExtra());
                    }

                    // onSuccess gets the order whether or not the server filled info, so callers
                    // cannot tell a missing order from a reply without content except by
                    // inspecting the fields.
                    if (callback != null) {
                        callback.onSuccess(order);
                    } else {
                        if (callback != null) {
                            callback.onError(104, "Server error");
                        }
                    }
                } catch (Exception e) {
                    // Decode, parse and mapping errors all become code 204 with the exception's
                    // localized message, which may be null.
                    Logger.logException(e);
                    if (callback != null) {
                        callback.onError(204, e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    /**
     * Fetches product details from QUERY_PRODUCTINFO and delivers them as a list of ProductDetail
     * in the server's order.
     */
    @Override
    public void queryProductInfo(String productId, final ProductDetailCallback callback) {
        // 构建请求
        YFPay.ProductInfoReq productInfoReq = YFPay.ProductInfoReq.newBuilder()
                .setProductId(productId)
                .setAppId(appId)
                .build();

        byte[] request = productInfoReq.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[商品详情查询] requestContet => " + new String(request, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ApiEndpoints.buildUrl(ApiEndpoints.Endpoint.QUERY_PRODUCTINFO);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[商品详情查询] url=> " + url);
        }

        // Same signing sequence as the order requests, keyed on the stored appId.
        String encrypId = CryptoUtils.createNid();
        boolean gzip = GzipUtils.hasGzip(request);

        if (gzip) {
            try {
                request = GzipUtils.compress(request);
            } catch (IOException e) {
                e.printStackTrace();
                request = null;
            }
        }

        request = CryptoUtils.xor(request, appId);
        String encrypSign = CryptoUtils.sign(request, encrypId);
        if (DLog.isDebug()) {
            DLog.d("[商品详情查询] bid:" + appId + " nid:" + encrypId + " xor:" + request + " sign:" + encrypSign + " 是否压缩:" + gzip);
        }
        Map<String, String> headers = buildHeaders(appId, encrypId, encrypSign, gzip);

        HttpUtils.post(url, ApiEndpoints.getVersionName(), null, true, headers, request, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.info("[商品详情查询] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] data = CryptoUtils.xor(response.responseContent, appId);
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[商品详情查询] responseContent => " + new String(data, "utf-8"));
                        } catch (Exception e) {
                        }
                    }

                    // Any parse error skips the list building entirely and goes to the 204 path.
                    YFPay.ProductInfoResp resp = YFPay.ProductInfoResp.parseFrom(data);
                    // A reply with no products gives an empty list, and onSuccess then receives an
                    // empty result list rather than an error.
                    List<YFPay.ProductInfo> products = resp.getListList();

                    List<ProductDetail> results = new ArrayList<>();
                    for (YFPay.ProductInfo info : products) {
                        // Only id, name and price are copied; other fields of the protobuf product
                        // are not carried over.
                        ProductDetail product = new ProductDetail();
                        product.setProductId(info.getProductId());
                        product.setName(info.getName());
                        product.setPrice(info.getPrice());
                        results.add(product);

                        // Unlike the other debug logs, this call is not wrapped in isDebugEnabled,
                        // so the string is built once per product on every call.
                        Logger.debug("[YFProductInfo] ProductId:" + product.getProductId() + " Price:" + product.getPrice() + " ProductName:" + product.getName());
                    }

                    if (callback != null) {
                        callback.onSuccess(results);
                    } else {
                        if (callback != null) {
                            callback.onError(104, "Server error");
                        }
                    }

                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        if (callback != null) {
                            callback.onError(204, e.getLocalizedMessage());
                        }
                    }
                }
            }
        });
    }


    /**
     * Despite its name, sends a YunbuOrderCheckReq to YUNBU_ORDER_CHECK, with pbAppKey as both app
     * key and app id and tid as the order id. It never reads the appId field, so its encoding does
     * not depend on initialize having set it.
     */
    @Override
    public void processRefund(String pbAppKey, String tid, final BindCallback callback) {

        YFPay.YunbuOrderCheckReq yunbuReq = YFPay.YunbuOrderCheckReq.newBuilder()
                .setAppKey(pbAppKey)
                .setAppId(pbAppKey)
                .setOrderId(tid)
                .build();
        if (Logger.isDebugEnabled()) {
            Logger.debug("[云步订单校验] yunbuOrderCheck app_key:" + pbAppKey + " order_id:" + tid);
        }
        // Serialized after logging the two inputs, so the plain values stay visible even though
        // the body is binary.
        byte[] request = yunbuReq.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[云步订单校验] requestContet => " + new String(request, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ApiEndpoints.buildUrl(ApiEndpoints.Endpoint.YUNBU_ORDER_CHECK);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[云步订单校验] url=> " + url);
        }

        String encrypId = CryptoUtils.createNid();
        boolean gzip = GzipUtils.hasGzip(request);

        if (gzip) {
            try {
                request = GzipUtils.compress(request);
            } catch (IOException e) {
                e.printStackTrace();
                request = null;
            }
        }

        // pbAppKey replaces appId as the XOR key here, and the header map below carries the same
        // key as bid so the body and header agree.
        request = CryptoUtils.xor(request, pbAppKey);
        String encrypSign = CryptoUtils.sign(request, encrypId);
        if (DLog.isDebug()) {
            DLog.d("[云步订单校验] bid:" + pbAppKey + " nid:" + encrypId + " xor:" + request + " sign:" + encrypSign + " 是否压缩:" + gzip);
        }
        Map<String, String> headers = buildHeaders(pbAppKey, encrypId, encrypSign, gzip);

        // Same asynchronous post as the other requests; the outcome arrives through onCheckResult
        // or onError.
        HttpUtils.post(url, ApiEndpoints.getVersionName(), null, true, headers, request, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.info("[云步订单校验] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    // The reply must be decoded with the same pbAppKey used on the request, not
                    // with the stored appId.
                    byte[] data = CryptoUtils.xor(response.responseContent, pbAppKey);
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[云步订单校验] responseContent => " + new String(data, "utf-8"));
                        } catch (Exception e) {
                        }
                    }

                    // Takes the order data and the server signature (yfSign) from the same reply.
                    YFPay.YunbuOrderCheckResp resp = YFPay.YunbuOrderCheckResp.parseFrom(data);
                    YFPay.YunbuOrderData orderData = resp.getData();
                    String signature = resp.getYfSign();

                    // 拼接原始串，供回调方与 yfSign 一起校验
                    String orderStr = String.format("channel=%s&occurTime=%s&orderId=%s&payAmount=%d&sdkOrderId=%s&productId=%d&productName=%s&extra=%s",
                            orderData.getChannel(), orderData.getOccurTime(), orderData.getOrderId(), orderData.getPayAmount(), orderData.getSdkOrderId(), orderData.getProductId(), orderData.getProductName(), orderData.getExtra());

                    // The raw string puts eight fields in a fixed, non-alphabetical order with
                    // values inserted as they are. Example: channel "a", occurTime "t", orderId
                    // "o", payAmount 100, sdkOrderId "s", productId 7, productName "n" and empty
                    // extra give
                    // "channel=a&occurTime=t&orderId=o&payAmount=100&sdkOrderId=s&productId=7&productName=n&extra=".
                    // The %d slots need integral payAmount and productId, or String.format throws
                    // and the caller gets 204.
                    if (Logger.isDebugEnabled()) {
                        Logger.debug("[云步订单校验] 原始串:" + orderStr);
                    }

                    // Success is reported through onCheckResult with the data, the raw string and
                    // the signature, leaving verification to the callback. There is no onSuccess
                    // call on this path.
                    if (callback != null) {
                        callback.onCheckResult(orderData, orderStr, signature);
                    }

                } catch (Exception e) {
                    // Covers parse errors, format errors and exceptions thrown inside
                    // onCheckResult alike.
                    Logger.logException(e);
                    if (callback != null) {
                        if (callback != null) {
                            callback.onError(204, e.getLocalizedMessage());
                        }
                    }
                }

            }
        });
    }


    /**
     * Despite its name, sends an OrderUnissuedReq keyed by sdkOrderId to PAY_UNISSUED and delivers
     * the returned orders as a list of OrderDetail.
     */
    @Override
    public void queryRefunds(String sdkOrderId, final OrderQueryCallback callback) {
        YFPay.OrderUnissuedReq orderUnissuedReq = YFPay.OrderUnissuedReq.newBuilder()
                .setSdkOrderId(sdkOrderId)
                .setAppId(appId)
                .build();

        byte[] request = orderUnissuedReq.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[获取未发货订单列表] requestContet => " + new String(request, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ApiEndpoints.buildUrl(ApiEndpoints.Endpoint.PAY_UNISSUED);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[获取未发货订单列表] url=> " + url);
        }

        // Same nid, gzip, XOR and sign sequence, with appId as key and bid.
        String encrypId = CryptoUtils.createNid();
        boolean gzip = GzipUtils.hasGzip(request);

        if (gzip) {
            try {
                request = GzipUtils.compress(request);
            } catch (IOException e) {
                e.printStackTrace();
                request = null;
            }
        }

        request = CryptoUtils.xor(request, appId);
        String encrypSign = CryptoUtils.sign(request, encrypId);
        if (DLog.isDebug()) {
            DLog.d("[获取未发货订单列表] bid:" + appId + " nid:" + encrypId + " xor:" + request + " sign:" + encrypSign + " 是否压缩:" + gzip);
        }
        Map<String, String> headers = buildHeaders(appId, encrypId, encrypSign, gzip);

        HttpUtils.post(url, ApiEndpoints.getVersionName(), null, true, headers, request, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.info("[获取未发货订单列表] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] data = CryptoUtils.xor(response.responseContent, appId);
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[获取未发货订单列表] responseContent => " + new String(data, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    // The response's repeated list field supplies the orders. Parsing failures go
                    // to 204.
                    YFPay.OrderUnissuedResp orderUnissuedResp = YFPay.OrderUnissuedResp.parseFrom(data);
                    List<YFPay.OrderInfo> orderInfos = orderUnissuedResp.getListList();

                    List<OrderDetail> orderDetails = new ArrayList<>();
                    // Mapping runs only when there is a callback to receive it. Each OrderDetail
                    // gets id, product id, status and extra copied from one server entry.
                    if (orderInfos != null && callback != null) {
                        for (YFPay.OrderInfo info : orderInfos) {
                            OrderDetail order = new OrderDetail();
                            order.setOrderId(info.getOrderId());
                            order.setProductId(info.getProductId());
                            order.setOrderStatus(info.getOrderStatus());
                            order.setExtra(info.getExtra());
                            orderDetails.add(order);
                        }
                    }

                    // An empty server list reaches onSuccess as an empty list, not as an error.
                    if (callback != null) {
                        callback.onSuccess(orderDetails);
                    } else {
                        if (callback != null) {
                            callback.onError(104, "Server error");
                        }
                    }

                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        if (callback != null) {
                            callback.onError(204, e.getLocalizedMessage());
                        }
                    }
                }

            }
        });
    }

    /**
     * Reports the issue result for sdkOrderId to PAY_ISSUED. The boolean travels unchanged in the
     * request, and success is signaled by a no-argument onSuccess.
     */
    @Override
    public void confirmPayment(String sdkOrderId, boolean result, final PayIssueCallback callback) {
        YFPay.OrderIssuedReq orderIssuedReq = YFPay.OrderIssuedReq.newBuilder()
                .setSdkOrderId(sdkOrderId)
                .setResult(result)
                .setAppId(appId)
                .build();

        byte[] request = orderIssuedReq.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[更新发货状态] requestContet => " + new String(request, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ApiEndpoints.buildUrl(ApiEndpoints.Endpoint.PAY_ISSUED);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[更新发货状态] url=> " + url);
        }

        // Fresh nid and signature for each report, even when the same order is reported twice.
        String encrypId = CryptoUtils.createNid();
        boolean gzip = GzipUtils.hasGzip(request);

        if (gzip) {
            try {
                request = GzipUtils.compress(request);
            } catch (IOException e) {
                e.printStackTrace();
                request = null;
            }
        }

        request = CryptoUtils.xor(request, appId);
        String encrypSign = CryptoUtils.sign(request, encrypId);
        if (DLog.isDebug()) {
            DLog.d("[更新发货状态] bid:" + appId + " nid:" + encrypId + " xor:" + request + " sign:" + encrypSign + " 是否压缩:" + gzip);
        }
        Map<String, String> headers = buildHeaders(appId, encrypId, encrypSign, gzip);

        HttpUtils.post(url, ApiEndpoints.getVersionName(), null, true, headers, request, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.info("[更新发货状态] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] data = CryptoUtils.xor(response.responseContent, appId);
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[更新发货状态] responseContent => " + new String(data, "utf-8"));
                        } catch (Exception e) {
                        }
                    }
                    // The server message is read only for the debug log below; the caller never
                    // receives it.
                    String message = "";
                    YFPay.OrderIssuedResp orderIssuedResp = YFPay.OrderIssuedResp.parseFrom(data);
                    if (orderIssuedResp != null) {
                        message = orderIssuedResp.getMessage();
                    }
                    if (Logger.isDebugEnabled()) {
                        Logger.info("[更新发货状态] message：" + message);
                    }
                    // onSuccess fires after any reply that parses, whatever the message says.
                    if (callback != null) {
                        callback.onSuccess();
                    } else {
                        if (callback != null) {
                            callback.onError(104, "Server error");
                        }
                    }
                } catch (Exception e) {
                    // Parse failures and exceptions from the caller's onSuccess are both reported
                    // as 204.
                    Logger.logException(e);
                    if (callback != null) {
                        if (callback != null) {
                            callback.onError(204, e.getLocalizedMessage());
                        }
                    }
                }

            }
        });
    }

    /**
     * Despite its name, sends a RefundListReq for orderId to REFUND_ORDER_QUERY and delivers the
     * listed orders through the same OrderQueryCallback used by queryRefunds.
     */
    @Override
    public void checkYunbuOrder(String orderId, final OrderQueryCallback callback) {
        YFPay.RefundListReq refundReq = YFPay.RefundListReq.newBuilder()
                .setOrderId(orderId)
                .setAppId(appId)
                .build();

        byte[] request = refundReq.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[退款订单查询] requestContet => " + new String(request, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ApiEndpoints.buildUrl(ApiEndpoints.Endpoint.REFUND_ORDER_QUERY);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[退款订单查询] url=> " + url);
        }

        // Same request preparation as the other appId-keyed calls.
        String encrypId = CryptoUtils.createNid();
        boolean gzip = GzipUtils.hasGzip(request);

        if (gzip) {
            try {
                request = GzipUtils.compress(request);
            } catch (IOException e) {
                e.printStackTrace();
                request = null;
            }
        }

        request = CryptoUtils.xor(request, appId);
        String encrypSign = CryptoUtils.sign(request, encrypId);
        if (DLog.isDebug()) {
            DLog.d("[退款订单查询] bid:" + appId + " nid:" + encrypId + " xor:" + request + " sign:" + encrypSign + " 是否压缩:" + gzip);
        }
        Map<String, String> headers = buildHeaders(appId, encrypId, encrypSign, gzip);

        HttpUtils.post(url, ApiEndpoints.getVersionName(), null, true, headers, request, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.info("[退款订单查询] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {
                try {
                    byte[] data = CryptoUtils.xor(response.responseContent, appId);
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[退款订单查询] responseContent => " + new String(data, "utf-8"));
                        } catch (Exception e) {
                        }
                    }

                    // Parsed as a RefundListResp; its entries have the same OrderInfo shape as the
                    // unissued list, so the mapping below matches queryRefunds.
                    YFPay.RefundListResp refundListResp = YFPay.RefundListResp.parseFrom(data);
                    List<YFPay.OrderInfo> orderInfos = refundListResp.getListList();

                    List<OrderDetail> orderDetails = new ArrayList<>();
                    // Entries are converted one-to-one, in server order, into OrderDetail objects.
                    if (orderInfos != null && callback != null) {
                        for (YFPay.OrderInfo info : orderInfos) {
                            OrderDetail order = new OrderDetail();
                            order.setOrderId(info.getOrderId());
                            order.setProductId(info.getProductId());
                            order.setOrderStatus(info.getOrderStatus());
                            order.setExtra(info.getExtra());
                            orderDetails.add(order);
                        }
                    }

                    // onSuccess receives the list, which can be empty, with the same null-callback
                    // handling as the other list queries.
                    if (callback != null) {
                        callback.onSuccess(orderDetails);
                    } else {
                        if (callback != null) {
                            callback.onError(104, "Server error");
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                    if (callback != null) {
                        if (callback != null) {
                            callback.onError(204, e.getLocalizedMessage());
                        }
                    }
                }

            }
        });
    }

    /**
     * Posts to the same PAY_ORDER endpoint as createOrder, but the request also carries miniType,
     * zoneId, country, miniOpenId, miniOrderId and a miniPay value fixed at 1. The reply can
     * select among five payChannel values.
     */
    @Override
    public void uploadOrder(String gravityClientId, String productId, String userId, String orderId, int payType,
                            int miniOs, String zoneId, String country, String miniOpenId, String miniOrderId, PayCallback callback) {

        YFPay.YFPayReq payOrderReq = YFPay.YFPayReq.newBuilder()
                .setPayType(payType)
                .setProductId(productId)
                .setAppId(appId)
                .setUserId(userId)
                .setMiniType(miniOs)
                .setZoneId(zoneId)
                .setCountry(country)
                .setOrderId(orderId)
                .setMiniPay(1)
                .setMiniOpenId(miniOpenId)
                .setMiniOrderId(miniOrderId)
                .setGravityClientId(gravityClientId)
                .build();
        // Logs most inputs in plain form; miniOpenId and miniOrderId are not included in this
        // line.
        if (Logger.isDebugEnabled()) {
            Logger.debug("[一帆支付下单] payOrder product_id:" + productId + " user_id:" + userId + " gravityClientId:" + gravityClientId + " pay_type:" + payType + " order_id:" + orderId + " mini_type:" + miniOs + " zone_id:" + zoneId + " country:" + country);
        }

        byte[] request = payOrderReq.toByteArray();
        if (Logger.isDebugEnabled()) {
            try {
                Logger.debug("[一帆支付下单] requestContet => " + new String(request, "utf-8"));
            } catch (Exception e) {
            }
        }

        String url = ApiEndpoints.buildUrl(ApiEndpoints.Endpoint.PAY_ORDER);
        if (Logger.isDebugEnabled()) {
            Logger.debug("[一帆支付下单] url=> " + url);
        }

        // Same encode and sign sequence as createOrder, keyed on appId.
        String encrypId = CryptoUtils.createNid();
        boolean gzip = GzipUtils.hasGzip(request);

        if (gzip) {
            try {
                request = GzipUtils.compress(request);
            } catch (IOException e) {
                e.printStackTrace();
                request = null;
            }
        }

        request = CryptoUtils.xor(request, appId);

        String encrypSign = CryptoUtils.sign(request, encrypId);
        if (DLog.isDebug()) {
            DLog.d("[一帆支付下单] bid:" + appId + " nid:" + encrypId + " xor:" + request + " sign:" + encrypSign + " 是否压缩:" + gzip);
        }
        Map<String, String> headers = buildHeaders(appId, encrypId, encrypSign, gzip);

        HttpUtils.post(url, ApiEndpoints.getVersionName(), null, true, headers, request, new XCallback() {
            @Override
            public void onFailure(Response response, int errorCode, String errorMsg) {
                if (Logger.isDebugEnabled()) {
                    Logger.info("[支付下单] onFailure errorCode => " + errorCode + "; errorMsg: " + errorMsg);
                }
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onResponse(Response response) {

                try {
                    byte[] data = CryptoUtils.xor(response.responseContent, appId);
                    if (Logger.isDebugEnabled()) {
                        try {
                            Logger.debug("[支付下单] responseContent => " + new String(data, "utf-8"));
                        } catch (Exception e) {
                        }
                    }

                    // Reads all possible payment payloads from one reply before deciding which one
                    // wins.
                    YFPay.YFPayResp payResp = YFPay.YFPayResp.parseFrom(data);
                    YFPay.YFWxPayInfo wxInfo = payResp.getWxInfo();

                    String orderId = payResp.getOrderId();
                    String orderStr = payResp.getOrderStr();

                    String ksOrderInfo = payResp.getKsOrderInfo();
                    String qqPrepayId = payResp.getQqPrepayId();
                    String vivoOrderInfo = payResp.getVivoOrderInfo();

                    PayOrderResult orderData = new PayOrderResult();
                    orderData.setOrderId(orderId);
                    // The checks run in sequence, and each later match overwrites payChannel and
                    // orderStr: orderStr sets 2, ksOrderInfo 3, vivoOrderInfo 4 and qqPrepayId 5.
                    // Example: with ksOrderInfo "k", vivoOrderInfo "v" and qqPrepayId "q" all set,
                    // the result is channel 5 with orderStr "q".
                    if (!StringUtils.isEmpty(orderStr)) {
                        orderData.setPayChannel(2);
                        orderData.setOrderStr(orderStr);
                    }
                    if (!StringUtils.isEmpty(ksOrderInfo)) {
                        orderData.setPayChannel(3);
                        orderData.setOrderStr(ksOrderInfo);
                    }

                    if (!StringUtils.isEmpty(vivoOrderInfo)) {
                        orderData.setPayChannel(4);
                        orderData.setOrderStr(vivoOrderInfo);
                    }

                    if (!StringUtils.isEmpty(qqPrepayId)) {
                        orderData.setPayChannel(5);
                        orderData.setOrderStr(qqPrepayId);
                    } else {
                        // When qqPrepayId is empty and wxInfo is non-null, channel becomes 1 and
                        // the wx fields are copied. orderStr keeps whatever string an earlier
                        // branch stored.
                        if (wxInfo != null) {
                            orderData.setPayChannel(1);
                            orderData.setAppId(wxInfo.getAppId());
                            orderData.setNonceStr(wxInfo.getNonceStr());
                            orderData.setPackageValue(wxInfo.getPackageValue());
                            orderData.setPartnerId(wxInfo.getPartnerId());
                            orderData.setSign(wxInfo.getSign());
                            orderData.setTimeStamp(wxInfo.getTimeStamp());
                            orderData.setPrepayId(wxInfo.getPrepayId());
                        }
                    }


                    // The built result is delivered even when no payload matched; in that case
                    // only the order id is set.
                    if (callback != null) {
                        callback.onSuccess(orderData);
                    } else {
                        if (callback != null) {
                            callback.onError(104, "Server error");
                        }
                    }

                } catch (Exception e) {
                    // Any exception from decoding, parsing or the caller's onSuccess is reported
                    // as 204 with its localized message.
                    Logger.logException(e);
                    if (callback != null) {
                        if (callback != null) {
                            callback.onError(204, e.getLocalizedMessage());
                        }
                    }

                }

            }
        });

    }
}
