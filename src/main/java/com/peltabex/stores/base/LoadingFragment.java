/*
 * Not a Fragment: it wraps a content view in a FrameLayout together with a white state page and
 * shows or hides that page over it. bindSuccessView has to run first; until then the show methods
 * do nothing. The loading page shows a spinner and cannot be tapped. The empty and error pages
 * show an image and a message and post an event when tapped. showSuccessView hides the page so the
 * content shows again.
 */
package com.peltabex.stores.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltabex.stores.R;
import com.peltabex.stores.bean.EventBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 加载状态: covers the bound view with a loading, empty or error page. Tapping the empty page posts
 * "emptyRefresh", tapping the error page "errorRefresh" (as a String); both also post an EventBean
 * of type "emptyRefresh" for the screens that reload on that.
 */
public class LoadingFragment {
    private final Context context;
    private View successView;
    private LinearLayout stateView;
    private ProgressBar progress;
    private ImageView image;
    private TextView text;

    public LoadingFragment(Context context) {
        this.context = context;
    }

    /**
     * Puts the view and the state page into one frame, in the view's place.
     */
    public void bindSuccessView(View view) {
        // Binding the same view again is skipped so it is not wrapped in a second frame; binding
        // another view builds a new frame and leaves the earlier one in place.
        if (view == successView) {
            return;
        }
        successView = view;
        // The view must already be attached to a ViewGroup parent, because it is moved from there
        // into the frame.
        ViewGroup parent = (ViewGroup) view.getParent();
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // The page keeps catching touches so they never reach the content underneath, even while
        // no click listener is set.
        stateView.setClickable(true);
        progress = new ProgressBar(context);
        image = new ImageView(context);
        image.setImageResource(R.drawable.empty_img);
        text = new TextView(context);
        text.setTextColor(ContextCompat.getColor(context, R.color.color_a6));
        text.setPadding(0, 20, 0, 0);
        stateView.addView(progress);
        stateView.addView(image);
        stateView.addView(text);
        stateView.setVisibility(View.GONE);

        // The index and layout params are read before removal so the frame takes the view's exact
        // slot and the params its parent expects.
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeViewAt(index);
        FrameLayout frame = new FrameLayout(context);
        // Inside the frame, only WRAP_CONTENT is kept; any other size becomes MATCH_PARENT,
        // because the frame now carries the original params. For example, a view 200px wide gets a
        // 200px frame, and the view fills it.
        int width = params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? params.width : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? params.height : ViewGroup.LayoutParams.MATCH_PARENT;
        frame.addView(view, new FrameLayout.LayoutParams(width, height));
        // Added after the view so it is drawn on top.
        frame.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);
    }

    public void showLoadingView() {
        show(true, "加载中...", null);
    }

    public void showSuccessView() {
        if (stateView != null) {
            stateView.setVisibility(View.GONE);
        }
    }

    public void showEmptyView() {
        show(false, "暂无数据，点击刷新", "emptyRefresh");
    }

    public void showErrorView() {
        show(false, "加载失败，点击重试", "errorRefresh");
    }

    private void show(boolean loading, String message, final String event) {
        if (stateView == null) {
            return;
        }
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        image.setVisibility(loading ? View.GONE : View.VISIBLE);
        text.setText(message);
        // The loading page passes no event, so its listener is cleared and tapping it does
        // nothing.
        stateView.setOnClickListener(event == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(event);
                // For both tappable pages this EventBean carries "emptyRefresh" and the tapped
                // page's event name.
                EventBus.getDefault().post(new EventBean<>("emptyRefresh", event));
            }
        });
        stateView.setVisibility(View.VISIBLE);
    }
}
