/*
 * A full-width popup base that inflates a subclass layout, hands it the data list, and opens
 * either below an anchor view or at the bottom of the screen. Opening and closing act as a toggle.
 * Unless needAnim is false, each open dims the screen for 300 ms and each dismiss brightens it
 * again. Dimming fades in the view given to setShadowView when one is set; otherwise it moves the
 * host Activity window's alpha between 1 and 0.7.
 */
package com.prirara.greatlearning.base.popupwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.List;

public abstract class BaseRecyclePopupWindow<T> extends PopupWindow {
    public View shadowView;
    public boolean needAnim = true;
    public Context context;

    /**
     * getLayout, getPopupHeight and initBase are all called from this constructor, before any
     * subclass field initializers have run, so their implementations must not rely on subclass
     * instance state.
     */
    public BaseRecyclePopupWindow(Context context, List<T> dataList) {
        super();
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(getLayout(), null);
        setContentView(contentView);
        setContentView(getContentView());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight (getPopupHeight());
        // Focusable plus outside-touchable lets a tap outside close the popup through dismiss(),
        // which also undoes the dimming.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // ColorDrawable(0) is a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));
        initBase(getContentView(), dataList);
    }

    public abstract void initBase(View contentView, List<T> dataList);

    public void setShadowView(View shadowView) {
        this.shadowView = shadowView;
    }

    public abstract int getLayout();

    public abstract int getPopupHeight();

    /**
     * 显示在控件的下方
     */
    public void showPopupWindow(View view){
        // Calling this while the popup is already showing closes it instead, so one anchor click
        // handler can both open and close it.
        if (!this.isShowing()){
            // The x offset is half the difference between the anchor width and the popup's width
            // value; the y offset is zero.
            this.showAsDropDown(view, (view.getWidth() - this.getWidth()) / 2, 0);
            if (needAnim)
                darken();
        }else {
            this.dismiss();
        }
    }

    public void showPopupWindowS(View view){
        if (!this.isShowing()){
            // Places the popup at the bottom edge of the anchor's window, centred horizontally,
            // with no offset.
            this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            if (needAnim)
                darken();
        }else {
            this.dismiss();
        }
    }

    //变暗
    private void turnDark() {
        if (shadowView != null) {
            shadowView.setVisibility(View.VISIBLE);
            ValueAnimator ovl = ValueAnimator.ofFloat(0f, 1f);
            ovl.setDuration(300).start();
            ovl.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    shadowView.setAlpha(value);
                }
            });
        } else {
            // Without a shadow view the context must be an Activity, or this cast throws
            // ClassCastException.
            final Activity activity = (Activity) context;
            // The window alpha is rewritten on every animation frame, going from fully opaque down
            // to 0.7.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.7f);
            animator.setDuration(300).start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
                    layoutParams.alpha = (float) valueAnimator.getAnimatedValue();
                    activity.getWindow().setAttributes(layoutParams);
                }
            });
        }
    }

    //变亮
    private void turnLight() {
        if (shadowView != null) {
            // Fades the shadow view from alpha 1 back to 0 over 300 ms.
            ValueAnimator ovl = ValueAnimator.ofFloat(1f, 0f);
            ovl.setDuration(300).start();
            ovl.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    shadowView.setAlpha(value);
                }
            });
        } else {
            final Activity activity = (Activity) context;
            ValueAnimator animator = ValueAnimator.ofFloat(0.7f, 1f);
            animator.setDuration(300).start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.alpha = (float) valueAnimator.getAnimatedValue();
                    activity.getWindow().setAttributes(params);
                }
            });
        }
    }

    public void lightUp() {
        turnLight();
    }

    public void darken() {
        turnDark();
    }

    @Override
    public void dismiss() {
        // Every way of closing ends here, including outside taps and the show toggle, so the
        // screen brightens once per dismiss when needAnim is true.
        super.dismiss();
        if (needAnim)
            lightUp();
    }

    public void setNeedanim(boolean needAnim) {
        this.needAnim = needAnim;
    }

}
