/*
 * Shows the unfinished orders as a list that grows one page at a time. initView and onRefresh
 * request page 1 with current set to 1, and onLoadMore requests whatever page current holds. Each
 * reply reaches vOrdersListPages, which appends its records to mData, advances current while fewer
 * rows than the reported total are held, and tells the refresh layout whether more remain. mData
 * is the list given to the adapter, and changes to it are followed by notifyDataSetChanged.
 */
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
import com.prirara.greatlearning.mvp.contract.UnfinishedOrderContract;
import com.prirara.greatlearning.mvp.presenter.UnfinishedOrderPresenterImpl;
import com.prirara.greatlearning.ui.activity.OrderDetailActivity;
import com.prirara.lib_commom.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UnfinishedOrderFragment extends BaseMVPFragment<UnfinishedOrderPresenterImpl> implements UnfinishedOrderContract.View,
        UnfinishedOrderAdapter.OnOrderClickListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    public UnfinishedOrderAdapter mAdapter;

    /**
     * Next page to request, starting at 1. vOrdersListPages increments it only after a page has
     * been appended and rows are still missing.
     */
    public int current = 1;

    public List<RecordsBean> mData = new ArrayList<>();

    public static UnfinishedOrderFragment newInstance() {
        return new UnfinishedOrderFragment();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        subscribeMsgEvent();
        mAdapter = new UnfinishedOrderAdapter(context, mData, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnOrderClickListener(this);

        presenter.pOrdersListPages(KeyWordsHelper.UNFINISHED, current);
    }

    @Override
    public void loadData() {

    }

    @Override
    public UnfinishedOrderPresenterImpl createPresenter() {
        return new UnfinishedOrderPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unfinished_order;
    }

    @Override
    public void onItemClick(RecordsBean data) {
        // Opens the detail screen with the tapped record's id and user id.
        OrderDetailActivity.startThis(context, data.getId(), data.getUserId());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // current must be back at 1 before the request so the reply takes the first-page branch of
        // vOrdersListPages, and mData is cleared so old rows are not kept ahead of the new first
        // page.
        current = 1;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        presenter.pOrdersListPages(KeyWordsHelper.UNFINISHED, current);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // There is no increment here, because the previous reply already advanced current, so this
        // asks for the next page not yet loaded.
        presenter.pOrdersListPages(KeyWordsHelper.UNFINISHED, current);
    }

    @Override
    public void onNetError(String errorMsg) {
        ToastUtil.getInstance().showNormal(context, "请求失败，请检查网络连接");
        hideLoadDialog();
        // finishRefreshLoad is called only when the refresh layout is set.
        if (refreshLayout != null) {
            finishRefreshLoad(false, false);
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void vOrdersListPages(GrabSheetBean data) {
        // On the first page, a null reply or an empty record list finishes the refresh and returns
        // before anything is added.
        if (current == 1) {
            if (data == null) {
                finishRefreshLoad(true, false);
                return;
            }
            if (data.getRecords().size() == 0) {
                finishRefreshLoad(true, false);
                return;
            }
            showContent();
        }
        // A null later page ends the load-more as failed and keeps the rows already shown.
        if (data == null) {
            finishRefreshLoad(false, true);
            return;
        }
        mData.addAll(data.getRecords());
        finishRefreshLoad(true, true);
        // Example: a total of 25 in pages of 10 gives 10 and then 20 rows, each below 25, so
        // current goes to 2 and then 3. At 25 rows current stays where it is, and the layout is
        // told no more remain.
        if (mData.size() < data.getTotal()) {
            current++;
            finishRefreshLoad(true, true);
        } else {
            finishRefreshLoad(true, false);
        }
        mAdapter.notifyDataSetChanged();
    }
}
