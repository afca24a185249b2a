/*
 * Loads, edits and saves the logged-in user's store profile. onCreate injects views and initView
 * prepares the city picker. After the storage permission check, setInfo fetches the store, fills
 * the form and hands the city list to the picker. SelectAreaPopWin updates cityid, and an EventBus
 * "selectAddress" event updates lat, lng and the address text. save sends these together with the
 * validated fields, then uses haveshop to choose between opening HomeActivity and posting a
 * refresh event and closing.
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

import com.baidu.mapapi.search.core.PoiInfo;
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
import com.peltabex.stores.util.PermissionListener;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PeopleSettingActivity extends BaseActivity {

    TextView mTitleTv;
    EditText nameEt;
    TextView cardTv;
    EditText noteEt;
    ImageView shopImg;
    EditText workTel;
    EditText dayTel;
    TextView addressTv;
    TextView addressEt;
    EditText numberEt;
    LinearLayout show;
    TextView downloadTv;
    TextView nicknameEt;

    private SelectAreaPopWin popWin;
    /**
     * Set only by setInfo's response; the download action reads bean.info.path from it later.
     */
    private StoresBean bean;//门店信息及城市列表
    /**
     * Sent by save; seeded from the loaded store, then overwritten by the city picker or the
     * address event.
     */
    private String lat, lng, cityid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the focused field visible above the keyboard without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_people_setting);
        ButterKnife.inject(this);
        initView();
        // The store data loads inside the permission callback, so onCheck is where the form gets
        // filled.
        CommentUtil.checkPermission(this, new PermissionListener() {
            @Override
            public void onCheck() {
                setInfo();
            }
        }, CommentUtil.WRITE_EXTERNAL_STORAGE);
    }

    private void setInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.shop.example/v1/admin/shop/info", map, new ResultCallback<NetResponse<StoresBean>>() {
            @Override
            public void onResponse(NetResponse<StoresBean> response) {
                super.onResponse(response);
                bean = response.data;
                StoresInfoBean info = bean.info;
                nameEt.setText(info.name);
                nicknameEt.setText(info.nickname);
                cardTv.setText(info.code);
                noteEt.setText(info.note);
                LoadImageUtils.loadImage(PeopleSettingActivity.this, info.path, shopImg);
                // The download link is offered only when there is an image path to save.
                if (!CommentUtil.isEmpty(info.path)) {
                    downloadTv.setVisibility(View.VISIBLE);
                }else {
                    downloadTv.setVisibility(View.GONE);
                }
                workTel.setText(info.work_tel);
                dayTel.setText(info.day_tel);
                // Scans citylists for the store's cityid with no break, so the last matching entry
                // sets the label and cityid. Example: cityid "12" matching the third entry shows
                // that entry's name.
                if (!CommentUtil.isEmpty(info.cityid)) {
                    for (int i = 0; i < bean.citylists.size(); i++) {
                        if (info.cityid.equals(bean.citylists.get(i).catid)) {
                            addressTv.setText(bean.citylists.get(i).name);
                            cityid = bean.citylists.get(i).catid;
                        }
                    }
                }
                lng = info.lng;
                lat = info.lat;
                addressEt.setText(info.address);
                numberEt.setText(info.detail);
                // The picker gets its city list here, only after the store response has arrived.
                popWin.setBeans(bean.citylists);
            }
        });
    }

    private void initView() {
        EventBus.getDefault().register(this);
        mTitleTv.setText("门店管理");
        popWin = new SelectAreaPopWin(this);
        // A picked city updates both the label and the cityid that save will send.
        popWin.setListener(new SelectAreaPopWin.OnSelectListener() {
            @Override
            public void onSelect(CityJsonBean bean) {
                addressTv.setText(bean.name);
                cityid = bean.catid;
            }
        });
    }

    @Subscribe
    public void onEventBus(EventBean eventBean) {
        // Null events and other types are ignored; data is cast to PoiInfo, so "selectAddress"
        // events must carry one.
        if (eventBean != null && eventBean.type.equals("selectAddress")) {
            PoiInfo poiInfo = (PoiInfo) eventBean.data;
            lat = poiInfo.location.latitude + "";
            lng = poiInfo.location.longitude + "";
            // Example: address "X Road" and name "Mall" appear as "X Road-Mall".
            addressEt.setText(poiInfo.address + "-" + poiInfo.name);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.sure_tv:
                save();
                break;
            case R.id.address_tv:
                popWin.showPopWin(this);
                break;
            case R.id.address_et:
                CommentUtil.goActivity(this,AddressActivity.class);
                break;
            case R.id.download_tv:
                // Saving the image needs storage write permission, so the download waits for the
                // permission callback.
                CommentUtil.checkPermission(this, new PermissionListener() {
                    @Override
                    public void onCheck() {
                        DonwloadSaveImg.donwloadImg(PeopleSettingActivity.this, bean.info.path);
                    }
                }, CommentUtil.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    /**
     * Checks the five required fields in form order and stops with a toast at the first empty one,
     * then posts the form. detail is optional and left out when blank; cityid, lng and lat are
     * sent as currently held.
     */
    private void save() {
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
        map.put("cityid", cityid);
        map.put("address", CommentUtil.getText(addressEt));
        if (!CommentUtil.isEmpty(numberEt))
            map.put("detail", CommentUtil.getText(numberEt));
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("work_tel", CommentUtil.getText(workTel));
        map.put("day_tel", CommentUtil.getText(dayTel));
        map.put("note", CommentUtil.getText(noteEt));


        HttpClient.getInstance().post("https://api.shop.example/v1/admin/shop/save", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                // haveshop "0" or "2" moves on to the home screen; any other value tells listeners
                // to refresh and closes this screen.
                if (SaveUtils.getLogin().haveshop.equals("0")||SaveUtils.getLogin().haveshop.equals("2")) {
                    CommentUtil.goActivity(PeopleSettingActivity.this, HomeActivity.class);
                }else {
                    EventBus.getDefault().post(new EventBean<>("refresh","Success"));
                    PeopleSettingActivity.this.finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failure only shows the server message, leaving the form open for another try.
                ToastUtil.showShortToast(msg);
            }
        });
    }
}
