/*
 * Asks the user to confirm through a dialog with cancel and confirm actions. Confirm notifies the
 * optional OnSureListener before dismissing; cancel only dismisses. Views are inflated and bound
 * in onCreate, not in the constructor, so the two text-view fields stay null until the dialog is
 * first shown.
 */
package com.peltabex.stores.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.stores.R;

public class PermissionDialog extends Dialog{

    private Context context;

    private OnSureListener listener;

    public void setListener(OnSureListener listener) {
        this.listener = listener;
    }

    public PermissionDialog(Context context) {
        // Passing 0 as the theme lets Dialog fall back to the default dialog theme of the context.
        this(context,0);
    }

    public PermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_permission, null);
        // Binding before setContentView installs the click listeners that feed onViewClicked, and
        // it fills cancelTv and sureTv.
        ButterKnife.inject(this,view);
        setContentView(view);
    }

    public interface OnSureListener {
        void onSure();
    }

    TextView cancelTv;
    TextView sureTv;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.sure_tv:
                if(listener != null){
                    listener.onSure();
                }
                dismiss();
                break;
        }
    }
}
