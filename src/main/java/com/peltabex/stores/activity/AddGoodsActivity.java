/*
 * Lets a store user create a new goods item, or edit one passed in the intent, and post it to the
 * server. `onCreate` binds the views, pre-fills the form from an incoming `GoodsBean` and requests
 * the category list that feeds the first-level popup. Choosing a first-level category opens the
 * child popup, and only a child choice sets `cid`. An image goes from selector to crop to upload,
 * and only the upload callback sets `logoPath`, which `saveGoods` requires. After a successful
 * save, create mode clears the form for another entry and edit mode closes the screen; both post a
 * "goodsChange" EventBus event.
 */
package com.peltabex.stores.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yalantis.ucrop.UCrop;
import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.ChildrenBean;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.GoodsBean;
import com.peltabex.stores.bean.GoodsValueBean;
import com.peltabex.stores.bean.StoreTypeBean;
import com.peltabex.stores.dialog.ChildrenTypePop;
import com.peltabex.stores.dialog.TypePopWin;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.LoadImageUtils;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.net.UpLoadImage;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.LogUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

public class AddGoodsActivity extends BaseActivity implements TypePopWin.onSelectTypeListener, ChildrenTypePop.onSelectTypeListener {

    TextView mTitleTv;
    TextView goodsType;
    EditText goodsName;
    EditText goodsNote;
    ImageView goodsImg;
    EditText goodsDetail;
    EditText goodsSpecifications;
    CheckBox checkSingle;
    EditText sPrice;
    EditText sValue;
    CheckBox checkAll;
    EditText aPrice;
    EditText aValue;
    RadioButton onlineRb1;
    RadioButton onlineRb2;
    RadioGroup onlineRg;
    RadioButton regoodsRb1;
    RadioButton regoodsRb2;
    RadioGroup regoodsRg;
    /**
     * File the cropper writes to; the same file is then uploaded.
     */
    private String cachePath;
    /**
     * Sent as `yg_logo`. In edit mode it starts as the existing logo and changes only when an
     * upload reports its URL.
     */
    private String logoPath;
    private TypePopWin popWin;
    private ChildrenTypePop childrenTypePop;
    private String cid;//二级分类编号
    private String online = "1";// 上架：0仓库，1上架
    private String regoods = "1";// 上新：0否，1是
    private GoodsBean goodsBean;// 设置编辑商品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode makes the keyboard shift the window instead of resizing this long form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_add_goods);
        // Must precede `initView`, which reads and writes the bound fields.
        ButterKnife.inject(this);
        initView();
        // Runs after `initView` because the response callback calls `popWin.setBeans`, and
        // `popWin` is created there.
        category();
    }

    private void category() {
        Map<String, String> map = new HashMap<>();
        // The category list is requested for the current user's id.
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.stores.example/v1/market/category", map, new ResultCallback<NetResponse<List<StoreTypeBean>>>() {
            @Override
            public void onResponse(NetResponse<List<StoreTypeBean>> response) {
                super.onResponse(response);
                popWin.setBeans(response.data);
            }
        });
    }

    private void initView() {
        // A null extra means create mode; otherwise the form is filled from the item and its
        // number is sent back on save.
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("goodsBean");
        if (goodsBean != null) {
            goodsType.setText(goodsBean.name);
            cid = goodsBean.cid;
            goodsName.setText(goodsBean.yg_name);
            goodsNote.setText(goodsBean.yg_note);
            LoadImageUtils.loadImage(this, goodsBean.yg_logo, goodsImg);
            logoPath = goodsBean.yg_logo;
            goodsDetail.setText(goodsBean.yg_content);
            goodsSpecifications.setText(goodsBean.yg_specs);
            // An entry of type "1" fills and checks the single-piece fields, and type "2" does the
            // same for the whole-case fields. Other types are ignored, and a later entry of the
            // same type overwrites an earlier one.
            for (GoodsValueBean bean : goodsBean.goods_value) {
                // 类型：1，单件；2，整件
                if (bean.type.equals("1")) {
                    checkSingle.setChecked(true);
                    sPrice.setText(bean.price);
                    sValue.setText(bean.value);
                } else if (bean.type.equals("2")) {
                    checkAll.setChecked(true);
                    aPrice.setText(bean.price);
                    aValue.setText(bean.value);
                }
            }
            // 上架：0仓库，1上架
            if (goodsBean.yg_online.equals("1")) {
                onlineRb1.setChecked(true);
                online = "1";
            } else {
                onlineRb2.setChecked(true);
                online = "0";
            }
            // 上新：0否，1是
            if (goodsBean.yg_regoods.equals("1")) {
                regoodsRb1.setChecked(true);
                regoods = "1";
            } else {
                regoodsRb2.setChecked(true);
                regoods = "0";
            }
            mTitleTv.setText("修改商品");
        } else {
            mTitleTv.setText("发布商品");
        }
        // Both popups are created in either mode, so category changes are possible while editing
        // too.
        popWin = new TypePopWin(this);
        popWin.setListener(this);
        childrenTypePop = new ChildrenTypePop(this);
        childrenTypePop.setListener(this);

        // Keeps `online` in step with the user's radio choice after the pre-fill above.
        onlineRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.online_rb1:
                        online = "1";
                        break;
                    case R.id.online_rb2:
                        online = "0";
                        break;
                }
            }
        });
        // Same pattern as the listing flag, for the new-arrival flag `regoods`.
        regoodsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.regoods_rb1:
                        regoods = "1";
                        break;
                    case R.id.regoods_rb2:
                        regoods = "0";
                        break;
                }
            }
        });
        // Fixed crop output path, overwritten on every crop.
        cachePath = SaveUtils.downLoadPath() + "crop.png";
    }

    /**
     * Receives the clicks wired by the injector and dispatches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.goods_type:
                popWin.showPopWin(this);
                break;
            case R.id.goods_img:
                // Request code 1 is what `onActivityResult` checks to start cropping.
                MultiImageSelector.create().single().start(this, 1);
                break;
            case R.id.add_tv:
                saveGoods();
                break;
        }
    }

    // 创建商品
    private void saveGoods() {
        // The checks run in order, and the first failure shows its toast and returns, so one tap
        // shows at most one message. `cid` is empty when a first-level category without children
        // was chosen, hence the hint to add a second-level one.
        if (CommentUtil.isEmpty(cid)) {
            ToastUtil.showLongToast("请选择二级分类，无二级分类，请添加");
            return;
        }
        if (CommentUtil.isEmpty(goodsName)) {
            ToastUtil.showShortToast("请填写商品名称");
            return;
        }
        if (CommentUtil.isEmpty(goodsNote)) {
            ToastUtil.showShortToast("请填写商品备注");
            return;
        }
        if (CommentUtil.isEmpty(logoPath)) {
            ToastUtil.showShortToast("请选择商品图片");
            return;
        }
        if (CommentUtil.isEmpty(goodsDetail)) {
            ToastUtil.showShortToast("请填写商品详情");
            return;
        }
        if (CommentUtil.isEmpty(goodsSpecifications)) {
            ToastUtil.showShortToast("请填写商品规格");
            return;
        }
        // At least one price kind must be checked, and each checked kind needs both its price and
        // its unit filled.
        if (!checkSingle.isChecked() && !checkAll.isChecked()) {
            ToastUtil.showShortToast("请设置商品价格");
            return;
        }
        if (checkSingle.isChecked()) {
            if (CommentUtil.isEmpty(sPrice)) {
                ToastUtil.showShortToast("请填写单件单价");
                return;
            }
            if (CommentUtil.isEmpty(sValue)) {
                ToastUtil.showShortToast("请填写单件单位");
                return;
            }
        }
        if (checkAll.isChecked()) {
            if (CommentUtil.isEmpty(aPrice)) {
                ToastUtil.showShortToast("请填写整件单价");
                return;
            }
            if (CommentUtil.isEmpty(aValue)) {
                ToastUtil.showShortToast("请填写整件单位");
                return;
            }
        }
        Map<String, String> map = new HashMap<>();
        // Only edit mode sends the item number `yg_bh`.
        if (goodsBean != null) {
            map.put("yg_bh", goodsBean.yg_bh);
        }
        map.put("ocm_bh", SaveUtils.userId());
        map.put("cid", cid);
        map.put("yg_name", CommentUtil.getText(goodsName));
        map.put("yg_note", CommentUtil.getText(goodsNote));
        map.put("yg_specs", CommentUtil.getText(goodsSpecifications));
        map.put("yg_content", CommentUtil.getText(goodsDetail));
        map.put("yg_logo", logoPath);
        map.put("yg_online", online);
        map.put("yg_regoods", regoods);
        // Each kind sends "1" or "0" as its flag; an unchecked kind sends no price or unit, even
        // if its fields hold text.
        if (checkSingle.isChecked()) {
            map.put("check_single", "1");
            map.put("s_value", CommentUtil.getText(sValue));
            map.put("s_price", CommentUtil.getText(sPrice));
        } else {
            map.put("check_single", "0");
        }
        if (checkAll.isChecked()) {
            map.put("check_all", "1");
            map.put("a_value", CommentUtil.getText(aValue));
            map.put("a_price", CommentUtil.getText(aPrice));
        } else {
            map.put("check_all", "0");
        }
        HttpClient.getInstance().post("https://api.stores.example/v1/market/goods/store", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                // Posted on every response delivered to `onResponse`, before the form is cleared
                // or the screen closes.
                EventBus.getDefault().post(new EventBean<>("goodsChange", "goodsChange"));
                // Create mode resets the fields for another entry. `online`, `regoods` and their
                // radio buttons keep their current values.
                if (goodsBean == null) {
                    goodsType.setText("");
                    cid = "";
                    goodsName.setText("");
                    goodsNote.setText("");
                    goodsImg.setImageResource(R.drawable.empty_img);
                    logoPath = "";
                    goodsDetail.setText("");
                    goodsSpecifications.setText("");
                    checkSingle.setChecked(false);
                    sPrice.setText("");
                    sValue.setText("");
                    checkAll.setChecked(false);
                    aPrice.setText("");
                    aValue.setText("");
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

    // 一级分类选择接口
    @Override
    public void onSelectType(int position, StoreTypeBean bean) {
        // A category with children opens the child popup and leaves `cid` unchanged until a child
        // is picked. One without children shows its name but clears `cid`, so `saveGoods` rejects
        // it.
        if (bean.children != null && bean.children.size() > 0) {
            childrenTypePop.setBeans(bean.children);
            childrenTypePop.showPopWin(this);
        } else {
            goodsType.setText(bean.name);
            cid = "";
        }
    }

    // 二级分类选择接口
    @Override
    public void onSelectChildType(int position, ChildrenBean bean) {
        // Only a second-level choice supplies the id that `saveGoods` sends as `cid`.
        goodsType.setText(bean.name);
        cid = bean.id;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // `data` is null when the selector is cancelled. A crop is started for each returned path,
        // and with `single()` that is normally one.
        if (requestCode == 1 && data != null) {
            for (String imgPath : data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT)) {
                // The crop source is read from the download path as "temporaryImage.png", so this
                // relies on `saveImage` writing the picked image under that name.
                SaveUtils.saveImage(imgPath, "temporaryImage");
                UCrop.Options options = new UCrop.Options();
                options.setAllowedGestures(0, 0, 3); // 各标签页允许的手势：无、无、全部
                // Equal ratio terms give a square crop, capped at 480 by 480 pixels and written to
                // `cachePath`.
                UCrop.of(Uri.parse("file://" + SaveUtils.downLoadPath() + "temporaryImage.png"), Uri.parse(cachePath))
                        .withAspectRatio(16, 16)
                        .withMaxResultSize(480, 480)
                        .withOptions(options)
                        .start(this);
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // 显示裁剪后的图片
            LoadImageUtils.loadNewImage(this, UCrop.getOutput(data).toString(), goodsImg);
            // 上传图片
            UpLoadImage.upImage(this, cachePath, new UpLoadImage.OnUpImageListener() {
                // Upload runs from `cachePath`; until this callback fires, `logoPath` keeps its
                // previous value, empty in create mode.
                @Override
                public void upImage(String url) {
                    logoPath = url;
                }
            });
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Crop failures are logged, and the user is told to rename the image.
            LogUtil.showLog(UCrop.getError(data).toString());
            ToastUtil.showShortToast("图片命名格式不正确，请修改命名");
        }
    }
}
