/*
 * Centered notice showing a chosen mentor's avatar and name from a RecordsBean, with one confirm
 * button. initData stores the bean passed under "dataBean" with no null fallback, so the caller
 * must supply it before initView reads it. Confirm closes the dialog and then reports onCertain.
 */
package com.prirara.greatlearning.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.dialog.BaseCenterDialog;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;

/**
 * 描述 ：选择导师提示
 */
public class SelectedMentorHintDialog extends BaseCenterDialog {

	public OnClickListener onClickListener;

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_selected_mentor_hint;
	}

	public ShapedImageView icon;
	public TextView nameTv, certainTv;

	@Override
	public void initView(View rootView) {
		icon = rootView.findViewById(R.id.icon_iv);
		nameTv = rootView.findViewById(R.id.name_tv);
		certainTv = rootView.findViewById(R.id.certain_tv);
		LoadImageUtils.loadImage(PathUtil.urlPath(dataBean.getAvatar()), icon);
		nameTv.setText(dataBean.getName());
		certainTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm works only with a listener set. Both cancel flags are false, so without
				// a listener none of the wired controls closes the dialog.
				if (null != onClickListener) {
					// Closes with plain dismiss() rather than dismissThis, and only then notifies
					// the listener.
					dismiss();
					onClickListener.onCertain();
				}
			}
		});
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		dataBean = savedInstanceState.getParcelable("dataBean");
		savedInstanceState.clear();
	}

	@Override
	public boolean isCancelable() {
		return false;
	}

	@Override
	public boolean isCanceledOnTouchOutside() {
		return false;
	}

	public RecordsBean dataBean = new RecordsBean();

	@Override
	public Float getWidthRatio() {
		return 0.8f;
	}

	public interface OnClickListener {
		void onCertain();
	}
}
