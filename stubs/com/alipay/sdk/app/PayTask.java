// Stand-in for Alipay's PayTask (billing client, no Alipay service): payV2 answers unpaid, always: "6001"
// (cancelled), or "4000" (failed) for an empty order.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean empty = orderInfo == null || orderInfo.trim().isEmpty();
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", empty ? "4000" : "6001");
        map.put("result", "");
        return map;
    }
}
