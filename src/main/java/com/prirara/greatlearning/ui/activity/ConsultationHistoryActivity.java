/*
 * Shows one user's consultation orders as a paged list, with summary totals taken from the
 * RecordsBean passed in. initView copies those totals into mDataBean, gives mDataBean to the
 * adapter and asks the presenter for the page in current. vFindOrdersByUserId receives each page,
 * appends it to the rows already held and decides whether more pages remain. onLoadMore requests
 * the page held in current, while onRefresh clears the list and starts again from page 1. Tapping
 * a row opens its detail screen.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.ConsultationHistoryAdapter;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.ConsultationHistoryBean;
import com.prirara.greatlearning.entity.HistoryOrderBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.mvp.contract.ConsultationHistoryContract;
import com.prirara.greatlearning.mvp.presenter.ConsultationHistoryPresenterImpl;
import com.prirara.lib_commom.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ConsultationHistoryActivity extends BaseMVPActivity<ConsultationHistoryPresenterImpl>
        implements ConsultationHistoryContract.View, ConsultationHistoryAdapter.OnItemClickListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    public ConsultationHistoryAdapter mAdapter;
    public RecordsBean recordsBean;
    public ConsultationHistoryBean mDataBean;
    /**
     * Page number for the next request. It starts at 1 and only rises after a non-empty page has
     * been appended, so a load-more that returns null asks for the same page again.
     */
    public int current = 1;

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_consultation_history;
    }

    public static void startThis(Context mContext, RecordsBean recordsBean) {
        Intent intent = new Intent(mContext.getApplicationContext(), ConsultationHistoryActivity.class);
        // The cast selects the Parcelable overload of putExtra, which matches getParcelableExtra
        // in initView.
        intent.putExtra("recordsData", (Parcelable) recordsBean);
        mContext.startActivity(intent);
    }

    @Override
    public void onRetry() {
        // A retry reloads everything from page 1.
        onRefresh(refreshLayout);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        // Pull-to-refresh is switched off, so only load-more is offered here. onRefresh is reached
        // through onRetry.
        refreshLayout.setEnableRefresh(false);

        recordsBean = getIntent().getParcelableExtra("recordsData");
        // A missing extra falls back to an empty RecordsBean, so recordsBean is not null after
        // this point.
        if (recordsBean == null) {
            recordsBean = new RecordsBean();
        }
        if (mDataBean == null) {
            mDataBean = new ConsultationHistoryBean();
        }

        // With a user id, the totals are copied and page 1 is requested. Without one, a toast is
        // shown, load-more stays off and the list stays empty.
        if (!recordsBean.getUserId().isEmpty()) {
            refreshLayout.setEnableLoadMore(true);

            mDataBean.setTotal(recordsBean.getTotal());
            mDataBean.setCompletedTotal(recordsBean.getCompletedTotal());
            mDataBean.setCompletedPercentage(recordsBean.getCompletedPercentage());
            presenter.pFindOrdersByUserId(recordsBean.getUserId(), current);
        } else {
            ToastUtil.getInstance().showNormal(ConsultationHistoryActivity.this, "获取用户信息失败");
            refreshLayout.setEnableLoadMore(false);
        }


        // The adapter is given mDataBean, the same object that vFindOrdersByUserId later fills
        // with records.
        mAdapter = new ConsultationHistoryAdapter(this, mDataBean);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(RecordsBean item) {
        HistoryDetailActivity.startThis(this, item);
    }


    /**
     * current already points at the next page, because it was advanced when the previous page
     * arrived.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.pFindOrdersByUserId(recordsBean.getUserId(), current);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // The rows are cleared and the adapter notified before page 1 is requested, so the old
        // rows are gone while the reload runs.
        mDataBean.getHistoryOrderBean().getRecords().clear();
        mAdapter.notifyDataSetChanged();
        current = 1;
        presenter.pFindOrdersByUserId(recordsBean.getUserId(), current);

    }

    @Override
    public void vFindOrdersByUserId(HistoryOrderBean bean) {

        // A null or empty first page ends loading with the second flag false. This is the same
        // flag pair used below when no more pages remain.
        if (current == 1) {
            if (bean == null) {
                ToastUtil.getInstance().showNormal(ConsultationHistoryActivity.this, "获取记录失败");
                finishRefreshLoad(true, false);
                return;
            }

            if (bean.getRecords().size() == 0) {
                finishRefreshLoad(true, false);
                return;
            }
        }
        // A null later page ends the load-more as failed and keeps the rows already shown.
        if (bean == null) {
            finishRefreshLoad(false, true);
            return;
        }


        // A new list is built from the old rows followed by the new page, and that list is then
        // set back on mDataBean.
        List<RecordsBean> dataList = new ArrayList<>(bean.getRecords());
        List<RecordsBean> dataSum = new ArrayList<>();
        dataSum.addAll(mDataBean.getHistoryOrderBean().getRecords());
        dataSum.addAll(dataList);
        mDataBean.getHistoryOrderBean().setRecords(dataSum);


        // Example: with a total of 25 and 10 rows per page, 10 < 25 sets current to 2, then 20 <
        // 25 sets current to 3. After the third page, 25 is not below 25, so load-more is switched
        // off.
        if (mDataBean.getHistoryOrderBean().getRecords().size() < bean.getTotal()) {
            //当前页面小于总条数，继续加载
            finishRefreshLoad(true, true);
            refreshLayout.setEnableLoadMore(true);

            current++;
        } else {
            //当前页面大于等于总条数，不能再加载
            finishRefreshLoad(true, false);
            refreshLayout.setEnableLoadMore(false);

        }


        mAdapter.notifyDataSetChanged();


    }


    @Override
    public ConsultationHistoryPresenterImpl createPresenter() {
        return new ConsultationHistoryPresenterImpl(this);
    }
}
