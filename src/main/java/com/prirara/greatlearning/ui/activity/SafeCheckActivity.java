/*
 * Verifies the logged-in user by an SMS code sent to their stored phone number, shown masked, and
 * opens BindPhoneActivity when the presenter reports success. For the countdown, the presenter
 * calls showCodeTime with the seconds left; that number is sent as a message's what value to
 * MyHandler, which updates and disables the code button until the count reaches 0. The activity
 * registers itself in CacheActivity when created and releases the presenter when destroyed.
 */
package com.prirara.greatlearning.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.SafeCheckContract;
import com.prirara.greatlearning.mvp.presenter.SafeCheckPresenterImpl;
import com.prirara.greatlearning.util.CacheActivity;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.util.ToastUtil;

import java.lang.ref.WeakReference;

public class SafeCheckActivity extends BaseMVPActivity<SafeCheckPresenterImpl> implements SafeCheckContract.View {

    @BindView(R.id.send_title_tv)
    public TextView sendTitleTv;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.code_edt)
    public EditText codeEdt;
    @BindView(R.id.submit_bt)
    public Button submitBt;
    /**
     * Not bound by ButterKnife (the binding only attaches its click listener), so initView looks
     * it up with findViewById.
     */
    public TextView smsTv;

    /**
     * Static and holding the activity only through a WeakReference, so queued messages do not keep
     * a strong reference to it.
     */
    public static class MyHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public MyHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            TextView smsTv = ((SafeCheckActivity) activityRef.get()).smsTv;
            // Every message shows the countdown text with msg.what seconds and disables the
            // button. At 0 this is replaced by the get-code text and the button is enabled again;
            // for example, 59 shows the countdown with 59, and 0 restores the button.
            smsTv.setText(activityRef.get().getString(R.string.tips_mobile_code_countdown, i));
            smsTv.setEnabled(false);
            if (i == 0) {
                smsTv.setText(R.string.get_code);
                smsTv.setEnabled(true);
            }
        }
    }

    public MyHandler myHandler;
    //获取验证码类型
    public String type = "VERIFY";

    public static void startThis(Context c) {
        Intent intent = new Intent(c.getApplicationContext(), SafeCheckActivity.class);
        c.startActivity(intent);
    }

    @Override
    public SafeCheckPresenterImpl createPresenter() {
        return new SafeCheckPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_check;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        smsTv = findViewById(R.id.sms_tv);
        String phoneStr = AppHelper.getUser().getUser().getPhone();
        if (!phoneStr.isEmpty()) {
            // Masks the middle four of eleven digits: 12345678901 becomes 123****8901. Strings
            // without such a run of digits are left unchanged.
            phoneStr = phoneStr.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        phoneTv.setText(phoneStr);
        // Created on the thread running initView, so its messages are handled on that thread's
        // looper.
        myHandler = new MyHandler(this);
        setListener();
    }

    private void setListener() {
        codeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String new_text = s.toString();
                // Keeps the submit button enabled only while a code is entered.
                submitBt.setEnabled(!new_text.isEmpty());
            }
        });
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showCodeTime(int i) {
        // Routes the countdown value through the handler so the text update runs on the handler's
        // looper thread.
        myHandler.sendEmptyMessage(i);
    }

    @Override
    public void vGetCode() {
        ToastUtil.getInstance().showNormal(this, "验证码已发送");
    }

    @OnClick({R.id.sms_tv, R.id.submit_bt})
    public void onClick(View view) {
        // AntiShake.check returns true for a rapid repeat click on the same view id, and that
        // click is ignored.
        if (AntiShake.check(view.getId())) {
            //判断是否是快速点击
            return;
        }

        switch (view.getId()) {
            case R.id.sms_tv:
                // The "sent to" title and the masked phone are shown only once a code has been
                // requested.
                sendTitleTv.setVisibility(View.VISIBLE);
                phoneTv.setVisibility(View.VISIBLE);
                // The unmasked stored phone number is sent, not the text in phoneTv.
                presenter.pGetCode(AppHelper.getUser().getUser().getPhone(), type);
                break;
            case R.id.submit_bt:
                String codeStr = String.valueOf(codeEdt.getText());
                // An empty code shows a toast and sends no request.
                if (codeStr.isEmpty()) {
                    ToastUtil.getInstance().showNormal(this, "请输入验证码");
                    return;
                }
                presenter.pCodeVertify(AppHelper.getUser().getUser().getPhone(), codeStr, type);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check keeps this activity from being added to the shared list twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only after the base class has finished its own destroy
        // handling.
        presenter.release();
    }

    @Override
    public void vCodeVertify(String token) {
        //验证成功
        BindPhoneActivity.startThis(this);
    }
}
