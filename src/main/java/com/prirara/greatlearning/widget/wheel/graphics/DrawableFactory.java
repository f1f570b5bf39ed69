/*
 * Picks the background drawable a WheelView paints for a given skin. Common and Holo get drawables
 * that use the center-mask item size, and every other skin falls back to a plain WheelDrawable.
 */
package com.prirara.greatlearning.widget.wheel.graphics;

import android.graphics.drawable.Drawable;

import com.prirara.greatlearning.widget.wheel.WheelView;

public class DrawableFactory {

    public static Drawable createDrawable(WheelView.Skin skin, int width, int height, WheelView.WheelViewStyle wheelViewStyle,
                                          int centerMaskItemWidth, int centerMaskItemHeight){
        // A null skin throws NullPointerException here, and the fallback branch ignores both
        // center-mask sizes.
        if (skin.equals(WheelView.Skin.Common)){
            return new CommonDrawable(width,height,wheelViewStyle,centerMaskItemWidth,centerMaskItemHeight);
        }else if (skin.equals(WheelView.Skin.Holo)){
            return new HoloDrawable(width,height,wheelViewStyle,centerMaskItemWidth,centerMaskItemHeight);
        }else {
            return new WheelDrawable(width,height,wheelViewStyle);
        }
    }
}
