/*
 * Shows a centered, non-cancellable hint dialog that reports taps through OnHintClickListener. Its
 * message has two tappable spans, and it shows up to two buttons. Callers pass options in a
 * Bundle; restoreArguments copies them into fields and clears it, and initView reads those fields
 * to set labels, colors and which buttons appear, so restoring must happen before the view is
 * built. onDismiss resets every option to its default, so a reused instance does not keep the
 * previous caller's settings. Span and button taps pass through AntiShake, which suppresses repeat
 * taps keyed by view id.
 */
package com.prirara.greatlearning.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.dialog.BaseCenterDialog;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.ruffian.library.RTextView;

/**
 * 提示窗口，内容中带有服务协议与隐私政策的可点击链接
 */
public class AGHintDialog extends BaseCenterDialog {

    public TextView titleTv;
    public TextView hintTv;
    public RTextView leftRtv;
    public RTextView rightRtv;
    public View lineTwo;

    /**
     * An empty string means initView falls back to the default resource label.
     */
    public String leftText = "";
    public String rightText = "";

    /**
     * These hold color resource ids, not color values; initView resolves them with getColor.
     */
    public int leftColor = R.color.color_999999;
    public int rightColor = R.color.color_F75050;

    /**
     * When exactly one of the two flags is true, only that button shows; when both or neither are
     * true, both buttons show.
     */
    public boolean singleRight = false;
    public boolean singleLeft = false;

    /**
     * Bundle keys that restoreArguments reads; callers must use them when passing options.
     */
    public static final String LEFT_TEXT = "leftText";
    public static final String RIGHT_TEXT = "rightText";
    public static final String LEFT_COLOR = "leftColor";
    public static final String RIGHT_COLOR = "rightColor";
    public static final String SINGLE_RIGHT = "singleRight";
    public static final String SINGLE_LEFT = "singleLeft";
    public OnHintClickListener onHintClickListener;

    @Override
    public void initView(View view) {

        titleTv = view.findViewById(R.id.title_tv);
        hintTv = view.findViewById(R.id.hint_tv);
        leftRtv = view.findViewById(R.id.left_rtv);
        rightRtv = view.findViewById(R.id.right_rtv);
        lineTwo = view.findViewById(R.id.lineTwo);


        // The span ranges are fixed character offsets into this string. The resource text must be
        // at least 126 characters long, and the link words must sit at those positions, or setSpan
        // throws or highlights the wrong text.
        String content = getResources().getString(R.string.ag_dialog_content);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (null != onHintClickListener) {
                    // A true result from AntiShake.check marks a repeat tap on the same view id,
                    // and that tap is ignored.
                    if (AntiShake.check(view.getId())) {
                        return;
                    }
                    onHintClickListener.onServiceClick();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the span in the text view's link color without the default underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 113, 119, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (null != onHintClickListener) {
                    if (AntiShake.check(view.getId())) {
                        return;
                    }
                    onHintClickListener.onPrivacyClick();
                }

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, 120, 126, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to ClickableSpan.onClick.
        hintTv.setMovementMethod(LinkMovementMethod.getInstance());
        hintTv.setText(spannableStringBuilder);

        // Example: singleLeft true with singleRight false shows only the left button, and both
        // true falls to the else branch and shows both.
        if (singleLeft && !singleRight) {
            leftRtv.setVisibility(View.VISIBLE);
            rightRtv.setVisibility(View.GONE);
        } else if (singleRight && !singleLeft) {
            leftRtv.setVisibility(View.GONE);
            rightRtv.setVisibility(View.VISIBLE);
        } else {
            leftRtv.setVisibility(View.VISIBLE);
            rightRtv.setVisibility(View.VISIBLE);
        }
        // The divider is hidden whenever either flag is true, including the case where both are
        // true.
        lineTwo.setVisibility(singleRight || singleLeft ? View.GONE : View.VISIBLE);

        leftRtv.setTextColor(context.getResources().getColor(leftColor));
        rightRtv.setTextColor(context.getResources().getColor(rightColor));
        // Each button uses its custom text when one was given and otherwise falls back to a
        // resource label.
        leftRtv.setText(leftText.isEmpty() ? getText(R.string.hint_cancel_txt) : leftText);
        rightRtv.setText(rightText.isEmpty() ? getString(R.string.hint_certain_txt) : rightText);

        leftRtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap closes the dialog, even with no listener or when the tap is a
                // suppressed repeat; in those cases only the callback is skipped.
                if (null != onHintClickListener && !AntiShake.check(view.getId())) {
                    onHintClickListener.onLeftClick();
                    dismissThis(isResumed());
                } else {
                    dismissThis(isResumed());
                }
            }
        });
        rightRtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onHintClickListener && !AntiShake.check(view.getId())) {
                    onHintClickListener.onRightClick();
                    dismissThis(isResumed());
                } else {
                    dismissThis(isResumed());
                }
            }
        });

    }

    @Override
    public boolean isDialogCancelable() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    /**
     * Defaults are restored before the base dismiss handling runs.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        leftText = "";
        rightText = "";
        leftColor = R.color.color_999999;
        rightColor = R.color.color_F75050;
        singleLeft = false;
        singleRight = false;
        super.onDismiss(dialog);
    }

    @Override
    public void restoreArguments(final Bundle bundle) {
        leftText = bundle.getString(LEFT_TEXT, "");
        rightText = bundle.getString(RIGHT_TEXT, "");
        leftColor = bundle.getInt(LEFT_COLOR, R.color.color_999999);
        rightColor = bundle.getInt(RIGHT_COLOR, R.color.color_F75050);
        singleRight = bundle.getBoolean(SINGLE_RIGHT, false);
        singleLeft = bundle.getBoolean(SINGLE_LEFT, false);
        // After clearing, a second restore from the same bundle would fall back to every default.
        bundle.clear();
    }

    @Override
    public Float getWidthRatio() {
        return 0.8f;
    }

    public void setOnHintClickListener(OnHintClickListener onHintClickListener) {
        this.onHintClickListener = onHintClickListener;
    }


    public interface OnHintClickListener {
        void onServiceClick();

        void onPrivacyClick();

        void onLeftClick();

        void onRightClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ag_hint;
    }

}
