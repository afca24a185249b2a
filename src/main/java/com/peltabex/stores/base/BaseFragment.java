/*
 * Fragment counterpart of the activity base. onCreate builds the page-state helper from the host
 * activity, and onLoading binds a content view and shows loading. onComplete posts its code to a
 * handler, which picks the success, empty or error view.
 */
package com.peltabex.stores.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltabex.stores.dialog.LoadingDialog;

/**
 * <p>Description: fragment基类</p>
 */
public class BaseFragment extends Fragment {
    private Dialog dialog;
    //加载框
    private LoadingFragment loading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {
        // getActivity() is read in onCreate, while the fragment is attached.
        loading = new LoadingFragment(getActivity());
    }


    public void onLoading(View view) {
        if (view != null) {
            loading.bindSuccessView(view);
        }
        loading.showLoadingView();
    }

    public void onComplete(int action) {
        // The code travels as the message what and is handled 100 ms later; for example,
        // onComplete(-1) shows the error view after that delay.
        handler.sendEmptyMessageDelayed(action, 100);
    }

    // 1 成功, 0 无数据, -1 出错
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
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
    };

    protected void showDialog(String message) {
        if (dialog == null) {
            // The message only applies when a dialog is built; a repeat call before closeDialog
            // reshows the old text.
            dialog = LoadingDialog.createDialog(getActivity(), message);
            dialog.show();
        } else {
            dialog.show();
        }
    }

    protected void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
