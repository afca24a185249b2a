/*
 * Makes a view's height follow the bottom of the window's visible frame. assistActivity attaches
 * the layout listener, and that listener keeps the instance alive.
 */
package com.peltabex.stores.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/*
Resizes the given view to the bottom of the visible display frame on every global layout,
e.g. when the soft keyboard is shown or hidden.
 */
public class AndroidInputUtil {
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass applies a height unless the visible bottom is 0.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private AndroidInputUtil(View content) {
        if (content != null) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            possiblyResizeChildOfContent();
                        }
                    });
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Only a changed height calls requestLayout. Each layout fires this listener again, so
        // without the check it would loop.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // bottom is used rather than height, so when the keyboard is shown the bottom moves up to
        // the keyboard's top.
        return r.bottom;
    }

    public static void assistActivity(View content) {
        new AndroidInputUtil(content);
    }
}
