/*
 * Draws the Holo skin: the plain background of WheelDrawable, then two bars in holoBorderColor,
 * one on the top edge and one on the bottom edge of a centred itemWidth × itemHeight row.
 */
package com.prirara.greatlearning.widget.wheel.graphics;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.prirara.greatlearning.widget.wheel.WheelView;

/**
 * Skin.Holo: the background colour, and two lines in holoBorderColor above and below the middle
 * row (itemWidth wide, centred; itemHeight tall).
 */
public class HoloDrawable extends WheelDrawable {

    private final int mItemWidth;
    private final int mItemHeight;

    public HoloDrawable(int width, int height, WheelView.WheelViewStyle style, int itemWidth, int itemHeight) {
        super(width, height, style);
        mItemWidth = itemWidth;
        mItemHeight = itemHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect b = getBounds();
        // Bar thickness is a fortieth of the row height, at least 1 px.
        float line = Math.max(1f, mItemHeight / 40f);
        float left = b.left + (mWidth - mItemWidth) / 2f;
        float top = b.top + (mHeight - mItemHeight) / 2f;
        mPaint.setColor(mStyle.holoBorderColor);
        // Both bars are drawn inside the row: one from its top down, one from its bottom up.
        canvas.drawRect(left, top, left + mItemWidth, top + line, mPaint);
        canvas.drawRect(left, top + mItemHeight - line, left + mItemWidth, top + mItemHeight, mPaint);
    }
}
