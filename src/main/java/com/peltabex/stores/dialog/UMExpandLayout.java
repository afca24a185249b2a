/*
 * A FrameLayout that starts GONE and animates its layout height to show or hide its children over
 * 300 ms. expand measures the content at the parent's width to find the target height, and
 * collapse animates the height down to zero. Both go through animateHeight, which cancels any
 * animation still running and sets the height back to WRAP_CONTENT when it ends.
 */
package com.peltabex.stores.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可展开/收起的容器: 起始收起, expand() 和 collapse() 以高度动画显示或隐藏其内容
 */
public class UMExpandLayout extends FrameLayout {
    private boolean expand;
    private ValueAnimator animator;

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpand() {
        return expand;
    }

    public void expand() {
        // The parent must already be laid out; its width is used exactly and the height is left
        // unspecified, so the measured height is the full content height.
        measure(MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        expand = true;
        // Starting from the current height when visible means an expand that interrupts a collapse
        // continues from where it was, not from zero.
        animateHeight(getVisibility() == VISIBLE ? getHeight() : 0, getMeasuredHeight());
    }

    public void collapse() {
        expand = false;
        animateHeight(getHeight(), 0);
    }

    private void animateHeight(int from, int to) {
        if (animator != null) {
            // Cancelling runs the old animator's end listener, which sets visibility from expand,
            // and expand already holds the new state.
            animator.cancel();
        }
        getLayoutParams().height = from;
        // Made visible even when collapsing so the shrink is seen; the end listener hides it
        // afterwards.
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofInt(from, to).setDuration(300);
        animator.addUpdateListener(a -> {
            getLayoutParams().height = (int) a.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Back to its natural height, so content changes later still fit.
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setVisibility(expand ? VISIBLE : GONE);
                requestLayout();
            }
        });
        animator.start();
    }
}
