package com.zenratra.auth.callback;

import com.zenratra.auth.model.OrderDetail;

import java.util.List;

/** A list of orders, as the server has them. */
public interface OrderQueryCallback {
    void onSuccess(List<OrderDetail> orders);

    void onError(int code, String msg);
}
