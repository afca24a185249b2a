/*
 * Shows the details of one order passed in the starting Intent and lists its goods. initView fills
 * the header fields and the goods adapter from the OrderBean, then decides whether the apply
 * button appears. Tapping that button opens PeopleActivity for this order. A "dispatch" EventBus
 * event closes the screen; registration happens in initView and is removed in onDestroy.
 */
package com.peltabex.stores.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.adapter.OrderGoodsAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.OrderBean;
import com.peltabex.stores.util.ListViewHeight;
import com.peltabex.stores.util.SaveUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderGoodsActivity extends BaseActivity {
    TextView mTitleTv;
    TextView nameTv;
    TextView telTv;
    TextView timeTv;
    TextView addressTv;
    ListViewHeight listView;
    TextView applyTv;
    private OrderBean bean;
    private OrderGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods);
        ButterKnife.inject(this);
        // The Intent must carry an OrderBean under "orderBean", because initView reads its fields
        // right away.
        bean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        initView();

    }

    private void initView() {
        mTitleTv.setText("订单详情");
        EventBus.getDefault().register(this);

        nameTv.setText(bean.name);
        telTv.setText(bean.tel);
        // Date and start time are shown joined by one space.
        timeTv.setText(bean.so_date + " " + bean.so_stime);
        addressTv.setText(bean.address);

        adapter = new OrderGoodsAdapter(this);
        adapter.setBeans(bean.orderDetail);

        listView.setAdapter(adapter);

        // The apply button shows only when the order status is "1", the logged-in account's
        // o_status is "1" and service_type is not "1". For example, status "1", o_status "1" and
        // service_type "2" show it, while any other status hides it.
        if (bean.status.equals("1")){
            if (SaveUtils.getLogin().info.o_status.equals("1")){
                if (bean.service_type.equals("1")){
                    applyTv.setVisibility(View.GONE);
                }else {
                    applyTv.setVisibility(View.VISIBLE);
                }
            }else {
                applyTv.setVisibility(View.GONE);
            }
        }else {
            applyTv.setVisibility(View.GONE);
        }


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.apply_tv:
                Intent intent1 = new Intent(this, PeopleActivity.class);
                // PeopleActivity receives this order's so_bh and isOther set to "0".
                intent1.putExtra("so_bh", bean.so_bh);
                intent1.putExtra("isOther", "0");
                startActivity(intent1);
                break;
        }
    }

    @Subscribe
    public void onEventBus(EventBean data) {
        // Any "dispatch" event closes this screen, whichever order it concerns, since its data is
        // not checked.
        if (data != null && data.type.equals("dispatch")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

}
