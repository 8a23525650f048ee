package com.zenratra.auth.listener;

import com.zenratra.auth.model.PayRequest;

/** The outcome of a purchase from the pay screen. */
public interface PayListener {
    void onPaySuccess(PayRequest payRequest);

    void onPayFailure(int code, String msg, PayRequest payRequest);

    void onPayCancel();
}
