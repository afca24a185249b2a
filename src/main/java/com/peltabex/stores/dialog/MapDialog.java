/*
 * Shows a full-screen popup anchored to the bottom of an activity's window, with three map options
 * and a cancel control. The constructor inflates the layout and binds views through ButterKnife,
 * which wires every click to onViewClicked. That method tells the optional OnMapListener which
 * option was picked and then dismisses. A listener set after construction still takes effect,
 * because it is read at click time.
 */
package com.peltabex.stores.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class MapDialog extends PopupWindow {

    private View view;
    private Context context;
    private OnMapListener listener;

    public void setListener(OnMapListener listener) {
        this.listener = listener;
    }

    public MapDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Package-private so the injector in this package can assign them; they are filled during
     * initView.
     */
    LinearLayout baiduLl;
    LinearLayout gaodeLl;
    LinearLayout qqLl;

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_map_view, null);
        // Injection must come before any use of the row fields; it also installs the click
        // listeners that feed onViewClicked.
        ButterKnife.inject(this, view);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);        //设置宽度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);        //设置高度
        setBackgroundDrawable(new BitmapDrawable());                //必须设置才可用返回键关闭弹出框
        setOutsideTouchable(false);
        setFocusable(true);
    }

    public void showPopWin(Activity activity) {
        if (null != activity) {
            showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnMapListener {
        void onBaidu();

        void onGaode();

        void onQQ();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baidu_ll:
                if (listener != null) {
                    listener.onBaidu();
                }
                // Dismissal happens whether or not a listener is set, so a tap on an option always
                // closes the popup.
                dismiss();
                break;
            case R.id.gaode_ll:
                if (listener != null) {
                    listener.onGaode();
                }
                dismiss();
                break;
            case R.id.qq_ll:
                if (listener != null) {
                    listener.onQQ();
                }
                dismiss();
                break;
            case R.id.cancel_cl:
                dismiss();
                break;
        }
    }
}
