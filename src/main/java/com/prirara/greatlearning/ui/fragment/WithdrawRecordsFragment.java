/*
 * Shows the withdrawal records as a list that grows one page at a time. initView and onRefresh
 * request page 1, and onLoadMore requests the page held in current. vWithdrawList appends each
 * reply to mData, shows the empty state when the first page has no records, and advances current
 * while fewer rows than the total are held. mData is the list given to the adapter, and changes to
 * it are followed by notifyDataSetChanged.
 */
package com.prirara.greatlearning.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.WithdrawRecordsAdapter;
import com.prirara.greatlearning.base.fragment.BaseMVPFragment;
import com.prirara.greatlearning.entity.WithdrawListBean;
import com.prirara.greatlearning.mvp.contract.WithdrawRecordsContract;
import com.prirara.greatlearning.mvp.presenter.WithdrawRecordsPresenterImpl;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordsFragment extends BaseMVPFragment<WithdrawRecordsPresenterImpl> implements WithdrawRecordsContract.View {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    public WithdrawRecordsAdapter mAdapter;

    /**
     * Next page to request. It goes back to 1 on refresh and is incremented in vWithdrawList only
     * when more rows remain.
     */
    public int current = 1;

    public List<WithdrawListBean.RecordsBean> mData = new ArrayList<>();

    public static WithdrawRecordsFragment newInstance() {
        return new WithdrawRecordsFragment();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mAdapter = new WithdrawRecordsAdapter(context, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);

        presenter.pWithdrawList(current);
    }

    @Override
    public void loadData() {

    }

    @Override
    public WithdrawRecordsPresenterImpl createPresenter() {
        return new WithdrawRecordsPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdraw_records;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // current already points past the last loaded page, because vWithdrawList advanced it.
        presenter.pWithdrawList(current);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The old rows are cleared and current is reset before the request, so the reply is
        // handled as a fresh first page.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        current = 1;
        presenter.pWithdrawList(current);
    }

    @Override
    public void vWithdrawList(WithdrawListBean data) {
        // On the first page, a null reply or an empty list shows the empty state, finishes the
        // refresh and returns without touching mData.
        if (current == 1) {
            if (data == null) {
                showEmpty();
                finishRefreshLoad(true, false);
                return;
            }
            if (data.getRecords().size() == 0) {
                showEmpty();
                finishRefreshLoad(true, false);
                return;
            }
            showContent();
        } else if (data == null) {
            // A later page that did not arrive ends the load-more as failed; the rows stay.
            finishRefreshLoad(false, true);
            return;
        }
        mData.addAll(data.getRecords());
        // Example: a total of 12 in pages of 10 gives 10 rows, so current becomes 2 and loading
        // stays open. The next reply brings the count to 12, which is not below 12, so loading
        // ends and current stays 2.
        if (mData.size() < data.getTotal()) {
            current++;
            finishRefreshLoad(true, true);
        } else {
            finishRefreshLoad(true, false);
        }
        mAdapter.notifyDataSetChanged();
    }
}
