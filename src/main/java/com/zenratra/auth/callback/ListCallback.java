/*
 * Reports an AbTestItem list on success, or an error code and message.
 */
package com.zenratra.auth.callback;

import com.zenratra.auth.model.AbTestItem;

import java.util.List;

/**
 * 列表结果回调。
 */
public interface ListCallback {

    void onSuccess(List<AbTestItem> data);

    void onError(int code, String msg);
}
