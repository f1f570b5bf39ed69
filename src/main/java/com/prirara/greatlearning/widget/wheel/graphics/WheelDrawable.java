/*
 * Paints the wheel background in the style's background colour and is the base class of the
 * skinned drawables. Those share its width, height, style and paint, and call this draw before
 * adding their marks.
 */
package com.prirara.greatlearning.widget.wheel.graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.prirara.greatlearning.widget.wheel.WheelView;

/**
 * Background of a WheelView without a skin (Skin.None): the style's background colour over the
 * wheel. width and height are the wheel's size.
 */
public class WheelDrawable extends Drawable {

    protected final int mWidth;
    protected final int mHeight;
    protected final WheelView.WheelViewStyle mStyle;
    /**
     * Shared with subclasses, which change its style and colour in their own draw calls.
     */
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelDrawable(int width, int height, WheelView.WheelViewStyle style) {
        mWidth = width;
        mHeight = height;
        mStyle = style;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mStyle.backgroundColor);
        // The size given at construction is used, not the bounds' size; only the bounds' top-left
        // corner is used.
        canvas.drawRect(b.left, b.top, b.left + mWidth, b.top + mHeight, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter go to the shared paint, so they also reach the subclasses'
        // drawing.
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, since the style's colours may carry alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
