/*
 * Connects the game's native purchase code to the payment facade. init sets up the facade with two
 * payment products and installs a pay listener. After that, purchaseItem opens a payment, and the
 * listener reports its outcome through the native purchaseItemComplete. The SKU being bought waits
 * in curSku between those two steps and is cleared after each outcome. Other calls verify or
 * redeliver orders by token, read one order's status, list the current user's orders with status 1
 * or 2, consume refunded orders and push product prices to native code. The two list queries hand
 * their JSON to the GL thread, while queryPayOrder and the pay listener call native code directly
 * from the facade callback.
 */
package com.dalnezo.playcity.bridge.yifan;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.fenvirix.world.chef.craze.restaurant.prhyj.wxapi.WXPayEntryActivity;
import com.zenratra.auth.callback.ConsumeCallback;
import com.zenratra.auth.callback.OrderCallback;
import com.zenratra.auth.callback.OrderQueryCallback;
import com.zenratra.auth.callback.PayIssueCallback;
import com.zenratra.auth.callback.ProductDetailCallback;
import com.zenratra.auth.listener.PayListener;
import com.zenratra.auth.model.OrderDetail;
import com.zenratra.auth.model.PayRequest;
import com.zenratra.auth.model.Product;
import com.zenratra.auth.model.ProductDetail;
import com.zenratra.auth.pay2.PayFacade;
import com.zenratra.auth.pay2.ProductGroup;
import com.zenratra.utils.DLog;
import com.dalnezo.playcity.bridge.AndroidCommon;
import com.dalnezo.playcity.bridge.sdk.GravityEngineManager;
import com.dalnezo.playcity.bridge.utils.CTLogger;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Common;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YFPurchaseManager {
    public static final String TAG = "YFPurchaseManager";
    /**
     * SKU of the payment in progress. purchaseItem sets it, and each pay listener method reads it
     * and resets it to "". Starting a second purchase before the first outcome arrives replaces
     * it.
     */
    private static String curSku = "";
    /**
     * Set true only in init, after PayFacade.init. Until then, consume and purchase calls return early or
     * report failure.
     */
    private static boolean isBillingSetupDone  = false;;

    private static Handler queryInappHandler;
    private static Handler querySubsHandler;
    private static int queryInappHandlerCount = 0;
    private static int querySubsHandlerCount = 0;
    public static String projectCode = "sapp102503003";
    public static String AlipayID = "YOUR_ALIPAY_APP_ID";



    public static boolean checkPlayServices(){
        return true;
    }
    /**
     * Gate used by the consume and purchase calls. checkPlayServices is fixed to true, so the
     * result is just isBillingSetupDone, which stays false until init has run.
     */
    public static boolean checkBillEnvironment(){
        if(checkPlayServices() == false){
            return false;
        }
        return isBillingSetupDone;
    }
    /**
     * errorcode as passed from this class: 0 for success, 1 for failure (including billing not
     * ready) and 2 for cancel.
     */
    native public static void purchaseItemComplete(final int errorcode,final String sku,final String receipt,final String purchaseData,final int purchaseState,String message);
    /**
     * Receives a JSON array string of {productId, purchaseToken, orderStatus} objects, or "[]".
     */
    native public static void queryPurchasesInAppCallback(final String skus);
    /**
     * isSuccess false always comes with state -1; otherwise state is the order's getOrderStatus().
     */
    native public static void queryPayOrderCallback(final boolean isSuccess,final int state);
    native public static void queryRefundOrderListCallback(final String returnJson);
    /**
     * Called once per product with its id and its price string from the facade.
     */
    native public static void checkPurchaseItemPrice(final String sku, final String price);
    /**
     * Asks the facade to verify and deliver the order for purchase_token, with the flag false.
     * When billing is not set up it returns without any callback. The outcome is only logged and,
     * when Common.game_is_dev_ is set, toasted; nothing is reported back to native code.
     */
    public static void consumeAsync(final String purchase_token){
        if(checkBillEnvironment() == false){
            return ;
        }
        PayFacade.verifyOrder(purchase_token,
                false,
                new PayIssueCallback() {
                    @Override
                    public void onError(int i, String s) {
                        Log.d(TAG, "正常发放订单失败 "+purchase_token + " code:" +i + " errorMsg:"+s);
                        ((AppActivity)AppActivity._activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Common.game_is_dev_ == true) {
                                    Toast.makeText(AppActivity._activity, "正常发放订单失败" + purchase_token + " code:" +i + " errorMsg:"+s, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "正常发放订单成功:"+purchase_token);
                        ((AppActivity)AppActivity._activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Common.game_is_dev_ == true) {
                                    Toast.makeText(AppActivity._activity, "正常发放订单成功" + purchase_token, Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }
        );
    }
    /**
     * Same as consumeAsync except that the flag passed to PayFacade.verifyOrder is true.
     */
    public static void consumeAsyncAbnormal(final String purchase_token){
        if(checkBillEnvironment() == false){
            return ;
        }
        PayFacade.verifyOrder(purchase_token,
                true,
                new PayIssueCallback() {
                    @Override
                    public void onError(int i, String s) {
                        Log.d(TAG, "补发订单失败 "+purchase_token + " code:" +i + " errorMsg:"+s);
                        ((AppActivity)AppActivity._activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(Common.game_is_dev_ == true){
                                    Toast.makeText(AppActivity._activity, "正补发订单失败"+purchase_token + " code:" +i + " errorMsg:"+s, Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "补发订单成功:"+purchase_token);
                        ((AppActivity)AppActivity._activity).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(Common.game_is_dev_ == true){
                                    Toast.makeText(AppActivity._activity, "补发订单成功"+purchase_token, Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                    }
                }
        );
    }

    /**
     * Looks up one order and passes its status to native code. Unlike the consume calls, it does
     * not check checkBillEnvironment, and it calls queryPayOrderCallback straight from the facade
     * callback rather than on the GL thread.
     */
    public static void queryPayOrder(String order_id){
        PayFacade.queryOrder(order_id,new OrderCallback() {
            public void onError(int code, String msg) {
                Log.d(TAG,"查询订单失败");
                YFPurchaseManager.queryPayOrderCallback(false,-1);
            }
            public void onSuccess(OrderDetail order){
                Log.d(TAG,"查询订单成功: order_status "+order.getOrderStatus());
                YFPurchaseManager.queryPayOrderCallback(true,order.getOrderStatus());
            }
        });
    }

    /**
     * Reports only orders whose getOrderStatus() is 1, each as {productId, purchaseToken, orderStatus}. No
     * orders, or none matching, gives "[]". On error no callback fires at all.
     */
    public static void queryPurchasesInApp(){
         // Orders are looked up under the auth bridge's current user id. That is the same id
         // purchaseItem passes as its last extra argument, not the client id it passes as user_id.
         PayFacade.queryUser(YiFanAuthBridge.getCurrentUserId(),new OrderQueryCallback() {
            public void onError(int code, String msg){
                Log.d(TAG,"查询需要补发的订单失败:"+code +" error:"+msg);
            }
            public void onSuccess(List<OrderDetail> orders){
                if(orders.size()>0){
                    JSONArray jsonArray = new JSONArray();
                    Iterator iterator = orders.iterator();
                    while(iterator.hasNext()) {
                        OrderDetail order = (OrderDetail)iterator.next();
                        Log.d(TAG,"需要补发的订单:"+order.toString());
                        if(order.getOrderStatus() == 1) {
                            JSONObject temp3 = new JSONObject();
                            try {
                                temp3.put("productId", order.getProductId());
                                // The order id is stored under the key purchaseToken, the same
                                // name the consume calls use for their argument.
                                temp3.put("purchaseToken", order.getOrderId());
                                temp3.put("orderStatus",order.getOrderStatus());
                                jsonArray.put(temp3);
                            } catch (JSONException e) {
                                CTLogger.event("---_onQueryPayOrderListener----onQuerySuccess  json error !!!!!!");
                                e.printStackTrace();
                            }
                        }
                    }
                    final String jsonStringMore1 = jsonArray.toString();
                    ((AppActivity)AppActivity._activity).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            queryPurchasesInAppCallback(jsonStringMore1);
                        }
                    });
                }else{
                    ((AppActivity)AppActivity._activity).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            queryPurchasesInAppCallback("[]");
                        }
                    });
                }

            }
        });
    }
    static public void queryPurchasesSubs(){
    }
    /**
     * Same shape as queryPurchasesInApp, but it keeps orders whose getOrderStatus() is 2. On error nothing is
     * reported back.
     */
    public static void queryRefundOrderList(){
        // Refunded orders come from queryBalance rather than queryUser, under the same user id.
        PayFacade.queryBalance(YiFanAuthBridge.getCurrentUserId(), new OrderQueryCallback() {
             public void onError(int code, String msg){
                Log.d(TAG,"查询退款订单失败: code: " + code + " error: " + msg);
            }
             public void onSuccess(List<OrderDetail> orders){
                if(orders.size() > 0){
                    JSONArray jsonArray = new JSONArray();
                    Iterator iterator = orders.iterator();
                    while(iterator.hasNext()){
                        OrderDetail order = (OrderDetail)iterator.next();
                        Log.d(TAG,"退款的订单: " + order.toString());
                        if(order.getOrderStatus() == 2){
                            JSONObject temp3 = new JSONObject();
                            try {
                                temp3.put("productId", order.getProductId());
                                temp3.put("purchaseToken", order.getOrderId());
                                temp3.put("orderStatus",order.getOrderStatus());
                                jsonArray.put(temp3);
                            } catch (JSONException e) {
                                CTLogger.event("---_onQueryPayOrderListener----onQuerySuccess  json error !!!!!!");
                                e.printStackTrace();
                            }
                        }
                    }
                    final String jsonStringMore1 = jsonArray.toString();
                    ((AppActivity)AppActivity._activity).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            queryRefundOrderListCallback(jsonStringMore1);
                        }
                    });
                }else{
                    ((AppActivity)AppActivity._activity).runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            queryRefundOrderListCallback("[]");
                        }
                    });
                }
            }
        });
    }
    /**
     * Consumes the given order through the facade. Both outcomes are only logged, and unlike
     * consumeAsync there is no checkBillEnvironment gate.
     */
    public static void refundProcess(String order_id){
        Log.d(TAG,"退款订单处理: order_id: "+order_id);
        PayFacade.consume(order_id, new ConsumeCallback() {
             public void onError(int code, String msg){
                Log.d(TAG,"已退款订单物品回收失败 code: " + code + " error: " + msg);
            }
             public void onSuccess(String result){
                Log.d(TAG,"已退款订单物品回收成功: msg: " + result);
            }
        });
    }
    static public void purchaseSub(String id){

    }

    /**
     * When billing is not ready, it reports code 1 at once, with the reason text in the receipt
     * slot, and never reaches the facade. Otherwise it records the SKU, builds an order id and
     * opens the payment activity; the result arrives later through the listener installed by init.
     */
    static public void purchaseItem(final String skuid, String title, double amount){
        if(checkBillEnvironment() == false){
            purchaseItemComplete(1,skuid,
                    "checkBillEnvironment failed",
                    "",
                    0,""
            );
        } else {
            curSku = skuid;
            UUID uuid = UUID.randomUUID();
            // The order id is the channel string, then projectCode, then "_", then the 32 hex
            // digits of a random UUID without dashes. With a two-letter channel that is 2 + 13 + 1
            // + 32 = 48 characters. Cutting it to 32 keeps the 16-character prefix and 16 random
            // hex digits; a longer channel leaves fewer random digits.
            String order_id = Common.getUmengChannel() + YFPurchaseManager.projectCode + "_" + uuid.toString().replace("-","");
            if(order_id.length() > 32){
                order_id = order_id.substring(0, 32);
            }
            String user_id = GravityEngineManager.gravityEngineSDKInstance.getCurrentClientId();
            // The amount goes out as text with two decimals, so 6.0 becomes "6.00".
            PayFacade.startPayActivityWithExtra(AppActivity._activity, user_id, order_id, skuid,title, String.format("%.2f",amount), YiFanAuthBridge.getCurrentUserId(), WXPayEntryActivity.class);
        }
        return;
    }
    /**
     * Reports every known product price to native code. It reads from the facade's cached map when
     * that map is not empty, and otherwise loads the details first. If loading fails, onError does
     * nothing, so native code gets no price call at all.
     */
    static public void getAllProductInfo(){
        Map<String, ProductDetail> haddata =PayFacade.getProductDetails();
        if(haddata.size() == 0){
            PayFacade.loadProductDetails(new ProductDetailCallback()
            {
                @Override
                public  void onSuccess(List<ProductDetail> details)
                {
                    for (int i = 0, size = details.size(); i < size; i++) {
                        checkPurchaseItemPrice(details.get(i).getProductId(), details.get(i).getPrice());
                    }
                }
                @Override
                public  void onError(int code, String msg)
                {
                }

            });
        }else{
            for (ProductDetail entry : haddata.values())
            {
                checkPurchaseItemPrice(entry.getProductId(),entry.getPrice());
            }
        }
    }
    /**
     * Must run before purchaseItem and the consume calls, which check isBillingSetupDone. The flag
     * is set as soon as PayFacade.init returns, without waiting for any result from the facade.
     */
    static public void init(Activity activity){
        com.zenratra.utils.LogUtils.setDebug(true);
        DLog.setDebug(AndroidCommon.isDev); // 显示debug log日志

        // Only these two payment methods are offered, grouped under the fixed group id below.
        Product[] products =  {Product.ALiPay,Product.WeChatPay} ;
        ProductGroup productGroup = new ProductGroup("com.fenvirix.world.chef.craze.restaurant.prhyj.taptap",products);
        PayFacade.init(activity,productGroup);
        isBillingSetupDone  = true;
        // Each outcome reports to native code with the SKU saved by purchaseItem and then clears
        // curSku.
        PayFacade.setPayListener(new PayListener() {
            @Override
            public void onPayCancel() {
                Log.d(TAG,"支付返回");
                // Cancel reports code 2 with empty receipt, data and message and state 0.
                YFPurchaseManager.purchaseItemComplete(2,curSku,
                        "",
                        "",
                        0,""
                );
                curSku ="";
            }

            @Override
            public void onPayFailure(int i, String s, PayRequest payRequest) {
                Log.d(TAG,"支付失败 errCode:"+i + " msg:"+s + " param:"+payRequest.toString());
                if(Common.game_is_dev_ == true)
                {
                    Common.showTotas("支付失败 errCode:"+i + " msg:"+s + " param:"+payRequest.toString(),1);
                }
                // Failure passes payRequest.getOrderId() as both receipt and purchase data, and the SDK's
                // error code and message as state and message.
                YFPurchaseManager.purchaseItemComplete(1,curSku,
                        payRequest.getOrderId(),
                        payRequest.getOrderId(),
                        i,s
                );
                curSku ="";
            }

            @Override
            public void onPaySuccess(PayRequest payRequest) {
                Log.d(TAG,"支付成功 param:"+payRequest.toString());
                // Success reports code 0, using the same payRequest.getOrderId() value in both data slots.
                YFPurchaseManager.purchaseItemComplete(0,curSku,
                        payRequest.getOrderId(),
                        payRequest.getOrderId(),
                        0,""
                );
                curSku="";
                // The success toast shows only in dev builds, after native code has already been
                // told.
                if(Common.game_is_dev_ == true)
                {
                    Common.showTotas("支付成功",1);
                }
            }
        });
    }
}
