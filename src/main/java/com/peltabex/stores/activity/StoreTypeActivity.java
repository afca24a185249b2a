/*
 * Manages the store's product categories: it lists them, adds top-level and child categories, and
 * renames and deletes them. category posts the user id and hands the returned list to the adapter.
 * addType, changeType and delType each post to the server and, on success, call category again so
 * the list shows the change. Row actions arrive as EventBus EventBean messages, so the activity
 * registers in initView and unregisters in onDestroy. The two subscriber methods open a naming
 * dialog or delete directly, depending on the event's type string.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.StoreTypeAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.ChildrenBean;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.StoreTypeBean;
import com.peltabex.stores.dialog.CommentDialog;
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

public class StoreTypeActivity extends BaseActivity {

    TextView mTitleTv;
    TextView mRightTv;
    ListView list;
    SmartRefreshLayout refreshLayout;

    private StoreTypeAdapter adapter;
    /**
     * commentDialog is built once and used for adding top-level categories. dialog is rebuilt for
     * each row event and read by its own callback when confirmed.
     */
    private CommentDialog dialog, commentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_type);
        ButterKnife.inject(this);
        initView();
        // initView must run first, because category's reply writes into the adapter created there.
        category();
    }

    /**
     * 分类数据
     */
    private void category() {
        Map<String, String> params = new HashMap<>();
        params.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.shop.example/v1/market/category", params, new ResultCallback<NetResponse<List<StoreTypeBean>>>() {
            @Override
            public void onResponse(NetResponse<List<StoreTypeBean>> response) {
                super.onResponse(response);
                // Each reply replaces the whole list with its data, and the ListView is then told
                // to redraw.
                adapter.setBeans(response.data);
                adapter.notifyDataSetChanged();

            }
        });
    }

    private void initView() {
        EventBus.getDefault().register(this);
        CommentUtil.setRefresh(refreshLayout);
        refreshLayout.setEnableLoadmore(false);
        // finishRefresh is called right after the request is sent, so the pull indicator closes
        // before the new list arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            category();
            refreshLayout.finishRefresh();
        });
        mTitleTv.setText("分类设置");
        mRightTv.setText("添加");
        mRightTv.setVisibility(View.VISIBLE);
        commentDialog = new CommentDialog.Builder(this, new CommentDialog.OnButtonClickListener() {
            @Override
            public void onSure() {
                // Parent id "0" marks a top-level category, while child categories pass their
                // parent's id instead.
                addType("0", commentDialog.getContentEtString());
            }
        }).setContentEtVisible(View.VISIBLE).setTitleText("请输入分类").setContentTvVisible(View.GONE).build();
        adapter = new StoreTypeAdapter(this);
        list.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.m_right_ll:
                commentDialog.show();
                break;
        }
    }

    /**
     * 添加商品分类
     *
     * @param pid     父分类id
     * @param name    分类名称
     */
    private void addType(String pid, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("ocm_bh", SaveUtils.userId());
        params.put("pid", pid);
        params.put("name", name);
        // New categories are always sent with status "1". Type "add" tells the shared catstore
        // endpoint to create rather than edit.
        params.put("status", "1");
        params.put("type", "add");
        HttpClient.getInstance().post("https://api.shop.example/v1/market/catstore", params, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                category();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }

            // onFinish hides the keyboard left open by the dialog's text field.
            @Override
            public void onFinish() {
                super.onFinish();
                CommentUtil.hideInput(StoreTypeActivity.this);
            }
        });

    }

    /**
     * 修改商品分类
     *
     * @param id   分类id
     * @param pid  父分类id
     * @param name 分类名称
     */
    private void changeType(String id, String pid, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("ocm_bh", SaveUtils.userId());
        params.put("id", id);
        params.put("pid", pid);
        params.put("name", name);
        params.put("status", "1");
        // Uses the same endpoint as addType, adding the category id and type "edit". The parent id
        // is passed through unchanged, so renaming never moves a category.
        params.put("type", "edit");
        HttpClient.getInstance().post("https://api.shop.example/v1/market/catstore", params, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                category();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CommentUtil.hideInput(StoreTypeActivity.this);
            }
        });
    }

    @Subscribe
    public void addChildren(EventBean<StoreTypeBean> bean) {
        if (!(bean != null && bean.data instanceof StoreTypeBean)) {
            return; // both subscribers get every EventBean: skip the children's
        }
        if (bean != null && bean.type.equals("addType")) {
            // The new child takes the tapped category's id as its pid; for example, tapping
            // category id 5 and entering a name sends pid 5.
            dialog = new CommentDialog.Builder(this, () -> addType(bean.data.id, dialog.getContentEtString())).setContentEtVisible(View.VISIBLE).setTitleText("请输入子分类").setContentTvVisible(View.GONE).build();
            dialog.show();
        } else if (bean != null && bean.type.equals("changeType")) {
            // The text field starts with the current name. On confirm, the edited text replaces it
            // while id and pid are kept.
            dialog = new CommentDialog.Builder(this, () -> changeType(bean.data.id, bean.data.pid, dialog.getContentEtString())).setContentEtVisible(View.VISIBLE).setTitleText("请修改分类").setContentTvVisible(View.GONE).setContentEtText(bean.data.name).build();
            dialog.show();
        } else if (bean != null && bean.type.equals("delType")){
            delType(bean.data.pid,bean.data.id);
        }
    }

    @Subscribe
    public void changeChildren(EventBean<ChildrenBean> bean) {
        if (!(bean != null && bean.data instanceof ChildrenBean)) {
            return;
        }
        // Child rows offer only rename and delete, so an "addType" event carrying a ChildrenBean
        // is ignored here.
        if (bean != null && bean.type.equals("changeType")) {
            dialog = new CommentDialog.Builder(this, () -> changeType(bean.data.id, bean.data.pid, dialog.getContentEtString())).setContentEtVisible(View.VISIBLE).setTitleText("请修改子分类").setContentTvVisible(View.GONE).setContentEtText(bean.data.name).build();
            dialog.show();
        } else if (bean != null && bean.type.equals("delType")){
            delType(bean.data.pid,bean.data.id);
        }
    }

    /**
     *删除商品分类
     */
    private void delType(String pid, String id) {
        // Both pid and id go to catdel, so child and top-level categories are deleted by the same
        // call.
        Map<String,String> params=new HashMap<>();
        params.put("ocm_bh",SaveUtils.userId());
        params.put("pid",pid);
        params.put("id",id);
        HttpClient.getInstance().post("https://api.shop.example/v1/market/catdel", params, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                category();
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
        // Unregistering here stops events from reaching a destroyed activity and drops EventBus's
        // reference to it.
        EventBus.getDefault().unregister(this);
    }
}
