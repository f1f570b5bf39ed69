/*
 * Draws the Common skin: first the plain background of WheelDrawable, then a filled, framed
 * rectangle of itemWidth × itemHeight centred in the wheel.
 */
package com.prirara.greatlearning.widget.wheel.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.prirara.greatlearning.widget.wheel.WheelView;

/**
 * Skin.Common: the background colour with the middle row (itemWidth wide, centred; itemHeight
 * tall) shaded in a light tint of holoBorderColor and framed by it.
 */
public class CommonDrawable extends WheelDrawable {

    private final int mItemWidth;
    private final int mItemHeight;

    public CommonDrawable(int width, int height, WheelView.WheelViewStyle style, int itemWidth, int itemHeight) {
        super(width, height, style);
        mItemWidth = itemWidth;
        mItemHeight = itemHeight;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect b = getBounds();
        // Centres the marked row: a 360 px tall wheel with 120 px rows puts its top at 120.
        float left = b.left + (mWidth - mItemWidth) / 2f;
        float top = b.top + (mHeight - mItemHeight) / 2f;
        int border = mStyle.holoBorderColor;
        mPaint.setStyle(Paint.Style.FILL);
        // Keeps the border's red, green and blue at alpha 0x40 (64 of 255, about a quarter), so
        // the fill is a light tint of the border colour.
        mPaint.setColor(Color.argb(0x40, Color.red(border), Color.green(border), Color.blue(border)));
        canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        // The frame is a fortieth of the row height, never thinner than 1 px: 120 px rows give a 3
        // px frame.
        mPaint.setStrokeWidth(Math.max(1f, mItemHeight / 40f));
        mPaint.setColor(border);
        canvas.drawRect(left, top, left + mItemWidth, top + mItemHeight, mPaint);
    }
}
