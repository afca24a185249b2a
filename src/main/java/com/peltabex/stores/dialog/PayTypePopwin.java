/*
 * Lets the user pick one of up to four payment methods in a full-screen bottom popup and confirm
 * it. Clicks from every row and button reach onViewClicked. It highlights the chosen row, restores
 * the previous row held in layout, and records a numeric type in index; the password field is
 * shown only for type 3. On confirm the choice is checked and passed with the password text to the
 * optional OnPaySelectListener, then the field is cleared before dismissing. setHaveYue and
 * setHaveCard only change row visibility.
 */
package com.peltabex.stores.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.ToastUtil;

public class PayTypePopwin extends PopupWindow {

    private View view;
    private Context context;
    private boolean haveYue = true;
    private boolean haveCard = false;
    private OnPaySelectListener listener;

    public void setListener(OnPaySelectListener listener) {
        this.listener = listener;
    }

    /**
     * yueLl is already bound when this runs on a constructed instance, because the constructor
     * injects views in initView.
     */
    public void setHaveYue(boolean haveYue) {
        this.haveYue = haveYue;
        if (haveYue) {
            yueLl.setVisibility(View.VISIBLE);
        } else {
            yueLl.setVisibility(View.GONE);
        }
    }

    public void setHaveCard(boolean haveCard) {
        this.haveCard = haveCard;
        if (haveCard) {
            cardLl.setVisibility(View.VISIBLE);
        } else {
            cardLl.setVisibility(View.GONE);
        }
    }

    public PayTypePopwin(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    LinearLayout ailpayLl;
    LinearLayout weixinLl;
    LinearLayout yueLl;
    EditText passwordEt;
    LinearLayout cardLl;
    /**
     * The row currently highlighted, or null before the first pick; its background is reset when
     * another row is chosen.
     */
    private LinearLayout layout;
    /**
     * The chosen payment type: -1 means none, and 1 to 4 follow the order of the row cases below.
     * This is the value passed to onPay.
     */
    private int index = -1;

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.widget_pay_type, null);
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

    public interface OnPaySelectListener {
        void onPay(int paytype, String password);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ailpay_ll:
                if(layout != null){
                    layout.setBackgroundResource(R.drawable.square_gray_translate);
                }
                ailpayLl.setBackgroundResource(R.drawable.square_red_translate);
                layout = ailpayLl;
                index = 1;
                // Hiding the field does not clear it. Text typed while type 3 was selected is
                // still in the field when confirm reads it after the user switches rows.
                passwordEt.setVisibility(View.GONE);
                break;
            case R.id.weixin_ll:
                if(layout != null){
                    layout.setBackgroundResource(R.drawable.square_gray_translate);
                }
                weixinLl.setBackgroundResource(R.drawable.square_red_translate);
                layout = weixinLl;
                index = 2;
                passwordEt.setVisibility(View.GONE);
                break;
            case R.id.yue_ll:
                if(layout != null){
                    layout.setBackgroundResource(R.drawable.square_gray_translate);
                }
                yueLl.setBackgroundResource(R.drawable.square_red_translate);
                layout = yueLl;
                index = 3;
                passwordEt.setVisibility(View.VISIBLE);
                break;
            case R.id.card_ll:
                if(layout != null){
                    layout.setBackgroundResource(R.drawable.square_gray_translate);
                }
                cardLl.setBackgroundResource(R.drawable.square_red_translate);
                layout = cardLl;
                index = 4;
                passwordEt.setVisibility(View.GONE);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Confirming with no row chosen shows a toast and keeps the popup open.
                if (index == -1) {
                    ToastUtil.showShortToast("请选择支付方式");
                    return;
                }
                // Only type 3 needs a password. For example, index 3 with an empty field stops
                // here, while index 1 with an empty field goes on to onPay.
                if (index == 3 && CommentUtil.isEmpty(passwordEt)) {
                    ToastUtil.showShortToast("请输入支付密码");
                    return;
                }
                if (listener != null) {
                    listener.onPay(index, CommentUtil.getText(passwordEt));
                }
                // Clearing the field before dismissing means a reused popup starts with no
                // password, although index and the highlighted row are kept.
                passwordEt.setText("");
                dismiss();
                break;
        }
    }
}
