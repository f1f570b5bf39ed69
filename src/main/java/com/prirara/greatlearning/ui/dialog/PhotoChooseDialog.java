/*
 * Bottom sheet offering three choices: take a photo, pick from the album, or cancel. The owner
 * registers an OnChoosePhontoListener before showing it. initView wires the three views from
 * dialog_photo_choose to that listener. The two choice taps act only when a listener is set, so
 * without one only cancel or an outside touch closes the sheet.
 */
package com.prirara.greatlearning.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.dialog.BaseBottomDialog;

/**
 * 描述 ：选择图片拍照或者相册
 */
public class PhotoChooseDialog extends BaseBottomDialog {


	public OnChoosePhontoListener onChoosePhontoListener;

	public void setOnChoosePhontoListener(OnChoosePhontoListener onChoosePhontoListener) {
		this.onChoosePhontoListener = onChoosePhontoListener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_photo_choose;
	}


	@Override
	public void initView(View rootView) {
		TextView text_take_photo = rootView.findViewById(R.id.text_take_photo);
		ConstraintLayout constraint_select_photo = rootView.findViewById(R.id.constraint_select_photo);
		TextView text_cancel = rootView.findViewById(R.id.text_cancel);
		text_take_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The photo callback runs before the dismiss, the reverse of the album branch
                // below, which dismisses first and then calls onAlbum.
                if(null != onChoosePhontoListener) {
                    onChoosePhontoListener.onPhoto();
                    dismissThis(isResumed());
                }
			}
		});
		constraint_select_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null != onChoosePhontoListener) {
                    dismissThis(isResumed());
					onChoosePhontoListener.onAlbum();
				}
			}
		});
		text_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Cancel dismisses whether or not a listener is set and reports nothing to it.
                dismissThis(isResumed());
			}
		});
	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}


	@Override
	public boolean isCanceledOnTouchOutside() {
		// A tap outside the sheet also closes it, again without any callback.
		return true;
	}

	public interface OnChoosePhontoListener {
		void onPhoto();

		void onAlbum();

	}

}
