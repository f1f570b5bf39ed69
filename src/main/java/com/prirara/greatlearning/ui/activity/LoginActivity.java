/*
 * Runs a phone-number login screen: the user enters a phone number, requests an SMS code, and
 * submits the phone and code to the presenter, whose callbacks drive each next step. Requesting a
 * code first checks the phone through the presenter. If that check fails, a certificate-number row
 * is shown, and once it is filled it is verified before a code is sent. Countdown ticks go through
 * a static Handler that holds the activity weakly, and text watchers keep the submit button in
 * step with the phoneRight and codeRight flags.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.LoginContract;
import com.prirara.greatlearning.mvp.presenter.LoginPresenterImpl;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ActivityManager;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.util.ValidateUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseMVPActivity<LoginPresenterImpl> implements LoginContract.View {

    @BindView(R.id.phone_et)
    public EditText phoneEdt;
    @BindView(R.id.code_edt)
    public EditText codeEdt;
    @BindView(R.id.verify_code_ll)
    public LinearLayout verifyCodeLl;
    @BindView(R.id.hint_tv)
    public TextView hintTv;
    @BindView(R.id.number_edt)
    public EditText numberEdt;
    @BindView(R.id.submit_bt)
    public Button submitBt;
    /**
     * The static MyHandler reaches it through its weakly held activity, so each countdown updates
     * its own screen's button.
     */
    public TextView smsTv;
    /**
     * Set by the phone field's watcher and by initView. Submit is enabled only while both this and
     * codeRight are true.
     */
    public boolean phoneRight;
    /**
     * Set by the code field's watcher whenever that field holds any text.
     */
    public boolean codeRight;
    /**
     * Time of the last back press that showed the exit hint. It starts at zero, so the first press
     * always shows the hint.
     */
    public long mExitTime;
    public MyHandler myHandler;
    /**
     * Passed to pGetCode as the code type every time a code is requested.
     */
    public String loginType = "LOGIN";

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        subscribeMsgEvents();
        // Broadcasts EVENT_STOP_AUTO_REFRESH over RxBus to any subscribers.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_STOP_AUTO_REFRESH));

        AppHelper.removeAll();

        // sms_tv is looked up by hand because the binding class only attaches a click listener to
        // it and never assigns this field.
        smsTv = findViewById(R.id.sms_tv);
        phoneEdt.setText(AppHelper.getLastPhone());
        // A pre-filled phone counts as entered, so typing only a code enables submit. The phone
        // watcher is not attached yet, so the setText above does not set this flag.
        phoneRight = !String.valueOf(phoneEdt.getText()).isEmpty();
        setListener();

        // Created last in initView. showCodeTime uses myHandler, so it relies on this having run.
        myHandler = new MyHandler(this);
    }

    public static class MyHandler extends Handler {

        public WeakReference<Activity> activityRef;

        public MyHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message's what field carries the remaining count. For example, what=5 shows the
            // countdown text with 5 and disables the button, while what=0 restores the get-code
            // label and re-enables it.
            int time = msg.what;
            TextView smsTv = ((LoginActivity) activityRef.get()).smsTv;
            smsTv.setText(activityRef.get().getString(R.string.tips_mobile_code_countdown, time));
            smsTv.setEnabled(false);
            if (time == 0) {
                smsTv.setText(R.string.get_code);
                smsTv.setEnabled(true);
            }
        }
    }

    /**
     * Hides the certificate row and clears its number. It then enables submit only if both the
     * phone and code fields hold text, reading the fields directly instead of the flags.
     */
    private void cancelNumInput() {
        verifyCodeLl.setVisibility(View.GONE);
        hintTv.setVisibility(View.INVISIBLE);
        numberEdt.setText("");
        if (!(String.valueOf(phoneEdt.getText()).isEmpty()) && !(String.valueOf(codeEdt.getText()).isEmpty())) {
            submitBt.setEnabled(true);
        } else {
            submitBt.setEnabled(false);
        }
    }

    /**
     * 注册输入框事件监听器
     */
    private void setListener() {
        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                phoneRight = !value.isEmpty();
                submitBt.setEnabled(phoneRight && codeRight);
            }
        });
        codeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                codeRight = !value.isEmpty();
                submitBt.setEnabled(phoneRight && codeRight);
            }
        });
        numberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // This watcher also fires on the clears done by cancelNumInput and vVertifyPhone,
                // so those clears disable submit. cancelNumInput then resets the button itself.
                // Clearing the field also hides any earlier error hint.
                submitBt.setEnabled(!value.isEmpty() && phoneRight && codeRight);
                if (value.isEmpty()) {
                    hintTv.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press goes to exit. Auto-repeats from a held key fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Two presses within 2000 ms exit. Presses at t=0 and t=1500 ms close every activity in
        // ActivityManager. A second press at t=2500 ms only shows the hint again and restarts the
        // window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.getInstance().showNormal(this, "再次返回后退出");
            mExitTime = System.currentTimeMillis();
        } else {
            ActivityManager.getInstance().exit();
            super.onBackPressed();
        }
    }

    /**
     * 启动
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), LoginActivity.class);
        // Logs the NIM session out before opening the login screen, so any caller that reaches
        // login through here also ends the chat login.
        NIMClient.getService(AuthService.class).logout();

        context.startActivity(intent);
    }

    @OnClick({R.id.cancel_tv, R.id.sms_tv, R.id.submit_bt})
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) return;    //判断是否多次点击
        switch (v.getId()) {
            case R.id.cancel_tv://取消验证
                cancelNumInput();
                break;
            case R.id.sms_tv://验证码
                // A code is requested only for a phone that ValidateUtil accepts. Clearing the
                // code field first also turns codeRight false through its watcher, which disables
                // submit.
                if (ValidateUtil.Mobile(String.valueOf(phoneEdt.getText()))) {
                    codeEdt.setText("");
                    presenter.pVertifyPhone(String.valueOf(phoneEdt.getText()));
                } else {
                    ToastUtil.getInstance().showNormal(this, "请输入正确的手机号");
                }
                break;
            case R.id.submit_bt://提交
                // While the certificate row is visible, a number is required. Otherwise the map
                // carries the phone and code, plus the certificate only if one was typed.
                if (verifyCodeLl.getVisibility() == View.VISIBLE && String.valueOf(numberEdt.getText()).isEmpty()) {
                    ToastUtil.getInstance().showNormal(this, "请输入证书编号");
                } else {
                    // The phone is saved before the login result is known, so even a failed
                    // attempt pre-fills it next time.
                    AppHelper.putLastPhone(String.valueOf(phoneEdt.getText()));
                    Map<String, Object> map = new HashMap<>();
                    map.put("phone", String.valueOf(phoneEdt.getText()));
                    map.put("code", codeEdt.getText().toString());
                    if (!String.valueOf(numberEdt.getText()).isEmpty()) {
                        map.put("certificate", String.valueOf(numberEdt.getText()));
                    }
                    presenter.pLogin(map);
                }
                break;
        }
    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
    }

    @Override
    public void showCodeTime(int time) {
        // Hands each tick to myHandler, which updates the button in handleMessage on the looper of
        // the thread that created it in initView.
        myHandler.sendEmptyMessage(time);
    }

    @Override
    public void vVertifyPhone() {
        // The phone check passed, so the certificate row is hidden and cleared and a code is
        // requested directly.
        verifyCodeLl.setVisibility(View.GONE);
        numberEdt.setText("");
        presenter.pGetCode(String.valueOf(phoneEdt.getText()), loginType);
    }

    @Override
    public void fVertifyPhone(String error) {
        // The phone check failed, so the row is shown for a certificate number; the error text
        // itself is not displayed. If a number is already typed it is verified now, and
        // vVerifyCredential then requests the code.
        verifyCodeLl.setVisibility(View.VISIBLE);
        if (!String.valueOf(numberEdt.getText()).isEmpty()) {
            presenter.pVerifyCredential(String.valueOf(numberEdt.getText()));
        }
    }

    @Override
    public void vLogin() {
        // A successful login does not leave the screen yet. Routing waits for the fIsMentor
        // callback.
        presenter.pIsMentor();
    }

    @Override
    public void fLogin(String error) {
        hintTv.setVisibility(View.VISIBLE);
        hintTv.setText(error);
    }

    @Override
    public void vVerifyCredential() {
        presenter.pGetCode(String.valueOf(phoneEdt.getText()), loginType);
    }

    @Override
    public void fVerifyCredential(String error) {
        hintTv.setText(error);
        hintTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void fIsMentor(int state) {
        // Any state other than 4004 opens MainActivity, and 4004 opens MentorSelectActivity. The
        // login screen finishes in both cases.
        if (state!=4004){
            MainActivity.startThis(this);
        }else {
            //非导师
            MentorSelectActivity.startThis(this);
        }
        finish();
    }

    @Override
    public void vGetCode() {
        ToastUtil.getInstance().showNormal(this, "验证码已发送");
    }


    @Override
    public void onRetry() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public LoginPresenterImpl createPresenter() {
        return new LoginPresenterImpl(this);
    }

}
