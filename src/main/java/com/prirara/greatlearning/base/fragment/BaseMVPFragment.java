/*
 * A base fragment that serves as a presenter's view, adding refresh, status-view, loading and
 * login-expired handling to BaseFragment, plus one-time lazy loading and instant-messaging login
 * checks. loadData runs once, the first time the view exists while the fragment is marked visible
 * to the user; isViewPrepar and hasLoadData track this. Two loading mechanisms coexist:
 * showLoadDialog and hideLoadDialog use this class's LoadingDialog guarded by hasLoading, while
 * showLoading uses BaseFragment's LoadDialog, and onNetError clears both. The presenter is
 * detached from onDestroyView and onDestroy unless the host activity is already destroyed.
 */
package com.prirara.greatlearning.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.classic.common.MultipleStatusView;
import com.prirara.greatlearning.R;
import com.prirara.greatlearning.dialog.LoadingDialog;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.ui.activity.LoginActivity;
import com.prirara.greatlearning.ui.dialog.HintDialog;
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

/**
 * 带mvp的Fragment的基类
 *
 *
 */

public abstract class BaseMVPFragment<P extends BaseContract.BasePresenter> extends BaseFragment implements BaseContract.BaseView, OnRefreshListener, OnLoadMoreListener {

    /**
     * The prompt built by noticeLogin and judgeOnline; each call replaces it.
     */
    public HintDialog hintDialog;

    /**
     * The kicked-out prompt, built by judgeOnlineStatus or by the left button of judgeOnline's
     * prompt.
     */
    public HintDialog loginHintDialog;

/**
 * This hides BaseFragment's LoadDialog field of the same name, which the inherited showLoading
 * still uses.
 */
public LoadingDialog loadingDialog;

    /**
     * Runs during construction, before subclass fields are set, so createPresenter must not rely
     * on them and must return non-null for the detach calls.
     */
    public P presenter = createPresenter();
    public boolean hasLoading = false;
    public SmartRefreshLayout refreshLayout;
    public MultipleStatusView statusView;


    public abstract void onRetry();

    /**
     * 视图是否已创建
     */
    public boolean isViewPrepar = false;
    /**
     * 是否已被加载过一次，第二次就不再去请求数据了
     */
    public boolean hasLoadData = false;

    /**
     * 创建mvp的Presenter
     */
    public abstract P createPresenter();

    /**
     * 加载数据
     */
    public abstract void loadData();

