/*
 * Shows the success or failure of a grab attempt in a centered dialog, with text, icon and button
 * color all chosen from isSuccess. restoreArguments reads isSuccess from the Bundle and clears it,
 * and initView builds the view from that flag. The enter button reports the outcome and then
 * dismisses the dialog. onDismiss resets isSuccess to true and notifies the listener whenever one
 * is set.
 */
package com.prirara.greatlearning.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.dialog.BaseCenterDialog;

public class GrabResultDialog extends BaseCenterDialog {

    public TextView consoleTv;
    public TextView enterTv;
    public ImageView consoleIv;
    public boolean isSuccess;

    public OnResultDialogClickListener onResultDialogClickListener;

    @Override
    public void initView(View view) {
        consoleTv = view.findViewById(R.id.console_tv);
        enterTv = view.findViewById(R.id.enter_tv);
        consoleIv = view.findViewById(R.id.console_iv);
        // The single flag picks each of the paired string, icon and color resources, so all of
        // them switch together.
        consoleTv.setText(getString(isSuccess ? R.string.grab_success : R.string.grab_fail));
        consoleIv.setImageResource(isSuccess ? R.mipmap.ic_success : R.mipmap.ic_fail);
        enterTv.setText(getString(isSuccess ? R.string.grab_success_enter : R.string.grab_fail_enter));
        enterTv.setTextColor(isSuccess ? getResources().getColor(R.color.color_5AB6F1) : getResources().getColor(R.color.color_FB913C));
        enterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is used without a null check, so it must be set before the user can
                // tap, or this throws NullPointerException.
                onResultDialogClickListener.onEnter(isSuccess);
                dismiss();
            }
        });

    }

    @Override
    public boolean isDialogCancelable() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public Float getWidthRatio() {
        return 0.8f;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The reset value is true, whereas restoreArguments yields false when the key is missing.
        isSuccess = true;
        if (null != onResultDialogClickListener) {
            onResultDialogClickListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void restoreArguments(final Bundle bundle) {

        // A missing key yields false, which shows the failure variant.
        isSuccess = bundle.getBoolean("success");

        bundle.clear();
    }

    public interface OnResultDialogClickListener {
        void onDismiss();

        void onEnter(boolean success);
    }

    public void setOnResultDialogClickListener(OnResultDialogClickListener onResultDialogClickListener) {
        this.onResultDialogClickListener = onResultDialogClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_grab_result;
    }
}
