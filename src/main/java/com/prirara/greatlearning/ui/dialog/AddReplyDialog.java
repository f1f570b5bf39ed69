/*
 * Shows a centered dialog where the user types reply text; it works as an add form or an edit
 * form, depending on whether id is empty. restoreArguments fills content and id from the Bundle
 * and then clears it. For edits, initView prefills the field and title; it then checks the input
 * before calling onSave or onEdit. onDismiss resets both fields, so a reused instance starts in
 * add mode.
 */
package com.prirara.greatlearning.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.dialog.BaseCenterDialog;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.util.ToastUtil;
import com.ruffian.library.RTextView;

public class AddReplyDialog extends BaseCenterDialog {

    public OnClickListener onClickListener;
    public String content = "";
    public String id = "";//不为空时为编辑


    @Override
    public void initView(View view) {
        TextView titleTv = view.findViewById(R.id.title_tv);
        EditText editTv = view.findViewById(R.id.edit_tv);
        RTextView leftRtv = view.findViewById(R.id.left_rtv);
        RTextView rightRtv = view.findViewById(R.id.right_rtv);


        // In edit mode the existing text is shown with the cursor at its end; in add mode the
        // field stays blank.
        if (!id.isEmpty()) {
            editTv.setText(content);
            // content.length() is already 0 for empty text, so both branches give the same cursor
            // position.
            editTv.setSelection(content.isEmpty() ? 0 : content.length());
        }
        titleTv.setText(id.isEmpty() ? "添加" : "编辑");

        rightRtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming does not dismiss the dialog, and with no listener set the tap does
                // nothing.
                if (null != onClickListener && !AntiShake.check(v.getId())) {
                    String text = String.valueOf(editTv.getText());
                    // Only an empty string is rejected, and the dialog stays open after the toast;
                    // text made only of spaces is accepted.
                    if (text.isEmpty()) {
                        ToastUtil.getInstance().showNormal(context, "请输入内容");
                        return;
                    }
                    if (!id.isEmpty()) {
                        onClickListener.onEdit(id, text);
                    } else {
                        onClickListener.onSave(text);
                    }
                }
            }
        });

        // Cancel only dismisses; the listener's onCancel is not called from this dialog.
        leftRtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissThis(isResumed());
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
        id = "";
        content = "";
        super.onDismiss(dialog);
    }

    /**
     * Missing keys default to empty strings, and an empty id selects add mode.
     */
    @Override
    public void restoreArguments(final Bundle bundle) {
        content = bundle.getString("content", "");
        id = bundle.getString("id", "");
        bundle.clear();
    }

    public interface OnClickListener {
        void onCancel();

        void onSave(String content);

        void onEdit(String id,String content);//编辑
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_reply;
    }
}
