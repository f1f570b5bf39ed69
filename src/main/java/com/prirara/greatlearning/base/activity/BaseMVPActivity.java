/*
 * Base activity that ties an MVP presenter to shared screen behaviour. The presenter is built in
 * the constructor through createPresenter and detached in onDestroy. initView looks up an optional
 * refresh layout and status view by id and hooks up their refresh, load-more and retry callbacks.
 * Presenter callbacks for network errors, upload results and lost login reset the loading
 * indicators and show toasts. Expired login and an offline IM client each raise a HintDialog that
 * leads to LoginActivity.
 */
package com.prirara.greatlearning.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.classic.common.MultipleStatusView;
import com.prirara.greatlearning.R;
import com.prirara.greatlearning.dialog.LoadingDialog;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.ui.activity.LoginActivity;
import com.prirara.greatlearning.ui.dialog.HintDialog;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.entity.NetFielBean;
import com.prirara.lib_commom.mvp.BaseContract;
import com.prirara.lib_commom.util.L;
import com.prirara.lib_commom.util.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseMVPActivity<P extends BaseContract.BasePresenter>
    extends BaseCenterActivity
    implements
    BaseContract.BaseView,
    OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Assigned once in the constructor; onDestroy calls detachView on it when it is non-null.
     */
    public P presenter;
    public HintDialog hintDialog;
    /**
     * Kept apart from hintDialog so judgeOnline can swap its status hint for this kick-out prompt,
     * and a new prompt dismisses the previous one.
     */
    public HintDialog loginHintDialog;
    /**
     * True from showLoadDialog until hideLoadDialog, so repeated show calls do not stack dialogs.
     */
    public boolean hasLoading = false;
    public LoadingDialog loadingDialog;
    /**
     * Null when the layout has no view with that id; every use checks for null first.
     */
    public SmartRefreshLayout refreshLayout;
    public MultipleStatusView statusView;

    /**
     * Called from the constructor, before the subclass constructor body runs.
     */
    public abstract P createPresenter();

    /**
     * Runs when the status view's retry button is tapped, after the anti-shake check passes.
     */
    public abstract void onRetry();

    @Override
    public void showLoading(boolean show, String text) {
        super.showLoading(show, text);
    }

    @Override
    public void showFailed(String msg) {
        super.showFailed(msg);
    }

    @Override
    public void onNoLogin() {
        // Clears the stored session through AppHelper first, then shows the expired-login prompt.
        AppHelper.removeAll();
        noticeLogin();
    }

    @Override
    public void onNetError(String msg) {
        // Clears every loading indicator. finishRefreshLoad(false, false) marks a running refresh
        // as failed and the footer as having no more data.
        showLoading(false, "");
        hideLoadDialog();
        if (refreshLayout != null) {
            finishRefreshLoad(false, false);
        }
        // The toast only appears on screens whose layout includes a status view.
        if (statusView != null) {
            ToastUtil
                .getInstance()
                .showNormal(BaseMVPActivity.this, "加载失败，请检查网络连接");

        }
    }

    public BaseMVPActivity() {
        presenter = createPresenter();
    }

    private void goLogin() {
        LoginActivity.startThis(this);
    }

    @Override
    public void doPrompt(String prompt) {
        // Locks on the class object, so the lock is shared by every instance of this activity.
        synchronized (BaseMVPActivity.class) {
            ToastUtil.getInstance().showNormal(BaseMVPActivity.this, prompt);
        }
    }

    @Override
    public void showLoadDialog() {
        synchronized (BaseMVPActivity.class) {
            // Example: two showLoadDialog calls in a row create one dialog. The second call does
            // nothing until hideLoadDialog resets the flag.
            if (!hasLoading) {
                hasLoading = true;
                loadingDialog = new LoadingDialog();
                loadingDialog.showThis(getSupportFragmentManager(),
                    LoadingDialog.class.getSimpleName());
            }
        }
    }

    @Override
    public void hideLoadDialog() {
        synchronized (BaseMVPActivity.class) {
            // The flag is reset even when no dialog was ever created. The dismiss call is passed
            // whether the dialog is currently resumed.
            hasLoading = false;
            if (loadingDialog != null) {
                loadingDialog.dismissThis(loadingDialog.isResumed());
            }
        }
    }

    @Override
    public void noticeLogin() {
        // A resumed earlier prompt is dismissed before the field is replaced, so it is not left on
        // screen without a reference.
        if (hintDialog != null && hintDialog.isResumed()) {
            hintDialog.dismiss();
        }
        hintDialog = new HintDialog();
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
                // Opens the login screen and finishes this activity, so going back does not return
                // to a screen with a dead session.
                goLogin();
                finish();
            }
        });
        hintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
    }

    @Override
    public void upLoadFiels(List<NetFielBean> list) {
        ToastUtil.getInstance().showNormal(this, "上传成功");
        hideLoadDialog();
    }

    @Override
    public void upLoadFielsFail(String s) {
        ToastUtil.getInstance().showNormal(this, "上传失败");
        hideLoadDialog();
    }

    /**
     * Returns false when the stored token is null or empty.
     */
    public boolean isValidAccount() {
        return !TextUtils.isEmpty(AppHelper.getToken());
    }

    @Override
    public void onDestroy() {
        // The hint is dismissed before super.onDestroy, and the presenter is detached after it.
        if (hintDialog != null && hintDialog.isResumed()) {
            hintDialog.dismiss();
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * A refresh is finished only while the layout is in the Refreshing state, but load-more is
     * always finished. Example: finishRefreshLoad(true, false) during a pull refresh ends it as
     * successful and puts the footer into its no-more-data state.
     */
    public void finishRefreshLoad(boolean success, boolean hasMore) {
        if (refreshLayout == null) {
            return;
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh(success);
        }
        if (hasMore) {
            refreshLayout.finishLoadMore().setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMore().setNoMoreData(true);
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showContent() {
        if (statusView != null) {
            statusView.showContent();
        }
    }

    @Override
    public void showEmpty() {
        if (statusView != null) {
            statusView.showEmpty();
        }
    }


    /**
     * Does nothing while the IM client reports LOGINED. Otherwise it shows a one-button hint with
     * the status code, and that button can escalate to the kick-out prompt.
     */
    public void judgeOnline() {
        StatusCode code = NIMClient.getStatus();
        if (code != StatusCode.LOGINED) {
            L.e("获取群信息失败:" + code);

            // Dismisses any earlier hint, whether or not it is resumed, before a new one replaces
            // it.
            if (hintDialog != null) {
                hintDialog.dismiss();
            }
            hintDialog = new HintDialog();
            Bundle bundle = new Bundle();
            bundle.putString("hint", "获取群信息失败:" + code);
            bundle.putBoolean("singleLeft", true);
            bundle.putString("leftText", getResources().getString(R.string.hint_certain_txt));
            // The colour int is passed as a string because it travels in the Bundle.
            bundle.putString("leftColor",
                String.valueOf(getResources().getColor(R.color.color_F75050)));
            hintDialog.setArguments(bundle);
            hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                @Override
                public void onLeftClick() {
                    // Tests the status captured when judgeOnline ran, not the status at click
                    // time. Other statuses just leave the hint open.
                    if (code.wontAutoLogin() || code == StatusCode.UNLOGIN) {
                        hintDialog.dismiss();
                        if (loginHintDialog != null) {
                            loginHintDialog.dismiss();
                        }
                        loginHintDialog = new HintDialog();
                        Bundle rightBundle = new Bundle();
                        rightBundle.putString("title",
                            getResources().getString(R.string.kickout_notify));
                        rightBundle.putString("hint",
                            getResources().getString(R.string.client_outline));
                        rightBundle.putString("rightText",
                            getResources().getString(R.string.hint_certain_txt));
                        rightBundle.putString("rightColor", String
                            .valueOf(getResources().getColor(R.color.color_F75050)));
                        rightBundle.putBoolean("singleRight", true);
                        loginHintDialog.setArguments(rightBundle);
                        loginHintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                // Opens login without finishing this activity, unlike noticeLogin.
                                LoginActivity.startThis(BaseMVPActivity.this);
                            }
                        });
                        loginHintDialog
                            .show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
                    }
                }

                @Override
                public void onRightClick() {

                }
            });
            hintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
        }
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Either id may be missing from the subclass layout, which leaves the matching field null.
        refreshLayout = findViewById(R.id.mSmartRefreshLayout);
        statusView = findViewById(R.id.mMultipleStatusView);
        if (refreshLayout != null) {
            refreshLayout.setOnLoadMoreListener(this);
            refreshLayout.setOnRefreshListener(this);
        }
        if (statusView != null) {
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ignore repeated taps within the anti-shake window
                    if (AntiShake.check(v.getId())) {
                        return;
                    }
                    onRetry();
                }
            });
        }

    }

    /**
     * Empty by default and registered in initView. Subclasses override it to reload data.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Empty by default and registered in initView. Subclasses override it to fetch the next page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }


    /**
     * Shows the same kick-out prompt that judgeOnline reaches in two steps, but directly. Statuses
     * that can still log in automatically show nothing.
     */
    public void judgeOnlineStatus() {
        StatusCode code = NIMClient.getStatus();
        if (code.wontAutoLogin() || code == StatusCode.UNLOGIN) {

            if (loginHintDialog != null) {
                loginHintDialog.dismiss();
            }
            loginHintDialog = new HintDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.kickout_notify));
            bundle.putString("hint", getResources().getString(R.string.client_outline));
            bundle.putString("rightText", getResources().getString(R.string.hint_certain_txt));
            bundle.putString("rightColor",
                String.valueOf(getResources().getColor(R.color.color_F75050)));
            bundle.putBoolean("singleRight", true);
            loginHintDialog.setArguments(bundle);
            loginHintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    LoginActivity.startThis(BaseMVPActivity.this);
                }
            });
            loginHintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
        }
    }

}
