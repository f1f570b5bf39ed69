/*
 * Collects a free-text report for one order record passed in as a parcelable extra and submits it
 * through the presenter. The submit button is enabled only while the text is non-empty. On success
 * it posts two RxBus refresh events, then either shows a result dialog or closes. The back key
 * goes through exit, which closes the dialog together with the screen once the dialog exists.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.ReportBean;
import com.prirara.greatlearning.mvp.contract.ReportContract;
import com.prirara.greatlearning.mvp.presenter.ReportPresenterImpl;
import com.prirara.greatlearning.ui.dialog.ReportResultDialog;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ReportActivity extends BaseMVPActivity<ReportPresenterImpl> implements ReportContract.View {

    @BindView(R.id.report_edt)
    public EditText reportEdt;
    @BindView(R.id.submit_tv)
    public TextView submitTv;
    public RecordsBean recordsBean;
    public ReportResultDialog resultDialog;

    public static void startThis(Context c, RecordsBean recordsBean) {
        Intent intent = new Intent(c.getApplicationContext(), ReportActivity.class);
        // The cast selects the Parcelable overload of putExtra, matching the getParcelableExtra
        // read in initView.
        intent.putExtra("recordsData", (Parcelable) recordsBean);
        c.startActivity(intent);
    }

    @Override
    public ReportPresenterImpl createPresenter() {
        return new ReportPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout();
        // Read under the same "recordsData" key that startThis writes.
        recordsBean = getIntent().getParcelableExtra("recordsData");
        if (recordsBean == null) {
            ToastUtil.getInstance().showNormal(this, "无法获取到订单信息");
            onBackPressed();
        }
        reportEdt.requestFocus();
        // Focus is requested first; the keyboard is shown 200 ms later from a Handler bound to the
        // current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(reportEdt); //自动弹出键盘
            }
        }, 200);
        reportEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String new_text = s.toString();
                // Keeps the submit button enabled only while the field holds text.
                submitTv.setEnabled(!new_text.isEmpty());
            }
        });
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void vSubmitReport(ReportBean reportBean) {
        //提交成功
        ToastUtil.getInstance().showNormal(this, "提交成功");
        // The team list event carries no data, while the order info event carries the order id so
        // listeners can reload that one order.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_TEAM_LIST_REGET));
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_ORDER_INFO_REGET);
        msgEvent.put("orderId", recordsBean.getId());
        RxBus.getInstance().post(msgEvent);
        // A solve value of "NO" closes the screen at once. Any other value shows the result dialog
        // with the returned reportBean, and confirming the dialog closes the screen.
        if (!recordsBean.getSolve().equals("NO")) {
            resultDialog = new ReportResultDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("reportBean", reportBean);
            resultDialog.setArguments(bundle);
            resultDialog.setOnReportDialogListener(new ReportResultDialog.OnReportDialogListener() {
                @Override
                public void onCertain() {
                    finish();
                }
            });
            resultDialog.show(getSupportFragmentManager(), ReportResultDialog.class.getSimpleName());
        } else {
            finish();
        }
    }

    @OnClick(R.id.submit_tv)
    public void onClick(View view) {
        // AntiShake.check returns true for a rapid repeat click on the same view id, and that
        // click is ignored.
        if (AntiShake.check(view.getId())) {
            //判断是否是快速点击
            return;
        }

        switch (view.getId()) {
            case R.id.submit_tv:
                String report = String.valueOf(reportEdt.getText());
                // The empty check still runs even though the text watcher disables the button for
                // empty text.
                if (report.isEmpty()) {
                    ToastUtil.getInstance().showNormal(this, "请填写内容");
                    return;
                } else {
                    //请求提交
                    Map<String, Object> params = new HashMap<>();
                    params.put("orderId", recordsBean.getId());
                    // The content is read again from the field rather than reusing report; both
                    // come from the same text.
                    params.put("content", String.valueOf(reportEdt.getText()));
                    presenter.pSubmitReport(params);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event (repeat count 0) is consumed and sent to exit; repeats
        // from a held key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * resultDialog is set only after a successful submit with solve other than "NO". In that case
     * back dismisses it and finishes; otherwise normal back handling runs.
     */
    public void exit() {
        if (resultDialog != null) {
            resultDialog.dismiss();
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
