/*
 * Asks the presenter for the launch screen as soon as the view is set up, shows its image for the
 * returned number of seconds, then opens GuideActivity and closes itself. Every outcome ends in
 * goGuide: no screen data, a prompt, a network error, or the delay running out. The isFinishing
 * check in goGuide stops a second call from opening the guide twice. The delayed call is posted on
 * a main-looper handler, and onDestroy empties that handler.
 */
package com.prirara.greatlearning.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.SplashBean;
import com.prirara.greatlearning.mvp.contract.SplashContract;
import com.prirara.greatlearning.mvp.presenter.SplashPresenterImpl;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;

/**
 * 启动页: shows the launch screen from launch/getScreen, then opens the guide.
 */
public class SplashActivity extends BaseMVPActivity<SplashPresenterImpl> implements SplashContract.View {

    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public SplashPresenterImpl createPresenter() {
        return new SplashPresenterImpl(this);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        presenter.pGetScreen();
    }

    @Override
    public void vGetScreen(SplashBean bean) {
        // With no screen data there is nothing to show, so the guide opens at once.
        if (bean == null) {
            goGuide();
            return;
        }
        LoadImageUtils.loadImage(PathUtil.urlPath(bean.getUrl()), findViewById(R.id.splash_iv));
        // The duration is in seconds; the long literal makes the product a long, so 3 becomes 3000
        // ms.
        handler.postDelayed(this::goGuide, bean.getDuration() * 1000L);
    }

    @Override
    public void doPrompt(String prompt) {
        // The presenter reports a failed launch/getScreen here: the app goes on without it.
        super.doPrompt(prompt);
        goGuide();
    }

    @Override
    public void onNetError(String msg) {
        super.onNetError(msg);
        goGuide();
    }

    public void goGuide() {
        if (isFinishing()) {
            return;
        }
        GuideActivity.startThis(this);
        finish();
    }

    @Override
    public void onDestroy() {
        // Drops a pending goGuide so the handler no longer holds this activity once it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
