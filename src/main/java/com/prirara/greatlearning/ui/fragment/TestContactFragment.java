package com.prirara.greatlearning.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.fragment.BaseFragment;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.netease.nimlib.sdk.friend.constant.VerifyType;

public class TestContactFragment extends BaseFragment{


    public static TestContactFragment newInstance() {
        return new TestContactFragment();
    }
    @OnClick({ R.id.add_test })
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        if(view.getId() == R.id.add_test){
            VerifyType type = VerifyType.DIRECT_ADD;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consultationlist_test;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }
}
