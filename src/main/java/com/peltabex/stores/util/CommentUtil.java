/*
 * Shared helpers for screens: text checks, unit conversion, list and refresh setup, permission
 * requests, keyboard, calls, money formatting and clickable agreement links. checkPermission adds
 * a headless PermissionFragment to the activity, which asks for the permissions and removes itself
 * after the answer. The empty-list footer keeps its per-ListView state in a weak map, so each list
 * gets at most one footer. Clickable spans report taps through EventBus instead of holding a
 * reference to the screen.
 */
package com.peltabex.stores.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.peltabex.stores.bean.EventBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 公用方法
 */
public class CommentUtil {
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] WRITE_EXTERNAL_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] CALL_PHONE = {Manifest.permission.CALL_PHONE};

    /**
     * Weak keys let a list view that is no longer referenced elsewhere be collected along with its
     * footer entry.
     */
    private static final Map<ListView, TextView> EMPTY_FOOTERS = new WeakHashMap<>();

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty.
        return text == null || text.trim().length() == 0;
    }

    public static boolean isEmpty(TextView view) {
        return isEmpty(getText(view));
    }

    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    public static void goActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 5 dp at density 2.75
        // gives 13.75 + 0.5 = 14.25, so 14 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Pull-to-refresh with load-more on; the screen sets the listeners.
     */
    public static void setRefresh(SmartRefreshLayout refreshLayout) {
        refreshLayout.setEnableLoadmore(true);
    }

    /**
     * Whether the activity is the resumed one in front of the user.
     */
    public static boolean isForeground(FragmentActivity activity) {
        return activity != null && !activity.isFinishing()
                && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * Shows a "暂无数据" row (not clickable) while the list has no rows of its own.
     */
    public static void ListViewEmpty(Context context, ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Once a header or footer is added, getAdapter returns a wrapper whose count includes
        // them, so both are subtracted. With one header, this footer and no data, 2 - 1 - 1 = 0
        // keeps the footer. Call this again after every data change.
        int rows = adapter == null ? 0 : adapter.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        TextView footer = EMPTY_FOOTERS.get(listView);
        if (rows <= 0 && footer == null) {
            footer = new TextView(context);
            footer.setText("暂无数据");
            footer.setGravity(Gravity.CENTER);
            int padding = dip2px(context, 40);
            footer.setPadding(0, padding, 0, padding);
            // Passing false makes the footer unselectable, so taps on it don't reach the item
            // click listener.
            listView.addFooterView(footer, null, false);
            EMPTY_FOOTERS.put(listView, footer);
        } else if (rows > 0 && footer != null) {
            listView.removeFooterView(footer);
            EMPTY_FOOTERS.remove(listView);
        }
    }

    /**
     * Runs listener.onCheck() at once when the permissions are granted, else after the user grants them.
     */
    public static void checkPermission(Activity activity, PermissionListener listener, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Since Android 10 apps write their own and shared media files without this permission.
            boolean notNeeded = Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            // Only permissions still missing are asked for, so the dialog never repeats ones
            // already granted.
            if (!notNeeded && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onCheck();
        } else {
            // The activity must be a FragmentActivity, since the fragment is added through its
            // support fragment manager with commitAllowingStateLoss, which doesn't throw after the
            // state was saved.
            PermissionFragment fragment = new PermissionFragment();
            fragment.listener = listener;
            fragment.permissions = missing.toArray(new String[0]);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitAllowingStateLoss();
        }
    }

    /**
     * Asks for the permissions and runs the listener when all are granted.
     */
    public static class PermissionFragment extends Fragment {
        /**
         * Set by checkPermission and not saved in any Bundle, so a fragment the system recreates
         * has no listener.
         */
        PermissionListener listener;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated fragment with no listener removes itself without asking again.
            if (listener == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result array, which comes when the request is interrupted, counts as
            // denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                listener.onCheck();
            } else {
                ToastUtil.showShortToast("未获得所需权限，请在设置中开启");
            }
            // Removed in both outcomes, so a later checkPermission adds a fresh fragment.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public static void hideInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still gives a window token to hide the keyboard
            // from.
            view = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard(view);
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Calls right away when the phone permission is granted, else opens the dialer with the number.
     */
    public static void callPhone(String phone, Context context) {
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        // ACTION_CALL needs the phone permission; ACTION_DIAL needs none and lets the user press
        // call.
        context.startActivity(new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static boolean isPad(Context context) {
        // Screens classed large or extra large count as pads.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Money with two decimals, e.g. 25.0 gives "25.00".
     */
    public static String doubleToString(double value) {
        // Going through String.valueOf gives BigDecimal the shortest decimal form, so 2.675 rounds
        // to 2.68. new BigDecimal(2.675) would hold 2.67499… and round to 2.67.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Makes [start1, end1) open the user agreement and [start2, end2) the privacy policy, through the
     * EventBus events "xieyi" and "yinsi".
     */
    public static SpannableStringBuilder setSpannableText(SpannableStringBuilder text, int start1, int end1, int start2, int end2) {
        // Clicks reach these spans only when the TextView has a movement method such as
        // LinkMovementMethod.
        text.setSpan(new EventSpan("xieyi"), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new EventSpan("yinsi"), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    private static class EventSpan extends ClickableSpan {
        private final String type;

        EventSpan(String type) {
            this.type = type;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // The tap is reported as an EventBean built from the span's type, so whichever
            // subscriber is registered opens the page.
            EventBus.getDefault().post(new EventBean<>(type, type));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Link color without an underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Whether an activity of this class is in one of the app's tasks.
     */
    public static boolean isLaunchedActivity(Context context, Class<?> cls) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            // Only the base and top activity of each task are compared, so an activity in the
            // middle of a task's stack isn't found; getAppTasks lists only this app's tasks.
            if ((info.baseActivity != null && info.baseActivity.getClassName().equals(cls.getName()))
                    || (info.topActivity != null && info.topActivity.getClassName().equals(cls.getName()))) {
                return true;
            }
        }
        return false;
    }
}
