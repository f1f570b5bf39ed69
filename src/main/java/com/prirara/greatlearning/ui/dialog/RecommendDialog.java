/*
 * Centered confirmation dialog showing a title, an avatar, a name, a message and a custom confirm
 * label. initData copies those five strings out of the passed Bundle under the public key
 * constants and then clears the Bundle. initView reads the copied fields, so it relies on initData
 * having run first. Confirm reports onSure to the listener, cancel reports nothing, and onDismiss
 * blanks the fields.
 */
package com.prirara.greatlearning.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.dialog.BaseCenterDialog;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.ruffian.library.RTextView;

/**
 * 描述 ：推荐
 */
public class RecommendDialog extends BaseCenterDialog {

	/**
	 * Bundle keys the caller uses when filling in the values that initData reads back.
	 */
	public static String TITLE = "title";
	public static String AVATAR = "avatar";
	public static String NAME = "name";
	public static String CONTENT = "content";
	public static String SUREBTN = "surebtn";

	public OnDialogClickListener onDialogClickListener;

	public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
		this.onDialogClickListener = onDialogClickListener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_recommend_confirm;
	}

	@Override
	public void initView(View rootView) {
		TextView title_tv = rootView.findViewById(R.id.title_tv);
		ShapedImageView icon_iv = rootView.findViewById(R.id.icon_iv);
		TextView name_tv = rootView.findViewById(R.id.name_tv);
		TextView content_tv = rootView.findViewById(R.id.content_tv);
		RTextView cancelRtv = rootView.findViewById(R.id.cancelRtv);
		RTextView sureRtv = rootView.findViewById(R.id.sureRtv);

		title_tv.setText(title);
		LoadImageUtils.loadImage(PathUtil.urlPath(avatar), icon_iv);
		name_tv.setText(name);
		content_tv.setText(content);
		sureRtv.setText(sureBtn);
		// sureBtn must be non-null here, since equals is called on it. The exact label "推荐" picks
		// color_main, and any other label, including an empty string, picks color_FB913C.
		if (sureBtn.equals("推荐")){
			sureRtv.setTextColor(context.getResources().getColor(R.color.color_main));
		}else {
			sureRtv.setTextColor(context.getResources().getColor(R.color.color_FB913C));
		}


		cancelRtv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissThis(isResumed());
			}
		});
		sureRtv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes after a confirm tap even when no listener is set.
				if (null != onDialogClickListener) {
					onDialogClickListener.onSure();
				}
				dismissThis(isResumed());

			}
		});
	}

	public String title;
	public String avatar;
	public String name;
	public String content;
	public String sureBtn;

	@Override
	public void initData(Bundle savedInstanceState) {
		title = savedInstanceState.getString(TITLE);
		avatar = savedInstanceState.getString(AVATAR);
		name = savedInstanceState.getString(NAME);
		content = savedInstanceState.getString(CONTENT);
		sureBtn = savedInstanceState.getString(SUREBTN);
		// Clearing the Bundle after the reads drops the copied values from it.
		savedInstanceState.clear();
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	@Override
	public boolean isCanceledOnTouchOutside() {
		// The dialog is cancelable, but touches outside it are ignored, so the wired cancel and
		// confirm buttons are what close it from inside.
		return false;
	}

	@Override
	public Float getWidthRatio() {
		return 0.8f;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Fields are reset to empty strings before the base handling, so this instance does not
		// keep the last shown text.
		title = "";
		avatar = "";
		name = "";
		content = "";
		sureBtn = "";
		super.onDismiss(dialog);
	}

	public interface OnDialogClickListener {
		void onSure();
	}

}
