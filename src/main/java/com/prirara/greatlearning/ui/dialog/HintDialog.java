/*
 * A confirm dialog with a title, an optional hint and up to two buttons, each set from a bundle
 * key named by the constants below. initArguments copies the bundle into fields, falling back to
 * empty strings and default colors. initView applies those fields, putting built-in texts in place
 * of empty ones. Either button calls the matching OnHintClickListener method and then dismisses,
 * and onDismiss puts every field back to its default so a reused instance starts clean.
 */
package com.prirara.greatlearning.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.dialog.BaseCenterDialog;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.ruffian.library.RTextView;

public class HintDialog extends BaseCenterDialog {
    public static final String TITLE = "title";
    public static final String HINT = "hint";
    public static final String LEFT_TEXT = "leftText";
    public static final String RIGHT_TEXT = "rightText";
    public static final String LEFT_COLOR = "leftColor";
    public static final String RIGHT_COLOR = "rightColor";
    public static final String SINGLE_RIGHT = "singleRight";
    public static final String SINGLE_LEFT = "singleLeft";

    public TextView titleTv, hintTv;
    public RTextView leftRtv, rightRtv;
    public View lineTwo;
    public String title = "", hint = "", leftText = "", rightText = "";
    /**
     * These hold color resource ids, not color values; initView resolves them through
     * getResources().getColor.
     */
    public int leftColor = R.color.color_999999,rightColor = R.color.color_F75050;
    public boolean singleRight = false, singleLeft = false;

    public OnHintClickListener onHintClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_hint;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public Float getWidthRatio() {
        return 0.8f;
    }

    @Override
    public void initView(View rootView) {
        titleTv = rootView.findViewById(R.id.title_tv);
        hintTv = rootView.findViewById(R.id.hint_tv);
        leftRtv = rootView.findViewById(R.id.left_rtv);
        rightRtv = rootView.findViewById(R.id.right_rtv);
        lineTwo = rootView.findViewById(R.id.lineTwo);

        // A single flag shows only that button, while both flags or neither flag shows both
        // buttons; for example, singleLeft and singleRight both true leaves both buttons visible.
        if (singleLeft && !singleRight) {
            //显示左边
            leftRtv.setVisibility(View.VISIBLE);
            rightRtv.setVisibility(View.GONE);
        } else if (singleRight && !singleLeft) {
            //显示右边
            leftRtv.setVisibility(View.GONE);
            rightRtv.setVisibility(View.VISIBLE);
        } else {
            leftRtv.setVisibility(View.VISIBLE);
            rightRtv.setVisibility(View.VISIBLE);
        }
        // The divider hides when either flag is set, so with both flags true both buttons show
        // without it.
        lineTwo.setVisibility((singleRight || singleLeft) ? View.GONE : View.VISIBLE);
        leftRtv.setTextColor(context.getResources().getColor(leftColor));
        rightRtv.setTextColor(context.getResources().getColor(rightColor));
        // An empty title falls back to the built-in hint title string, so the title line always
        // has text.
        titleTv.setText(title.isEmpty() ? getText(R.string.hint_txt) : title);
        // An empty hint leaves hintTv with whatever visibility the layout gives it.
        if (!hint.isEmpty()) {
            hintTv.setVisibility(View.VISIBLE);
            hintTv.setText(hint);
        }
        leftRtv.setText(leftText.isEmpty() ? getText(R.string.hint_cancel_txt) : leftText);
        rightRtv.setText(rightText.isEmpty() ? getString(R.string.hint_certain_txt) : rightText);

        leftRtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no listener, or AntiShake.check reports the click as a repeat, the
                // callback is skipped but dismissThis is still called, so each tap on either
                // button leads to a dismiss.
                if (onHintClickListener != null && !AntiShake.check(v.getId())) {
                    onHintClickListener.onLeftClick();
                    dismissThis(isResumed());
                } else {
                    dismissThis(isResumed());
                }
            }
        });

        rightRtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHintClickListener != null && !AntiShake.check(v.getId())) {
                    onHintClickListener.onRightClick();
                    dismissThis(isResumed());
                } else {
                    dismissThis(isResumed());
                }
            }
        });
    }


    @Override
    public void initArguments(Bundle bundle) {
        title = bundle.getString(TITLE, "");
        hint = bundle.getString(HINT, "");
        leftText = bundle.getString(LEFT_TEXT, "");
        rightText = bundle.getString(RIGHT_TEXT, "");
        // LEFT_COLOR and RIGHT_COLOR must carry color resource ids, since the values are later
        // passed to getColor as ids.
        leftColor = bundle.getInt(LEFT_COLOR, R.color.color_999999);
        rightColor = bundle.getInt(RIGHT_COLOR, R.color.color_F75050);
        singleRight = bundle.getBoolean(SINGLE_RIGHT, false);
        singleLeft = bundle.getBoolean(SINGLE_LEFT, false);
        // Clearing the bundle means the same bundle yields only defaults if it is read again.
        bundle.clear();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // These resets run before super.onDismiss and match the defaults in the field
        // declarations.
        title = "";
        hint = "";
        leftText = "";
        rightText = "";
        leftColor = R.color.color_999999;
        rightColor = R.color.color_F75050;
        singleLeft = false;
        singleRight = false;
        super.onDismiss(dialog);
    }

    public void setOnHintClickListener(OnHintClickListener onHintClickListener) {
        this.onHintClickListener = onHintClickListener;
    }

    public interface OnHintClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
