/*
 * Builds one wheel row in code: a horizontal LinearLayout with its content centred, holding an
 * ImageView that stays GONE until an image is set, then a single-line TextView. setText and
 * setImage only change those two views.
 */
package com.prirara.greatlearning.widget.wheel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A wheel row built in code: an optional image (hidden until setImage) before a line of text,
 * centred in the row.
 */
public class WheelItem extends LinearLayout {

    private final ImageView mImage;
    private final TextView mText;

    public WheelItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // An 8 dp gap converted to pixels; at density 2 this gives 16 px between the image and the
        // text.
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        mImage = new ImageView(context);
        mImage.setVisibility(View.GONE);
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.rightMargin = gap;
        addView(mImage, imageParams);
        mText = new TextView(context);
        mText.setSingleLine();
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    public void setImage(int resId) {
        mImage.setImageResource(resId);
        // A resource id of 0 hides the image view again, so the text alone is centred in the row.
        mImage.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    }
}
