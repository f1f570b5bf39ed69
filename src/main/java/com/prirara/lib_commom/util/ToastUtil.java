/*
 * Keeps the last Toast in a singleton and cancels it before making the next, so only the newest
 * message is shown.
 */
package com.prirara.lib_commom.util;

import android.content.Context;
import android.widget.Toast;

import com.prirara.lib_commom.global.GlobalApplication;

/**
 * Shows one toast at a time: a new message cancels the one still showing.
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    private Toast mToast;

    private ToastUtil() {
    }

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showNormal(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private void show(Context context, String msg, int duration) {
        if (mToast != null) {
            mToast.cancel();
        }
        // The application context, so the toast holds no screen that is closing.
        Context app = context != null ? context.getApplicationContext() : GlobalApplication.getContext();
        // With a null context it falls back to the context from GlobalApplication.
        mToast = Toast.makeText(app, msg, duration);
        mToast.show();
    }
}
