/*
 * Shows a notice asking the user to accept the user agreement and privacy policy, with the two
 * bracketed titles made tappable. Agreeing saves a flag and posts an "agree" event on the default
 * EventBus. Declining posts "disagree". Both buttons then dismiss the dialog, and subscribers
 * elsewhere act on the answer.
 */
package com.peltabex.stores.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.EventBean;
import com.peltabex.stores.util.CommentUtil;
import com.peltabex.stores.util.SaveUtils;

import org.greenrobot.eventbus.EventBus;

public class XieyiDialog extends Dialog {
    TextView titleTv;
    TextView text;
    TextView sureTv;
    TextView cancelTv;
    private Context context;

    public XieyiDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_xieyi, null);
        ButterKnife.inject(this, view);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String temp = "我们非常重视您的用户权益与个人信息的保护，在您使用本APP服务前，请充分阅读并理解《用户协议》和《隐私政策》";
        spannableString.append(temp);
        // Each title is six characters long including its brackets, so each span runs from indexOf
        // to indexOf + 6.
        spannableString = CommentUtil.setSpannableText(spannableString, temp.indexOf("《用户协议》"), temp.indexOf("《用户协议》") + 6, temp.indexOf("《隐私政策》"), temp.indexOf("《隐私政策》") + 6);
        // Without LinkMovementMethod, the text view would not pass taps on to the clickable spans.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setText(spannableString);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the agreement under key "xieyi" with value "1" before the event is
                // posted.
                SaveUtils.saveString("xieyi", "1");
                EventBus.getDefault().post(new EventBean("agreeType", "agree"));
                dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button posts "disagree"; closing the dialog with the back key posts no
                // event.
                EventBus.getDefault().post(new EventBean("agreeType", "disagree"));
                dismiss();
            }
        });
        // Outside taps are ignored, so the dialog closes only through a button or the back key.
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }
}
