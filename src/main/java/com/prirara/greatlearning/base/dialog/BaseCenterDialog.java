/*
 * Preset for BaseDialog that centres the dialog at width ratio 0.7, with wrap-content height and
 * the platform Animation_Dialog style. The background is dimmed by half, and back or an outside
 * tap dismisses the dialog.
 */
package com.prirara.greatlearning.base.dialog;

import android.view.Gravity;
import android.view.ViewGroup;

public abstract class BaseCenterDialog extends BaseDialog {

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getAnimStyle() {
        return android.R.style.Animation_Dialog;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public Float getWidthRatio() {
        return 0.7f;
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
