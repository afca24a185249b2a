/*
 * Form for creating or editing an electronic water ticket. initView picks the mode from the "id"
 * intent extra: with no id the form starts blank in add mode, and with an id the Serializable
 * "bean" extra pre-fills the fields in edit mode. A goods list is fetched into a GoodsListPopwin.
 * Picking an item there comes back as an EventBean of type "selectGoods", which sets goodsid and
 * the goods label. save validates the inputs, posts them with type and online status, then
 * broadcasts "changeWater" so a registered WaterListActivity reloads from page 1.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.WaterCatBean;
import com.peltabex.stores.bean.WaterGoodBean;
import com.peltabex.stores.dialog.GoodsListPopwin;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发布电子水票
 */
public class WaterAddActivity extends BaseActivity {
    TextView mTitleTv;
    TextView goodsTv;
    EditText goodsNum;
    EditText nameEt;
    EditText priceEt;
    RadioGroup groupLine;
    RadioButton onLine;
    RadioButton unLine;
    /**
     * Popup of selectable goods; it is filled by getGoods and shown when goodsTv is clicked.
     */
    private GoodsListPopwin popwin;
    /**
     * Ticket read from the intent; only setView reads it, in edit mode.
     */
    private WaterCatBean bean;
    /**
     * State sent by save. goodsid comes from the chosen goods. online is "1" for the online button
     * and "0" for the other, defaulting to "1". id identifies the edited ticket, and type is "add"
     * or "edit".
     */
    private String goodsid, online = "1", id, type = "add";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_add);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so goods selections posted while the
        // screen exists reach onEventBus.
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");
        bean = (WaterCatBean) getIntent().getSerializableExtra("bean");
        // An id that CommentUtil.isEmpty rejects means a new ticket, so the bean extra is not
        // copied into the form.
        if (CommentUtil.isEmpty(id)) {
            type = "add";
            mTitleTv.setText("发布电子水票");
        } else {
            type = "edit";
            mTitleTv.setText("修改电子水票");
            // setView dereferences bean, so edit mode depends on the bean extra arriving together
            // with id.
            setView();
        }
        popwin = new GoodsListPopwin(this);
        // Keeps online in step with the radio selection; a checked id other than the two buttons
        // leaves online unchanged.
        groupLine.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.onLine:
                        online = "1";
                        break;
                    case R.id.unLine:
                        online = "0";
                        break;
                }
            }
        });
        // Fetched in both modes so the goods can be changed while editing as well.
        getGoods();
    }

    /**
     * Copies the ticket into the form. The goods label is built the same way as in onEventBus, as
     * name, a space, price, then the currency text and unit.
     */
    private void setView() {
        nameEt.setText(bean.name);
        goodsNum.setText(bean.num);
        goodsid = bean.goodsid;
        goodsTv.setText(bean.goodsname + " " + bean.goodsprice + "元/" + bean.goodsunit);
        priceEt.setText(bean.cp_price);
        // The radio listener is attached only after setView runs, so setChecked here does not
        // update online; it is copied from the bean directly. Any value other than "1" checks the
        // offline button, but that value is kept as is and sent back on save.
        if (bean.online.equals("1")) {
            onLine.setChecked(true);
            online = bean.online;
        } else {
            unLine.setChecked(true);
            online = bean.online;
        }
    }

    private void getGoods() {
        Map<String, String> map = new HashMap<>();
        // Scopes the goods list to the logged-in user's id from SaveUtils.
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.shop.example/v1/admin/coupon/goodslist", map, new ResultCallback<NetResponse<List<WaterGoodBean>>>() {
            @Override
            public void onResponse(NetResponse<List<WaterGoodBean>> response) {
                super.onResponse(response);
                // The popup has no items until this response arrives; it receives the list exactly
                // as returned.
                popwin.setAdapter(response.data);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.showShortToast(message);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.goodsTv:
                popwin.showPopWin(this);
                break;
            case R.id.save_tv:
                save();
                break;
        }
    }

    private void save() {
        if (CommentUtil.isEmpty(goodsid)) {
            ToastUtil.showShortToast("请选择商品类目");
            return;
        }
        // Checks run in order and stop at the first missing input with a toast, so nothing is
        // posted until goods, quantity, name and price are all present.
        if (CommentUtil.isEmpty(goodsNum)) {
            ToastUtil.showShortToast("请输入商品数量");
            return;
        }
        if (CommentUtil.isEmpty(nameEt)) {
            ToastUtil.showShortToast("请输入电子券名称");
            return;
        }
        if (CommentUtil.isEmpty(priceEt)) {
            ToastUtil.showShortToast("请输入电子券售价");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("goodsid", goodsid);
        map.put("num", CommentUtil.getText(goodsNum));
        map.put("name", CommentUtil.getText(nameEt));
        map.put("cp_price", CommentUtil.getText(priceEt));
        map.put("type", type);
        map.put("online", online);
        // Only edit mode sends id, alongside type "edit".
        if (!CommentUtil.isEmpty(id)) {
            map.put("id", id);
        }
        HttpClient.getInstance().post("https://api.shop.example/v1/admin/coupon/save", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                // Every registered String subscriber receives this; WaterListActivity reacts by
                // resetting to page 1 and reloading.
                EventBus.getDefault().post("changeWater");
                // In add mode the form is cleared for another entry, but the online choice is
                // kept. goodsid becomes null, so the first check blocks a repeat save until goods
                // are picked again. In edit mode the screen closes instead.
                if (CommentUtil.isEmpty(id)) {
                    goodsid = null;
                    goodsTv.setText("");
                    goodsNum.setText("");
                    nameEt.setText("");
                    priceEt.setText("");
                } else {
                    finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.showShortToast(message);
            }
        });
    }

    /**
     * Only events of type "selectGoods" are handled, and their data is treated as a WaterGoodBean
     * whose id, name, price and unit fill the goods selection.
     */
    @Subscribe
    public void onEventBus(EventBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.type.equals("selectGoods")) {
            WaterGoodBean lBean = (WaterGoodBean) bean.data;
            goodsid = lBean.id;
            goodsTv.setText(lBean.name + " " + lBean.price + "元/" + lBean.unit);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView, so a destroyed activity no longer receives
        // selection events.
        EventBus.getDefault().unregister(this);
    }
}
