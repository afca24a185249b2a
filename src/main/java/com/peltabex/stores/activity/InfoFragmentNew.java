/*
 * Shows the signed-in member's account page and keeps it in step with the server. onCreateView
 * inflates the layout and binds its views through ButterKnife. initView then registers for
 * EventBus events, wires pull-to-refresh and hides parts of the page according to the saved login
 * level. info posts the user id and fills names, images, counts and fund from the reply; it runs
 * again on refresh, on a "Success" payStatus or refresh event, and from the permission callback.
 * onDestroyView resets the bindings and unregisters, and later callbacks test a bound field for
 * null and stop.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.base.BaseFragment;
import com.peltabex.stores.base.MyApplication;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.bean.SurveyBean;
import com.peltabex.stores.dialog.CommentDialog;
import com.peltabex.stores.net.HttpClient;
import com.peltabex.stores.net.LoadImageUtils;
import com.peltabex.stores.net.NetResponse;
import com.peltabex.stores.net.ResultCallback;
import com.peltabex.stores.umeng.NotifyManagerUtils;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.PermissionListener;
import com.peltabex.stores.util.SaveUtils;
import com.peltabex.stores.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class InfoFragmentNew extends BaseFragment {

    /**
     * These fields are package-private so the view injector in this package can assign them. They
     * are null before onCreateView's inject and again after onDestroyView's reset.
     */
    ImageView titleBackground;
    LinearLayout backLl;
    TextView titleTv;
    LinearLayout rightLl;
    ImageView peopleBackground;
    ImageView login1Img;
    TextView name1Tv;
    TextView name2Tv;
    LinearLayout level1;
    ImageView loginImg;
    TextView nameTv;
    TextView pingjiaTv;
    TextView shopName;
    ImageView paidanIv;
    TextView paidanTv;
    TextView paidanNumber;
    ImageView leijiIv;
    TextView leijiTv;
    TextView leijiNumber;
    ConstraintLayout titleCl;
    TextView moneyTv;
    LinearLayout outMoneyLl;
    LinearLayout moneySetting;
    ImageView umengSv;
    LinearLayout umengLl;
    LinearLayout peopleSetLl;
    LinearLayout peopleManage;
    LinearLayout exitLl;
    LinearLayout gridLl;
    SwipeRefreshLayout refreshLayout;
    LinearLayout waterLl;
    LinearLayout waterCloseLl;
    LinearLayout waterExitLl;
    TextView umengTv;
    ImageView backImg;
    LinearLayout fuwuLl;
    LinearLayout accountLl;
    LinearLayout serverSetLl;

    /**
     * A snapshot of the notification permission, taken once in onCreateView. Only the permission
     * callback reads it, while onResume queries the system afresh.
     */
    private boolean isEnabled;
    private NotificationManagerCompat notification;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_new, null);
        // This must come before initView, which dereferences bound fields such as rightLl and
        // refreshLayout.
        ButterKnife.inject(this, view);
        initView();
        notification = NotificationManagerCompat.from(MyApplication.getAppContext());
        isEnabled = notification.areNotificationsEnabled();
        // When the checker calls onCheck, a disabled-notifications snapshot brings up the tip
        // dialog first, and then the data is reloaded.
        CommentUtil.checkPermission(getActivity(), new PermissionListener() {
            @Override
            public void onCheck() {
                if (!isEnabled) {
                    toTipDialog();
                }
                info();
            }
        }, CommentUtil.WRITE_EXTERNAL_STORAGE);

        // Runs without waiting for the permission result, so the page starts loading at once.
        info();
        return view;
    }

    private void toTipDialog() {
        // Only the confirm action is handled here; it opens this app's notification settings.
        new CommentDialog.Builder(getActivity(), new CommentDialog.OnButtonClickListener() {
            @Override
            public void onSure() {
                NotifyManagerUtils.openNotificationSettingsForApp(getContext());
            }

        }).setTitleText("推送提示")
                .setContentText("请设置允许app通知推送，未设置允许可能收不到订单推送。")
                .setCancelText("取消")
                .setSureText("去设置")
                .build().show();
    }

    /**
     * Re-read on every resume, so returning from the system settings screen updates the switch
     * image and label.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NotificationManagerCompat.from(MyApplication.getAppContext()).areNotificationsEnabled()) {
            umengSv.setImageResource(R.drawable.select);
            umengTv.setText("通知栏已开启");
        } else {
            umengSv.setImageResource(R.drawable.un_select);
            umengTv.setText("通知栏已关闭");
        }
    }

    private void initView() {
        // Paired with unregister in onDestroyView. greenrobot EventBus throws if the same object
        // registers twice, so each view lifetime must register exactly once.
        EventBus.getDefault().register(this);

        rightLl.setVisibility(View.VISIBLE);
        backImg.setVisibility(View.GONE);

        /**
         * 刷新
         */
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The no-argument Handler posts to the calling thread's looper. After 1000 ms it
                // reloads and stops the spinner without waiting for the request's reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the view was destroyed during the delay, reset has set refreshLayout
                        // to null, so the runnable stops instead of touching a dead view.
                        if (refreshLayout == null) {
                            return;
                        }
                        info();
                        refreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });

        // Only a level of exactly "1" takes this branch. Any other value, including an empty one,
        // hides the counters, avatar, name and background and shows level1 instead. info repeats
        // this test to choose which image view to fill.
        if (!CommentUtil.isEmpty(SaveUtils.getLogin().level) && SaveUtils.getLogin().level.equals("1")) {
            peopleSetLl.setVisibility(View.VISIBLE);
            level1.setVisibility(View.GONE);


        } else {
            peopleSetLl.setVisibility(View.GONE);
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

    private void info() {
        Map<String, String> params = new HashMap<>();
        // ocm_bh carries the saved user id, both for this request and for logout.
        params.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.example/v1/admin/shop/meminfo", params, new ResultCallback<NetResponse<SurveyBean>>() {
            @Override
            public void onResponse(NetResponse<SurveyBean> response) {
                super.onResponse(response);
                // A reply that arrives after onDestroyView finds the fields nulled by reset and is
                // dropped.
                if (nameTv == null) {
                    return;
                }
                SurveyBean data = response.data;
                // The shop name goes into both name views, since the level decides which of them
                // is visible.
                nameTv.setText(data.shopinfo.name);
                name1Tv.setText(data.shopinfo.name);

                // Level "1" loads the shop's own image into loginImg. Otherwise the upinfo image
                // goes to login1Img and its name is prefixed, so an upinfo name A shows as
                // "所属门店：A".
                if (!CommentUtil.isEmpty(SaveUtils.getLogin().level) && SaveUtils.getLogin().level.equals("1")) {
                    LoadImageUtils.loadImage(getActivity(), data.shopinfo.path, loginImg);

                } else {
                    LoadImageUtils.loadImage(getActivity(), data.upinfo.path, login1Img);
                    name2Tv.setText("所属门店：" + data.upinfo.name);
                }

                // Amounts are concatenated as given: charges "120" shows "收入 120元", and fund
                // "35.5" shows "35.5元".
                pingjiaTv.setText("收入 " + data.charges +"元");
                paidanNumber.setText(data.orderNum);
                leijiNumber.setText(data.servicer);
                moneyTv.setText(data.fund + "元");


                // A waterCoupon of "1" swaps the plain exit row for the water rows. water_close_ll
                // and exit_ll both lead to exit() through onViewClicked.
                if (!CommentUtil.isEmpty(data.waterCoupon) && data.waterCoupon.equals("1")) {
                    waterLl.setVisibility(View.VISIBLE);
                    waterExitLl.setVisibility(View.VISIBLE);
                    exitLl.setVisibility(View.GONE);

                } else {
                    waterLl.setVisibility(View.GONE);
                    waterExitLl.setVisibility(View.GONE);
                    exitLl.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }
        });

    }

    /**
     * Only events of type "payStatus" or "refresh" whose data is "Success" trigger a reload; other
     * events and a null event are ignored.
     */
    @Subscribe
    public void payStatus(EventBean eventBean) {
        if (eventBean != null && eventBean.type.equals("payStatus")) {
            if (eventBean.data.equals("Success")) {
                info();

            }
        } else if (eventBean != null && eventBean.type.equals("refresh")) {
            if (eventBean.data.equals("Success")) {
                info();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset the bound fields are null, and the pending network and Handler callbacks
        // rely on that to bail out.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }


    private void exit() {
        // The progress dialog opened here is closed in onFinish.
        showDialog("正在退出");
        Map<String, String> params = new HashMap<>();
        params.put("ocm_bh", SaveUtils.userId());
        HttpClient.getInstance().post("https://api.example/v1/admin/common/logout", params, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                // On success the saved login is cleared before the login screen opens, and the
                // host activity is finished. On error only a toast is shown and the saved login is
                // kept.
                SaveUtils.exitLogin();
                CommentUtil.goActivity(getActivity(), LoginActivity.class);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // show and upload each picked avatar image
        if (requestCode == 17 && data != null) {
            List<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            // Only request code 17 with a non-null Intent is handled. With several paths, each one
            // replaces the previous image in loginImg, so the last one stays visible.
            for (String path : paths) {
                LoadImageUtils.loadCircleImage(getActivity(), path, loginImg);
                upLoadUserImg(path);
            }

        }
    }

    private void upLoadUserImg(String path) {
        Map<String, String> params = new HashMap<>();
        // The local path is sent under the key "file", and the reply's msg is shown as a toast
        // whatever it says.
        params.put("file", path);
        HttpClient.getInstance().upImage("https://api.example/v1/account/avatar", params, new ResultCallback<NetResponse>() {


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

    public void onViewClicked(View view) {
        // Every clickable view bound by the injector has a case here, and exit_ll and
        // water_close_ll share one. Unknown ids fall to default and do nothing.
        switch (view.getId()) {

            case R.id.right_ll:
                CommentUtil.goActivity(getActivity(), AccountSettingActivity.class);
                break;
            case R.id.money_setting:
                CommentUtil.goActivity(getActivity(), MyMoneyActivity.class);
                break;
            case R.id.out_money_ll:
                CommentUtil.goActivity(getActivity(), OutputMoneyActivity.class);
                break;
            case R.id.account_ll:
                CommentUtil.goActivity(getActivity(), AccountManageActivity.class);
                break;
            case R.id.people_manage:
                CommentUtil.goActivity(getActivity(), PeopleManageActivity.class);
                break;
            case R.id.people_set_ll:
                CommentUtil.goActivity(getActivity(), PeopleSettingActivity.class);
                break;
            case R.id.exit_ll:
            case R.id.water_close_ll:
                exit();
                break;
            case R.id.umeng_ll:
                NotifyManagerUtils.openNotificationSettingsForApp(getActivity());
                break;
            case R.id.water_ll:
                CommentUtil.goActivity(getActivity(),WaterManageActivity.class);
                break;
            case R.id.fuwu_ll:
                CommentUtil.goActivity(getActivity(),ServerPeopleActivity.class);
                break;
            case R.id.server_set_ll:
                CommentUtil.goActivity(getActivity(),ServerManageActivity.class);
                break;
            default:
                break;
        }
    }
}
