/*
 * Hosts the main screen: three fragments in a NoScrollViewPager, kept in step with a three-button
 * RadioGroup, plus two count badges. onCreate first requests the update check and then runs
 * initView. initView builds the pages, confines login status "0" to the info page and loads the
 * counts through orderNumber. EventBus events for order changes, push refreshes and successful
 * payment rerun orderNumber, which also posts the service count as an "orderNum" event. Back must
 * be pressed twice within 2000 ms to finish.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.adapter.MyFragmentPagerAdapter;
import com.peltabex.stores.base.BaseActivity;
import com.peltabex.stores.bean.AppBean;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.OrderNumBean;
import com.peltabex.stores.dialog.CommentDialog;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.LoadImageUtils;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.umeng.NotifyManagerUtils;
import com.peltabex.stores.util.NoScrollViewPager;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivity {
    NoScrollViewPager viewPager;
    RadioButton tabOrder;
    RadioButton tabStore;
    RadioButton tabInfo;
    RadioGroup tabRg;
    TextView orderNum;
    TextView otherNum;
    /**
     * Fragment index 0, 1 and 2 pairs with tab_order, tab_store and tab_info. onPageSelected
     * assumes tabRg's children 0 to 2 are these buttons, in this order.
     */
    private List<Fragment> list;
    private MyFragmentPagerAdapter adapter;
    private String id;
    private boolean isEnabled;
    private NotificationManagerCompat notification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);

        upAppDate();
        initView();
    }


    private void toTipDialog() {
        new CommentDialog.Builder(this, new CommentDialog.OnButtonClickListener() {
            @Override
            public void onSure() {
            NotifyManagerUtils.openNotificationSettingsForApp(HomeActivity.this);
            }
        }).setTitleText("推送提示").setContentText("请设置允许app通知推送，未设置允许可能收不到订单推送。").setCancelText("取消")
                .setSureText("去设置").build().show();
    }


    private void initView() {
        EventBus.getDefault().register(this);

        id = getIntent().getStringExtra("id");
        list = new ArrayList<>();
        list.add(new AllOrderFragment());//全部订单列表
        list.add(new ReassignmentFragment());//改派订单
        list.add(new InfoFragmentNew());//信息

        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                list);
        viewPager.setAdapter(adapter);

        // For status "0" the screen opens on the info page. Checking tabInfo here happens before
        // the tab listener is attached, so no toast fires.
        if (SaveUtils.getLogin().status.equals("0")) {
            viewPager.setCurrentItem(2);
            tabInfo.setChecked(true);
        }

        // A limit of 3 covers every other page from any position, so all three fragments stay
        // created while switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moving to the already selected item changes nothing here; the useful step is
                // checking the matching radio button, which fires onCheckedChanged with the same
                // index.
                viewPager.setCurrentItem(position, false);
                ((RadioButton) tabRg.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_order:
                        if (SaveUtils.getLogin().status.equals("0")) {
                            ToastUtil.showShortToast("门店已冻结，无法操作订单模块");
                            // Re-checking tab_info fires this listener again with tab_info, which
                            // moves the pager to page 2.
                            tabInfo.setChecked(true);
                        } else {
                            viewPager.setCurrentItem(0, false);
                        }
                        break;
                    case R.id.tab_store:
                        if (SaveUtils.getLogin().status.equals("0")) {
                            ToastUtil.showShortToast("门店已冻结，无法操作订单模块");
                            tabInfo.setChecked(true);
                        } else {
                            viewPager.setCurrentItem(1, false);
                        }
                        break;
                    case R.id.tab_info:
                        viewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });

        orderNumber();
    }

    private void upAppDate() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "admin");
        HttpClient.getInstance().post("https://service.shop.example/v1/ajax/updateapp", map, new ResultCallback<NetResponse<AppBean>>() {
            @Override
            public void onResponse(NetResponse<AppBean> response) {
                super.onResponse(response);
                AppBean appBean = response.data;
                // Computed before the dialog is built and read only when it is built.
                final boolean[] isNo = {false};
                try {
                    // Example: a server versionCode of 12 against an installed 11 shows the
                    // dialog, and status 1 passes true to isNoCancel.
                    if (appBean.versionCode > SaveUtils.getVersionCode(HomeActivity.this)) {
                        if (appBean.status == 1) {
                            isNo[0] = true;
                        }
                        new CommentDialog.Builder(HomeActivity.this, new CommentDialog.OnButtonClickListener() {
                            @Override
                            public void onSure() {
                                // A file already at downLoadPath()+appName whose version equals
                                // the advertised versionCode is installed directly. A version of 0
                                // or below, or any mismatch, starts a new download instead.
                                int localVersion = SaveUtils.getVersionCode(HomeActivity.this, SaveUtils.downLoadPath() + appBean.appName);
                                if (localVersion > 0 && appBean.versionCode == localVersion) {
                                    SaveUtils.installAPK(HomeActivity.this, SaveUtils.downLoadPath() + appBean.appName);
                                } else {
                                    LoadImageUtils.downLoadApp(HomeActivity.this, appBean);
                                }
                            }
                        }).setTitleText(response.msg).setContentText(appBean.content).isNoCancel(isNo[0]).build().show();
                    }
                }catch (Exception e) {
                    // Any exception while comparing versions or building the dialog is printed,
                    // and the update prompt is skipped.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false after exit() keeps back from the default handling, so the activity
        // closes only through finish in exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 记录第一次点击返回键的时间
    private long exitTime = 0;

    /**
     * 退出
     */
    private void exit() {
        // Example: a first press at time T stores T. A second press at T+1500 finishes, while one
        // at T+2500 only shows the toast again and stores the new time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showShortToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }


    @Subscribe
    public void onEventBus(EventBean<String> eventBean) {
        // Three event types lead to the same count refresh; any other type is ignored.
        if (eventBean != null && eventBean.type.equals("emptyRefresh")) {
            orderNumber();
        } else if (eventBean != null && eventBean.type.equals("UmengRefrsh")) {
            orderNumber();
        } else if(eventBean != null && eventBean.type.equals("orderChange")) {
            orderNumber();
        }
    }

    /**
     * The parameter is the raw EventBean type, so every EventBean post reaches both this method
     * and onEventBus.
     */
    @Subscribe
    public void payStatus(EventBean eventBean) {
        if (eventBean != null && eventBean.type.equals("payStatus")) {
            if(eventBean.data.equals("Success")) {
                orderNumber();
            }
        }
    }


    private void orderNumber() {
        Map<String, String> map = new HashMap<>();
        map.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://service.shop.example/v2/admin/order/unnums", map, new ResultCallback<NetResponse<OrderNumBean>>() {
            @Override
            public void onResponse(NetResponse<OrderNumBean> response) {
                super.onResponse(response);
                OrderNumBean bean = response.data;
                // A count of zero or below hides the badge with INVISIBLE, which keeps its layout
                // space; the text is still set.
                if(bean.serviceNums > 0) {
                    orderNum.setVisibility(View.VISIBLE);
                    orderNum.setText("" + bean.serviceNums);
                }else {
                    orderNum.setVisibility(View.INVISIBLE);
                    orderNum.setText("" + bean.serviceNums);
                }
                if(bean.othertNums > 0) {
                    otherNum.setVisibility(View.VISIBLE);
                    otherNum.setText("" + bean.othertNums);
                }else {
                    otherNum.setVisibility(View.INVISIBLE);
                    otherNum.setText("" + bean.othertNums);
                }
                // HomeActivity receives this post too, in both subscriber methods. "orderNum"
                // matches none of their types, so it does not trigger another orderNumber.
                EventBus.getDefault().post(new EventBean<>("orderNum", bean.serviceNums));
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so both subscriber methods stop receiving
        // after destruction.
        EventBus.getDefault().unregister(this);
    }
}
