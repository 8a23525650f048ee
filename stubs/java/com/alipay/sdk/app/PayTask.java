// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves: its cashier answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PayTask {
    /**
     * The cashier's answer to each payV2: "4000", not paid. Only a test's own call sets another
     * ("9000": paid, "6001": cancelled by the user).
     */
    public static final AtomicReference<String> RESULT_STATUS = new AtomicReference<>("4000");

    public PayTask(Activity activity) {
    }

    /** Runs the cashier for the server's order string and answers as Alipay does. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS.get());
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
