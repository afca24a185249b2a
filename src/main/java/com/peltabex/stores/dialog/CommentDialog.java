/*
 * Builds a confirmation dialog with a title, a message, an optional input field and cancel and
 * confirm texts, configured through a fluent Builder. Builder setters record choices over fixed
 * defaults, build copies them into the dialog, and the constructor lays out and wires the views at
 * once. Pressing confirm saves the input text, calls the listener's onSure, then closes; cancel
 * just closes. isNoCancel hides the cancel text and makes the back key post an exitApp event
 * instead of calling dismiss.
 */
package com.peltabex.stores.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.util.CommentUtil;

import org.greenrobot.eventbus.EventBus;

public class CommentDialog extends Dialog {
    /**
     * The field is set during construction, so callers may read or edit the input before showing
     * the dialog.
     */
    public EditText getContentEt() {
        return contentEt;
    }
    /**
     * Every setter returns the same builder for chaining; values left unset keep the defaults
     * below, so the input field starts hidden while the message text shows.
     */
    public static class Builder {
        private Context context;
        private OnButtonClickListener listener;
        private String cancelString = "取消";
        private String sureString = "确定";
        private int cancelColor = Color.parseColor("#666666");
        private int sureColor = Color.parseColor("#fe583b");
        private String titleString = "标题";
        private String contentString = "内容";
        private String contentEtString = "";
        private int cancelVisible = View.VISIBLE;
        private int sureVisible = View.VISIBLE;
        private int contentEtVisible = View.GONE;
        private int contentTvVisible = View.VISIBLE;
        /**
         * isNumber limits the input to digits; isNoCancel hides cancel regardless of
         * setCancelVisible.
         */
        private boolean isNumber = false;
        private boolean isNoCancel = false;
        public Builder(Context context, OnButtonClickListener listener) {
            this.context = context;
            this.listener = listener;
        }
        public Builder isNoCancel(boolean isNoCancel) {
            this.isNoCancel = isNoCancel;
            return this;
        }
        public Builder setCancelText(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }
        public Builder setSureText(String sureString) {
            this.sureString = sureString;
            return this;
        }
        public Builder setCancelTextColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }
        public Builder setSureTextColor(int sureColor) {
            this.sureColor = sureColor;
            return this;
        }
        public Builder setTitleText(String titleString) {
            this.titleString = titleString;
            return this;
        }
        public Builder setContentText(String contentString) {
            this.contentString = contentString;
            return this;
        }
        public Builder setContentEtText(String contentEtString) {
            this.contentEtString = contentEtString;
            return this;
        }
        public Builder setCancelVisible(int cancelVisible) {
            this.cancelVisible = cancelVisible;
            return this;
        }
        public Builder setSureVisible(int sureVisible) {
            this.sureVisible = sureVisible;
            return this;
        }
        public Builder isNumber(boolean isNumber) {
            this.isNumber = isNumber;
            return this;
        }
        public Builder setContentEtVisible(int contentEtVisible) {
            this.contentEtVisible = contentEtVisible;
            return this;
        }
        public Builder setContentTvVisible(int contentTvVisible) {
            this.contentTvVisible = contentTvVisible;
            return this;
        }
        public CommentDialog build() {
            return new CommentDialog(this, context);
        }
    }
    public interface OnButtonClickListener {
        /**
         * Called after the entered text has been saved, so getContentEtString holds the current
         * input inside this callback.
         */
        void onSure();
    }
    private Context context;
    private EditText contentEt;
    private String cancelString;
    private String sureString;
    private int cancelColor;
    private int sureColor;
    private String titleString;
    private String contentString;
    private String contentEtString;
    private int cancelVisible;
    private int sureVisible;
    private boolean isNumber;
    private boolean isNoCancel;
    private int contentEtVisible;
    private int contentTvVisible;
    private OnButtonClickListener listener;
    /**
     * Each builder value is copied once here, so later changes to the builder do not reach a built
     * dialog; initView then works from these copies.
     */
    public CommentDialog(Builder builder, Context context) {
        super(context);
        this.context = context;
        this.cancelString = builder.cancelString;
        this.sureString = builder.sureString;
        this.cancelColor = builder.cancelColor;
        this.sureColor = builder.sureColor;
        this.titleString = builder.titleString;
        this.contentString = builder.contentString;
        this.contentEtString = builder.contentEtString;
        this.cancelVisible = builder.cancelVisible;
        this.sureVisible = builder.sureVisible;
        this.listener = builder.listener;
        this.isNumber = builder.isNumber;
        this.contentEtVisible = builder.contentEtVisible;
        this.contentTvVisible = builder.contentTvVisible;
        this.isNoCancel = builder.isNoCancel;
        initView();
    }
    /**
     * Returns the preset text until confirm is pressed, then the text CommentUtil reads from the
     * field, or an empty string when CommentUtil reports the field empty.
     */
    public String getContentEtString() {
        return contentEtString;
    }
    private void initView() {
        // The no-title feature has to be requested before setContentView, which is called last in
        // this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout, null);
        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
        TextView sureTv = (TextView) view.findViewById(R.id.sure_tv);
        contentEt = (EditText) view.findViewById(R.id.content_et);
        titleTv.setText(titleString);
        contentTv.setText(contentString);
        cancelTv.setText(cancelString);
        cancelTv.setTextColor(cancelColor);
        sureTv.setTextColor(sureColor);
        sureTv.setText(sureString);
        cancelTv.setVisibility(cancelVisible);
        sureTv.setVisibility(sureVisible);
        contentTv.setVisibility(contentTvVisible);
        contentEt.setVisibility(contentEtVisible);
        contentEt.setText(contentEtString);
        if (isNumber) {
            // Once this key listener is set the field accepts only the digits 0 to 9, so signs and
            // decimal points cannot be typed.
            contentEt.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is saved before the listener runs and before dismiss, so onSure can
                // read it.
                if (!CommentUtil.isEmpty(contentEt)) {
                    contentEtString = CommentUtil.getText(contentEt);
                } else {
                    contentEtString = "";
                }
                if (null != listener) {
                    listener.onSure();
                }
                dismiss();
            }
        });
        // This runs after the plain visibility setting above and overrides it when isNoCancel is
        // on.
        if (isNoCancel) {
            cancelTv.setVisibility(View.GONE);
        } else {
            cancelTv.setVisibility(cancelVisible);
        }
        // Outside taps do not close the dialog, so it closes through the cancel or confirm text or
        // the back key.
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }
    @Override
    public void onBackPressed() {
        // Base back handling runs first; with isNoCancel an exitApp event then goes to the default
        // EventBus for its subscribers, otherwise dismiss is called as well.
        super.onBackPressed();
        if (isNoCancel) {
            EventBus.getDefault().post(new EventBean<Object>("exitApp", "exitApp"));
        } else {
            dismiss();
        }
    }
}
