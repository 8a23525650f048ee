/*
 * Reads three keys from the map the caller passes in. A missing key leaves its field null.
 */
package com.zenratra.auth.listener;

import java.util.Map;

/** Alipay's answer to payV2: resultStatus "9000" is paid, "6001" cancelled by the user. */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    /**
     * The map is read once here and not kept. memo is exposed only through toString.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "PayResult{resultStatus=" + resultStatus + ", memo=" + memo + ", result=" + result + "}";
    }
}
