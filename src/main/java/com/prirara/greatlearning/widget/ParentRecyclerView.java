/*
 * Decides, for each touch the outer RecyclerView could take over, whether an inner view should
 * keep it. onInterceptTouchEvent records the y of every down and move, and on a move works out the
 * scroll direction and asks childCanScroll. childCanScroll walks the view tree under the raw
 * screen point. When some visible view there can still scroll that way, the outer list declines to
 * intercept; otherwise RecyclerView's own intercept logic decides.
 */
package com.prirara.greatlearning.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Outer list whose items hold inner scrolling lists: a vertical drag is left to the inner view
 * under the finger as long as that view can still scroll that way.
 */
public class ParentRecyclerView extends RecyclerView {

    /**
     * Y of the last down or move seen, in this view's coordinates; it is compared with the next
     * move to find the direction.
     */
    public float lastY;

    public ParentRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getY() != lastY) {
            // Finger moving up scrolls content down (direction 1).
            int direction = e.getY() < lastY ? 1 : -1;
            lastY = e.getY();
            // Raw screen coordinates are passed because childCanScroll compares them with
            // getLocationOnScreen of views at any depth.
            if (childCanScroll(this, (int) e.getRawX(), (int) e.getRawY(), direction)) {
                // Not intercepting leaves this event to the child; the same check runs again on
                // the next move.
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Whether a view inside parent, under the screen point (x, y), can scroll vertically in
     * direction.
     */
    private boolean childCanScroll(ViewGroup parent, int x, int y, int direction) {
        int[] location = new int[2];
        // Walks from the last child to the first, so the child drawn on top is asked first.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            child.getLocationOnScreen(location);
            // The right and bottom edges are exclusive: a child at screen x 100 with width 300
            // takes x 399 but not x 400.
            if (child.getVisibility() != VISIBLE || x < location[0] || x >= location[0] + child.getWidth()
                    || y < location[1] || y >= location[1] + child.getHeight()) {
                continue;
            }
            if (child.canScrollVertically(direction)) {
                return true;
            }
            // Recurses so that a scrolling view nested deeper than one level under the finger is
            // also found.
            if (child instanceof ViewGroup && childCanScroll((ViewGroup) child, x, y, direction)) {
                return true;
            }
        }
        return false;
    }
}
