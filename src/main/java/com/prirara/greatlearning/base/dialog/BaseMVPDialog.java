/*
 * A base for dialog fragments that serve as a presenter's view. The presenter comes from
 * createPresenter when the object is built, and it is detached in onDestroy. initView looks up an
 * optional refresh layout and status view and wires pull-to-refresh, load-more and retry to this
 * object; each later helper skips a widget the layout lacks. Presenter callbacks drive toasts, one
 * guarded loading dialog, the refresh footer state and a login-expired prompt.
 */
package com.prirara.greatlearning.base.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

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

/**
 * 带mvp的Dialog的基类
 *
 *
 */

public abstract class BaseMVPDialog<P extends BaseContract.BasePresenter> extends BaseCenterDialog implements BaseContract.BaseView, OnRefreshListener, OnLoadMoreListener {

    public HintDialog hintDialog;

    public LoadingDialog loadingDialog;
    /**
     * Runs during construction, before subclass field initializers and constructor bodies, so
     * createPresenter must not rely on subclass fields and must return non-null, since onDestroy
     * calls detachView on it.
     */
    public P presenter = createPresenter();

    public SmartRefreshLayout refreshLayout;
    public MultipleStatusView statusView;

    public abstract void onRetry();

    public abstract P createPresenter();

    /**
     * Shared by showLoadDialog and hideLoadDialog; it is true from the first show until the next
     * hide.
     */
    public boolean hasLoading = false;

    @Override
    public void initView(View view) {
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

    @Override
    public void doPrompt(String msg) {
        // The lock is the class object, so calls from every instance of this class wait on one
        // another, not only calls on this dialog.
        synchronized (BaseMVPDialog.class) {
            ToastUtil.getInstance().showNormal(context, msg);
        }
    }


    @Override
    public void showLoadDialog() {
        synchronized (BaseMVPDialog.class) {
            // While hasLoading is true (until hideLoadDialog), later calls return here without
            // creating or showing another LoadingDialog.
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
        synchronized (BaseMVPDialog.class) {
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
        // Only a resumed earlier prompt is dismissed; the field is then replaced either way.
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
        // Detached after the superclass teardown.
        presenter.detachView();
    }

    @Override
    public void onNetError(String msg) {
        // Resets both loading indicators and ends any refresh; passing false, false also marks
        // load-more as having no more data. The toast appears only when the layout has a status
        // view.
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

    /**
     * 完成刷新和加载
     */
    public void finishRefreshLoad(boolean isSuccess, boolean isHasLoad) {
        // Ends a refresh only if one is in progress, then always ends load-more and sets
        // no-more-data to the opposite of isHasLoad. Example: (true, false) during a refresh
        // finishes it as a success and shows the no-more-data footer, while (true, true) lets
        // load-more fire again.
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
