package com.zenratra.auth.callback;

import com.zenratra.auth.model.PayOrderResult;

/** A server order was created; its pay data goes to the pay SDK. */
public interface PayCallback {
    void onSuccess(PayOrderResult payOrder);

    void onError(int code, String msg);
}
