/*
 * Keeps the Android call-phone permission string in one constant.
 */
package com.prirara.greatlearning.util;

import android.Manifest;

public class PermissionContract {
    public static final String CALLPHONE = Manifest.permission.CALL_PHONE;
}
