/*
 * Runs the store's business-settings screen: it loads the current store record, lets the owner set
 * a logo, opening and closing times, delivery fee, minimum order and open/closed state, and posts
 * them back. onCreate binds the views, sets up the title, fee inputs and radio listener in
 * initView, then calls getDetail. The reply to getDetail fills the form and sets type to add or
 * edit. onViewClicked dispatches taps to the image picker, the two time pickers, back or upData.
 * onActivityResult shows the chosen image and uploads it, storing the returned path in logoPath
 * for upData to send.
 */
package com.peltabex.stores.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.StoreBean;
import com.peltabex.stores.dialog.TimePickerPopWin;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.LoadImageUtils;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.net.UpLoadImage;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.EdittextUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 营业设置
 */
public class StoreSettingActivity extends BaseActivity {

    TextView mTitleTv;
    ImageView shopImg;
    TextView startTime;
    TextView endTime;
    EditText shippingFee;
    EditText sendPrice;
    RadioButton ztButton1;
    RadioButton ztButton2;
    RadioGroup ztGroup;

    private String title;   //标题
    /**
     * Holds the path returned by the image upload or by getDetail, not the local file shown in
     * shopImg. upData refuses to submit while it is empty.
     */
    private String logoPath;    //封面
    private String startTimeString;     //开始时间
    private String endTimeString;   //结束时间
    /**
     * Defaults to "1", the state that matches zt_button1. The radio listener and getDetail
     * overwrite it, and upData sends it as ym_status.
     */
    private String status="1";  //状态
    private StoreBean bean;
    /**
     * Stays null until the getDetail response arrives. upData sends nothing until then.
     */
    private String type;    //店铺状态 edit add

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_setting);
        ButterKnife.inject(this);
        initView();
        getDetail();
    }

    /**
     * 获取详情
     */
    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.shop.example/v1/market/info", params, new ResultCallback<NetResponse<StoreBean>>() {
            @Override
            public void onResponse(NetResponse<StoreBean> response) {
                super.onResponse(response);
                // A null data means the store has no record yet, so the later submit creates one.
                // Otherwise the form is prefilled and the submit edits the record.
                if (response.data == null) {
                    type = "add";
                } else {
                    type = "edit";
                    bean = response.data;
                    LoadImageUtils.loadImage(StoreSettingActivity.this, bean.ym_logo, shopImg);
                    // Both the string fields and the widgets are set, because upData reads the
                    // logo and times from the fields but reads the fees from the EditTexts.
                    logoPath=bean.ym_logo;
                    startTime.setText(bean.ym_stime);
                    endTime.setText(bean.ym_etime);
                    startTimeString=bean.ym_stime;
                    endTimeString=bean.ym_etime;
                    shippingFee.setText(bean.ym_drivefee);
                    sendPrice.setText(bean.ym_startfee);
                    status=bean.ym_status;
                    // Only "1" and "0" check a button. Any other value leaves both unchecked,
                    // while status still carries the server value.
                    switch (bean.ym_status){
                        case "1":
                            ztButton1.setChecked(true);
                            break;
                        case "0":
                            ztButton2.setChecked(true);
                            break;
                    }
                }
            }
        });
    }


    private void initView() {
        title = getIntent().getStringExtra("title");
        if (!CommentUtil.isEmpty(title)) {
            mTitleTv.setText(title);
        } else {
            mTitleTv.setText("营业设置");
        }
        EdittextUtil.setPricePoint(shippingFee);
        EdittextUtil.setPricePoint(sendPrice);
        ztGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button, so checking zt_button1 sets status "1"
                // and checking zt_button2 sets "0".
                switch (i){
                    case R.id.zt_button1:
                        status="1";
                        break;
                        case R.id.zt_button2:
                        status="0";
                        break;
                }

            }
        });

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_img:
                // Opens the picker in single-image mode with request code 1, which
                // onActivityResult matches.
                MultiImageSelector.create()
                        .single()
                        .start(this, 1);
                break;
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.start_time:
                new TimePickerPopWin.Builder(this, new TimePickerPopWin.OnTimePickListener() {
                    @Override
                    public void onTimePickCompleted(String hour, String minite, String second, String timeString) {
                        // Only hour and minute are kept, joined with a colon; for example, hour
                        // "9" and minite "30" give "9:30". The second and timeString arguments are
                        // ignored.
                        startTimeString = hour+":"+minite;
                        startTime.setText(startTimeString);
                    }
                }).isHours(true).build().showPopWin(this);
                break;
            case R.id.end_time:
                new TimePickerPopWin.Builder(this, new TimePickerPopWin.OnTimePickListener() {
                    @Override
                    public void onTimePickCompleted(String hour, String minite, String second, String timeString) {
                        endTimeString = hour+":"+minite;
                        endTime.setText(endTimeString);
                    }
                }).isHours(true).build().showPopWin(this);
                break;
            case R.id.dredge:
                upData();
                break;
        }
    }

    /**
     * 提交数据
     */
    private void upData() {
        if (type == null) {
            return;
        }
        // The checks run in form order and stop at the first empty value, showing one toast for
        // it.
        if (CommentUtil.isEmpty(logoPath)){
            ToastUtil.showShortToast("请选择图片");
            return;
        }
        if (CommentUtil.isEmpty(startTimeString)){
            ToastUtil.showShortToast("请选择开始时间");
            return;
        }
        if (CommentUtil.isEmpty(endTimeString)){
            ToastUtil.showShortToast("请选择结束时间");
            return;
        }
        if (CommentUtil.isEmpty(shippingFee)){
            ToastUtil.showShortToast("请输入配送费");
            return;
        }if (CommentUtil.isEmpty(sendPrice)){
            ToastUtil.showShortToast("请输入起送价");
            return;
        }
        Map<String,String> params=new HashMap<>();
        params.put("ocm_bh",SaveUtils.userId());
        params.put("ym_logo",logoPath);
        params.put("ym_stime",startTimeString);
        params.put("ym_etime",endTimeString);
        params.put("ym_drivefee",CommentUtil.getText(shippingFee));
        params.put("ym_startfee",CommentUtil.getText(sendPrice));
        params.put("ym_status",status);
        params.put("type",type);
        // On success the screen reports result code 200 to its caller and closes. On error it
        // stays open with the message shown, so the owner can retry.
        HttpClient.getInstance().post("https://api.shop.example/v1/market/store", params, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                setResult(200);
                StoreSettingActivity.this.finish();
            }
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the image picker. A null data skips everything.
        if (requestCode == 1) {
            if (data != null) {
                List<String> mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                // Each path is shown at once from the local file, but logoPath changes only when
                // the upload callback returns the stored path. A submit before then sends the
                // previous logo, or is refused if there is none.
                for (String path : mSelectPath) {
                    LoadImageUtils.loadImage(this, path, shopImg);
                    UpLoadImage.upImage(this, path, new UpLoadImage.OnUpImageListener() {
                        @Override
                        public void upImage(String string) {
                            logoPath = string;
                        }
                    });
                }
            }
        }
    }
}
