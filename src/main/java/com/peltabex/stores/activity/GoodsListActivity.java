/*
 * Shows a paged list of goods for SaveUtils.userId(), filtered by online state, category id and a
 * search word. Every filter pick, pull-to-refresh, search click and "goodsChange" event resets
 * page to 1 and calls readGoods. readGoods builds its request from the shared fields page, online,
 * cid and the text in wordEt. Load-more increments page and is enabled only while the server
 * reports current_page below last_page. readType builds the three popups and fetches categories,
 * and picking from a popup writes cid or online before a reload. The activity registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.stores.R;
import com.peltabex.stores.adapter.GoodsListAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.ChildrenBean;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.GoodsBean;
import com.peltabex.stores.bean.GoodsPageBean;
import com.peltabex.stores.bean.IdNameBean;
import com.peltabex.stores.bean.StoreTypeBean;
import com.peltabex.stores.dialog.ChildrenTypePop;
import com.peltabex.stores.dialog.IdNamePopWin;
import com.peltabex.stores.dialog.TypePopWin;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsListActivity extends BaseActivity implements TypePopWin.onSelectTypeListener, ChildrenTypePop.onSelectTypeListener {
    TextView mTitleTv;
    ListView list;
    SmartRefreshLayout refreshLayout;
    TextView onlineType;
    TextView classType;
    LinearLayout show;
    TextView mRightTv;
    EditText wordEt;

    /**
     * 1-based page of the next request. When it is 1, the response handler clears beans before
     * adding rows.
     */
    private int page = 1;
    /**
     * Rows from every loaded page, accumulated; the adapter is handed this same list on each
     * response.
     */
    private List<GoodsBean> beans;
    private GoodsListAdapter adapter;
    /**
     * Category filter. An empty value makes readGoods send no cid key.
     */
    private String cid = "";
    private String online = "0";//0----全部商品 1-----未上架 2-----上架商品
    private TypePopWin popWin;
    private ChildrenTypePop childrenTypePop;
    private IdNamePopWin onlinePopWin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        // Views must be injected before initView, because it dereferences them at once.
        ButterKnife.inject(this);
        initView();
        // onViewClicked opens popWin and onlinePopWin, and both are created here, so this must
        // precede any click.
        readType();
        readGoods();
    }


    private void readType() {
        onlinePopWin = new IdNamePopWin(this);
        onlinePopWin.setListener(new IdNamePopWin.onSelectTypeListener() {
            @Override
            public void onSelectType(int position, IdNameBean bean) {
                // Clearing wordEt means the reload sends no word key, so the new state filter is
                // not combined with an earlier search.
                wordEt.setText("");
                onlineType.setText(bean.name);
                online = bean.id;
                page = 1;
                readGoods();
            }
        });
        List<IdNameBean> list = new ArrayList<>();
        list.add(new IdNameBean("0", "全部商品"));
        list.add(new IdNameBean("1", "暂未上架"));
        list.add(new IdNameBean("2", "上架商品"));
        onlinePopWin.setBeans(list);

        // The category popup reports to this activity's onSelectType, which may go on to open
        // childrenTypePop.
        popWin = new TypePopWin(this);
        popWin.setListener(this);
        childrenTypePop = new ChildrenTypePop(this);
        childrenTypePop.setListener(this);

        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        // Categories arrive in the callback and are passed straight to popWin as its beans.
        HttpClient.getInstance().post("https://service.shop.example/v1/market/category", map, new ResultCallback<NetResponse<List<StoreTypeBean>>>() {
            @Override
            public void onResponse(NetResponse<List<StoreTypeBean>> response) {
                super.onResponse(response);
                popWin.setBeans(response.data);

            }
        });
    }


    private void initView() {
        // Starts the loading state on show. readGoods later reports 1, 0 or -1 through onComplete.
        onLoading(show);
        EventBus.getDefault().register(this);
        mTitleTv.setText("我的商品");
        mRightTv.setText("新增");

        CommentUtil.setRefresh(refreshLayout);
        // Load-more stays off until a response shows that further pages exist.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                readGoods();
                // The refresh indicator is finished as soon as readGoods returns.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: after page 1 loads with last_page 3, a pull-up requests page 2 and its
                // rows are appended to beans.
                page++;
                readGoods();
                refreshLayout.finishLoadmore();
            }
        });
        // beans is created before the first readGoods in onCreate, so the response callback can
        // clear or extend it.
        beans = new ArrayList<>();
        adapter = new GoodsListAdapter(this);
        list.setAdapter(adapter);
    }


    private void readGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("ocm_bh", SaveUtils.userId());
        map.put("online", online);
        // cid and word are optional. An empty cid or an empty wordEt leaves the key out, so no
        // category or search filter is applied.
        if (!CommentUtil.isEmpty(cid)) {
            map.put("cid", cid);
        }
        if(!CommentUtil.isEmpty(wordEt)) {
            map.put("word", CommentUtil.getText(wordEt));
        }
        HttpClient.getInstance().post("https://service.shop.example/v1/market/goods/lists", map, new ResultCallback<NetResponse<GoodsPageBean>>() {
            @Override
            public void onResponse(NetResponse<GoodsPageBean> response) {
                super.onResponse(response);
                if (page == 1) {
                    beans.clear();
                }
                // Example: current_page 1 and last_page 2 enable load-more, while current_page 2
                // and last_page 2 disable it.
                if(response.data.current_page < response.data.last_page) {
                    refreshLayout.setEnableLoadmore(true);
                }else{
                    refreshLayout.setEnableLoadmore(false);
                }

                beans.addAll(response.data.data);
                adapter.setBeans(beans);
                adapter.notifyDataSetChanged();
                // Reports 1 when any rows are shown and 0 when the whole list is empty. The error
                // path reports -1.
                if (beans.size() > 0) {
                    onComplete(1);
                } else {
                    onComplete(0);
                }
            }

            @Override
            public void onError(int errcode, String errmsg) {
                super.onError(errcode, errmsg);
                onComplete(-1);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // closeDialog here pairs with the showDialog call in the search_tv branch.
                closeDialog();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.online_type:
                onlinePopWin.showPopWin(this);
                break;
            case R.id.class_type:
                popWin.showPopWin(this);
                break;
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.m_right_ll:
                CommentUtil.goActivity(this, AddGoodsActivity.class);
                break;
            case R.id.search_tv:
                // Only a search shows the dialog before reloading. The word itself is read from
                // wordEt inside readGoods.
                showDialog();
                page = 1;
                readGoods();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(String msg) {
        // "errorRefresh" reruns readType, which builds fresh popup instances, and then reloads
        // goods. "emptyRefresh" closes the screen, and any other string is ignored.
        if (!CommentUtil.isEmpty(msg) && msg.equals("errorRefresh")) {
            readType();
            readGoods();
        } else if (!CommentUtil.isEmpty(msg) && msg.equals("emptyRefresh")) {
            finish();
        }
    }


    @Subscribe
    public void onChange(EventBean<String> eventBean) {
        // A "goodsChange" event restarts from page 1 with the current filters kept.
        if (eventBean != null && eventBean.type.equals("goodsChange")) {
            page = 1;
            readGoods();
        }
    }

    @Override
    public void onSelectType(int position, StoreTypeBean bean) {
        // A category with children also opens childrenTypePop, but the parent's id is applied and
        // loaded right away. A later child pick overwrites cid and reloads again.
        if (bean.children != null && bean.children.size() > 0) {
            childrenTypePop.setBeans(bean.children);
            childrenTypePop.showPopWin(this);
        }
        wordEt.setText("");
        classType.setText(bean.name);
        cid = bean.id;
        page = 1;
        readGoods();
    }

    @Override
    public void onSelectChildType(int position, ChildrenBean bean) {
        wordEt.setText("");
        classType.setText(bean.name);
        cid = bean.id;
        page = 1;
        readGoods();
    }
}
