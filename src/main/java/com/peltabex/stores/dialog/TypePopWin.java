/*
 * Presents a list of StoreTypeBean entries in a full-screen popup whose content panel slides up on
 * show and down on dismiss. The constructor inflates the layout and lets the generated injector
 * fill the view fields and attach click handlers, then creates the adapter. setBeans later
 * supplies the same list to this class and to the adapter. A row tap reports the position and bean
 * to the listener. Dismissal goes through the slide-down animation, and dismiss is called only
 * once that animation ends.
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
import com.peltabex.stores.adapter.TypePopAdapter;
import com.peltabex.stores.bean.StoreTypeBean;

import java.util.List;

public class TypePopWin extends PopupWindow {

    private Context context;
    /**
     * Must match the list given to the adapter, since item clicks index this list with the
     * adapter's position.
     */
    private List<StoreTypeBean> beans;
    private TypePopAdapter adapter;
    private View contentView;
    /**
     * Package-private so that the generated injector in the same package can assign these fields.
     */
    ListView foodLv;
    RelativeLayout containerLl;
    Button btnCancel;
    Button btnConfirm;
    RelativeLayout containerToolbar;

    public interface onSelectTypeListener {
        void onSelectType(int pos, StoreTypeBean bean);
    }

    private onSelectTypeListener listener;

    public void setListener(onSelectTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Can be used right after construction, because the injector sets btnCancel inside the
     * constructor.
     */
    public void setCancelVisibility(int visibility) {
        btnCancel.setVisibility(visibility);
    }

    public void setConfirmVisibility(int visibility) {
        btnConfirm.setVisibility(visibility);
    }

    public TypePopWin(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public void setBeans(List<StoreTypeBean> beans) {
        this.beans = beans;
        adapter.setBeans(beans);
        adapter.notifyDataSetChanged();

    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_type_popwindown, null);
        // Must come before any use of foodLv or containerLl, which stay null until injection.
        ButterKnife.inject(this, contentView);
        adapter = new TypePopAdapter(context);
        foodLv.setAdapter(adapter);
        this.setTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(contentView);
        foodLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes on a row tap only when a listener is set; without one it stays
                // open.
                if (listener != null) {
                    listener.onSelectType(position, beans.get(position));
                    dismissPopWin();
                }
            }
        });
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }


    // Click handler bound by TypePopWin$$ViewInjector
    public void onViewClicked(View view) {
        // Taps on the backdrop container and on the cancel button both lead to the animated
        // dismissal.
        switch (view.getId()) {
            case R.id.container_ll:
            case R.id.btn_cancel:
                dismissPopWin();
                break;
        }
    }

    public void showPopWin(Activity activity) {
        if (null != activity) {
            // The Y offset runs from 1 to 0 of the panel's own height, so a 600 px panel starts
            // 600 px lower and slides up into place.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            animation.setDuration(400);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            // Started after showAtLocation, so the panel is already attached when the animation
            // begins.
            containerLl.startAnimation(animation);
        }
    }

    public void dismissPopWin() {
        // The reverse move, from 0 to 1 of its height, slides the panel down off screen.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(400);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissing only here keeps the window on screen until the slide-out finishes; a
                // direct dismiss would cut the animation short.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        containerLl.startAnimation(animation);
    }


}
