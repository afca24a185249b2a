/*
 * Adds or edits one regional service category entry. A missing "id" extra means add; otherwise the
 * form is filled from the passed ServiceBean and saved as an edit. The category chooser is a
 * CatPopWin filled from the server once at start, and picking an item sets both the shown name and
 * serviceCat. save checks the fields in order, posts them with the add or edit type, and on
 * success broadcasts "change" and closes.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.CatBean;
import com.peltabex.stores.bean.ServiceBean;
import com.peltabex.stores.bean.TypeBean;
import com.peltabex.stores.dialog.CatPopWin;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：区域服务类目添加
 */

public class ServerAddActivity extends BaseActivity {

    TextView mTitleTv;
    TextView pnameTv;
    EditText nameTv;
    EditText moneyEt;
    EditText unitEt;

    private String id;
    private String cid;
    /**
     * Either "add" or "edit", set in initView and sent as the save request's type.
     */
    private String type;
    /**
     * Id of the chosen category. It stays empty until a popup pick or, in edit mode, the bean's
     * cid, and save stops while it is empty.
     */
    private String serviceCat;
    private ServiceBean bean;
    private CatPopWin catPopWin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_add);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        // Read only in edit mode, where setView dereferences it, so an edit launch needs both the
        // id and bean extras.
        bean = (ServiceBean) getIntent().getSerializableExtra("bean");
        if (CommentUtil.isEmpty(id)) {
            type = "add";
            mTitleTv.setText("区域服务类目添加");
        } else {
            type = "edit";
            mTitleTv.setText("区域服务类目修改");
            setView();
        }
        catPopWin = new CatPopWin(this);
        // This parameter shadows the bean field; the picked CatBean only updates the category text
        // and serviceCat.
        catPopWin.setListener(new CatPopWin.OnSelectListener() {
            @Override
            public void onSelect(CatBean bean) {
                pnameTv.setText(bean.name);
                serviceCat = bean.id;
            }
        });
        // The popup gets its items only when this request answers.
        cat();
    }

    private void setView() {
        pnameTv.setText(bean.cname);
        serviceCat = bean.cid;
        nameTv.setText(bean.name);
        moneyEt.setText(bean.price);
        unitEt.setText(bean.unit);
    }

    private void cat() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.example/v1/admin/category/selectCat", map, new ResultCallback<NetResponse<TypeBean>>() {
            @Override
            public void onResponse(NetResponse<TypeBean> response) {
                super.onResponse(response);
                TypeBean bean = response.data;
                catPopWin.setBeans(bean.list);
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.pname_tv:
                catPopWin.showPopWin(this);
                break;
            case R.id.save_tv:
                save();
                break;
        }
    }

    private void save() {
        // Checks run in order (category, name, price, unit) and stop at the first failure with its
        // own toast.
        if (CommentUtil.isEmpty(serviceCat)) {
            ToastUtil.showShortToast("请选择服务分类");
            return;
        }
        if (CommentUtil.isEmpty(nameTv)) {
            ToastUtil.showShortToast("请输入服务名称");
            return;
        }
        if (CommentUtil.isEmpty(moneyEt)) {
            ToastUtil.showShortToast("请输入费用");
            return;
        } else {
            double money;
            try {
                money = Double.parseDouble(CommentUtil.getText(moneyEt));
            } catch (NumberFormatException e) {
                money = 0; // not a number, e.g. a lone ".": the same 请输入正确费用
            }
            // The price must parse to a value above 0: "12.5" passes, while "0" and "-3" fail.
            if (money <= 0){
                ToastUtil.showShortToast("请输入正确费用");
                return;
            }
        }
        if (CommentUtil.isEmpty(unitEt)) {
            ToastUtil.showShortToast("请输入收费单位");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        map.put("serviceCat", serviceCat);
        map.put("name", CommentUtil.getText(nameTv));
        // The field text is sent, not the parsed double, so "12.50" goes as typed.
        map.put("price", CommentUtil.getText(moneyEt));
        map.put("unit", CommentUtil.getText(unitEt));
        map.put("type", type);
        // id is sent only in edit mode; adds rely on type alone.
        if (!CommentUtil.isEmpty(id)) {
            map.put("id", id);
        }
        HttpClient.getInstance().post("https://api.example/v1/admin/category/save", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast("保存成功");
                // Posts a plain String "change", so EventBus delivers it only to subscribers that
                // take a String, not to EventBean handlers.
                EventBus.getDefault().post("change");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On failure the form stays open and shows the server's message, so the user can
                // try again.
                ToastUtil.showShortToast(msg);
            }
        });
    }


}
