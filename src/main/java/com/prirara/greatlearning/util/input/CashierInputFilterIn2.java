/*
 * Input filter that checks each edit against the full text the edit would produce.
 */
package com.prirara.greatlearning.util.input;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Money input: digits with at most one dot and two decimals, and no leading zeros. An edit that
 * would break this is dropped.
 */
public class CashierInputFilterIn2 implements InputFilter {

    public static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the field as it would read after the edit.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Empty text is allowed so the field can be cleared; 12. passes, while 05 and 1.234 fail.
        if (result.isEmpty() || MONEY.matcher(result).matches()) {
            return null;
        }
        // Returning the replaced text unchanged cancels the edit.
        return dest.subSequence(dstart, dend);
    }
}
