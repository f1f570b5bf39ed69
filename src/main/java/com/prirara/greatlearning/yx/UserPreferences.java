/*
 * Reads the user's IM settings from a private SharedPreferences file.
 */
package com.prirara.greatlearning.yx;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * IM settings of the user, kept in SharedPreferences.
 */
public class UserPreferences {

    private static final String PREFS_NAME = "GreatLearning.im";
    private static final String KEY_NOTIFICATION_TOGGLE = "notificationToggle";

    /**
     * Whether IM messages raise status-bar notifications. On by default.
     */
    public static boolean getNotificationToggle() {
        // A missing key counts as true, so notifications are on until something stores false.
        return getPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    private static SharedPreferences getPreferences() {
        // MyCache.setContext must have run before this call, or getContext returns null and this
        // line fails.
        return MyCache.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
