package com.zenratra.auth.callback;

import com.zenratra.paysdk.p.YFPay;

/** The Yunbu order data, the string it is signed as and the server's signature, for the caller to check. */
public interface BindCallback {
    void onCheckResult(YFPay.YunbuOrderData data, String rawString, String yfSign);

    void onError(int code, String msg);
}
