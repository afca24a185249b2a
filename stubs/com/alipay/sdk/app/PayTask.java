// Stand-in for Alipay's PayTask (billing client, no Alipay service): payV2 answers unpaid ("6001", cancelled)
// unless a TEST set paidForTests; then it posts TRADE_SUCCESS for the order's biz_content to its notify_url, as
// Alipay's server does, and answers "9000". An empty or unreadable order answers "4000" (failed).
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set only by tests: payments then succeed. */
    public static volatile boolean paidForTests;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        if (orderInfo == null || orderInfo.trim().isEmpty()) {
            return answer("4000", "");
        }
        if (!paidForTests) {
            return answer("6001", "");
        }
        try {
            JSONObject biz = new JSONObject();
            String notifyUrl = null;
            for (String pair : orderInfo.split("&")) {
                if (pair.startsWith("biz_content=")) {
                    biz = new JSONObject(URLDecoder.decode(pair.substring(12), "UTF-8"));
                } else if (pair.startsWith("notify_url=")) {
                    notifyUrl = URLDecoder.decode(pair.substring(11), "UTF-8");
                }
            }
            JSONObject response = new JSONObject()
                    .put("code", "10000").put("msg", "Success")
                    .put("out_trade_no", biz.optString("out_trade_no"))
                    .put("trade_no", String.valueOf(System.currentTimeMillis()))
                    .put("total_amount", biz.optString("total_amount"));
            if (notifyUrl != null) {
                notifyMerchant(notifyUrl, response);
            }
            return answer("9000", new JSONObject().put("alipay_trade_app_pay_response", response).toString());
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            return answer("4000", "");
        }
    }

    private static void notifyMerchant(String url, JSONObject trade) throws UnsupportedEncodingException {
        String body = "trade_status=TRADE_SUCCESS&out_trade_no=" + URLEncoder.encode(trade.optString("out_trade_no"), "UTF-8")
                + "&total_amount=" + URLEncoder.encode(trade.optString("total_amount"), "UTF-8")
                + "&trade_no=" + trade.optString("trade_no");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            c.getOutputStream().write(body.getBytes("UTF-8"));
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            // merchant not reachable: the notice is lost (no retry)
        }
    }

    private static Map<String, String> answer(String status, String result) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("result", result);
        return map;
    }
}
