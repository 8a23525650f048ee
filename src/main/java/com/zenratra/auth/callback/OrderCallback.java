package com.zenratra.auth.callback;

import com.zenratra.auth.model.OrderDetail;

/** One order, as the server has it. */
public interface OrderCallback {
    void onSuccess(OrderDetail order);

    void onError(int code, String msg);
}
