/*
 * A two-button dialog whose message and button texts come from its OnClickListener. initView
 * passes the views to setTx and setTitle, then forwards the cancel and confirm taps to onCancel
 * and onCertain. It takes no arguments, and none of its own code dismisses it, so closing is up to
 * the listener.
 */
package com.prirara.greatlearning.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.dialog.BaseCenterDialog;
import com.ruffian.library.RTextView;

public class LoginHintDialog extends BaseCenterDialog {

    public RTextView cancelRtv, sureRtv;
    public TextView contentTv;

    public OnClickListener onClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login_hint;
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
    public void initView(View rootView) {
        contentTv = rootView.findViewById(R.id.contentTv);
        cancelRtv = rootView.findViewById(R.id.cancelRtv);
        sureRtv = rootView.findViewById(R.id.sureRtv);

        // The texts are applied only if the listener is set before initView runs; a listener set
        // later still gets the taps, but the layout's own texts stay.
        if (onClickListener != null) {
            onClickListener.setTx(cancelRtv, sureRtv);
        }
        if (onClickListener != null) {
            onClickListener.setTitle(contentTv);
        }
        cancelRtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCancel();
                }
            }
        });

        sureRtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCertain();
                }
            }
        });
    }


    /**
     * Nothing is read from the bundle; all content comes through the listener.
     */
    @Override
    public void initArguments(Bundle bundle) {
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onCancel();

        void onCertain();

        void setTitle(TextView contentTv);
        void setTx(TextView cancel, TextView sureTv);
    }
}
