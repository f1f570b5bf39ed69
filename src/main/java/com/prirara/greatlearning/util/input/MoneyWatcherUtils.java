/*
 * Watches an editable money field and deletes any digits that go beyond the given limits.
 */
package com.prirara.greatlearning.util.input;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Trims a money input to beforeDotLen digits before the dot and afterDotLen after it.
 */
public class MoneyWatcherUtils implements TextWatcher {

    public int beforeDotLen;
    public int afterDotLen;

    public MoneyWatcherUtils(int beforeDotLen, int afterDotLen) {
        this.beforeDotLen = beforeDotLen;
        this.afterDotLen = afterDotLen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        int dot = str.indexOf('.');
        if (dot < 0) {
            // For example, with beforeDotLen 5, the input 1234567 becomes 12345.
            if (str.length() > beforeDotLen) {
                s.delete(beforeDotLen, str.length());
            }
        } else if (dot > beforeDotLen) {
            // Cuts the excess digits before the dot and keeps the dot, so 123456.7 becomes
            // 12345.7.
            s.delete(beforeDotLen, dot);
        } else if (str.length() - dot - 1 > afterDotLen) {
            s.delete(dot + 1 + afterDotLen, str.length());
        }
    }
}
