/*
 * Shows a centered confirmation for ending or transferring a chat session, filled from a
 * RecordsBean and extra values passed in a Bundle. restoreArguments copies the parcelable record,
 * count, end time, title and status into fields and then clears the bundle. initView reads those
 * fields, so recordsBean must be set before the view is built. status selects the confirm button's
 * label and color, and both buttons report through OnEndChatListener and then close the dialog.
 */
package com.prirara.greatlearning.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.dialog.BaseCenterDialog;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.ruffian.library.RTextView;

public class EndChatDialog extends BaseCenterDialog {

    public String title;

    public int frequency;

    public String endTime;

    public int status;//状态

    public RecordsBean recordsBean;

    public OnEndChatListener onEndChatListener;

    public TextView titleTv;
    public TextView nameTv;
    public TextView startTv;
    public TextView endTv;
    public TextView countTv;
    public RTextView cancelRtv;
    public RTextView replyRtv;

    /**
     * Values for status. Any value other than STATUS_END, including STATUS_TRANS, selects the
     * transfer wording. These fields are not final, so reassigning them changes how every instance
     * reads status.
     */
    public static int STATUS_END = 1001;
    public static int STATUS_TRANS = 1002;

    @Override
    public void initView(View view) {
        titleTv = view.findViewById(R.id.title_tv);
        nameTv = view.findViewById(R.id.name_tv);
        startTv = view.findViewById(R.id.start_tv);
        endTv = view.findViewById(R.id.end_tv);
        countTv = view.findViewById(R.id.count_tv);
        cancelRtv = view.findViewById(R.id.cancelRtv);
        replyRtv = view.findViewById(R.id.replyRtv);

        titleTv.setText(title);
        // recordsBean is used directly here, so it must be non-null; restoreArguments and
        // onDismiss both substitute an empty RecordsBean to keep that true.
        nameTv.setText(recordsBean.getTeamName());
        startTv.setText(recordsBean.getStartTime());
        endTv.setText(endTime);
        // Concatenating with an empty string turns the int into text; passing the int directly
        // would make setText treat it as a string resource id.
        countTv.setText("" + frequency);

        // Example: status 1002 fails this test and shows 转移 in the 5AB6F1 color, while a missing
        // status key defaults to 1001 and shows 结束.
        if (status == STATUS_END) {
            replyRtv.setText("结束");
            replyRtv.setTextColorNormal(context.getResources().getColor(R.color.color_FB913C));
        } else {
            replyRtv.setText("转移");
            replyRtv.setTextColorNormal(context.getResources().getColor(R.color.color_5AB6F1));
        }


        cancelRtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, or on a suppressed repeat tap, the dialog stays open.
                if (null != onEndChatListener && !AntiShake.check(v.getId())) {
                    onEndChatListener.onCancel();
                    dismissThis(isResumed());
                }
            }
        });
        replyRtv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != onEndChatListener && !AntiShake.check(v.getId())) {
                    onEndChatListener.onCertain();
                    dismissThis(isResumed());
                }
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

    /**
     * The reset runs after the base dismiss handling; status returns to STATUS_END and the record
     * becomes an empty bean.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        frequency = 0;
        endTime = "";
        title = "";
        status = STATUS_END;
        recordsBean = new RecordsBean();
    }

    @Override
    public void restoreArguments(final Bundle bundle) {

        recordsBean = bundle.getParcelable("recordsData");
        if (null == recordsBean) {
            recordsBean = new RecordsBean();
        }

        frequency = bundle.getInt("frequency", 0);
        endTime = bundle.getString("endTime", "");
        title = bundle.getString("title", "");

        status = bundle.getInt("status", STATUS_END);

        bundle.clear();
    }

    public interface OnEndChatListener {
        void onCancel();

        void onCertain();

    }


    public void setOnEndChatListener(OnEndChatListener onEndChatListener) {
        this.onEndChatListener = onEndChatListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_end_chat;
    }
}
