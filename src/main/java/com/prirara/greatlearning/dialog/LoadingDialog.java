/*
 * A centred loading dialog that plays a frame animation from loading_anim. It reports itself to
 * the base dialog as cancelable, but not cancelable by an outside touch.
 */
package com.prirara.greatlearning.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.dialog.BaseCenterDialog;

public class LoadingDialog extends BaseCenterDialog {

    public AnimationDrawable animationDrawable;

    @Override
    public void initView(View view) {
        ImageView ivBG = view.findViewById(R.id.loading_ImageView);
        ivBG.setImageResource(R.drawable.loading_anim);
        // The cast requires loading_anim to be an animation-list drawable; the running instance is
        // kept in a public field.
        animationDrawable = (AnimationDrawable) ivBG.getDrawable();
        animationDrawable.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_load_ing;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean isDialogCancelable() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    /**
     * Both of these overrides only defer to the base dialog.
     */
    @Override
    public float getDimAmount() {
        return super.getDimAmount();
    }

    @Override
    public void dismissThis(boolean allowStateLoss) {
        super.dismissThis(allowStateLoss);
    }
}
