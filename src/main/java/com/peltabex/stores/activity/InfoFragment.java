/*
 * Shows the logged-in account's profile and figures and routes its buttons to other screens.
 * onCreateView inflates the layout, binds the widgets through ButterKnife, sets up listeners and a
 * level-dependent layout in initView, then loads the figures with info(). info() runs again on
 * pull-to-refresh and on matching EventBus events, while the online switch, avatar picker and
 * logout button each send their own POST through HttpClient. The bound fields and the EventBus
 * registration last from onCreateView until onDestroyView, and callbacks that can arrive later
 * test a field for null first. The level comes from SaveUtils.getLogin().level, where "1" picks
 * one layout and any other value the other.
 */
package com.peltabex.stores.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseFragment;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.SurveyBean;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.LoadImageUtils;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.SwitchView;
import com.peltabex.stores.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Depends on BaseFragment for showDialog and closeDialog, which bracket the logout request.
 */
public class InfoFragment extends BaseFragment {
    /**
     * Each annotated field is filled from the layout id in its annotation and set back to null in
     * onDestroyView, so code that runs after the view is gone must test a field before using it.
     */
    @InjectView(R.id.login_img)
    ImageView loginImg;
    @InjectView(R.id.name_tv)
    TextView nameTv;
    @InjectView(R.id.pingjia_tv)
    TextView pingjiaTv;
    @InjectView(R.id.paidan_number)
    TextView paidanNumber;
    @InjectView(R.id.leiji_number)
    TextView leijiNumber;
    @InjectView(R.id.switchView)
    SwitchView switchView;
    @InjectView(R.id.yue_number)
    TextView yueNumber;
    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @InjectView(R.id.shop_name)
    TextView shopName;
    @InjectView(R.id.umeng_sv)
    SwitchView umengSv;
    @InjectView(R.id.people_set_ll)
    LinearLayout peopleSetLl;
    @InjectView(R.id.shop_set_ll)
    LinearLayout shopSetLl;
    @InjectView(R.id.paidan_iv)
    ImageView paidanIv;
    @InjectView(R.id.paidan_tv)
    TextView paidanTv;
    @InjectView(R.id.leiji_iv)
    ImageView leijiIv;
    @InjectView(R.id.leiji_tv)
    TextView leijiTv;
    @InjectView(R.id.login1_img)
    ImageView login1Img;
    @InjectView(R.id.name1_tv)
    TextView name1Tv;
    @InjectView(R.id.level1)
    LinearLayout level1;
    @InjectView(R.id.people_background)
    ImageView peopleBackground;
    @InjectView(R.id.name2_tv)
    TextView name2Tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root element's layout parameters from the XML are not applied
        // against container.
        View view = inflater.inflate(R.layout.fragment_info, null);
        // Binding must come before initView and info, which read the fields straight away.
        ButterKnife.inject(this, view);
        initView();
        info();
        return view;
    }

    private void initView() {
        // Registered here and unregistered in onDestroyView, so payStatus receives events only
        // while the view exists; EventBus throws if the same object is registered twice without an
        // unregister.
        EventBus.getDefault().register(this);
        switchView.setOnChangedListener(new SwitchView.OnChangedListener() {
            @Override
            public void OnChanged(SwitchView view, boolean isOpen) {
                // The server gets "1" when the switch is turned on and "0" when it is turned off.
                if (isOpen) {
                    onLine("1");
                } else {
                    onLine("0");
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 1000 ms the spinner is cleared right after info() is sent, not when its
                // response arrives. The null test covers a view destroyed during the delay, after
                // reset has cleared refreshLayout.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout == null) {
                            return;
                        }
                        info();
                        refreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        // Level "1" shows people settings and hides the level1 block. Any other level, including
        // an empty one, shows shop settings and level1 and hides the order counters, the avatar,
        // the name and the earnings line. equals runs only once CommentUtil.isEmpty has returned
        // false.
        if (!CommentUtil.isEmpty(SaveUtils.getLogin().level) && SaveUtils.getLogin().level.equals("1")) {
            peopleSetLl.setVisibility(View.VISIBLE);
            shopSetLl.setVisibility(View.GONE);
            level1.setVisibility(View.GONE);
        } else {
            peopleSetLl.setVisibility(View.GONE);
            shopSetLl.setVisibility(View.VISIBLE);
            paidanIv.setVisibility(View.GONE);
            paidanTv.setVisibility(View.GONE);
            paidanNumber.setVisibility(View.GONE);
            leijiIv.setVisibility(View.GONE);
            leijiTv.setVisibility(View.GONE);
            leijiNumber.setVisibility(View.GONE);
            loginImg.setVisibility(View.GONE);
            nameTv.setVisibility(View.GONE);
            pingjiaTv.setVisibility(View.GONE);
            peopleBackground.setVisibility(View.GONE);
            level1.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Sends the switch state with the saved user id and shows either the server's msg or the error
     * text as a toast.
     */
    private void onLine(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SaveUtils.userId());
        params.put("online", type);
        HttpClient.getInstance().post("https://api.stores.example/v1/account/online", params, new ResultCallback<NetResponse>() {

            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
            }

            @Override
            public void onError(int i, String msg) {
                super.onError(i, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }

    /**
     * Fetches the shop summary for the saved user id and writes it into the header and counters;
     * both levels use the same request and differ only in which image and name views are filled.
     */
    private void info() {
        Map<String, String> params = new HashMap<>();
        params.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.stores.example/v1/admin/shop/meminfo", params, new ResultCallback<NetResponse<SurveyBean>>() {
            @Override
            public void onResponse(NetResponse<SurveyBean> response) {
                super.onResponse(response);
                // The response can arrive after onDestroyView; a null nameTv then means the bound
                // views are gone, so nothing is written.
                if (nameTv == null) {
                    return;
                }
                SurveyBean data = response.data;
                nameTv.setText(data.shopinfo.name);
                name1Tv.setText(data.shopinfo.name);
                // Level "1" loads the shop's own image into loginImg; other levels load the upinfo
                // image into login1Img and its name into name2Tv, matching the views initView left
                // visible.
                if (!CommentUtil.isEmpty(SaveUtils.getLogin().level) && SaveUtils.getLogin().level.equals("1")) {
                    LoadImageUtils.loadImage(getActivity(), data.shopinfo.path, loginImg);
                } else {
                    LoadImageUtils.loadImage(getActivity(), data.upinfo.path, login1Img);
                    name2Tv.setText("所属门店：" + data.upinfo.name);

                }
                // With charges 12.5 this line reads "佣金收入 12.5元"; a fund of 30 gives "￥ 30" below.
                pingjiaTv.setText("佣金收入 " + data.charges + "元");
                paidanNumber.setText(data.orderNum);
                leijiNumber.setText(data.servicer);
                yueNumber.setText("￥ " + data.fund);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }

    /**
     * EventBus calls this on the posting thread, since no thread mode is given. A "payStatus" or
     * "refresh" event whose data is "Success" reloads the figures; any other type or data is
     * ignored.
     */
    @Subscribe
    public void payStatus(EventBean event) {
        if (event != null && event.type.equals("payStatus")) {
            if (event.data.equals("Success")) {
                info();
            }
        } else if (event != null && event.type.equals("refresh")) {
            if (event.data.equals("Success")) {
                info();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the fields lets late callbacks detect the destroyed view; unregistering stops
        // events from calling info() on a fragment without a view.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);

    }

    /**
     * The listed ids are the ones the injector attaches click listeners to, and each arrives here
     * as the clicked View.
     */
    @OnClick({R.id.login_img, R.id.right_ll, R.id.money_output_tv, R.id.money_set_tv, R.id.phone_ll,
            R.id.add_people_ll, R.id.people_list_ll, R.id.login_tv, R.id.store_ll,
            R.id.people_set_ll, R.id.shop_set_ll, R.id.agent_list_ll, R.id.user_list_ll, R.id.order_list_ll,R.id.account_list_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_img:
                // Opens the picker for one image with request code 17; the chosen path comes back
                // through onActivityResult.
                MultiImageSelector.create().single().start(this, 17);
                break;
            case R.id.agent_list_ll:
                CommentUtil.goActivity(getActivity(), AgentListActivity.class);
                break;
            case R.id.people_set_ll:
                CommentUtil.goActivity(getActivity(), PeopleSettingActivity.class);
                break;
            case R.id.shop_set_ll:
                CommentUtil.goActivity(getActivity(), ShopDetailSettingActivity.class);
                break;
            case R.id.right_ll:
                CommentUtil.goActivity(getActivity(), AccountSettingActivity.class);
                break;
            case R.id.money_output_tv:
                CommentUtil.goActivity(getActivity(), OutputMoneyActivity.class);
                break;
            case R.id.money_set_tv:
                CommentUtil.goActivity(getActivity(), MyMoneyActivity.class);
                break;
            case R.id.login_tv:
                exit();
                break;
            case R.id.store_ll:
                // The same row opens StoreManageActivity for level "1" and ShopManageActivity for
                // every other level, using the same test as initView.
                if (!CommentUtil.isEmpty(SaveUtils.getLogin().level) && SaveUtils.getLogin().level.equals("1")) {
                    CommentUtil.goActivity(getActivity(), StoreManageActivity.class);
                } else {
                    CommentUtil.goActivity(getActivity(), ShopManageActivity.class);

                }
                break;
            case R.id.people_list_ll:
                CommentUtil.goActivity(getActivity(), PeopleListActivity.class);
                break;
            case R.id.user_list_ll:
                CommentUtil.goActivity(getActivity(), UserListActivity.class);
                break;
            case R.id.order_list_ll:
                CommentUtil.goActivity(getActivity(), OrderListActivity.class);
                break;
            case R.id.account_list_ll:
                CommentUtil.goActivity(getActivity(), AccountListActivity.class);
                break;
            case R.id.add_people_ll:
                CommentUtil.goActivity(getActivity(), AddPeopleActivity.class);
                break;

        }
    }

    /**
     * Logs out on the server before clearing the local session.
     */
    private void exit() {
        // The progress dialog opened here is closed in onFinish.
        showDialog("正在退出");
        Map<String, String> params = new HashMap<>();
        params.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.stores.example/v1/admin/common/logout", params, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                // Only a successful response clears the saved login and opens LoginActivity; an
                // error shows a toast and leaves the session as it was.
                SaveUtils.exitLogin();
                CommentUtil.goActivity(getActivity(), LoginActivity.class);
                // Finishing the host activity removes this screen, so Back from the login screen
                // does not return to it.
                getActivity().finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeDialog();
            }
        });
    }

    /**
     * A result with a null data intent is skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 17: request code of the image picker
        if (requestCode == 17 && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            // Each returned path is shown at once as a circular image in loginImg and then
            // uploaded; the picker was started in single mode.
            for (String path : images) {
                LoadImageUtils.loadCircleImage(getActivity(), path, loginImg);
                upLoadUserImg(path);
            }
        }
    }

    /**
     * Sends the local file path under "file", together with the user id, through
     * HttpClient.upImage; only a toast reports the outcome, and the image already shown in
     * loginImg stays either way.
     */
    private void upLoadUserImg(String path) {
        Map<String, String> params = new HashMap<>();
        params.put("file", path);
        params.put("userid", SaveUtils.userId());
        HttpClient.getInstance().upImage("https://api.stores.example/v1/account/avatar", params, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }

}
