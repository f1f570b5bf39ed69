package com.ruffian.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for RTextView (com.ruffian.library:RWidgetHelper), written from the project's callers: a TextView
 * whose normal-state text colour can be set with setTextColorNormal.
 */
public class RTextView extends TextView {
    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the whole text colour; the library keeps separate normal, pressed and disabled colours.
     */
    public RTextView setTextColorNormal(int textColorNormal) {
        setTextColor(textColorNormal);
        return this;
    }
}
