/*
 * Shows the logged-in user's phone number with its middle digits masked. Tapping enter_tv opens
 * SafeCheckActivity. On creation the activity also adds itself to CacheActivity's shared list.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.CurrentBindContract;
import com.prirara.greatlearning.mvp.presenter.CurrentBindPresenterImpl;
import com.prirara.greatlearning.util.CacheActivity;
import com.prirara.greatlearning.util.clickCheck.AntiShake;

public class CurrentBindActivity extends BaseMVPActivity<CurrentBindPresenterImpl> implements CurrentBindContract.View {


    @BindView(R.id.tel_tv)
    public TextView telTv;


    @Override
    public int getLayoutId() {
        return R.layout.activity_current_bind;
    }

    public static void startThis(Context mContext) {
        Intent intent = new Intent(mContext.getApplicationContext(), CurrentBindActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // 手机号中间四位打码显示
        String safePhone = AppHelper.getUser().getUser().getPhone();
        if (!safePhone.isEmpty()) {
            // The pattern keeps three digits, masks four and keeps four, so 12345678901 becomes
            // 123****8901. A string with no run of eleven digits, such as a shorter number, is
            // left unchanged.
            safePhone = safePhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        telTv.setText(safePhone);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The contains check stops this instance from being added to the shared list twice.
        if (!CacheActivity.activityList.contains(this)) {
            CacheActivity.addActivity(this);
        }
    }

    @OnClick({R.id.enter_tv})
    public void onClick(View view) {
        // A click that AntiShake.check flags is dropped before its id is examined.
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.enter_tv) {
            SafeCheckActivity.startThis(CurrentBindActivity.this);

        }

    }




    @Override
    public CurrentBindPresenterImpl createPresenter() {
        return new CurrentBindPresenterImpl(this);
    }
}
