package com.zenratra.auth.callback;

import com.zenratra.ads.impl.api.entity.AdsParams;

/**
 * The ad configuration fetched from the server; failures arrive through onError with a code and
 * message.
 */
public interface AdsParamsCallback {

    void onSuccess(AdsParams adsParams);

    void onError(int code, String msg);
}
