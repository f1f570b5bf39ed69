/*
 * Binds a mobile number to the account after SMS code verification, with the presenter doing the
 * network calls and answering through the v/f callbacks. Tapping sms_tv with a valid number asks
 * pVertifyPhone. vVertifyPhone means the number is already bound, and fVertifyPhone goes on to
 * request a code. The presenter drives the resend countdown through showCodeTime, which MyHandler
 * turns into button text. Submit sends phone and code to pSavePhone, and vSavePhone closes the
 * flow and announces EVENT_REQUEST_USER.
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
import com.prirara.greatlearning.mvp.contract.BindPhoneContract;
import com.prirara.greatlearning.mvp.presenter.BindPhonePresenterImpl;
import com.prirara.greatlearning.util.CacheActivity;
import com.prirara.greatlearning.util.ToastUtils;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.util.ValidateUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseMVPActivity<BindPhonePresenterImpl>
        implements BindPhoneContract.View {

    @BindView(R.id.phone_et)
    public EditText phoneEdt;
    @BindView(R.id.code_edt)
    public EditText codeEdt;
    @BindView(R.id.submit_bt)
    public Button submitBt;

    /**
     * The static MyHandler reaches it through its weakly held activity, so each countdown updates
     * its own screen's button.
     */
    public TextView smsTv;

    /**
     * phoneRight and codeRight only mean "field not empty"; number format is checked at click
     * time.
     */
    public boolean phoneRight = false;
    public boolean codeRight = false;
    public boolean hasRegisted = true;
    /**
     * Sent as the type argument of every code request in fVertifyPhone.
     */
    public String codeType = "VERIFY";

    /**
     * Reused across submits; the "phone" and "code" keys are overwritten each time.
     */
    public Map<String, Object> paramsMap = new HashMap<>();
    /**
     * Created in initView; showCodeTime posts to it, so ticks need initView to have run.
     */
    public MyHandler myHandler;

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BindPhonePresenterImpl createPresenter() {
        return new BindPhonePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        subscribeMsgEvents();

        // sms_tv has no @BindView field (the binding only gives it a click listener), so it is
        // looked up here.
        smsTv = findViewById(R.id.sms_tv);
        setListener();
        // A Handler built with no Looper argument uses the creating thread's looper, here the UI
        // thread, so ticks update views there whatever thread calls showCodeTime.
        myHandler = new MyHandler(this);
    }

    private void setListener() {
        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                phoneRight = !s.isEmpty();
                // The button enables only when both fields hold text, e.g. phone "1" and an empty
                // code keeps it disabled.
                submitBt.setEnabled(phoneRight && codeRight);

            }
        });
        codeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Mirror of the phone watcher: both flags must be true for submit to be enabled.
                codeRight = !s.isEmpty();
                submitBt.setEnabled(phoneRight && codeRight);
            }
        });
    }


    @Override
    public void onRetry() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base teardown, once per destroy.
        presenter.release();
    }

    @Override
    public void showCodeTime(int value) {
        // The countdown value rides in Message.what; MyHandler reads it back as the remaining
        // count.
        myHandler.sendEmptyMessage(value);
    }

    @OnClick({R.id.sms_tv, R.id.submit_bt})
    public void onClick(View view) {
        // 防止重复点击
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.sms_tv:
                // A number that fails ValidateUtil.Mobile only shows a toast; a valid one first
                // checks binding, and the code request waits for that reply.
                if (ValidateUtil.Mobile(String.valueOf(phoneEdt.getText()))) {
                    presenter.pVertifyPhone(String.valueOf(phoneEdt.getText()));
                } else {
                    ToastUtil.getInstance().showNormal(BindPhoneActivity.this, "请输入正确的手机号");
                }
                break;
            case R.id.submit_bt://绑定
                String code = String.valueOf(codeEdt.getText());
                String phone = String.valueOf(phoneEdt.getText());
                // Checks run code-empty, phone-empty, then format, and only the first failure is
                // shown; with both fields empty the user sees only the code prompt.
                if (code.isEmpty()) {
                    ToastUtil.getInstance().showNormal(BindPhoneActivity.this, "请输入验证码");
                } else if (phone.isEmpty()) {
                    ToastUtil.getInstance().showNormal(BindPhoneActivity.this, "请输入手机号");
                } else if (!ValidateUtil.Mobile(phone)) {
                    ToastUtil.getInstance().showNormal(BindPhoneActivity.this, "请输入正确的手机号");
                } else {
                    paramsMap.put("phone", phone);
                    paramsMap.put("code", code);
                    presenter.pSavePhone(paramsMap);
                }
                break;
        }
    }

    @Override
    public void vVertifyPhone() {
        ToastUtil.getInstance().showNormal(BindPhoneActivity.this, "该手机号已绑定");
    }

    @Override
    public void vGetCode() {
        ToastUtil.getInstance().showNormal(BindPhoneActivity.this, "验证码已发送");
    }

    @Override
    public void vSavePhone(String msg) {
        new ToastUtils(BindPhoneActivity.this, R.layout.dialog_success, R.id.contentId, 0, 0, "绑定成功", null).show();
        // CacheActivity is closed first, then EVENT_REQUEST_USER goes out on RxBus, then this
        // screen finishes.
        CacheActivity.finishActivity();
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REQUEST_USER));
        finish();

    }

    /**
     * Reached when the number is not yet bound; only then is a code requested. errorCode is not
     * used.
     */
    @Override
    public void fVertifyPhone(int errorCode) {
        presenter.pGetCode(String.valueOf(phoneEdt.getText()), codeType);
    }

    /**
     * Static with a weak reference so queued countdown messages do not keep a finished activity
     * alive.
     */
    public static class MyHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public MyHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int time = msg.what;
            // The referent is cast to BindPhoneActivity, so this handler only serves that
            // activity.
            TextView smsTv = ((BindPhoneActivity) activityRef.get()).smsTv;
            //在这里根据值，每变化一次，我们就重新设置一次TextView的字，也可以自己写成动画
            smsTv.setText(activityRef.get().getString(R.string.tips_mobile_code_countdown, time));

            // Every tick disables the button so no new code can be requested mid-countdown.
            smsTv.setEnabled(false);

            // Example: what=5 shows the countdown text formatted with 5, disabled; what=0 restores
            // get_code and re-enables it.
            if (time == 0) {
                smsTv.setText(R.string.get_code);
                smsTv.setEnabled(true);
            }

        }
    }
}
