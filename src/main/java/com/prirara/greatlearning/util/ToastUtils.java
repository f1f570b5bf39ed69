/*
 * Builds a toast once, in the constructor, from a layout, a text and an optional icon; show can
 * then be called any number of times.
 */
package com.prirara.greatlearning.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A centred toast with a custom layout; textViewId names the layout's text view.
 */
public class ToastUtils {

    public Toast toast;

    /**
     * @param xOffset offset from the centre, in pixels
     * @param yOffset offset from the centre, in pixels
     * @param icon    shown above the text when not null
     */
    public ToastUtils(Context context, int layoutRes, int textViewId, int xOffset, int yOffset, String text, Drawable icon) {
        // No parent is passed, so the layout params of the layout's root are ignored.
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        TextView textView = view.findViewById(textViewId);
        textView.setText(text);
        if (icon != null) {
            // Puts the icon above the text at its intrinsic size.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
        // Using the application context keeps the toast from holding on to an activity.
        toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, xOffset, yOffset);
        toast.setDuration(Toast.LENGTH_SHORT);
    }

    public void show() {
        toast.show();
    }
}
