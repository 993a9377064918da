/*
 * A ListView that asks its parent to stop intercepting touches while it has content beyond its
 * visible rows, so the list keeps the scroll gesture.
 */
package com.garratro.billet.clientv2.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class BottomSheetListView extends ListView {
    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isScrollable() {
        final int childCount = getChildCount();
        if (childCount > 0) {
            // Content above counts only when the first visible row is not position 0 and the first
            // child's top is not flush. The bottom check is just whether the last adapter item is
            // off screen.
            final boolean mHasChildOnTop =
                    (getFirstVisiblePosition() != 0 && getChildAt(0).getTop() != 0);
            final boolean mHasChildOnBottom =
                    (getLastVisiblePosition() != getCount() - 1);

            return mHasChildOnTop || mHasChildOnBottom;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScrollable()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScrollable()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }
}
