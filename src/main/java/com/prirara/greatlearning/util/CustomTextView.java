/*
 * A plain AppCompatTextView with the three standard constructors, plus a static helper that wraps
 * text as a SpannableString.
 */
package com.prirara.greatlearning.util;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the case descriptions in the case lists.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text as a spannable, keeping the spans of an Html.fromHtml label.
     */
    public static CharSequence getSpannableString(Context context, float value, CharSequence text) {
        // Each call builds a new SpannableString, so spans set later on the result leave the
        // caller's text unchanged.
        return new SpannableString(text);
    }
}
