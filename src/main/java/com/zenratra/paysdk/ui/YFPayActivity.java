/*
 * Shows a checkout screen for one product, lets the user pick WeChat or Alipay among the options
 * enabled by the PayManager config, and starts payment through PayManager with an inner
 * PayListener. Payment outcomes go through that inner listener, which closes the screen and
 * forwards to the app's listener from PayManager.getPayListener(); a reported success is first
 * checked with queryOrder. WeChat results arrive via IWXAPI.handleIntent in onCreate or
 * onNewIntent and land in onResp. For WeChat payments onResume also posts a delayed order query as
 * a fallback. The shared responded flag lets only the first of onResp and that fallback handle the
 * result.
 */
package com.zenratra.paysdk.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenratra.auth.pay2.PayManager;
import com.zenratra.auth.pay2.ProductGroup;
import com.zenratra.auth.model.OrderDetail;
import com.zenratra.auth.model.PayRequest;
import com.zenratra.auth.model.Product;
import com.zenratra.auth.callback.OrderCallback;
import com.zenratra.auth.listener.PayListener;
import com.zenratra.paysdk.R;
import com.zenratra.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class YFPayActivity extends Activity implements IWXAPIEventHandler {
  private Button payButton;
  private TextView amountText;
  private ImageView wechatRadio, alipayRadio;
  private boolean wechatSelected;
  PayListener payListener;
  private ImageView backButton;
  private ProgressDialog progressDialog;
  private LinearLayout wechatLayout ;
  private LinearLayout alipayLayout ;

  private PayRequest payRequest ;

  private static final long TIMEOUT_MS = 180_000; // 180秒
  /**
   * Pending fallback query posted in onResume; kept so it can be removed before a new post and in
   * onDestroy.
   */
  private Runnable queryRunnable;

  /**
   * Claimed by compareAndSet in both onResp and queryRunnable; it is never reset, so after the
   * first claim every later result in this activity instance is skipped.
   */
  private final AtomicBoolean responded = new AtomicBoolean(false);
  /**
   * Bound to the main looper, so the delayed fallback query runs on the UI thread and may touch
   * views and the dialog.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Only this setter records the choice; the pay button reads wechatSelected, so Alipay is used
   * whenever it is false.
   */
  private void setWechatSelected(boolean selected) {
    wechatSelected = selected;
    if (selected) {
      wechatRadio.setImageResource(R.drawable.selector_checked);
    } else {
      wechatRadio.setImageResource(R.drawable.selector_unchecked);
    }
  }

  /**
   * Changes only the icon; no state is stored for Alipay.
   */
  private void setAlipaySelected(boolean selected) {
    if (selected) {
      alipayRadio.setImageResource(R.drawable.selector_checked);
    } else {
      alipayRadio.setImageResource(R.drawable.selector_unchecked);
    }
  }


  /**
   * Creates the non-cancelable dialog once and reuses it on later clicks.
   */
  private void showProgressDialog() {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage("\u6b63\u5728\u62c9\u8d77\u652f\u4ed8...");
      progressDialog.setCancelable(false);
    }
    progressDialog.show();
  }

  /**
   * Reached from several result paths and from onDestroy, so it may run more than once; the
   * isShowing check keeps dismiss to a visible dialog.
   */
  private void closeAndFinish() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    finish();
  }

  /**
   * Null gravityClientId and orderId become empty strings; the other values go into the extras as
   * given. The activity class must not be null, because its name is logged.
   */
  public static void launch(Activity activity, String gravityClientId , String orderId , String productId , String productName, String amount,
      String userId, Class<? extends YFPayActivity> localWxPayEntryActivityClass) {


    if(gravityClientId == null){
      gravityClientId = "";
    }

    if(orderId == null){
      orderId = "";
    }

    Intent intent =new Intent(activity, localWxPayEntryActivityClass);
    intent.putExtra("productName", productName);
    intent.putExtra("amount", amount);
    intent.putExtra("userId", userId);
    intent.putExtra("productId", productId);
    intent.putExtra("orderId", orderId);
    intent.putExtra("gravityClientId", gravityClientId);

    LogUtils.d("launch productName:" + productName + " orderId:" + orderId + " productId:" + productId + " amount:" + amount + " userId:"+ userId + " localWxPayEntryActivityClass:" + localWxPayEntryActivityClass.getName());
    activity.startActivity(intent);

  }

  @Override
  public void onBackPressed() {
    // super finishes the screen; the inner listener then also calls closeAndFinish and forwards
    // the cancel to the app listener.
    super.onBackPressed();
    if (payListener != null) {
      payListener.onPayCancel();
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_yifanpay);

    // These keys must match the extras written in launch; a missing extra reads as null.
    String productId = getIntent().getStringExtra("productId");
    String productName = getIntent().getStringExtra("productName");
    String amount = getIntent().getStringExtra("amount");
    String userId = getIntent().getStringExtra("userId");
    String orderId = getIntent().getStringExtra("orderId");
    String gravityClientId = getIntent().getStringExtra("gravityClientId");

    TextView productTitle = findViewById(R.id.product_title);

    amountText = findViewById(R.id.pay_amount);
    wechatRadio = findViewById(R.id.radio_wechat);
    alipayRadio = findViewById(R.id.radio_alipay);
    wechatLayout  = findViewById(R.id.layout_wechat);
    alipayLayout = findViewById(R.id.layout_alipay);
    payButton = findViewById(R.id.btn_pay);
    backButton = findViewById(R.id.btn_back);

    // 只显示配置中开启的支付方式，未配置时全部显示
    ProductGroup productGroup = PayManager.getInstance().getConfig();
    // With a non-empty product list, only the matching layouts are made visible; any other layout
    // keeps the visibility set by the layout file.
    if(productGroup != null && productGroup.getProducts() != null && productGroup.getProducts().length > 0 ){
      for (Product product : productGroup.getProducts()) {
        if (product == Product.ALiPay) {
          alipayLayout.setVisibility(View.VISIBLE);
        }else if(product == Product.WeChatPay){
          wechatLayout.setVisibility(View.VISIBLE);
        }
      }
    }else{
      wechatLayout.setVisibility(View.VISIBLE);
      alipayLayout.setVisibility(View.VISIBLE);
    }


    // 默认支付方式检查，微信优先
    if (wechatLayout.getVisibility() == View.VISIBLE) {
      setWechatSelected(true);
      setAlipaySelected(false);
    } else {
      // Alipay becomes the default whenever WeChat is not visible, e.g. a config listing only
      // ALiPay.
      setWechatSelected(false);
      setAlipaySelected(true);
    }



    productTitle.setText(productName);
    // The amount string is shown as given and not parsed, e.g. "6.00" appears unchanged in both
    // texts.
    amountText.setText(String.format(Locale.CHINA, "\u00a5 %s \u5143", amount));
    payButton.setText(String.format(Locale.CHINA, "\u652f\u4ed8 %s \u5143", amount));

    // Passed to PayManager and also called from onResp and onBackPressed; each path closes the
    // screen before forwarding to the app listener, which may be null.
    payListener = new PayListener() {
      @Override
      public void onPaySuccess(PayRequest payorderResp) {
        LogUtils.d("\u4ed8\u6b3e\u6210\u529f \u5f00\u59cb\u9a8c\u8bc1\u8ba2\u5355\u662f\u5426\u4ed8\u6b3e\u6210\u529f");
		// 还需要验证订单
        PayManager.getInstance().queryOrder(payorderResp.getOrderId(), new OrderCallback() {
          @Override
          public void onSuccess(OrderDetail orderResp) {
            LogUtils.d("\u9a8c\u8bc1\u8ba2\u5355\u6210\u529f \u8bbe\u7f6e\u8ba2\u5355\u4fe1\u606f\u6210\u529f");
            payorderResp.setOrderInfo(orderResp);
            closeAndFinish();
            PayListener payListener = PayManager.getInstance().getPayListener();
            // Only order status 1 counts as paid; any other status is reported as failure 1005
            // with the server's order info attached.
            if (orderResp.getOrderStatus() == 1) {
              if (payListener != null) {
                payListener.onPaySuccess(payorderResp);
              }
            } else {
              if (payListener != null) {
                payListener.onPayFailure(1005, "http sucess status not 1", payorderResp);
              }
            }
          }

          @Override
          public void onError(int code, String msg) {
            closeAndFinish();
            PayListener payListener = PayManager.getInstance().getPayListener();
            if (payListener != null) {
              // A failed verification is reported as 1004, with the server code and message in the
              // text.
              payListener.onPayFailure(1004, "code:" + code + " Pay success,order verification error\uff1a" + msg, payorderResp);
            }
          }
        });
      }

      @Override
      public void onPayFailure(int code, String msg, PayRequest wxResp) {
        closeAndFinish();
        PayListener payListener = PayManager.getInstance().getPayListener();
        if (payListener != null) {
          payListener.onPayFailure(code, msg, wxResp);
        }
      }

      @Override
      public void onPayCancel() {
        closeAndFinish();
        PayListener payListener = PayManager.getInstance().getPayListener();
        if (payListener != null) {
          payListener.onPayCancel();
        }
      }
    };

    payButton.setOnClickListener(
        v -> {
          showProgressDialog();
          // Each click builds a new request that replaces the previous one; onResume and onResp
          // read this field.
          payRequest = new PayRequest();
          payRequest.setProductId(productId);
          payRequest.setUserId(userId);
          payRequest.setProductName(productName);
          payRequest.setOrderId(orderId);
          payRequest.setGravityClientId(gravityClientId);

          if(wechatSelected){
            // Pay type 1 marks WeChat; onResume runs its fallback query only for this type.
            payRequest.setPayType(1);
            LogUtils.d("toWxPay payParam:" + payRequest.toString());

			PayManager.getInstance()
                .payByWechat(
                    payRequest, payListener);
          }else{
          payRequest.setPayType(2);
            LogUtils.d("toAaLiPay payParam:" + payRequest.toString());
            PayManager.getInstance()
                .payByAliPay(
                    payRequest, payListener);
          }
          // Shown as soon as payment starts, before any result is known.
          Toast.makeText(this, "\u4f7f\u7528" + (wechatSelected ? "\u5fae\u4fe1" : "\u652f\u4ed8\u5b9d") + "\u652f\u4ed8 " + amount + " \u5143",Toast.LENGTH_SHORT).show();
        });

    wechatLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setWechatSelected(true);
        setAlipaySelected(false);
      }
    });

    alipayLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setWechatSelected(false);
        setAlipaySelected(true);
      }
    });


    backButton.setOnClickListener(
        v -> {
          // Unlike the other exits, this notifies the app listener directly, bypassing the inner
          // listener; the dialog is still dismissed later through onDestroy.
          finish();
          PayListener payListener = PayManager.getInstance().getPayListener();
          if (payListener != null) {
            payListener.onPayCancel();
          }
        });

	try{
	  IWXAPI api = PayManager.getInstance().getWxApi();
	  if(api != null){
		// When WeChat opens this activity with a result intent, this routes it to onResp; any
		// exception is printed and ignored.
		api.handleIntent(getIntent(), this);
	  }
	}catch (Exception e){
     e.printStackTrace();
	}
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (queryRunnable != null) {
      // Dropping the pending query stops it from running after the screen is gone.
      handler.removeCallbacks(queryRunnable);
    }
    closeAndFinish();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stores the new intent so later getIntent calls see the WeChat result, not the launch intent.
    setIntent(intent);
    try {
      IWXAPI api = PayManager.getInstance().getWxApi();
      if (api != null) {
        api.handleIntent(intent, this);
      }
    } catch(Exception e){
      e.printStackTrace();
    }
  }

  @Override
  public void onReq(BaseReq baseReq) {}

  @Override
  public void onResp(BaseResp resp) {

    LogUtils.d("Wx onResp errCode:"+ resp.errCode + " openId" + resp.openId + " transaction" + resp.transaction + " errStr" + resp.errStr);

    // Runs before the guard, so the screen closes even when this result is skipped.
    closeAndFinish(); // 关闭 ProgressDialog, 并 Finish

    // 防重入，结果只处理一次
    if (!responded.compareAndSet(false, true)) {
      LogUtils.d("\u5df2\u88ab\u6267\u884c\u8fc7\uff0c\u8df3\u8fc7 onResp \u8def\u5f84");
      return;
    }

    // The flag is already claimed before this type check, so any response, pay or not, takes the
    // single handling slot.
    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      if (payListener != null) {
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_OK:
              // Goes through the inner listener, which confirms the order with the server before
              // reporting success.
              payListener.onPaySuccess(payRequest);
              break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
              payListener.onPayCancel();
              break;
            default:
              payListener.onPayFailure(resp.errCode, "Wx onResp errCode:"+ resp.errCode + " openId" + resp.openId + " transaction" + resp.transaction + " errStr" + resp.errStr, payRequest);
        }
      }
      finish();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Nothing to check until the pay button has created a request.
    if(payRequest == null){
      return;
    }

    int payType = payRequest.getPayType();
    if(payType != 1){
      LogUtils.d("\u652f\u4ed8\u5b9d\u652f\u4ed8\u4e0d\u5904\u7406\u515c\u5e95\u903b\u8f91");
      return;
    }

    // Keeps at most one query pending; e.g. two resumes within the delay leave only the second
    // query.
    if (queryRunnable != null) {
      handler.removeCallbacks(queryRunnable);
    }

    queryRunnable = new Runnable() {
      @Override
      public void run() {
		// 防重入，结果只处理一次
		if (!responded.compareAndSet(false, true)) {
		  LogUtils.d("queryPayOrder \u5df2\u88ab\u6267\u884c\u8fc7\uff0c\u8df3\u8fc7 onResume \u8def\u5f84");
		  return;
		}

        LogUtils.d("onResume \u5ef6\u65f62\u79d2\u540e\u515c\u5e95\u67e5\u8be2\u8ba2\u5355\u72b6\u6001");
        // Asks the server directly instead of going through the inner listener.
        PayManager.getInstance().queryOrder(payRequest.getOrderId() , new OrderCallback() {

          @Override
          public void onError(int code, String error) {
            closeAndFinish();
            PayListener payListener = PayManager.getInstance().getPayListener();
            if (payListener != null) {
              payListener.onPayFailure(1004, "code:" + code + " onResume Pay success,order verification error\uff1a" + error, payRequest);
            }
          }

          @Override
          public void onSuccess(OrderDetail orderResp) {
            LogUtils.d("onResume \u9a8c\u8bc1\u8ba2\u5355\u8bf7\u6c42\u5b8c\u6210 \u8bbe\u7f6e\u8ba2\u5355\u4fe1\u606f\u5b8c\u6210");
            payRequest.setOrderInfo(orderResp);
            closeAndFinish();
            PayListener payListener = PayManager.getInstance().getPayListener();
            // Same rule as the inner listener: status 1 is success, anything else is failure 1005.
            if (orderResp.getOrderStatus() == 1) {
              if (payListener != null) {
                payListener.onPaySuccess(payRequest);
              }
            } else {
              if (payListener != null) {
                payListener.onPayFailure(1005, "onResume http sucess status not 1", payRequest);
              }
            }
          }
        });
      }
    };

    // If onResp arrives within 2500 ms it claims responded first, and this query then skips
    // itself.
    handler.postDelayed(queryRunnable, 2500);
  }


}
