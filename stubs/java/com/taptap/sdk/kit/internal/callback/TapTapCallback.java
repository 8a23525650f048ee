// Stand-in for the TapTap SDK's TapTapCallback (com.taptap.sdk, not served by any registry).
package com.taptap.sdk.kit.internal.callback;

import com.taptap.sdk.kit.internal.exception.TapTapException;

public interface TapTapCallback<T> {
    void onSuccess(T result);

    void onFail(TapTapException exception);
}
