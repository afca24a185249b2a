/*
 * Finishes a service order: it loads the order, takes a final amount and a payment type, then
 * confirms the order with the server. onCreate fetches the order detail and fills the amount
 * fields. The radio group listener and the amount text watcher then keep type and the shown
 * balance current. onViewClicked sends the confirm tap to over, which posts the order number, type
 * and entered amount. On success it posts an "emptyRefresh" event and either closes or shows a QR
 * code built from the returned url. orderBean is null until the detail call answers, and both the
 * watcher and over read it.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.ImageBean;
import com.peltabex.stores.bean.OrderBean;
import com.peltabex.stores.bean.OrderDetailBean;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.EdittextUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;
import com.peltabex.stores.util.ZXingUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OverOrderActivity extends BaseActivity {
    TextView mTitleTv;
    EditText totalMoney;
    TextView money;
    TextView payMoney;
    RadioButton radio1;
    RadioButton radio2;
    RadioGroup group;
    ImageView image;
    LinearLayout imageLl;
    TextView sureTv;
    /**
     * Set only by the order-info response; read by the amount watcher and by over.
     */
    private OrderBean orderBean;
    /**
     * Payment type from the radio group, "1" or "0"; stays null until a radio is checked, and over
     * refuses to send while it is empty.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_order);
        ButterKnife.inject(this);
        EdittextUtil.setPricePoint(totalMoney);
        mTitleTv.setText("服务完成");
        // A push, the one way here, names the order by its "id" (so_bh) alone, so it is loaded first.
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("so_bh", getIntent().getStringExtra("id"));
        HttpClient.getInstance().post("https://servicer.stores.example/v2/admin/order/info", map, new ResultCallback<NetResponse<OrderDetailBean>>() {
            @Override
            public void onResponse(NetResponse<OrderDetailBean> response) {
                super.onResponse(response);
                orderBean = response.data.info;
                // Only a positive future price is put in the field; a missing value or one of 0
                // leaves it blank for the user to type.
                if (!CommentUtil.isEmpty(orderBean.future_price) && Double.parseDouble(orderBean.future_price) > 0) {
                    totalMoney.setText(orderBean.future_price);
                } else {
                    totalMoney.setText("");
                }
                money.setText(orderBean.pre_price);
                // Balance is future price minus pre price, floored at "0"; e.g. future 120 and pre
                // 80 show "40.0", while future 50 and pre 80 show "0".
                payMoney.setText(CommentUtil.isEmpty(orderBean.future_price)
                        || Double.parseDouble(orderBean.future_price) - Double.parseDouble(orderBean.pre_price) <= 0
                        ? "0" : "" + (Double.parseDouble(orderBean.future_price) - Double.parseDouble(orderBean.pre_price)));
            }
        });
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each choice stores its type code. Picking radio2 also brings back the confirm
                // text and hides the QR area, so a code shown earlier is dismissed.
                switch (checkedId) {
                    case R.id.radio1:
                        type = "1";
                        break;
                    case R.id.radio2:
                        type = "0";
                        sureTv.setVisibility(View.VISIBLE);
                        imageLl.setVisibility(View.GONE);
                        break;
                }
            }
        });
        totalMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputes the balance on every edit, and an empty field shows 0. Otherwise the
                // confirm text returns and the QR area is hidden; e.g. typing 95 with pre price 80
                // shows "15.0".
                if (CommentUtil.isEmpty(totalMoney)) {
                    payMoney.setText("0");
                } else {
                    sureTv.setVisibility(View.VISIBLE);
                    imageLl.setVisibility(View.GONE);
                    double pay = Double.parseDouble(CommentUtil.getText(totalMoney)) - Double.parseDouble(orderBean.pre_price);
                    payMoney.setText(pay <= 0 ? "0" : "" + pay);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    public void onViewClicked(View view) {
        // The injector wires both the back row and the confirm text to this method.
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.sure_tv:
                over();
                break;
        }
    }

    private void over() {
        // No confirm request is sent until a payment type has been chosen.
        if (CommentUtil.isEmpty(type)) {
            ToastUtil.showShortToast("请选择支付方式");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userid", SaveUtils.userId());
        params.put("so_bh", orderBean.so_bh);
        params.put("type", type);
        // Sends the field's text as typed, which may be empty.
        params.put("future_price", CommentUtil.getText(totalMoney));
        HttpClient.getInstance().post("https://servicer.stores.example/v1/order/confirm", params, new ResultCallback<NetResponse<ImageBean>>() {

            @Override
            public void onResponse(NetResponse<ImageBean> response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                // Posted on the default EventBus; subscribers such as PeopleActivity reload their
                // list when they get "emptyRefresh".
                EventBus.getDefault().post(new EventBean<>("emptyRefresh", "emptyRefresh"));
                // An empty url closes the screen. Otherwise a 400×400 QR image of the url is shown
                // and the confirm text is hidden until the amount or type changes again.
                if (CommentUtil.isEmpty(response.data.url)) {
                    imageLl.setVisibility(View.GONE);
                    finish();
                } else {
                    imageLl.setVisibility(View.VISIBLE);
                    image.setImageBitmap(ZXingUtils.createQRImage(response.data.url, 400, 400));
                    sureTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                ToastUtil.showShortToast(errorMsg);
            }
        });
    }
}
