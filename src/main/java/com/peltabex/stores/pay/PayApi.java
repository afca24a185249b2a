/*
 * Starts a recharge or a payment and reports the outcome as an EventBean tagged payStatus on
 * EventBus. inputWxMoney and pay post a form to the server, then read the reply according to the
 * pay type. WeChat order data goes to wxpay, which hands a PayReq to the WeChat SDK. Alipay order
 * text goes to alipay, which runs the SDK on a worker thread and passes its result to mHandler,
 * and mHandler posts Success or Failed. The balance path and replies with empty data post their
 * event directly; after sending a WeChat request nothing more is posted here.
 */
package com.peltabex.stores.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.WXPayBean;
import com.peltabex.stores.net.Api;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.LogUtil;
import com.peltabex.stores.util.SaveUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayApi {

    /**
     * Used to create the WeChat API and cast to Activity for the Alipay task, so the Alipay path
     * throws ClassCastException unless an Activity was passed.
     */
    private Context context;

    public PayApi(Context context) {
        this.context = context;
    }

    /**
     * 余额充值
     *
     * @param type  充值方式
     * @param money 充值金额
     */
    public void inputWxMoney(final String type, String money) {
        // The form carries the stored user id, the amount and pay_type; type is final because the
        // callback switches on it to choose how to parse the reply.
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("money", money);
        map.put("pay_type", type);
        HttpClient.getInstance().payPost(Api.PHP_BASE_URL + Api.recharge, map, new ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // Only wxpay and alipay are handled; any other type leaves the reply unused and
                // posts no event.
                switch (type) {
                    case "wxpay":
                        WXPayBean wxPayBean = new Gson().fromJson(response, WXPayBean.class);
                        // Here the whole reply is the WeChat order; the SDK is launched only when
                        // its code is 200, and otherwise nothing is posted.
                        if (wxPayBean.code == 200)
                            wxpay(wxPayBean);
                        break;
                    case "alipay":
                        // Gson reads the reply as a single JSON string value to get the order text
                        // handed to alipay.
                        String orderInfo = new Gson().fromJson(response, String.class);
                        LogUtil.showURL(orderInfo);
                        alipay(orderInfo);
                        break;
                }
            }
        });
    }

    /**
     * 金额支付
     *
     * @param map
     */
    public void pay(final Map<String, String> map) {
        HttpClient.getInstance().payPost(Api.PHP_BASE_URL + Api.pay, map, new ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // map must contain pay_type; if it is missing, requireNonNull throws inside the
                // callback.
                switch (Objects.requireNonNull(map.get("pay_type"))) {
                    case "wxpay":
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without a data key throws JSONException, which is only
                            // printed, so no payStatus event follows. Empty data skips the SDK and
                            // posts Success at once.
                            String data = jsonObject.getString("data");
                            if (!CommentUtil.isEmpty(data)) {
                                WXPayBean wxPayBean = new Gson().fromJson(data, WXPayBean.class);
                                if (wxPayBean.code == 200) {
                                    wxpay(wxPayBean);
                                }
                            } else {
                                EventBus.getDefault().post(new EventBean("payStatus", "Success"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "alipay":
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.getString("data");
                            if (!CommentUtil.isEmpty(data)) {
                                alipay(data);
                            } else {
                                EventBus.getDefault().post(new EventBean("payStatus", "Success"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "yuepay":
                        // Parsed as a raw NetResponse: code 1 posts Success, and any other code,
                        // including 0 when the field is absent, posts Failed.
                        NetResponse<String> netResponse = new Gson().fromJson(response, NetResponse.class);
                        if (netResponse.code == 1) {
                            EventBus.getDefault().post(new EventBean("payStatus", "Success"));
                        } else {
                            EventBus.getDefault().post(new EventBean("payStatus", "Failed"));
                        }
                        break;
                }
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 对一笔交易的具体描述信息
     */
    private void alipay(final String orderInfo) {
        //orderInfo的获取必须来自服务端；
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on this new
                // thread.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs PayApi, so
     * construction must happen on a thread with a Looper, such as the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // TextUtils.equals is null-safe, so a missing status falls to Failed.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new EventBean("payStatus", "Success"));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new EventBean("payStatus", "Failed"));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //微信支付
    private void wxpay(WXPayBean msg) {
        // Created with a null app id; registerApp then sets the id before sendReq, and only when
        // WeChat is installed.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        if (wxApi.isWXAppInstalled()) {
            //微信APPID
            wxApi.registerApp("YOUR_WX_APP_ID");
            PayReq request = new PayReq();
            request.appId = msg.appid;
            request.partnerId = msg.partnerid;
            request.prepayId = msg.prepayid;
            // The other fields are copied from the server's WXPayBean, while packageValue is the
            // constant Sign=WXPay.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = msg.noncestr;
            request.timeStamp = msg.timestamp;
            request.sign = msg.sign;
            wxApi.sendReq(request);
        } else {
            // Without WeChat installed, noWXPay is posted as a third payStatus value instead of
            // Success or Failed.
            EventBus.getDefault().post(new EventBean("payStatus", "noWXPay"));
        }
    }
}
