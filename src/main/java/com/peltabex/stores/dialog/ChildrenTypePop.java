/*
 * Shows a full-screen popup at the bottom of the screen that lists ChildrenBean items and reports
 * the tapped one to a listener. The constructor inflates the layout and binds the views, setBeans
 * feeds both the adapter and the lookup list, showPopWin slides the container up, and
 * dismissPopWin slides it down before closing the window. Row taps, the cancel button and the
 * container area all end in dismissPopWin, so each close started inside this class uses the same
 * exit slide.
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
import com.peltabex.stores.adapter.ChildrenPopAdapter;
import com.peltabex.stores.bean.ChildrenBean;

import java.util.List;

public class ChildrenTypePop extends PopupWindow {
    ListView foodLv;
    RelativeLayout containerLl;
    Button btnCancel;
    Button btnConfirm;
    RelativeLayout containerToolbar;
    private View contentView;
    private Context context;
    private ChildrenPopAdapter adapter;
    private onSelectTypeListener listener;
    /**
     * This is the same list given to the adapter, and item clicks index into it by position, so
     * setBeans must run before rows are tapped.
     */
    private List<ChildrenBean> beans;
    public void setListener(onSelectTypeListener listener) {
        this.listener = listener;
    }
    /**
     * btnCancel is bound during construction, so these visibility setters work any time after the
     * constructor returns.
     */
    public void setCancelVisibility(int visibility) {
        btnCancel.setVisibility(visibility);
    }
    public void setConfirmVisibility(int visibility) {
        btnConfirm.setVisibility(visibility);
    }
    public ChildrenTypePop(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    public void setBeans(List<ChildrenBean> beans) {
        this.beans = beans;
        adapter.setBeans(beans);
        adapter.notifyDataSetChanged();
    }
    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_type_popwindown, null);
        ButterKnife.inject(this, contentView);
        adapter = new ChildrenPopAdapter(context);
        foodLv.setAdapter(adapter);
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(contentView);
        foodLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener a row tap does nothing at all, not even closing the popup.
                if (listener != null) {
                    listener.onSelectChildType(position, beans.get(position));
                    dismissPopWin();
                }
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }
    public void onViewClicked(View view) {
        // Only the cancel button and the container area close the popup; any other id leaves it
        // open.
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
            // Y runs from 1 to 0 of the container's own height: a 600 px container starts 600 px
            // lower and slides up into place over 400 ms.
            TranslateAnimation trans = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f
            );
            // The window is shown at the bottom of the activity's decor view first, then the
            // container animates inside it; a null activity shows nothing.
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            containerLl.startAnimation(trans);
        }
    }
    public void dismissPopWin() {
        // This reverses the opening slide: Y goes from 0 to 1 of the container's height with
        // acceleration, so the content leaves downward.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
        );
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The window is dismissed only once the slide finishes, so it stays visible and
                // focusable for those 400 ms.
                dismiss();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        containerLl.startAnimation(trans);
    }
    public interface onSelectTypeListener {
        void onSelectChildType(int position, ChildrenBean childrenBean);
    }
}
