// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves: its cashier answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

public class PayTask {
    /**
     * The cashier: from the server's order string to Alipay's result status. It answers "4000", not
     * paid; only a test's own call puts another in its place (one that answers "9000", paid, or
     * "6001", cancelled by the user).
     */
    public static final AtomicReference<Function<String, String>> CASHIER = new AtomicReference<>(orderInfo -> "4000");

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CASHIER.get().apply(orderInfo));
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
