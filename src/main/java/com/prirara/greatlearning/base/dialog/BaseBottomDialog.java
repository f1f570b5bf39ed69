/*
 * Preset for BaseDialog that pins the dialog to the bottom at full width ratio 1, with
 * wrap-content height and the app's bottom animation style. The background is dimmed by half, and
 * back or an outside tap dismisses the dialog.
 */
package com.prirara.greatlearning.base.dialog;

import android.view.Gravity;
import android.view.ViewGroup;

import com.prirara.greatlearning.R;

public abstract class BaseBottomDialog extends BaseDialog {

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getAnimStyle() {
        return R.style.popwin_anim_style_bottom;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public Float getWidthRatio() {
        return 1f;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

}
