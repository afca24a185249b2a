/*
 * Holds the two values read from a payment result map.
 */
package com.peltabex.stores.pay;

import java.util.Map;

/**
 * 支付宝支付结果: the map PayTask.payV2 returns.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;

    /**
     * A key missing from the map leaves its field null.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * "9000" means paid.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
