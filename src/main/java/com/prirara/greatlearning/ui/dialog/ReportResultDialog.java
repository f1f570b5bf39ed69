/*
 * Centered result dialog that displays one ReportBean: the amount, user name, end time and three
 * point scores. initData takes the bean from the passed Bundle under "reportBean" and falls back
 * to an empty bean. initView then fills the six text views from it. The only wired control is the
 * certain button, which reports onCertain and closes the dialog, and both cancel flags return
 * false.
 */
package com.prirara.greatlearning.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.dialog.BaseCenterDialog;
import com.prirara.greatlearning.entity.ReportBean;
import com.prirara.greatlearning.util.clickCheck.AntiShake;

/**
 * 描述 ：报告结果弹框
 */
public class ReportResultDialog extends BaseCenterDialog {

	public OnReportDialogListener onReportDialogListener;

	public void setOnReportDialogListener(OnReportDialogListener onReportDialogListener) {
		this.onReportDialogListener = onReportDialogListener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_report_result;
	}

	@Override
	public void initView(View rootView) {
		TextView money_tv = rootView.findViewById(R.id.money_tv);
		TextView user_tv = rootView.findViewById(R.id.user_tv);
		TextView end_tv = rootView.findViewById(R.id.end_tv);
		TextView replyTimeTv = rootView.findViewById(R.id.reply_time_tv);
		TextView record_quality_tv = rootView.findViewById(R.id.quality_tv);
		TextView total_tv = rootView.findViewById(R.id.total_tv);

		TextView certain_tv = rootView.findViewById(R.id.certain_tv);

		// The amount is prefixed with ¥ and each score is suffixed with 分. An amount of 12.5 shows
		// as ¥12.5, and a quality score of 90 shows as 90分.
		money_tv.setText("¥" + reportBean.getAmount());
		user_tv.setText(reportBean.getUserName());
		end_tv.setText(reportBean.getEndTime());
		replyTimeTv.setText(reportBean.getRespondPoints() + "分");
		record_quality_tv.setText(reportBean.getQualityScore() + "分");
		total_tv.setText(reportBean.getTotalPoints() + "分");


		certain_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, or when AntiShake rejects the tap, nothing happens and the
				// dialog stays open.
				if (null != onReportDialogListener) {
					if (!AntiShake.check(v.getId())) {  //判断两次操作是否过于频繁，过于频繁则不执行
						onReportDialogListener.onCertain();
						dismissThis(isResumed());
					}
				}
			}
		});
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		reportBean = savedInstanceState.getParcelable("reportBean");
		// A missing bean falls back to an empty one, so the getters in initView have an object to
		// call.
		if (null == reportBean) {
			reportBean = new ReportBean();
		}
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

	public ReportBean reportBean = new ReportBean();

	@Override
	public Float getWidthRatio() {
		return 0.8f;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// A fresh empty bean replaces the shown one, so this instance does not keep the previous
		// report.
		reportBean = new ReportBean();
		super.onDismiss(dialog);
	}

	public interface OnReportDialogListener {
		void onCertain();

	}

}
