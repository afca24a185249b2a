/*
 * Shows one store order, whose number arrives in the "id" intent extra, and lets the store act on
 * it. getDetail posts the user id and order number, then fills the address, status, goods and
 * refund lists, fees and totals from the reply and builds the log popup. The order status decides
 * which action buttons are shown. Each action button goes through onViewClicked to detailChange,
 * which posts to a chosen endpoint, reloads the details and announces the change on EventBus. The
 * activity is registered on EventBus from initView until onDestroy, so it can also receive
 * "errorRefresh" strings that restart loading.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.StoreGoodsDetailAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.StoreDetailBean;
import com.peltabex.stores.bean.StoreOrderBean;
import com.peltabex.stores.dialog.StoreLogPopWin;
import com.peltabex.stores.net.Api;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.ListViewHeight;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * View fields are filled by the generated injector when ButterKnife.inject runs, so they are null
 * before that call.
 */
public class StoreOrderDetailActivity extends BaseActivity {

    @InjectView(R.id.m_title_tv)
    TextView mTitleTv;
    @InjectView(R.id.address_tv)
    TextView addressTv;
    @InjectView(R.id.name_tv)
    TextView nameTv;
    @InjectView(R.id.phone_tv)
    TextView phoneTv;
    @InjectView(R.id.status_tv)
    TextView statusTv;
    @InjectView(R.id.log_tv)
    TextView logTv;
    @InjectView(R.id.list_view)
    ListViewHeight listView;
    @InjectView(R.id.refund_tv)
    TextView refundTv;
    @InjectView(R.id.refund_list)
    ListViewHeight refundList;
    @InjectView(R.id.fee_tv)
    TextView feeTv;
    @InjectView(R.id.money_tv)
    TextView moneyTv;
    @InjectView(R.id.pay_tv)
    TextView payTv;
    @InjectView(R.id.pay_text)
    TextView payText;
    @InjectView(R.id.refund_money)
    TextView refundMoney;
    @InjectView(R.id.refund_ll)
    LinearLayout refundLl;
    @InjectView(R.id.delivery_tv) // 点击配送
            TextView deliveryTv;
    @InjectView(R.id.sure_tv)
            TextView sureTv;
    @InjectView(R.id.goods_tv)
            TextView goodsTv;
    @InjectView(R.id.refused_tv)
            TextView refusedTv;
    @InjectView(R.id.scrollView)
            ScrollView scrollView;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.redFee_tv)
    TextView redFeeTv;
    @InjectView(R.id.redFee_ll)
    LinearLayout redFeeLl;
    @InjectView(R.id.seleft_tv)
    TextView seleftTv;

    /**
     * Order number read from the "id" intent extra and sent as the ymo_bh parameter in every
     * request.
     */
    private String ymo_bh;
    /**
     * Both adapters are the same class. goodsAdapter lists ordinary items and refundAdapter lists
     * items with a refund status, as sorted in getDetail.
     */
    private StoreGoodsDetailAdapter goodsAdapter, refundAdapter;
    private List<StoreDetailBean> goodsBeans;
    private List<StoreDetailBean> refundBeans;
    /**
     * Built anew on each successful load from that load's order_log, so it stays null until the
     * first reply arrives.
     */
    private StoreLogPopWin popWin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, otherwise the required-view lookups
        // find no views.
        setContentView(R.layout.activity_store_order_detail);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        onLoading(scrollView);
        mTitleTv.setText("订单详情");
        ymo_bh = getIntent().getStringExtra("id");
        goodsAdapter = new StoreGoodsDetailAdapter(this);
        refundAdapter = new StoreGoodsDetailAdapter(this);
        goodsBeans = new ArrayList<>();
        refundBeans = new ArrayList<>();
        listView.setAdapter(goodsAdapter);
        refundList.setAdapter(refundAdapter);
        CommentUtil.setRefresh(refreshLayout);
        // Only pull-to-refresh is used. Each pull starts a new request, and the spinner is
        // finished right away rather than when the reply comes in.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDetail();
                refreshlayout.finishRefresh();
            }
        });
        getDetail();
    }

    /**
     * Loads the order and redraws the whole screen. Lists are cleared inside the reply handler, so
     * the old rows stay on screen until new data replaces them.
     */
    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("ocm_bh", SaveUtils.userId());
        params.put("ymo_bh", ymo_bh);
        HttpClient.getInstance().post("https://api.store.example/v1/market/order/info", params, new ResultCallback<NetResponse<StoreOrderBean>>() {
            @Override
            public void onResponse(NetResponse<StoreOrderBean> response) {
                super.onResponse(response);
                // Clearing first keeps repeated refreshes from adding rows twice.
                goodsBeans.clear();
                refundBeans.clear();
                StoreOrderBean data = response.data;
                addressTv.setText(data.order_address.address);
                nameTv.setText(data.order_address.name);
                phoneTv.setText(data.order_address.tel);
                // The status string selects the label and which action buttons show: "1" offers
                // delivery or pickup, "3" offers confirmation, and "5" offers agree or refuse
                // refund. Cases set only the views they mention, and a status outside "0" to "7"
                // changes none of them.
                switch (data.ymo_status) {
                    case "0":
                        statusTv.setText("待支付");
                        deliveryTv.setVisibility(View.GONE);
                        seleftTv.setVisibility(View.GONE);
                        sureTv.setVisibility(View.GONE);
                        goodsTv.setVisibility(View.GONE);
                        refusedTv.setVisibility(View.GONE);
                        break;
                    case "1":
                        statusTv.setText("已支付");
                        // ymo_type "1" means delivery, so that button appears. Any other type
                        // shows the self-pickup button instead. The button not chosen keeps the
                        // visibility it already had.
                        if (data.ymo_type.equals("1")){
                            deliveryTv.setVisibility(View.VISIBLE);
                        }else {
                            seleftTv.setVisibility(View.VISIBLE);
                        }
                        sureTv.setVisibility(View.GONE);
                        goodsTv.setVisibility(View.GONE);
                        refusedTv.setVisibility(View.GONE);
                        break;
                    case "2":
                        statusTv.setText("取消");
                        // This refundLl change can be overridden further down, because the
                        // refund-list block sets refundLl again whenever any item is in the refund
                        // list.
                        refundLl.setVisibility(View.GONE);
                        deliveryTv.setVisibility(View.GONE);
                        seleftTv.setVisibility(View.GONE);
                        sureTv.setVisibility(View.GONE);
                        goodsTv.setVisibility(View.GONE);
                        refusedTv.setVisibility(View.GONE);
                        break;
                    case "3":
                        statusTv.setText("已发货");
                        deliveryTv.setVisibility(View.GONE);
                        seleftTv.setVisibility(View.GONE);
                        sureTv.setVisibility(View.VISIBLE);
                        goodsTv.setVisibility(View.GONE);
                        refusedTv.setVisibility(View.GONE);
                        break;
                    case "4":
                        statusTv.setText("已收货");
                        deliveryTv.setVisibility(View.GONE);
                        seleftTv.setVisibility(View.GONE);
                        sureTv.setVisibility(View.GONE);
                        goodsTv.setVisibility(View.GONE);
                        refusedTv.setVisibility(View.GONE);
                        break;
                    case "5":
                        statusTv.setText("申请退款");
                        deliveryTv.setVisibility(View.GONE);
                        seleftTv.setVisibility(View.GONE);
                        sureTv.setVisibility(View.GONE);
                        goodsTv.setVisibility(View.VISIBLE);
                        refusedTv.setVisibility(View.VISIBLE);
                        break;
                    case "6":
                        statusTv.setText("同意退款");
                        deliveryTv.setVisibility(View.GONE);
                        seleftTv.setVisibility(View.GONE);
                        sureTv.setVisibility(View.GONE);
                        goodsTv.setVisibility(View.GONE);
                        refusedTv.setVisibility(View.GONE);
                        // Only status "6" relabels payText. Other statuses leave whatever text it
                        // already holds.
                        payText.setText("退款");
                        break;
                    case "7":
                        statusTv.setText("已退货退款");
                        deliveryTv.setVisibility(View.GONE);
                        seleftTv.setVisibility(View.GONE);
                        sureTv.setVisibility(View.GONE);
                        goodsTv.setVisibility(View.GONE);
                        refusedTv.setVisibility(View.GONE);
                        break;
                }
                // Items with ymod_status "5", "6" or "7" go to the refund list and all others go
                // to the goods list. For example, statuses "1", "5" and "4" give two goods rows
                // and one refund row.
                for (StoreDetailBean bean : data.order_detail) {
                    if (bean.ymod_status.equals("5") || bean.ymod_status.equals("6")  ||bean.ymod_status.equals("7")) {
                        refundBeans.add(bean);
                    } else {
                        goodsBeans.add(bean);
                    }
                }
                // refundLl shows only when there are refund items and the order status is not "6".
                // The refund title and list show whenever refund items exist.
                if (refundBeans.size() > 0) {
                    if (!data.ymo_status.equals("6")){
                        refundLl.setVisibility(View.VISIBLE);
                    }else {
                        refundLl.setVisibility(View.GONE);
                    }
                    refundTv.setVisibility(View.VISIBLE);
                    refundList.setVisibility(View.VISIBLE);
                } else {
                    refundLl.setVisibility(View.GONE);
                    refundTv.setVisibility(View.GONE);
                    refundList.setVisibility(View.GONE);
                }
                // The adapters receive the activity's own list objects, which are cleared and
                // refilled on each load before notifyDataSetChanged redraws them.
                goodsAdapter.setBeans(goodsBeans);
                goodsAdapter.notifyDataSetChanged();
                refundAdapter.setBeans(refundBeans);
                refundAdapter.notifyDataSetChanged();
                // ymo_redfee must parse as a number, because Double.parseDouble throws on anything
                // else. A value of "0" or less hides the row.
                if (Double.parseDouble(data.ymo_redfee) > 0) {
                    redFeeLl.setVisibility(View.VISIBLE);
                    redFeeTv.setText("-￥ " + data.ymo_redfee);
                }else {
                    redFeeLl.setVisibility(View.GONE);
                }
                // For delivery orders the fee text shows the drive fee. Pickup orders show the
                // self-pickup label instead of an amount.
                if (data.ymo_type.equals("1")){
                    feeTv.setText("￥ " + data.ymo_drivefee);
                }else {
                    feeTv.setText("到店自取");
                }
                // The shown total adds the refund back onto the price. For example, ymo_price
                // "20.5" and ymo_refund "4.5" give 25.0, which CommentUtil.doubleToString then
                // formats.
                moneyTv.setText("￥ " + CommentUtil.doubleToString(Double.parseDouble(data.ymo_price) + Double.parseDouble(data.ymo_refund)));
                refundMoney.setText("-￥ " + data.ymo_refund);
                payTv.setText("￥ " + data.income);
                popWin = new StoreLogPopWin(StoreOrderDetailActivity.this, data.order_log);
                // onComplete reports to BaseActivity with 1 here and with -1 in onError, following
                // the onLoading call made before the request.
                onComplete(1);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                onComplete(-1);
            }
        });
    }

    /**
     * Single entry point for every bound click, chosen by view id. The five order actions differ
     * only in the endpoint name passed to detailChange.
     */
    @OnClick({R.id.m_back_ll, R.id.log_tv, R.id.delivery_tv, R.id.sure_tv, R.id.goods_tv, R.id.refused_tv, R.id.seleft_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.log_tv:
                // the log popup exists only once the order detail has loaded
                if (popWin != null) {
                    popWin.showPopWin(StoreOrderDetailActivity.this);
                }
                break;
            case R.id.delivery_tv:
                detailChange(Api.send);
                break;
            case R.id.sure_tv:
                detailChange(Api.arrive);
                break;
            case R.id.goods_tv:
                detailChange(Api.agreeRefund);
                break;
            case R.id.refused_tv:
                detailChange(Api.refuseRefund);
                break;
            case R.id.seleft_tv:
                detailChange(Api.takegoods);
                break;
        }
    }

    /**
     * url is appended to the base address, so each Api constant names one order action. The same
     * user id and order number are sent as in getDetail.
     */
    private void detailChange(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("ocm_bh", SaveUtils.userId());
        params.put("ymo_bh", ymo_bh);
        HttpClient.getInstance().post("https://api.store.example/v1/" + url, params, new ResultCallback<NetResponse>() {

            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                // On success the server message is shown, the screen reloads its details, and the
                // "changeStore" event tells other EventBus subscribers that the order changed.
                ToastUtil.showShortToast(response.msg);
                getDetail();
                EventBus.getDefault().post(new EventBean("changeStore", "changeStore"));
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure only the message is shown, and the screen keeps its current data.
                ToastUtil.showShortToast(msg);
            }
        });
    }

    /**
     * Receives String events posted on the default EventBus. Empty strings and any text other than
     * "errorRefresh" are ignored.
     */
    @Subscribe
    public void onRefresh(String form){
        if (CommentUtil.isEmpty(form)){
            return;
        }
        if (form.equals("errorRefresh")){
            // Shows the loading state again before reloading, as initView does on first load.
            onLoading(scrollView);
            getDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
