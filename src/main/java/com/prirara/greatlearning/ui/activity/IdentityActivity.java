/*
 * Takes a certificate number, verifies it through the presenter, and on success opens
 * MentorSelectActivity and closes this screen. A failed check shows the error text in hintTv. A
 * text watcher enables the enter button only while the field has text, and hides the hint when the
 * field is cleared.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.prirara.greatlearning.mvp.contract.IdentityContract;
import com.prirara.greatlearning.mvp.presenter.IdentityPresenterImpl;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.util.ToastUtil;

public class IdentityActivity extends BaseMVPActivity<IdentityPresenterImpl>
        implements IdentityContract.View {

    @BindView(R.id.number_edt)
    public EditText numberEdt;
    @BindView(R.id.hint_tv)
    public TextView hintTv;
    @BindView(R.id.enter_bt)
    public Button enterBt;


    @Override
    public int getLayoutId() {
        return R.layout.activity_identity;
    }

    @Override
    public IdentityPresenterImpl createPresenter() {
        return new IdentityPresenterImpl(this);
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), IdentityActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The listener needs the bound views, so it is attached after the base initView.
        setListener();

    }

    private void setListener() {
        numberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = s.toString();
                // Typing "A" enables the button; deleting back to "" disables it and hides the
                // hint.
                enterBt.setEnabled(!number.isEmpty());

                if (number.isEmpty()) {
                    // The hint is hidden only on a cleared field, so an error stays visible while
                    // the user edits the number; INVISIBLE keeps its layout space.
                    hintTv.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.enter_bt})
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {

            return;
        }

        switch (v.getId()) {
            case R.id.enter_bt:
                // Checked again here because the text watcher only sets the button's enabled state
                // after the text changes.
                if (String.valueOf(numberEdt.getText()).isEmpty()) {
                    ToastUtil.getInstance().showNormal(this, "请输入证书编号");
                    return;
                }
                // The result comes back in vVerifyCredential or fVerifyCredential.
                presenter.pVerifyCredential(String.valueOf(numberEdt.getText()));
                break;
        }
    }

    @Override
    public void fVerifyCredential(String error) {
        // Shows the error until the field is cleared.
        hintTv.setVisibility(View.VISIBLE);
        hintTv.setText(error);
    }

    @Override
    public void vVerifyCredential(UserInfoBean userInfoBean) {
        MentorSelectActivity.startThis(this);

        // Finishes so that back from mentor selection does not return to this screen.
        finish();
    }
}
