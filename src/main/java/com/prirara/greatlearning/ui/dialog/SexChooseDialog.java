/*
 * Bottom sheet for choosing male or female, with a cancel row. Taps on the two choices reach an
 * OnSexChooseListener set through setOnSexChooseListener, and they do nothing while it is null.
 * Cancel and outside touches close the sheet with no callback.
 */
package com.prirara.greatlearning.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.dialog.BaseBottomDialog;

/**
 * 描述 ：选择性别
 */
public class SexChooseDialog extends BaseBottomDialog {


	public OnSexChooseListener onSexChooseListener;

	public void setOnSexChooseListener(OnSexChooseListener onSexChooseListener) {
		this.onSexChooseListener = onSexChooseListener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_sex_choose;
	}


	@Override
	public void initView(View rootView) {
		TextView text_man_tv = rootView.findViewById(R.id.text_man_tv);
		ConstraintLayout constraint_select_woman = rootView.findViewById(R.id.constraint_select_woman);
		TextView text_cancel = rootView.findViewById(R.id.text_cancel);
		text_man_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The man callback fires before the dismiss, whereas the woman branch dismisses
                // first and then calls onWoman.
                if(null != onSexChooseListener) {
                    onSexChooseListener.onMan();
                    dismissThis(isResumed());
                }
			}
		});
		constraint_select_woman.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null != onSexChooseListener) {
                    dismissThis(isResumed());
					onSexChooseListener.onWoman();
				}
			}
		});
		text_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Cancel closes the sheet even with no listener registered.
                dismissThis(isResumed());
			}
		});
	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}


	@Override
	public boolean isCanceledOnTouchOutside() {
		// Outside touches close the sheet too, without telling the listener.
		return true;
	}

	public interface OnSexChooseListener {
		void onMan();

		void onWoman();

	}

}
