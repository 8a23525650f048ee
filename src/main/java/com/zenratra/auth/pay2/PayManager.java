/*
 * Central payment singleton: init binds an activity and product group, sets up the PaymentApi
 * client and fills a product-detail cache. The query, order, consume, verify and bind methods
 * check their ids and forward to that client with the caller's callback. payByAliPay and
 * payByWechat first create a backend order through createOrderWithRemark, then pass the returned
 * order data to the Alipay or WeChat SDK and report the outcome to the given PayListener. State
 * shared across calls lives on the single instance: the weakly held activity, the lazily created
 * WeChat API and the detail cache. init must run before any method that uses productService,
 * because that field is only assigned there.
 */
package com.zenratra.auth.pay2;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.zenratra.auth.pay.PayApiClient;
import com.zenratra.auth.pay.PaymentApi;
import com.zenratra.auth.callback.BindCallback;
import com.zenratra.auth.callback.ConsumeCallback;
import com.zenratra.auth.callback.OrderCallback;
import com.zenratra.auth.callback.OrderQueryCallback;
import com.zenratra.auth.callback.PayCallback;
import com.zenratra.auth.callback.PayIssueCallback;
import com.zenratra.auth.callback.ProductDetailCallback;
import com.zenratra.auth.listener.PayListener;
import com.zenratra.auth.listener.PayResult;
import com.zenratra.auth.model.PayOrderResult;
import com.zenratra.auth.model.PayRequest;
import com.zenratra.auth.model.ProductDetail;
import com.zenratra.paysdk.ui.YFPayActivity;
import com.zenratra.rankinglist.d.SdkInfo;
import com.zenratra.rankinglist.d.UpLoadUtil;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayManager {
    private final static String SDK_VERSION = "1.1.3";
    /**
     * Stored for callers to fetch through getPayListener; the pay methods in this class report to
     * the listener passed to them, not to this field.
     */
    private PayListener payListener = null;
    private ProductGroup currentConfig = null;
    /**
     * Held weakly so the manager does not keep the activity alive; both pay flows check for null
     * and report a cancel if it has been collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Created on the first WeChat payment from that order's app id, then reused for later
     * payments.
     */
    private IWXAPI wxApi;
    private PaymentApi productService;
    /**
     * Keyed by product id and filled asynchronously by init; the map returned by getProductDetails
     * is this live instance, so it may still be empty right after init.
     */
    private Map<String, ProductDetail> productDetails = new HashMap<String, ProductDetail>();

    /**
     * The nested holder class is only loaded on the first getInstance call, so the instance is
     * created lazily and the JVM's class initialisation ensures just one is built.
     */
    static class SingletonHolder {
        static PayManager instance = new PayManager();
    }

    private PayManager() {
    }

    public static PayManager getInstance() {
        return SingletonHolder.instance;
    }

    public void setPayListener(PayListener listener) {
        this.payListener = listener;
    }

    /**
     * Empty ids are rejected locally with code 201; a null callback is tolerated here, and the id
     * is then forwarded to queryRefunds.
     */
    public void queryUser(String uid, OrderQueryCallback callback) {
        if (StringUtils.isEmpty(uid)) {
            if (null != callback)
                callback.onError(201, "user_id is null");
            return;
        }
        productService.queryRefunds(uid, callback);
    }

    public Map<String, ProductDetail> getProductDetails() {
        return productDetails;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public PayListener getPayListener() {
        return payListener;
    }

    public ProductGroup getConfig() {
        return currentConfig;
    }

    /**
     * The order of steps matters: the client must be initialised with the group id before
     * loadProductDetails, which calls into it immediately.
     */
    public void init(Activity activity, final ProductGroup productGroup) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.currentConfig = productGroup;

        this.productService = PayApiClient.getInstance();
        this.productService.initialize(activity, productGroup.getGroupId());

        // Asynchronous cache fill; a failure is only logged, leaving the map as it was.
        loadProductDetails(new ProductDetailCallback() {
            @Override
            public void onError(int code, String errorMsg) {
                LogUtils.d("初始化查询商品详情失败 code：" + code + " errorMsg：" + errorMsg);
            }

            @Override
            public void onSuccess(List<ProductDetail> productDetails) {
                // A null or empty list leaves the cache unchanged; a product id that appears twice
                // keeps the later entry.
                if (null != productDetails && productDetails.size() > 0) {
                    LogUtils.d("初始化查询商品详情成功 size:" + productDetails.size());
                    for (ProductDetail productDetail : productDetails) {
                        PayManager.this.productDetails.put(productDetail.getProductId(), productDetail);
                    }
                }
            }
        });
        // Reports this SDK's version for the product group through the upload utility, separately
        // from the detail lookup.
        SdkInfo mi = new SdkInfo(18, SDK_VERSION);
        ArrayList<SdkInfo> mis = new ArrayList<SdkInfo>();
        mis.add(mi);
        UpLoadUtil.uploadSdkVersion(activity, productGroup.getGroupId(), mis);
    }

    /**
     * Checks the product id first, then the user id, each failing with code 201, so an input with
     * both empty reports only the product id.
     */
    public void createOrder(String pid, String uid, int payType, String payId, PayCallback callback) {
        if (StringUtils.isEmpty(pid)) {
            if (null != callback)
                callback.onError(201, "productId is null");
            return;
        }
        if (StringUtils.isEmpty(uid)) {
            if (null != callback)
                callback.onError(201, "user_id is null");
            return;
        }
        // Sends an empty remark; createOrderWithRemark is the variant that carries one.
        this.productService.createOrder(pid, uid, "", payType, payId, callback);
    }

    public void createOrderWithRemark(String pid, String uid, String remark, int payType, String payId, PayCallback callback) {
        if (StringUtils.isEmpty(pid)) {
            if (null != callback)
                callback.onError(201, "productId is null");
            return;
        }
        if (StringUtils.isEmpty(uid)) {
            if (null != callback)
                callback.onError(201, "user_id is null");
            return;
        }
        this.productService.createOrder(pid, uid, remark, payType, payId, callback);
    }

    /**
     * Same id checks as createOrder, but routes to uploadOrder with the extra app, channel, time
     * and product text fields.
     */
    public void createOrderFull(int payType, String appId, String chid, String initTime, String remark, String pid, String uid, String productName, String productDesc, PayCallback callback) {
        if (StringUtils.isEmpty(pid)) {
            if (null != callback)
                callback.onError(201, "productId is null");
            return;
        }
        if (StringUtils.isEmpty(uid)) {
            if (null != callback)
                callback.onError(201, "user_id is null");
            return;
        }
        this.productService.uploadOrder(appId, pid, uid, remark, 3, payType, chid, initTime, productName, productDesc, callback);
    }


    /**
     * 加载全部商品详情
     *
     * @param callback 返回商品详情列表
     */
    public void loadProductDetails(ProductDetailCallback callback) {
        // Unlike loadProductDetail, this does no id check and always sends an empty product id.
        this.productService.queryProductInfo("", callback);
    }

    /**
     * 根据订单号查询订单
     *
     * @param orderId
     * @param callback
     */
    public void queryOrder(String orderId, OrderCallback callback) {
        if (StringUtils.isEmpty(orderId)) {
            if (null != callback)
                callback.onError(201, "orderId is null");
            return;
        }
        this.productService.queryOrder(orderId, callback);
    }

    /**
     * 加载单个商品详情
     *
     * @param callback 返回商品详情列表
     */
    public void loadProductDetail(String productId, ProductDetailCallback callback) {
        // An empty id is rejected with 201 so it cannot reach the same query loadProductDetails
        // uses with its empty id.
        if (StringUtils.isEmpty(productId)) {
            if (null != callback)
                callback.onError(201, "productId is null");
            return;
        }
        this.productService.queryProductInfo(productId, callback);
    }

    /**
     * No local check on aid; it goes straight to checkYunbuOrder.
     */
    public void queryBalance(String aid, OrderQueryCallback callback) {
        this.productService.checkYunbuOrder(aid, callback);
    }

    /**
     * The orderId argument from the facade arrives here as aid and is passed unchecked to
     * queryPayOrder.
     */
    public void consume(String aid, ConsumeCallback callback) {
        this.productService.queryPayOrder(aid, callback);
    }


    /**
     * 启动支付页面
     *
     * @param act
     * @param uid
     * @param pid
     */
    public void startPayActivity(Activity act, String uid, String pid, final String productName, String productDesc, Class<? extends YFPayActivity> cls) {
        // Passes empty app id and channel strings; the remaining launch arguments follow the same
        // order as in startPayActivityWithExtra.
        YFPayActivity.launch(act, "", "", uid, pid, productName, productDesc, cls);
    }

    /**
     * 启动支付页面，支持传appId和渠道id
     *
     * @param act
     * @param appId
     * @param chid
     * @param initTime
     * @param remark
     * @param uid
     * @param pid
     */
    public void startPayActivityWithExtra(Activity act, String appId, String chid, String initTime, String remark, String uid, String pid, Class<? extends YFPayActivity> cls) {
        // Here initTime and remark fill the slots that startPayActivity uses for productName and
        // productDesc.
        YFPayActivity.launch(act, appId, chid, initTime, remark, uid, pid, cls);
    }


    /**
     * 支付宝支付
     *
     * @param request
     */
    public void payByAliPay(final PayRequest request, final PayListener listener) {
        // All outcomes of the Alipay flow reach the listener through this callback: success,
        // cancel, failure with 1003, 401 on an exception, or the backend error code.
        PayCallback rcb = new PayCallback() {
            @Override
            public void onSuccess(PayOrderResult payOrder) {
                try {
                    LogUtils.d("toAaLiPay onSuccess:" + payOrder.toString());
                    // If the activity has been collected, the flow ends as a cancel without
                    // starting the Alipay UI.
                    Activity act = activityRef.get();
                    if (act != null) {
                        PayTask alipay = new PayTask(act);
                        // Returns the result map directly, so this callback waits until the Alipay
                        // flow finishes.
                        Map<String, String> result = alipay.payV2(payOrder.getOrderInfo(), true);
                        LogUtils.i("msp:" + result.toString());

                        final PayResult payResult = new PayResult(result);
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        LogUtils.d("支付宝下单获取的后台订单id:" + payOrder.getOrderId());
                        // Overwrites the request's order id with the backend one before any
                        // listener call, so the listener sees the server id.
                        request.setOrderId(payOrder.getOrderId());
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            if (null != listener) {
                                listener.onPaySuccess(request);
                            }
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // 该笔订单被用户取消
                            if (null != listener) {
                                listener.onPayCancel();
                            }
                        } else {
                            if (null != listener) {
                                listener.onPayFailure(1003, payResult.toString(), request);
                            }
                        }
                    } else {
                        if (null != listener) {
                            listener.onPayCancel();
                        }
                    }


                } catch (Exception e) {
                    // Any exception, including one from a null payOrder or result, is reported as
                    // failure code 401 with the exception message.
                    e.printStackTrace();
                    if (null != listener) {
                        listener.onPayFailure(401, "toAaLiPay payOrder Exception:" + e.getMessage(), request);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (null != listener) {
                    listener.onPayFailure(code, "toAaLiPay payOrder onError:" + errorMsg, request);
                }
            }
        };
        // The request's current order id is passed as the remark, and its gravity client id as
        // payId.
        this.createOrderWithRemark(request.getProductId(), request.getUserId(), request.getOrderId(), request.getPayType(), request.getGravityClientId(), rcb);
    }


    /**
     * 微信支付
     *
     * @param request
     */
    public void payByWechat(final PayRequest request, final PayListener listener) {
        // Unlike the Alipay flow, a successful sendReq calls no listener method here; only setup
        // failures, cancels and errors are reported from this callback.
        PayCallback rcb = new PayCallback() {
            @Override
            public void onSuccess(PayOrderResult payOrder) {
                try {
                    LogUtils.d("toWxPay 下单成功:" + payOrder.toString());
                    PayReq req = new PayReq();
                    req.appId = payOrder.getAppId();
                    req.partnerId = payOrder.getPartnerId();
                    req.prepayId = payOrder.getPrepayId();
                    req.nonceStr = payOrder.getNonceStr();
                    req.timeStamp = payOrder.getTimeStamp();
                    req.packageValue = payOrder.getPackageValue();
                    req.sign = payOrder.getSign();
                    LogUtils.d("req appId:" + req.appId
                            + " partnerId:" + req.partnerId
                            + " prepayId:" + req.prepayId
                            + " nonceStr:" + req.nonceStr
                            + " timeStamp:" + req.timeStamp
                            + " packageValue:" + req.packageValue
                            + " sign:" + req.sign);
                    LogUtils.d("微信下单获取的后台订单id:" + payOrder.getOrderId());
                    // Set before the activity check, so even a cancel or failure leaves the
                    // request holding the backend order id.
                    request.setOrderId(payOrder.getOrderId());
                    Activity act = activityRef.get();
                    if (act != null) {
                        // Only the first call creates the API; later payments reuse it regardless
                        // of the app id in the new order.
                        if (wxApi == null) {
                            wxApi = WXAPIFactory.createWXAPI(act, req.appId);
                        } else {
                            LogUtils.d("iwxapi 不为空");
                        }
                        // A missing WeChat app fails with 1001 and returns before the version
                        // check.
                        if (!wxApi.isWXAppInstalled()) {
                            if (null != listener) {
                                listener.onPayFailure(1001, "WXAppInstalled Error", request);
                            }
                            return;
                        }
                        // 微信版本需支持支付接口
                        if (wxApi.getWXAppSupportAPI() >= 570425345) {
                            // Reached only when the reported support level is at least the
                            // constant in the condition; otherwise the listener gets 1002 with
                            // both values in the message.
                            wxApi.sendReq(req);
                        } else {
                            if (null != listener) {
                                listener.onPayFailure(1002, "WXAppSupportAPI Error " + wxApi.getWXAppSupportAPI() + "  570425345", request);
                            }
                        }
                    } else {
                        // A collected activity is treated as a cancel, as in the Alipay flow.
                        if (null != listener) {
                            listener.onPayCancel();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != listener) {
                        listener.onPayFailure(401, "toWxPay payOrder Exception :" + e.getMessage(), request);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (null != listener) {
                    listener.onPayFailure(code, "toWxPay payOrder onError:" + errorMsg, request);
                }
            }
        };
        // Orders are created through the same path as Alipay, so the WeChat flow runs only after
        // the backend order succeeds.
        this.createOrderWithRemark(request.getProductId(), request.getUserId(), request.getOrderId(), request.getPayType(), request.getGravityClientId(), rcb);
    }


    /**
     * 向服务器确认订单
     *
     * @param orderId
     */
    public void verifyOrder(String orderId, boolean rollBack, PayIssueCallback callback) {
        // An empty order id is rejected with 201; otherwise the rollBack flag is passed through
        // unchanged to confirmPayment.
        if (StringUtils.isEmpty(orderId)) {
            if (null != callback)
                callback.onError(201, "orderId is null");
            return;
        }
        this.productService.confirmPayment(orderId, rollBack, callback);
    }

    /**
     * aid and salt are forwarded unchecked to processRefund.
     */
    public void bindAccount(String aid, String salt, BindCallback callback) {
        this.productService.processRefund(aid, salt, callback);
    }
}
