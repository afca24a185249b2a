/*
 * Shows and edits a store's basic details: name, service area, two hotlines, city and street
 * address. On creation it sets up a city picker and a geocoder, then loads the saved details from
 * the server to fill the form and the picker's city list. Confirming first geocodes the typed
 * address within the loaded record's city. Only a successful geocode updates lat and lng and calls
 * save, which validates the form and posts it. The loaded record, the chosen city id and the
 * coordinates are the state shared between these steps.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.peltabex.stores.bean.CityJsonBean;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.StoresBean;
import com.peltabex.stores.bean.StoresInfoBean;
import com.peltabex.stores.dialog.SelectAreaPopWin;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.LoadImageUtils;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.DonwloadSaveImg;
import com.peltabex.stores.util.LogUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopDetailSettingActivity extends BaseActivity {

    TextView mTitleTv;
    EditText nameEt;
    TextView cardTv;
    EditText noteEt;
    ImageView shopImg;
    EditText workTel;
    EditText dayTel;
    TextView addressTv;
    EditText addressEt;
    EditText numberEt;
    LinearLayout show;
    TextView downloadTv;
    TextView upName;
    /**
     * Gets its city choices only when the info response arrives; its selection overwrites cityid
     * and the address label.
     */
    private SelectAreaPopWin popWin;
    /**
     * Server record from setInfo; null until that response arrives, and the confirm branch checks
     * it before use.
     */
    private StoresBean bean;
    /**
     * City id sent on save; set from the loaded record or from the picker, and still null if
     * neither supplied one.
     */
    private String cityid;
    private GeoCoder geocoder;
    /**
     * Coordinates start as the server's values and are replaced by each successful geocode just
     * before save reads them.
     */
    private String lat;
    private String lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, so the focused field is
        // moved into view.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_shop_detail_setting);
        ButterKnife.inject(this);
        // initView must run before setInfo, because the info callback hands the city list to
        // popWin, which initView creates.
        initView();
        setInfo();
    }

    //获取基本信息
    private void setInfo() {
        // Requests the store's saved details keyed by the user id; the callback copies them into
        // the form fields.
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://service.example/v1/admin/shop/secondinfo", map, new ResultCallback<NetResponse<StoresBean>>() {
            @Override
            public void onResponse(NetResponse<StoresBean> response) {
                super.onResponse(response);
                bean = response.data;
                StoresInfoBean infoBean = bean.info;
                nameEt.setText(infoBean.name);
                cardTv.setText(infoBean.code);
                noteEt.setText(infoBean.note);
                upName.setText(bean.upinfo.name);
                LoadImageUtils.loadImage(ShopDetailSettingActivity.this, bean.upinfo.path, shopImg);
                // The download link is shown only when there is an image path to fetch.
                if (!CommentUtil.isEmpty(bean.upinfo.path)) {
                    downloadTv.setVisibility(View.VISIBLE);
                } else {
                    downloadTv.setVisibility(View.GONE);
                }
                workTel.setText(infoBean.work_tel);
                dayTel.setText(infoBean.day_tel);
                // Looks up the city name for the stored id in the returned list. With no match,
                // the label and cityid stay unchanged. With duplicate ids the last match wins,
                // because the loop does not stop early.
                if (!CommentUtil.isEmpty(infoBean.cityid)) {
                    for (int i = 0; i < bean.citylists.size(); i++) {
                        if (infoBean.cityid.equals(bean.citylists.get(i).catid)) {
                            addressTv.setText(bean.citylists.get(i).name);
                            cityid = bean.citylists.get(i).catid;
                        }
                    }
                }
                // Seeds the coordinates from the record; the geocode that precedes each save
                // replaces them.
                lng = infoBean.lng;
                lat = infoBean.lat;
                addressEt.setText(infoBean.address);
                numberEt.setText(infoBean.detail);
                // The picker receives its city choices only here.
                popWin.setBeans(bean.citylists);
            }
        });
    }

    private void initView() {
        mTitleTv.setText("门店基本信息");
        popWin = new SelectAreaPopWin(this);
        // Picking a city updates both the visible name and the id that save sends.
        popWin.setListener(new SelectAreaPopWin.OnSelectListener() {
            @Override
            public void onSelect(CityJsonBean bean) {
                addressTv.setText(bean.name);
                cityid = bean.catid;
            }
        });
        // The geocoder lives for the whole activity and is destroyed in onDestroy. The listener
        // field is already assigned here, because field initializers run before onCreate.
        geocoder = GeoCoder.newInstance();
        geocoder.setOnGetGeoCodeResultListener(listener);
    }

    /**
     * One click handler serves all four wired views and chooses the action by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.address_tv:
                popWin.showPopWin(this);
                break;
            case R.id.download_tv:
                DonwloadSaveImg.donwloadImg(this, bean.upinfo.path);
                break;
            // Confirm does not save directly: it starts a geocode of the typed street address
            // within bean.city, and the listener goes on to save. The click is ignored while bean
            // is null, since the city comes from the loaded record.
            case R.id.sure_tv:
                if (bean == null) {
                    break;
                }
                geocoder
                        .geocode(new GeoCodeOption()
                                .city(bean.city)
                                .address(CommentUtil.getText(addressEt)));
                break;
        }
    }

    //地址解析接口
    private OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        // A null result ends here with no message and no save; any error code shows a toast and
        // also skips save.
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null) {
                return;
            }

            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Coordinates become strings by concatenation, e.g. 39.9 becomes "39.9", because
                // the request map holds strings.
                lat = result.getLocation().latitude + "";
                lng = result.getLocation().longitude + "";
                LogUtil.showLog(lat+","+lng);
                save();
            } else {
                ToastUtil.showShortToast("输入地址有误");
            }
        }

        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        }
    };

    //保存
    private void save() {
        // Checks run in form order and stop at the first empty field with a toast for it; the
        // detail number field is optional and is not checked.
        if (CommentUtil.isEmpty(nameEt)) {
            ToastUtil.showShortToast("请输入门店名称");
            return;
        }
        if (CommentUtil.isEmpty(noteEt)) {
            ToastUtil.showShortToast("请输入服务区域");
            return;
        }
        if (CommentUtil.isEmpty(workTel)) {
            ToastUtil.showShortToast("请输入白天热线");
            return;
        }
        if (CommentUtil.isEmpty(dayTel)) {
            ToastUtil.showShortToast("请输入24H热线");
            return;
        }
        if (CommentUtil.isEmpty(addressEt)) {
            ToastUtil.showShortToast("请输入门店地址");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("name", CommentUtil.getText(nameEt));
        // cityid and the coordinates go in as they stand, so a store with no matched or picked
        // city puts a null city id into the map.
        map.put("cityid", cityid);
        map.put("address", CommentUtil.getText(addressEt));
        // The detail key is left out entirely when that field is empty, rather than sent blank.
        if (!CommentUtil.isEmpty(numberEt)) {
            map.put("detail", CommentUtil.getText(numberEt));
        }
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("work_tel", CommentUtil.getText(workTel));
        map.put("day_tel", CommentUtil.getText(dayTel));
        map.put("note", CommentUtil.getText(noteEt));
        HttpClient.getInstance().post("https://service.example/v1/admin/shop/save", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                // When the login record's haveshop is "0" or "2", the user is taken to
                // SecondHomeActivity and this screen stays open. Otherwise a "refresh" event is
                // posted on the EventBus and this screen closes.
                if(SaveUtils.getLogin().haveshop.equals("0")||SaveUtils.getLogin().haveshop.equals("2")){
                    CommentUtil.goActivity(ShopDetailSettingActivity.this,SecondHomeActivity.class);
                }else{
                    EventBus.getDefault().post(new EventBean<String>("refresh","Success"));
                    finish();
                }
            }
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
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
