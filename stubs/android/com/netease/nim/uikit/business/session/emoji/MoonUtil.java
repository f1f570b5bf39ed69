// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), working over the in-memory IM SDK stand-in (see NIMClient).
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sets message text on a TextView with its @-tags ("@" up to the next white space) coloured. The
 * stand-in ships no emoji images, so emoji codes stay text; align is the image alignment they
 * would use.
 */
public class MoonUtil {
    private static final Pattern AIT_TAG = Pattern.compile("@\\S+");
    private static final int AIT_COLOR = Color.rgb(0x33, 0x7E, 0xFF);

    public static void identifyFaceExpressionAndATags(Context context, View textView, String value, int align) {
        if (!(textView instanceof TextView)) {
            return;
        }
        String text = value == null ? "" : value;
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = AIT_TAG.matcher(text);
        while (matcher.find()) {
            spannable.setSpan(new ForegroundColorSpan(AIT_COLOR), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) textView).setText(spannable);
    }
}
