package com.prirara.greatlearning.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.UnfinishedOrderAdapter;
import com.prirara.greatlearning.base.fragment.BaseMVPFragment;
import com.prirara.greatlearning.entity.GrabSheetBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.mvp.contract.FinishedOrderContract;
import com.prirara.greatlearning.mvp.presenter.FinishedOrderPresenterImpl;
import com.prirara.greatlearning.ui.activity.OrderDetailActivity;
import com.prirara.lib_commom.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 已结单
 */
public class FinishedOrderFragment extends BaseMVPFragment<FinishedOrderPresenterImpl> implements FinishedOrderContract.View, UnfinishedOrderAdapter.OnOrderClickListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    public UnfinishedOrderAdapter mAdapter;

    public int current = 1;

    public List<RecordsBean> mData = new ArrayList<>();

    public FinishedOrderFragment() {
    }

    public static FinishedOrderFragment newInstance() {
        return new FinishedOrderFragment();
    }

    @Override
    public FinishedOrderPresenterImpl createPresenter() {
        return new FinishedOrderPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_finished_order;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        subscribeMsgEvent();
        mAdapter = new UnfinishedOrderAdapter(context, mData, true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnOrderClickListener(this);
        presenter.pOrdersListPages(KeyWordsHelper.COMPLETE, current);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        current = 1;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        presenter.pOrdersListPages(KeyWordsHelper.COMPLETE, current);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.pOrdersListPages(KeyWordsHelper.COMPLETE, current);
    }

    @Override
    public void vOrdersListPages(GrabSheetBean grabSheetBean) {
        if (current == 1) {
            if (grabSheetBean == null) {
                finishRefreshLoad(true, false);
                return;
            }
            if (grabSheetBean.getRecords().size() == 0) {
                finishRefreshLoad(true, false);
                return;
            }
            showContent();
        }
        // A null later page ends the load-more as failed and keeps the rows already shown.
        if (grabSheetBean == null) {
            finishRefreshLoad(false, true);
            return;
        }
        //数据拼接
        mData.addAll(grabSheetBean.getRecords());
        //加载状态
        finishRefreshLoad(true, true);
        if (mData.size() < grabSheetBean.getTotal()) {
            current++;
            //加载状态
            finishRefreshLoad(true, true);
        } else {
            finishRefreshLoad(true, false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetError(String message) {
        ToastUtil.getInstance().showNormal(context, "请求失败，请检查网络连接");
        hideLoadDialog();
        if (refreshLayout != null) {
            finishRefreshLoad(false, false);
        }
    }

    @Override
    public void onItemClick(RecordsBean bean) {
        OrderDetailActivity.startThis(context, bean.getId(), bean.getUserId());
    }
}
