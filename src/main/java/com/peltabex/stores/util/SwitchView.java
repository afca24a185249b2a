/*
 * Draws an on/off switch as a rounded track with a round knob. Touch and click paths meet in
 * performClick, which flips the flag, redraws and tells the listener before the normal click
 * handling runs. onDraw reads the same flag to pick the track colour and the knob's side, and
 * onMeasure gives a default size for wrap_content.
 */
package com.peltabex.stores.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 开关: a tap turns it on or off and tells the listener. It starts off.
 */
public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean isOpen;
    private OnChangedListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        isOpen = !isOpen;
        invalidate();
        if (listener != null) {
            listener.OnChanged(this, isOpen);
        }
        return super.performClick();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every lifted finger counts as a click, wherever it lifts; returning true for all events
        // keeps the rest of each gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // With no fixed size the switch asks for 50 by 30 dp, e.g. 100 by 60 px at density 2.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track is h tall and 5/3 h wide, right-aligned inside the right padding and centred
        // vertically: at 100 by 60 px, h = min(60, 50) = 50, w = 83.3, left = 16.7, top = 5.
        float h = Math.min(getHeight(), getWidth() / 2f);
        float w = h * 5 / 3;
        float left = getWidth() - getPaddingRight() - w;
        float top = (getHeight() - h) / 2;
        rect.set(left, top, left + w, top + h);
        paint.setColor(isOpen ? Color.parseColor("#4CD964") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob is a little smaller than half the track's height (25 - 3.3 = 21.7 px in that
        // example) and its centre sits h/2 in from the end chosen by the state.
        float r = h / 2 - h / 15;
        canvas.drawCircle(isOpen ? rect.right - h / 2 : rect.left + h / 2, top + h / 2, r, paint);
    }

    public interface OnChangedListener {
        void OnChanged(SwitchView view, boolean isOpen);
    }
}
