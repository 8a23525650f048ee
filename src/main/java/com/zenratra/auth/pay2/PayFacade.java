package com.zenratra.auth.pay2;

import android.app.Activity;

import com.zenratra.auth.callback.BindCallback;
import com.zenratra.auth.callback.ConsumeCallback;
import com.zenratra.auth.callback.OrderCallback;
import com.zenratra.auth.callback.OrderQueryCallback;
import com.zenratra.auth.callback.PayCallback;
import com.zenratra.auth.callback.PayIssueCallback;
import com.zenratra.auth.callback.ProductDetailCallback;
import com.zenratra.auth.listener.PayListener;
import com.zenratra.auth.model.ProductDetail;
import com.zenratra.paysdk.ui.YFPayActivity;

import java.util.Map;

/**
 * 支付模块，暴露给外部的静态方案
 */
public class PayFacade {

    /**
     * 设置支付监听
     *
     * @param listener
     */
    public static void setPayListener(PayListener listener) {
        // Stores the listener on the shared manager only. The payBy methods on PayManager take
        // their own listener argument.
        PayManager.getInstance().setPayListener(listener);
    }

    /**
     * 根据uid查询
     *
     * @param uid
     */
    public static void queryUser(String uid, OrderQueryCallback callback) {
        // Empty uid is answered with code 201 and never reaches the service.
        PayManager.getInstance().queryUser(uid, callback);
    }

    /**
     * 获取SDK初始化的商品详情集合
     *
     * @return
     */
    public static Map<String, ProductDetail> getProductDetails() {
        // Returns the manager's own map, which fills asynchronously after init and may be empty
        // right after it.
        return PayManager.getInstance().getProductDetails();
    }

    /**
     * 初始化支付模块
     *
     * @param activity
     * @param productGroup
     */
    public static void init(Activity activity, ProductGroup productGroup) {
        // Must be called before any query, order or verify method here, since those all use the
        // client that init creates.
        PayManager.getInstance().init(activity, productGroup);
    }

    /**
     * 生成订单请求
     *
     * @param payType
     * @param appId
     * @param chid     渠道
     * @param initTime
     * @param remark
     * @param pid
     * @param uid
     * @param callback
     */
    public static void createOrderFull(int payType, String appId, String chid, String initTime, String remark, String pid, String uid, final String productName, String productDesc, PayCallback callback) {
        // Goes through uploadOrder rather than createOrder. An empty pid or uid returns code 201,
        // and pid is checked first.
        PayManager.getInstance().createOrderFull(payType, appId, chid, initTime, remark, pid, uid, productName, productDesc, callback);
    }

    /**
     * 查询商品详情
     *
     * @param callback
     */
    public static void loadProductDetails(ProductDetailCallback callback) {
        // Results go only to the callback. The map from getProductDetails is filled solely by the
        // lookup that init starts.
        PayManager.getInstance().loadProductDetails(callback);
    }

    /**
     * 根据订单号查询订单
     *
     * @param orderId
     * @param callback
     */
    public static void queryOrder(String orderId, OrderCallback callback) {
        // Empty orderId returns code 201 before any request.
        PayManager.getInstance().queryOrder(orderId, callback);
    }


    /**
     * 查询单个商品详情
     *
     * @param productId productId
     * @param callback
     */
    public static void loadProductDetail(String productId, ProductDetailCallback callback) {
        PayManager.getInstance().loadProductDetail(productId, callback);
    }

    /**
     * @param aid
     * @param callback
     */
    public static void queryBalance(String aid, OrderQueryCallback callback) {
        // No argument check at this layer or in PayManager.
        PayManager.getInstance().queryBalance(aid, callback);
    }

    /**
     * @param orderId
     * @param callback
     */
    public static void consume(String orderId, ConsumeCallback callback) {
        // orderId is forwarded as PayManager.consume's aid, with no empty check.
        PayManager.getInstance().consume(orderId, callback);
    }


    /**
     * 启动支付页面
     *
     * @param act
     * @param uid
     * @param pid
     * @param productName
     * @param productDesc
     * @param cls
     */
    public static void startPayActivity(Activity act, String uid, String pid, String productName, String productDesc, Class<? extends YFPayActivity> cls) {
        PayManager.getInstance().startPayActivity(act, uid, pid, productName, productDesc, cls);
    }

    /**
     * 启动支付页面
     *
     * @param act
     * @param appId
     * @param chid
     * @param initTime
     * @param remark
     * @param uid
     * @param pid
     * @param cls
     */
    public static void startPayActivityWithExtra(Activity act, String appId, String chid, String initTime, String remark, String uid, String pid, Class<? extends YFPayActivity> cls) {
        PayManager.getInstance().startPayActivityWithExtra(act, appId, chid, initTime, remark, uid, pid, cls);
    }

    /**
     * 向服务器确认订单
     */
    public static void verifyOrder(String orderId, boolean rollBack, PayIssueCallback callback) {
        // Empty orderId returns code 201 without contacting the server.
        PayManager.getInstance().verifyOrder(orderId, rollBack, callback);
    }


    /**
     * @param aid
     * @param salt
     * @param callback
     */
    public static void bindAccount(String aid, String salt, BindCallback callback) {
        PayManager.getInstance().bindAccount(aid, salt, callback);
    }

}
