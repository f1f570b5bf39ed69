/*
 * Unlike the library, it draws no shape clipping or stroke.
 */
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for ShapedImageView (cn.gavinliu:ShapedImageView), written from the project's callers: they use it only
 * as an ImageView (images, alpha, visibility, Glide target) and no shape attribute is set, so it draws as one.
 */
public class ShapedImageView extends ImageView {
    public ShapedImageView(Context context) {
        super(context);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
