/*
 * Shows a full-screen popup at the bottom of the screen that lists IdNameBean items, using the
 * same layout resource as ChildrenTypePop, and passes the chosen item to an onSelectTypeListener.
 * The constructor inflates and binds the views, and setBeans fills both the adapter and the list
 * used for lookups. showPopWin slides the container up from the bottom edge, and dismissPopWin
 * slides it out before the window closes. A row tap with a listener set, the cancel button and the
 * container area each start that closing slide.
 */
package com.peltabex.stores.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.peltabex.stores.R;
import com.peltabex.stores.adapter.IdNameAdapter;
import com.peltabex.stores.bean.IdNameBean;

import java.util.List;

public class IdNamePopWin extends PopupWindow {
    ListView foodLv;
    RelativeLayout containerLl;
    Button btnCancel;
    Button btnConfirm;
    RelativeLayout containerToolbar;
    private View contentView;
    private Context context;
    private IdNameAdapter adapter;
    private onSelectTypeListener listener;
    /**
     * Kept alongside the adapter so a clicked position maps back to its bean; it stays null until
     * setBeans is called.
     */
    private List<IdNameBean> beans;
    public void setListener(onSelectTypeListener listener) {
        this.listener = listener;
    }
    public void setCancelVisibility(int visibility) {
        btnCancel.setVisibility(visibility);
    }
    /**
     * Visibility takes View constants such as VISIBLE or GONE; both buttons exist from
     * construction on.
     */
    public void setConfirmVisibility(int visibility) {
        btnConfirm.setVisibility(visibility);
    }
    public IdNamePopWin(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    public void setBeans(List<IdNameBean> beans) {
        // The list is stored and the adapter refreshed at once, so a new list shows without
        // reopening the popup.
        this.beans = beans;
        adapter.setBeans(beans);
        adapter.notifyDataSetChanged();
    }
    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_type_popwindown, null);
        ButterKnife.inject(this, contentView);
        adapter = new IdNameAdapter(context);
        foodLv.setAdapter(adapter);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(contentView);
        foodLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection happens only when a listener is set: the listener gets the position
                // and bean first, then the closing slide starts.
                if (listener != null) {
                    listener.onSelectType(position, beans.get(position));
                    dismissPopWin();
                }
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }
    public void onViewClicked(View view) {
        // Cancel and container clicks both close with the slide; other ids bound to this method do
        // nothing here.
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismissPopWin();
                break;
            case R.id.container_ll:
                dismissPopWin();
                break;
        }
    }
    public void showPopWin(Activity activity) {
        if (null != activity) {
            // The container starts one full height below its place, for example 800 px lower for
            // an 800 px container, and reaches offset 0 after 400 ms, easing in and out.
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f
            );
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            containerLl.startAnimation(trans);
        }
    }
    public void dismissPopWin() {
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
        );
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        // dismiss runs only when the slide ends, so dismissPopWin returns at once while the window
        // stays up for 400 ms.
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        containerLl.startAnimation(trans);
    }
    public interface onSelectTypeListener {
        void onSelectType(int position, IdNameBean idNameBean);
    }
}
