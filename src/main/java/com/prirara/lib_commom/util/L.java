/*
 * Logs at error level under a fixed tag or a given one; String.valueOf writes a null message as
 * "null".
 */
package com.prirara.lib_commom.util;

import android.util.Log;

/**
 * Error log shortcuts.
 */
public class L {

    private static final String TAG = "GreatLearning";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
