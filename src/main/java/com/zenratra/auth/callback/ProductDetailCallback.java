/*
 * Success delivers a list of ProductDetail entries; failure delivers an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.auth.model.ProductDetail;

import java.util.List;

/** The products and their prices. */
public interface ProductDetailCallback {
    void onSuccess(List<ProductDetail> productDetails);

    void onError(int code, String msg);
}
