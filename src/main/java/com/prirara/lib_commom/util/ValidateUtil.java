/*
 * Checks a phone number against one precompiled pattern.
 */
package com.prirara.lib_commom.util;

import java.util.regex.Pattern;

public class ValidateUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland China mobile number: 11 digits starting with 13-19. */
    public static boolean Mobile(String phone) {
        // A null number gives false; spaces or a +86 prefix also fail, since the pattern spans the
        // whole text.
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
