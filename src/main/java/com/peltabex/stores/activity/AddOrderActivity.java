/*
 * Screen for entering a new service order, or for editing an existing one when the so_bh intent
 * extra is present. On creation it binds views, builds the category, subcategory, time-slot and
 * area pickers, and sends requests that fill those pickers and the main city. In edit mode it also
 * loads the order and fills in the form. The confirm click first geocodes the typed address within
 * the main city, and only a successful geocode reaches save(), which validates the form, sends an
 * add or edit request, broadcasts an orderChange event and closes the screen.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.CatBean;
import com.peltabex.stores.bean.CityJsonBean;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.OrderBean;
import com.peltabex.stores.bean.OrderDetailBean;
import com.peltabex.stores.dialog.CatPopWin;
import com.peltabex.stores.dialog.DatePickerPopWin;
import com.peltabex.stores.dialog.SelectAreaPopWin;
import com.peltabex.stores.dialog.TimePartPopWin;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.EdittextUtil;
import com.peltabex.stores.util.LogUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddOrderActivity extends BaseActivity {

    TextView mTitleTv;
    TextView typeId;
    TextView cidId;
    EditText nameEt;
    EditText phoneEt;
    TextView dayTv;
    TextView timeTv;
    EditText noteEt;
    EditText futurePrice;
    TextView addressTv;
    EditText addressEt;
    /**
     * catPopWin lists the top-level categories. ajaxPopWin lists the subcategories of the chosen
     * category and is refilled by ajaxcat.
     */
    private CatPopWin catPopWin, ajaxPopWin;
    private TimePartPopWin partPopWin;
    private SelectAreaPopWin popWin;
    /**
     * cid is the chosen subcategory id and cityid the chosen area id; save() requires both. so_bh
     * is the order number and is empty for a new order. mainCity bounds the geocode search.
     */
    private String mainCity, cid, cityid, so_bh;
    /**
     * Set as strings by the last successful geocode and sent with the order.
     */
    private String lng, lat;
    private GeoCoder geocoder;
    /**
     * Receives the result of the geocode started by the confirm click; this listener is the only
     * path into save().
     */
    private OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // A null result is dropped silently, with no toast, so nothing is saved.
            if (result == null) {
                return;
            }
            if (result != null &&
                    result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Coordinates become strings by concatenation, for example 39.9 becomes "39.9",
                // because the request map holds only strings.
                lat = result.getLocation().latitude + "";
                lng = result.getLocation().longitude + "";
                LogUtil.showLog(lat + "," + lng);
                save();
            } else {
                // Any geocode error, such as an address that cannot be resolved in mainCity, stops
                // here with a toast.
                ToastUtil.showShortToast("输入地址有误");
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the focused input visible above the keyboard by shifting the window
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_add_order);
        // Injection must come before initView, which reads the bound views. initView in turn must
        // come before cat() and city(), whose callbacks fill the popups it creates.
        ButterKnife.inject(this);
        initView();
        maincity();
        cat();
        city();
    }

    /**
     * Stores the user's main city for the geocode search. mainCity stays null until the response
     * arrives.
     */
    private void maincity() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.example/v1/admin/common/maincity", map, new ResultCallback<NetResponse<String>>() {
            @Override
            public void onResponse(NetResponse<String> response) {
                super.onResponse(response);
                mainCity = response.data;
            }
        });
    }

    private void cat() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.example/v1/admin/common/cat", map, new ResultCallback<NetResponse<List<CatBean>>>() {
            @Override
            public void onResponse(NetResponse<List<CatBean>> response) {
                super.onResponse(response);
                catPopWin.setBeans(response.data);
                // For a new order, the category whose id equals the serviceid of the logged-in
                // user is preselected as if it had been picked by hand: the subcategory is cleared
                // and its list loaded. Every matching entry is handled, so with duplicates the
                // last name is shown and ajaxcat runs once for each.
                for (int i = 0; i < response.data.size(); i++) {
                    if (CommentUtil.isEmpty(so_bh) && SaveUtils.getLogin().info.serviceid.equals(response.data.get(i).id)) {
                        typeId.setText(response.data.get(i).name);
                        cid = "";
                        cidId.setText("");
                        ajaxcat(response.data.get(i).id);
                    }
                }
            }
        });
    }

    /**
     * Loads the subcategories of the given category id into ajaxPopWin. It does not touch cid, so
     * callers clear cid themselves when the category changes.
     */
    private void ajaxcat(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpClient.getInstance().post("https://api.example/v1/admin/common/ajaxcat", map, new ResultCallback<NetResponse<List<CatBean>>>() {
            @Override
            public void onResponse(NetResponse<List<CatBean>> response) {
                super.onResponse(response);
                ajaxPopWin.setBeans(response.data);
            }
        });
    }

    /**
     * Fills the area picker; the area chosen there supplies cityid.
     */
    private void city() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.example/v1/admin/common/city", map, new ResultCallback<NetResponse<List<CityJsonBean>>>() {
            @Override
            public void onResponse(NetResponse<List<CityJsonBean>> response) {
                super.onResponse(response);
                popWin.setBeans(response.data);
            }
        });
    }

    private void initView() {
        // A non-empty so_bh means edit mode. The category and subcategory views are disabled so
        // the order's category cannot change, and the order is loaded to prefill the form.
        so_bh = getIntent().getStringExtra("so_bh");
        if (!CommentUtil.isEmpty(so_bh)) {
            typeId.setEnabled(false);
            cidId.setEnabled(false);
            getDetail();
        }
        // Applies the price input rule from EdittextUtil to the service fee field.
        EdittextUtil.setPricePoint(futurePrice);
        mTitleTv.setText("订单录入");

        catPopWin = new CatPopWin(this);
        catPopWin.setListener(new CatPopWin.OnSelectListener() {
            @Override
            public void onSelect(CatBean bean) {
                typeId.setText(bean.name);
                // Clearing cid forces a new subcategory pick, since the old one belongs to the
                // previous category and save() rejects an empty cid.
                cid = "";
                cidId.setText("");
                ajaxcat(bean.id);
            }
        });

        ajaxPopWin = new CatPopWin(this);
        ajaxPopWin.setListener(new CatPopWin.OnSelectListener() {
            @Override
            public void onSelect(CatBean bean) {
                cidId.setText(bean.name);
                // For a new order only this picker sets cid. The name is what is displayed, and
                // the id is what gets sent.
                cid = bean.id;
            }
        });

        partPopWin = new TimePartPopWin(this);
        partPopWin.setListener(new TimePartPopWin.OnSelectListener() {
            @Override
            public void onSelect(String type) {
                timeTv.setText(type);
            }
        });

        popWin = new SelectAreaPopWin(this);
        popWin.setListener(new SelectAreaPopWin.OnSelectListener() {
            @Override
            public void onSelect(CityJsonBean type) {
                addressTv.setText(type.name);
                // The area's catid, not its name, becomes cityid for the request.
                cityid = type.catid;
            }
        });

        // 创建地理编码检索实例
        geocoder = GeoCoder.newInstance();
        // 设置地理编码检索监听者
        geocoder.setOnGetGeoCodeResultListener(listener);
    }

    /**
     * Prefills the form from the saved order by matching ids in the returned lists. pid is matched
     * against pcatlist for the category label, which also loads its subcategories; cid is matched
     * against catlist; cityid is matched against citylist for the area label.
     */
    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("so_bh", so_bh);
        HttpClient.getInstance().post("https://api.example/v2/admin/order/info", map, new ResultCallback<NetResponse<OrderDetailBean>>() {
            @Override
            public void onResponse(NetResponse<OrderDetailBean> response) {
                super.onResponse(response);
                OrderDetailBean bean = response.data;
                OrderBean order = bean.info;
                for (int j = 0; j < bean.pcatlist.size(); j++) {
                    if (order.pid.equals(bean.pcatlist.get(j).id)) {
                        typeId.setText(bean.pcatlist.get(j).name);
                        ajaxcat(bean.pcatlist.get(j).id);
                    }
                }
                for (int i = 0; i < bean.catlist.size(); i++) {
                    if (order.cid.equals(bean.catlist.get(i).id)) {
                        cidId.setText(bean.catlist.get(i).name);
                        // cid is taken from the matched list entry, so if order.cid matches
                        // nothing, cid stays unset and save() asks for a subcategory.
                        cid = bean.catlist.get(i).id;
                    }
                }
                nameEt.setText(order.name);
                phoneEt.setText(order.tel);
                dayTv.setText(order.so_date);
                timeTv.setText(order.so_stime);
                noteEt.setText(order.note);
                futurePrice.setText(order.future_price);
                // cityid is set directly from the order, so it is kept even if no area name
                // matches in the loop below.
                cityid = order.cityid;
                for (int i = 0; i < bean.citylist.size(); i++) {
                    if (order.cityid.equals(bean.citylist.get(i).catid)) {
                        addressTv.setText(bean.citylist.get(i).name);
                    }
                }

                addressEt.setText(order.address);
            }
        });
    }

    /**
     * Shared click handler for every view wired by the injector, dispatched by view id.
     */
    public void onViewClicked(View view) {
        // Used only for the year range of the date picker.
        Calendar calendar = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.type_id:
                catPopWin.showPopWin(this);
                break;
            case R.id.cid_id:
                ajaxPopWin.showPopWin(this);
                break;
            case R.id.day_tv:
                // The picker's years run from the current year Y to Y + 50.
                DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        // Only the formatted description is shown, and it is later sent as
                        // so_date; the numeric year, month and day are ignored.
                        dayTv.setText(dateDesc);
                    }
                }).minYear(calendar.get(Calendar.YEAR)) //min year in loop
                        .maxYear(calendar.get(Calendar.YEAR) + 50) // max year in loop
                        .textCancel("取消")
                        .textConfirm("确定")
                        .btnTextSize(14)
                        .viewTextSize(18)
                        .build();
                pickerPopWin.showPopWin(this);
                break;
            case R.id.time_tv:
                partPopWin.showPopWin(this);
                break;
            case R.id.address_tv:
                popWin.showPopWin(this);
                break;
            case R.id.sure_tv:
                // Confirm does not save directly. It geocodes the typed address within mainCity,
                // and the listener calls save() on success, so lat and lng come from this geocode
                // when the form is sent.
                geocoder.geocode(new GeoCodeOption()
                        .city(mainCity)
                        .address(CommentUtil.getText(addressEt)));
                break;
        }
    }

    /**
     * Validation runs in a fixed order and stops at the first failure with a toast. The order is
     * subcategory id, name, phone, day and time together, fee, area, then address. The note is the
     * only optional field and is left out of the request when empty.
     */
    private void save() {
        if (CommentUtil.isEmpty(cid)) {
            ToastUtil.showShortToast("请选择服务类别");
            return;
        }
        if (CommentUtil.isEmpty(nameEt)) {
            ToastUtil.showShortToast("请输入姓名");
            return;
        }
        if (CommentUtil.isEmpty(phoneEt)) {
            ToastUtil.showShortToast("请输入电话");
            return;
        }
        if (CommentUtil.isEmpty(dayTv) || CommentUtil.isEmpty(timeTv)) {
            ToastUtil.showShortToast("请选择上门时间");
            return;
        }
        if (CommentUtil.isEmpty(futurePrice)) {
            ToastUtil.showShortToast("请输入服务费");
            return;
        }
        if (CommentUtil.isEmpty(cityid)) {
            ToastUtil.showShortToast("请选择所在区域");
            return;
        }
        if (CommentUtil.isEmpty(addressEt)) {
            ToastUtil.showShortToast("请输入有效地址");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("cid", cid);
        map.put("cityid", cityid);
        map.put("so_date", CommentUtil.getText(dayTv));
        map.put("so_stime", CommentUtil.getText(timeTv));
        map.put("future_price", CommentUtil.getText(futurePrice));
        if (!CommentUtil.isEmpty(noteEt)) {
            map.put("note", CommentUtil.getText(noteEt));
        }
        map.put("address", CommentUtil.getText(addressEt));
        map.put("name", CommentUtil.getText(nameEt));
        map.put("tel", CommentUtil.getText(phoneEt));
        map.put("lng", lng);
        map.put("lat", lat);
        // so_bh picks the request type: "edit" together with the order number, otherwise "add".
        if (!CommentUtil.isEmpty(so_bh)) {
            map.put("type", "edit");
            map.put("so_bh", so_bh);
        } else {
            map.put("type", "add");
        }
        HttpClient.getInstance().post("https://api.example/v2/admin/order/edit", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                // Notifies EventBus subscribers with an orderChange event before this screen
                // closes.
                EventBus.getDefault().post(new EventBean<>("orderChange", "orderChange"));
                AddOrderActivity.this.finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure the screen stays open and shows the server message, keeping the
                // entered input.
                ToastUtil.showShortToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the geocoder created in initView.
        geocoder.destroy();
    }
}