    @Override
    public void initView(View contentView, Bundle bundle) {

        // Either lookup yields null when the layout lacks that id, and each helper below checks
        // for null before use.
        refreshLayout = contentView.findViewById(R.id.mSmartRefreshLayout);

        statusView = contentView.findViewById(R.id.mMultipleStatusView);

        if (refreshLayout != null) {

            refreshLayout.setOnLoadMoreListener(this);

            refreshLayout.setOnRefreshListener(this);
        }
        if (statusView != null) {
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
    }

    @Override
    public void doPrompt(String msg) {
        // The lock is the class object, so calls across all instances of this class are
        // serialized.
        synchronized (BaseMVPFragment.class) {
            ToastUtil.getInstance().showNormal(context, msg);
        }
    }

    @Override
    public void showLoadDialog() {
        synchronized (BaseMVPFragment.class) {
            // While hasLoading is true (until hideLoadDialog), later calls return here without
            // showing another LoadingDialog.
            if (hasLoading) {
                return;
            }
            //防止弹出两次
            hasLoading = true;
            loadingDialog = new LoadingDialog();
            loadingDialog.showThis(getChildFragmentManager(), LoadingDialog.class.getSimpleName());
        }
    }

    @Override
    public void hideLoadDialog() {
        synchronized (BaseMVPFragment.class) {
            // Cleared before dismissing, so the next showLoadDialog builds a fresh dialog.
            hasLoading = false;
            if (loadingDialog != null) {
                loadingDialog.dismissThis(loadingDialog.isResumed());
            }
        }
    }

    @Override
    public void onNoLogin() {
        AppHelper.removeAll();
        noticeLogin();
    }

    public void noticeLogin() {
        // Only a resumed earlier prompt is dismissed; the field is replaced either way.
        if (hintDialog != null && hintDialog.isResumed()) {
            hintDialog.dismiss();
        }
        hintDialog = new HintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "登录已过期，请重新登录");
        bundle.putBoolean("singleRight", true);
        hintDialog.setArguments(bundle);
        // The left button does nothing; the right button opens LoginActivity and finishes the host
        // activity.
        hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {


            }

            @Override
            public void onRightClick() {
                LoginActivity.startThis(context);
                getActivity().finish();
            }
        });
        hintDialog.show(getChildFragmentManager(), HintDialog.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        if (hintDialog != null && hintDialog.isResumed()) {
            hintDialog.dismiss();
        }
        super.onDestroy();
        // In normal teardown onDestroyView has already run, so detachView can be called a second
        // time here.
        if (!getActivity().isDestroyed()) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This also runs when only the view is torn down, for example on the back stack, while the
        // fragment and its presenter remain.
        if (!getActivity().isDestroyed()) {
            presenter.detachView();
        }
    }

    @Override
    public void onNetError(String msg) {
        // Resets both loading indicators and ends any refresh, marking load-more as having no more
        // data; the toast appears only when a status view exists.
        showLoading(false, "");
        hideLoadDialog();
        if (refreshLayout != null) {
            finishRefreshLoad(false, false);
        }
        if (statusView != null) {
            ToastUtil.getInstance().showNormal(context, "加载失败，请检查网络连接");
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

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super has already run initView, so the widgets are found before loadData can start from
        // the check below.
        isViewPrepar = true;
        //实现lazy load的效果
        lazyLoadDataIfPrepared();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared();
        }
    }

    private void lazyLoadDataIfPrepared() {
        // All three conditions must hold. Example: if the hint is true before the view exists,
        // loading waits for onViewCreated; if the view is created while hidden, it waits for
        // setUserVisibleHint(true). After the first load, hasLoadData blocks any later load.
        if (getUserVisibleHint() && isViewPrepar && !hasLoadData) {
            loadData();
            hasLoadData = true;
        }
    }

    /**
     * 显示只有右侧按钮的提示Dialog
     *
     * @param msg 内容
     */
    @Override
    public void showFailed(String msg) {
        super.showFailed(msg);
    }

    @Override
    public void showLoading(boolean show, String text) {
        super.showLoading(show, text);
    }

    @Override
    public void upLoadFiels(List<NetFielBean> mNetPathIds) {
        // mNetPathIds is ignored here; only an override can use the uploaded file list.
        ToastUtil.getInstance().showNormal(context, "上传成功");
        hideLoadDialog();

    }

    @Override
    public void upLoadFielsFail(String msg) {
        ToastUtil.getInstance().showNormal(context, "上传失败");
        hideLoadDialog();
    }


    public void judgeOnline() {

        // The status is read once and captured; the left-button listener decides from this value,
        // not from the status at click time.
        final StatusCode status = NIMClient.getStatus();
        if (status != StatusCode.LOGINED) {
            L.e("获取群信息失败:" + status);
            if (hintDialog != null) {
                hintDialog.dismiss();
            }
            hintDialog = new HintDialog();
            Bundle bundle = new Bundle();
            bundle.putString("hint", "获取群信息失败:" + status);
            bundle.putBoolean("singleLeft", true);
            bundle.putString("leftText", getResources().getString(R.string.hint_certain_txt));
            bundle.putString("leftColor", String.valueOf(getResources().getColor(R.color.color_F75050)));
            hintDialog.setArguments(bundle);
            hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                @Override
                public void onLeftClick() {
                    // Only when status.wontAutoLogin() is true or the status is UNLOGIN does the
                    // left click lead to the kicked-out prompt; otherwise the click does nothing.
                    if (status.wontAutoLogin() || status == StatusCode.UNLOGIN) {
                        // The fragment's fields are read at click time, so they may
                        // point to a newer dialog than the one that was clicked.
                        hintDialog.dismiss();

                        if (loginHintDialog != null) {
                            loginHintDialog.dismiss();
                        }
                        loginHintDialog = new HintDialog();
                        Bundle arguments = new Bundle();
                        arguments.putString("title", getResources().getString(R.string.kickout_notify));
                        arguments.putString("hint", getResources().getString(R.string.client_outline));
                        arguments.putString("rightText", getResources().getString(R.string.hint_certain_txt));
                        arguments.putString("rightColor", String.valueOf(getResources().getColor(R.color.color_F75050)));
                        arguments.putBoolean("singleRight", true);
                        loginHintDialog.setArguments(arguments);
                        loginHintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                            @Override
                            public void onLeftClick() {
                            }

                            @Override
                            public void onRightClick() {

                                // Unlike noticeLogin, the host activity is not finished here.
                                LoginActivity.startThis(context);

                            }
                        });
                        loginHintDialog.show(getChildFragmentManager(), HintDialog.class.getSimpleName());
                    }
                }

                @Override
                public void onRightClick() {

                }
            });

            hintDialog.show(getChildFragmentManager(), HintDialog.class.getSimpleName());
        }
    }

    public void judgeOnlineStatus() {

        StatusCode status = NIMClient.getStatus();
        // Builds the same kicked-out prompt as judgeOnline's left button, without showing the
        // failure prompt first; the two copies must be changed together.
        if (status.wontAutoLogin() || status == StatusCode.UNLOGIN) {
            if (loginHintDialog != null) {
                loginHintDialog.dismiss();

            }
            loginHintDialog = new HintDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.kickout_notify));
            bundle.putString("hint", getResources().getString(R.string.client_outline));
            bundle.putString("rightText", getResources().getString(R.string.hint_certain_txt));
            bundle.putString("rightColor", String.valueOf(getResources().getColor(R.color.color_F75050)));
            bundle.putBoolean("singleRight", true);
            loginHintDialog.setArguments(bundle);
            loginHintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    LoginActivity.startThis(context);

                }
            });

            loginHintDialog.show(getChildFragmentManager(), HintDialog.class.getSimpleName());
        }
    }

    /**
     * 完成刷新和加载
     */
    public void finishRefreshLoad(boolean isSuccess, boolean isHasLoad) {
        // Ends a refresh only if one is in progress, then always ends load-more and sets
        // no-more-data to the opposite of isHasLoad. Example: (false, false) during a refresh
        // finishes it as a failure and shows the no-more-data footer.
        if (refreshLayout != null) {
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh(isSuccess);
            }
            if (isHasLoad) {
                refreshLayout.finishLoadMore().setNoMoreData(false);
            } else {
                refreshLayout.finishLoadMore().setNoMoreData(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Empty hooks for the listeners registered in initView.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

}
