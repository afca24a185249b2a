/*
 * Hosts a two-page ViewPager whose pages are kept in step with a RadioGroup of tabs, and shows an
 * order count badge fetched from the server. onCreate first starts the app update check, then
 * initView builds the pages, wires the sync in both directions and fetches the count. EventBus
 * refresh events and a successful payment event fetch the count again, and each fetch
 * re-broadcasts it as an "orderNum" event. The back key closes the activity only when pressed
 * twice within two seconds.
 */
package com.peltabex.stores.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SecondHomeActivity extends BaseActivity {

    ViewPager viewPager;
    RadioButton tabStore;
    RadioButton tabInfo;
    RadioGroup tabRg;
    TextView orderNum;

    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 makes the first
     * press always show the toast.
     */
    private long exitTime = 0;
    private List<Fragment> list;
    private MyFragmentPagerAdapter adapter;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_home);
        // Views must be bound here, before initView reads viewPager, tabRg and orderNum.
        ButterKnife.inject(this);
        upAppDate();
        initView();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy; between the two, onEventBus and payStatus
        // receive posted EventBeans.
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");
        list = new ArrayList<>();
        list.add(new AllStoreOrderFragment());
        list.add(new InfoFragment());
        // The order in list fixes the index mapping both listeners use: index 0 holds
        // AllStoreOrderFragment and index 1 holds InfoFragment.
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                viewPager.setCurrentItem(i, false);
                // Relies on the RadioGroup's children being the tab buttons in page order;
                // checking one also fires onCheckedChanged, which selects the same page again
                // without animation.
                RadioButton button = (RadioButton) tabRg.getChildAt(i);
                button.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button id back to its page index; any other id leaves the page
                // unchanged.
                switch (i) {
                    case R.id.tab_store:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.tab_info:
                        viewPager.setCurrentItem(1, false);
                        break;
                }
            }
        });
        orderNumber();

    }


    private void upAppDate() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "admin");

        // The dialog below opens only when the server's versionCode is higher than the installed
        // one.
        HttpClient.getInstance().post("https://api.example/v1/ajax/updateapp", map, new ResultCallback<NetResponse<AppBean>>() {
            @Override
            public void onResponse(NetResponse<AppBean> appBeanNetResponse) {
                super.onResponse(appBeanNetResponse);
                final AppBean appBean = appBeanNetResponse.data;
                final boolean[] isNo = {false};
                try {
                    if (appBean.versionCode > SaveUtils.getVersionCode(SecondHomeActivity.this)) {
                        if (appBean.status == 1) {//1代表强制更新
                            isNo[0] = true;
                        }
                        //发现新版本
                        new CommentDialog.Builder(SecondHomeActivity.this, new CommentDialog.OnButtonClickListener() {
                            @Override
                            public void onSure() {
                                // Reads the version of an APK already saved under the download
                                // path with the server's file name. A positive value equal to the
                                // server's versionCode is installed directly instead of being
                                // downloaded again. For example, server 12 with saved 12 installs;
                                // saved 11, or a value of 0 or less, downloads.
                                int localVersion = SaveUtils.getVersionCode(SecondHomeActivity.this,SaveUtils.downLoadPath() + appBean.appName);
                                if (localVersion>0&&appBean.versionCode==localVersion){
                                    SaveUtils.installAPK(SecondHomeActivity.this,SaveUtils.downLoadPath() + appBean.appName);
                                } else {
                                    LoadImageUtils.downLoadApp(SecondHomeActivity.this, appBean);
                                }
                            }
                        })
                                .setTitleText(appBeanNetResponse.msg)
                                .setContentText(appBean.content)
                                .isNoCancel(isNo[0])
                                .build().show();
                    }
                } catch (Exception e) {
                    // Any exception raised while comparing versions or building the dialog is only
                    // printed, and the update prompt is skipped.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back never reaches super.onKeyDown, so the only way back closes this activity is
            // through exit().
            case KeyEvent.KEYCODE_BACK:
                exit();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // A press more than 2000 ms after the last toast shows the "press again to exit" hint and
        // restarts the window. For example, presses at 5000 and 6500 finish the activity, while
        // presses at 5000 and 7500 show the toast twice.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showShortToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Subscribe
    public void onEventBus(EventBean<String> eventBus) {
        // Both event types cause the same count refresh; other types are ignored.
        if (eventBus != null && eventBus.type.equals("emptyRefresh")) {
            orderNumber();
        } else if (eventBus != null && eventBus.type.equals("UmengRefrsh")) {
            orderNumber();
        }

    }

    /**
     * EventBus matches on the raw EventBean class, so every posted EventBean reaches both this
     * method and onEventBus. Only a payStatus event whose data equals "Success" refreshes the
     * count.
     */
    @Subscribe
    public void payStatus(EventBean eventBus) {
        if (eventBus != null && eventBus.type.equals("payStatus")) {
            if (eventBus.data.equals("Success")) {
                orderNumber();
            }
        }
    }

    private void orderNumber() {
        Map<String, String> map = new HashMap<>();
        // The count is requested for the user id held by SaveUtils.
        map.put("userid", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.example/v2/admin/order/unnums", map, new ResultCallback<NetResponse<OrderNumBean>>() {
            @Override
            public void onResponse(NetResponse<OrderNumBean> response) {
                super.onResponse(response);
                OrderNumBean bean = response.data;
                // The badge shows only for a positive count: 3 shows "3", while 0 hides it. The
                // text is set in both branches so it stays current either way.
                if (bean.serviceNums > 0) {
                    orderNum.setVisibility(View.VISIBLE);
                    orderNum.setText(bean.serviceNums + "");
                } else {
                    orderNum.setVisibility(View.GONE);
                    orderNum.setText(bean.serviceNums + "");
                }
                // This activity also receives its own "orderNum" broadcast, but neither of its
                // handlers acts on that type.
                EventBus.getDefault().post(new EventBean<>("orderNum", bean.serviceNums));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so the bus stops delivering to this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
