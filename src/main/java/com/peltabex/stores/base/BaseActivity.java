/*
 * Base screen every activity extends. onCreate styles the status bar, keeps tablets awake and
 * builds the page-state helper. Subclasses then show a loading dialog with showDialog and
 * closeDialog, and switch page states through onLoading and onComplete. onPause hides the soft
 * keyboard.
 */
package com.peltabex.stores.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.peltabex.stores.dialog.LoadingDialog;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.StatusBarUtil;

/**
 * 所有界面继承于此
 */
public class BaseActivity extends AppCompatActivity {

    private Dialog dialog;
    //加载框
    private LoadingFragment loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        // 一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        // 所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格, 否则你可以选择性注释掉这个if内容
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        if (CommentUtil.isPad(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //禁止手机休眠
        }
        init();
    }

    private void init() {
        // Set only here, so onLoading and onComplete must not be called before onCreate.
        loading = new LoadingFragment(this);
    }


    /**
     * 显示加载对话框
     */
    public void showDialog() {
        if (dialog == null) {
            // Built once with a fixed loading message; later calls before closeDialog reshow the
            // same dialog.
            dialog = LoadingDialog.createDialog(this, "正在加载");
            dialog.show();
        } else {
            dialog.show();
        }
    }

    /**
     * 关闭对话框
     */
    public void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the field makes the next showDialog build a new dialog.
            dialog = null;
        }
    }


    public void onLoading(View view) {
        // A null view only switches the helper to its loading state, without binding a view.
        if (view != null) {
            loading.bindSuccessView(view);
        }
        loading.showLoadingView();
    }

    // 1 成功, 0 无数据, -1 出错
    public void onComplete(int action) {
        // Codes other than 1, 0 and -1 match no case and change nothing.
        switch (action) {
            case 1:
                loading.showSuccessView();
                break;
            case -1:
                loading.showErrorView();
                break;
            case 0:
                loading.showEmptyView();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        CommentUtil.hideInput(this);
    }

}
