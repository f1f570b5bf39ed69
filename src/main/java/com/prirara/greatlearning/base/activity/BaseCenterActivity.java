/*
 * Beyond its startup sequence, the class gives every screen the same helpers: a one-time consent
 * dialog, showing and hiding the keyboard, login-expiry and failure prompts built on HintDialog,
 * and one loading dialog at a time, tracked in loadDialog. onDestroy undoes what onCreate set up
 * by unbinding the views and removing the activity from ActivityManager. Subclasses override only
 * the empty hooks they need.
 */
package com.prirara.greatlearning.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.dialog.LoadDialog;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.ui.activity.AgreementActivity;
import com.prirara.greatlearning.ui.activity.LoginActivity;
import com.prirara.greatlearning.ui.dialog.AGHintDialog;
import com.prirara.greatlearning.ui.dialog.HintDialog;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ActivityManager;

/**
 * Base of every activity: sets the content view, binds the views, registers the activity with
 * ActivityManager and then calls initView.
 */
public abstract class BaseCenterActivity extends AppCompatActivity {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy. It is null until
     * onCreate reaches the bind.
     */
    public Unbinder unbinder;
    /**
     * The loading dialog last created by showLoading, or null. It is kept so the next call can
     * dismiss it first.
     */
    public LoadDialog loadDialog;

    /**
     * 0 means no content view.
     */
    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * Subclasses return true to lay content under a transparent status bar. onCreate applies this
     * before it sets the layout.
     */
    public boolean isStatusBarTransparent() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusBarTransparent()) {
            // LAYOUT_FULLSCREEN lets the content draw under the status bar, and LAYOUT_STABLE
            // keeps the insets steady when the system bars change.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // getLayoutId is called twice here, so it must return the same value each time.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binding comes after setContentView so that ButterKnife can find the inflated views.
        unbinder = ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        initView(savedInstanceState);
    }

    /**
     * Subscribes onMsgEvent to the bus; call once, from initView. RxBus ends the subscription when
     * this activity is destroyed.
     */
    @SuppressLint("CheckResult")
    public void subscribeMsgEvents() {
        // The returned Disposable is not kept, hence the CheckResult suppression. Each event goes
        // to onMsgEvent.
        RxBus.getInstance().toObservable(this, MsgEvent.class).subscribe(this::onMsgEvent);
    }

    /**
     * Does nothing by default. It receives events only after subscribeMsgEvents has run.
     */
    public void onMsgEvent(MsgEvent msgEvent) {
    }

    /**
     * Hooks called right after super.initView by single subclasses; nothing to add here.
     */
    protected void initBaseView() {
    }

    protected void setupBaseViews() {
    }

    protected void initStatusView() {
    }

    protected void initRefreshLayout() {
    }

    protected void refreshLayout() {
    }

    protected void afterInitView() {
    }

    /**
     * Shows the service and privacy consent once; leaving it without consent exits the app.
     */
    public void judgeAgreement(final Activity activity) {
        // Any value other than 0 means consent was already recorded, so no dialog is shown.
        // onRightClick calls putIsFirstAgree on consent.
        if (AppHelper.getIsFirstAgree() != 0) {
            return;
        }
        AGHintDialog agHintDialog = new AGHintDialog();
        Bundle bundle = new Bundle();
        bundle.putString(AGHintDialog.LEFT_TEXT, "不同意");
        bundle.putString(AGHintDialog.RIGHT_TEXT, "同意");
        agHintDialog.setArguments(bundle);
        agHintDialog.setOnHintClickListener(new AGHintDialog.OnHintClickListener() {
            @Override
            public void onServiceClick() {
                // The activity argument, not this, starts the agreement screen. The title text
                // comes from this activity's string resources.
                AgreementActivity.startThis(activity, getString(R.string.ag_service_title), R.raw.service);
            }

            @Override
            public void onPrivacyClick() {
                AgreementActivity.startThis(activity, getString(R.string.ag_privacy_title), R.raw.privacy);
            }

            @Override
            public void onLeftClick() {
                // Declining goes through ActivityManager.exit rather than finishing a single
                // activity.
                ActivityManager.getInstance().exit();
            }

            @Override
            public void onRightClick() {
                AppHelper.putIsFirstAgree();
            }
        });
        agHintDialog.showThis(getSupportFragmentManager(), AGHintDialog.class.getSimpleName());
    }

    public void closeKeyBord() {
        // Falls back to the decor view when nothing has focus, so there is always a view to take a
        // window token from.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and in that case nothing happens.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 asks for the keyboard without forcing it.
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Shows a one-button expiry dialog. Its right button opens LoginActivity and closes this
     * screen, and its left handler is empty.
     */
    public void noticeLogin() {
        HintDialog hintDialog = new HintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "登录已过期，请重新登录");
        bundle.putBoolean("singleRight", true);
        hintDialog.setArguments(bundle);
        hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                LoginActivity.startThis(BaseCenterActivity.this);
                // finish runs after login is started, so the screen that hit the expiry is removed
                // from the back stack.
                finish();
            }
        });
        hintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
    }

    /**
     * 显示只有右侧按钮的提示Dialog
     */
    public void showFailed(String msg) {
        HintDialog hintDialog = new HintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", msg);
        bundle.putBoolean("singleRight", true);
        hintDialog.setArguments(bundle);
        hintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
    }

    /**
     * Dismisses any previous LoadDialog, then shows a new one when show is true. A non-empty text
     * is shown under the animation.
     */
    public void showLoading(boolean show, final String text) {
        if (loadDialog != null) {
            // isResumed picks the dismissal mode. A resumed dialog is dismissed allowing state
            // loss; otherwise dismissThis decides from the saved state.
            loadDialog.dismissThis(loadDialog.isResumed());
        }
        if (show) {
            // Each call creates a new dialog. showLoading(false, null) only dismisses the previous
            // one.
            loadDialog = new LoadDialog();
            loadDialog.setLoadingListener(new LoadDialog.LoadingListener() {
                @Override
                public void txtShow(TextView view) {
                    // Null or empty text leaves the label hidden, as LoadDialog inflated it.
                    if (text != null && !text.isEmpty()) {
                        view.setVisibility(View.VISIBLE);
                        view.setText(text);
                    }
                }
            });
            // showThis commits allowing state loss, so this also works after onSaveInstanceState.
            loadDialog.showThis(getSupportFragmentManager(), LoadDialog.class.getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        // The views are unbound after super.onDestroy, and ActivityManager stops holding this
        // activity.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityManager.getInstance().removeActivity(this);
    }
}
