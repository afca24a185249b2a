/*
 * Shows a list of cities fetched from the server and reports the one the user taps. initView
 * attaches the adapter and the click listener, then requests the city list, and the reply fills
 * both beans and the adapter. A tap posts an EventBean of type "citySelect" carrying that city on
 * the default EventBus, for whichever subscriber listens for it, and then closes the activity.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.adapter.CitySelectAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.CityJsonBean;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CitySelectActivity extends BaseActivity {

    TextView mTitleTv;
    ListView listView;
    private CitySelectAdapter adapter;
    private List<CityJsonBean> beans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("选择城市");
        adapter = new CitySelectAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes beans directly because the adapter was handed the same list in
                // onResponse, so rows and entries line up.
                EventBus.getDefault().post(new EventBean<CityJsonBean>("citySelect", beans.get(position)));
                finish();
            }
        });

        HttpClient.getInstance().post("https://api.shop.example/v1/cityids", new ResultCallback<NetResponse<List<CityJsonBean>>>() {
            @Override
            public void onResponse(NetResponse<List<CityJsonBean>> response) {
                super.onResponse(response);
                beans = response.data;
                adapter.setBeans(beans);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Bound only to the back view, so it takes no view argument.
     */
    public void onViewClicked() {
        finish();
    }
}
