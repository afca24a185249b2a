// Stand-in for SmartRefreshLayout 1.0.x: a FrameLayout around one content view. A drag down at the content's
// top (up at its bottom) released past the trigger calls onRefresh (onLoadmore) and stays open until finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The content is only moved down or up by the pull, with no header or footer view drawn above or
 * below it, unlike SmartRefreshLayout, which pulls a header and footer into view.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int NONE = 0, REFRESH = 1, LOADMORE = 2;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private int dragging = NONE, busy = NONE;
    private float downY, offset;
    private final int touchSlop, trigger;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (50 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public void finishRefresh() {
        close(REFRESH);
    }

    @Override
    public void finishLoadmore() {
        close(LOADMORE);
    }

    /**
     * The content snaps back at once, unlike SmartRefreshLayout, whose finishRefresh and
     * finishLoadmore animate the header or footer closed.
     */
    private void close(int what) {
        if (busy == what) {
            busy = NONE;
            moveContent(0);
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void moveContent(float y) {
        offset = y;
        if (content() != null) {
            content().setTranslationY(y);
        }
    }

    private int startDrag(float dy) {
        View content = content();
        if (busy != NONE || content == null) {
            return NONE;
        }
        if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
            return REFRESH;
        }
        if (dy < -touchSlop && enableLoadmore && loadmoreListener != null && !content.canScrollVertically(1)) {
            return LOADMORE;
        }
        return NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == NONE) {
            dragging = startDrag(ev.getY() - downY);
        }
        return dragging != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == NONE) {
                    dragging = startDrag(dy);
                }
                // half the finger's way, as the pull resists
                if (dragging == REFRESH) {
                    moveContent(Math.max(0, dy - touchSlop) / 2);
                } else if (dragging == LOADMORE) {
                    moveContent(Math.min(0, dy + touchSlop) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int released = dragging;
                dragging = NONE;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && released != NONE && Math.abs(offset) >= trigger) {
                    busy = released;
                    moveContent(released == REFRESH ? trigger : -trigger);
                    if (released == REFRESH) {
                        refreshListener.onRefresh(this);
                    } else {
                        loadmoreListener.onLoadmore(this);
                    }
                } else if (busy == NONE) {
                    moveContent(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
