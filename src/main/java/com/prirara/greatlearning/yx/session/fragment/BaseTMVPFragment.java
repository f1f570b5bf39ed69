/*
 * Base fragment that ties a presenter to a view with pull-to-refresh, a multi-state status view, a
 * loading dialog and a lazy first load. The constructor creates the presenter through
 * createPresenter. initView finds the refresh layout and status view by id and wires their
 * listeners. loadData runs once, after both view creation and visibility, whichever comes last.
 * Presenter callbacks (network error, expired login, upload results) dismiss the dialog, reset
 * refresh state and show toasts.
 */
package com.prirara.greatlearning.yx.session.fragment;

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
import com.prirara.lib_commom.util.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseTMVPFragment<P extends BaseContract.BasePresenter> extends BaseTFragment implements BaseContract.BaseView, OnRefreshListener, OnLoadMoreListener {

    public SmartRefreshLayout refreshLayout;
    public MultipleStatusView statusView;

    public P presenter;
    public LoadingDialog loadingDialog;
    public boolean hasLoading = false;
    /**
     * Called from the base constructor, before subclass field initializers run, so an
     * implementation must not rely on its own instance fields.
     */
    public abstract P createPresenter();

    public abstract void loadData();
    public abstract void onRetry();

    /**
     * These two flags gate the one-time lazy load: the view must exist, and loading must not have
     * happened yet.
     */
    public boolean isViewPrepar = false;
    public boolean hasLoadData = false;

    public BaseTMVPFragment() {
        presenter=createPresenter();
    }


    /**
     * Empty by default; subclasses override these to react to pull-to-refresh and load-more.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the check so a fragment that is already visible loads now. If the visible
        // hint arrived before the view existed, the load waits until this point.
        isViewPrepar = true;
        lazyLoadDataIfPrepared();
    }

    private void lazyLoadDataIfPrepared() {
        if (getUserVisibleHint() && isViewPrepar && !hasLoadData) {
            loadData();
            // Set after loadData, so if loadData throws, the flag stays false and a later
            // visibility change retries.
            hasLoadData = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared();
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

            // Both ids are optional. Either view may be null, and every later use checks for that.
            refreshLayout = view.findViewById(R.id.mSmartRefreshLayout);
            statusView = view.findViewById(R.id.mMultipleStatusView);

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
    /**
     * 显示正在加载对话框
     *
     */
    @Override
    public void showLoadDialog() {

        // Lock on the class, shared by all instances. While hasLoading is true, further calls
        // create no second dialog.
        synchronized (BaseTMVPFragment.class) {
            if (!hasLoading) {
                hasLoading = true;
                loadingDialog=new LoadingDialog();
                loadingDialog.showThis(getChildFragmentManager(),LoadingDialog.class.getSimpleName());
            }
        }

    }

    @Override
    public void showContent() {
        if(statusView!=null)
            statusView.showContent();
    }

    @Override
    public void showEmpty() {
        if(statusView!=null)
            statusView.showEmpty();
    }


    /**
     * 隐藏正在加载对话框
     *
     */
    @Override
    public void hideLoadDialog() {
        synchronized (BaseTMVPFragment.class) {
            if (loadingDialog != null)
                loadingDialog.dismissThis(loadingDialog.isResumed());
            // Cleared even when no dialog exists, so the next showLoadDialog always builds a fresh
            // one.
            hasLoading = false;
        }

    }

    @Override
    public void doPrompt(String msg) {

        synchronized (BaseTMVPFragment.class) {
            ToastUtil.getInstance().showNormal(context, msg);
        }
    }

    /**
     * Single-button prompt; the right button opens the login screen and finishes the host
     * activity.
     */
    public void noticeLogin() {
        HintDialog hintDialog=new HintDialog();
        Bundle bundle=new Bundle();
        bundle.putString("title", "登录已过期，请重新登录");
        bundle.putBoolean("singleRight",true);
        hintDialog.setArguments(bundle);
        hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onRightClick() {

                LoginActivity.startThis(context);
                getActivity().finish();
            }

            @Override
            public void onLeftClick() {

            }
        });
        hintDialog.show(getChildFragmentManager(),HintDialog.class.getSimpleName());
    }


    @Override
    public void onNetError(String msg) {
        showLoading(false, "");
        hideLoadDialog();
        if(refreshLayout!=null){
            // Marks the refresh as failed and sets no-more-data.
            setLoadState(false, false);
        }
        // The failure toast appears only in layouts that have a status view.
        if(statusView!=null){
            ToastUtil.getInstance().showNormal(context, "加载失败，请检查网络连接");
        }
    }
    /**
     * 1.停止刷新
     * 2.公共设置状态，是否支持加载更多
     *
     * @param isRefresh    刷新是否成功
     * @param hasMoreDatas 是否含有下一页数据
     *
     */
    public void setLoadState(boolean isRefresh, boolean hasMoreDatas) {
        if(refreshLayout!=null){
            // finishRefresh runs only during an active refresh, but load-more is finished on every
            // call. For example, setLoadState(true, false) mid-refresh ends it as successful and
            // switches the footer to no-more-data.
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh(isRefresh);
            }
            if (hasMoreDatas) {
                refreshLayout.finishLoadMore().setNoMoreData(false);
            } else {
                refreshLayout.finishLoadMore().setNoMoreData(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // detachView is called here and in onDestroyView, so it can run twice per fragment. Both
        // calls are skipped once the host activity is destroyed.
        if (!getActivity().isDestroyed()) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!getActivity().isDestroyed()) {
            presenter.detachView();
        }
    }

    @Override
    public void onNoLogin() {
        // Runs AppHelper.removeAll before showing the expired-login prompt.
        AppHelper.removeAll();
        noticeLogin();
    }

    @Override
    public void upLoadFiels(List<NetFielBean> files) {
        // Default upload callbacks only show a toast and close the dialog; subclasses override
        // them to use the returned files or error text.
        ToastUtil.getInstance().showNormal(context, "上传成功");
        hideLoadDialog();
    }

    @Override
    public void upLoadFielsFail(String errMsg) {
        ToastUtil.getInstance().showNormal(context, "上传失败");
        hideLoadDialog();
    }
}
