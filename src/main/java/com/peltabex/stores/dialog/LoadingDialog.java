/*
 * Creates a loading dialog that shows an animated image with a caption; the caller must show it
 * and later close it.
 */
package com.peltabex.stores.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.stores.R;

public class LoadingDialog {
    public static Dialog createDialog(Context context, final String str) {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_dialog, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView textView = (TextView) view.findViewById(R.id.text);
        img.setBackgroundResource(R.drawable.loading_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) img.getBackground();
        // The frame animation is started here, before the dialog is shown.
        animationDrawable.start();
        textView.setText(str);
        // The back key can cancel the dialog, but taps outside it do not.
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Only the dialog_view layout found in the inflated view becomes the content, stretched to
        // match the window in both directions.
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return dialog;
    }
}
