/*
 * Shows one order's detail followed by the user's paged consultation history in a single list.
 * Loading is a chain of presenter calls and view callbacks: initView reads the ids and requests
 * system info, vGetSystemInfo requests the order detail, vOrderDetail requests the completion
 * counts, and vGetGradById merges those counts, builds the adapter, requests history page one and,
 * for a completed order with a report id, the summary. vFindOrdersByUserId appends each history
 * page into the shared mDataBean, and onLoadMore asks for the next one. Adapter click callbacks
 * open the chat, chat history, history detail, share detail and report screens.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.OrderDetailAdapter;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.ConsultationHistoryBean;
import com.prirara.greatlearning.entity.HistoryOrderBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.SystemBean;
import com.prirara.greatlearning.mvp.contract.OrderDetailContract;
import com.prirara.greatlearning.mvp.presenter.OrderDetailPresenterImpl;
import com.prirara.greatlearning.yx.session.SessionHelper;
import com.prirara.lib_commom.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseMVPActivity<OrderDetailPresenterImpl> implements OrderDetailContract.View, OrderDetailAdapter.OnItemClickListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Empty only until initView replaces both ids with the intent extras written by startThis.
     */
    public String orderId = "";
    public String userId = "";
    /**
     * One-based number of the history page to request next; it advances only after a page that
     * leaves records still to load.
     */
    public int current = 1;
    /**
     * Replaced in vGetSystemInfo; its service phone number is handed to the adapter in
     * vGetGradById.
     */
    public SystemBean systemBean = new SystemBean();
    /**
     * Single model shared with the adapter: callbacks change it in place and then notify the
     * adapter rather than building a new one.
     */
    public ConsultationHistoryBean mDataBean = new ConsultationHistoryBean();

    /**
     * Stays null until vGetGradById. The summary and history requests are sent only after that
     * point, so their callbacks can rely on it.
     */
    public OrderDetailAdapter mAdapter;

    public static void startThis(Context c, String orderId, String userId) {
        // The extra keys "orderId" and "userId" must match the ones initView reads back.
        Intent intent = new Intent(c.getApplicationContext(), OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("userId", userId);
        c.startActivity(intent);
    }

    @Override
    public OrderDetailPresenterImpl createPresenter() {
        return new OrderDetailPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Pull-to-refresh is turned off, so this screen uses only load-more.
        refreshLayout.setEnableRefresh(false);
        orderId = getIntent().getStringExtra("orderId");
        userId = getIntent().getStringExtra("userId");
        // Both ids must be non-empty for the load chain to start; otherwise a toast is shown and
        // the list stays empty.
        if (!orderId.isEmpty() && !userId.isEmpty()) {
            presenter.pGetSystemInfo();
        } else {
            ToastUtil.getInstance().showNormal(this, "无法获取到订单信息");
        }
    }

    @Override
    public void vGetSystemInfo(SystemBean systemBean) {
        this.systemBean = systemBean;
        // The order detail is requested only after system info arrives, so systemBean is filled
        // before the adapter needs its service phone number.
        presenter.pOrderDetail(orderId);
    }

    @Override
    public void vOrderDetail(RecordsBean bean) {
        //获取订单详情
        mDataBean.setRecordsBean(bean);
        presenter.pGetGradById(orderId); //获取已完成的会诊
    }

    @Override
    public void vGetGradById(RecordsBean completedBean) {
        //获取已完成的会诊
        //赋值
        mDataBean.setTotal(completedBean.getTotal());
        // The counts are copied onto both mDataBean and its order record, so either copy can be
        // read.
        mDataBean.setCompletedTotal(completedBean.getCompletedTotal());
        mDataBean.setCompletedPercentage(completedBean.getCompletedPercentage());
        // This is the record stored in vOrderDetail; it is updated in place, and setting it again
        // at the end keeps the same object.
        RecordsBean recordsBean = mDataBean.getRecordsBean();
        recordsBean.setTotal(completedBean.getTotal());
        recordsBean.setCompletedTotal(completedBean.getCompletedTotal());
        recordsBean.setCompletedPercentage(completedBean.getCompletedPercentage());
        recordsBean.setInformation(completedBean.information);
        mDataBean.setRecordsBean(recordsBean);
        //设置适配器
        mAdapter = new OrderDetailAdapter(this, mDataBean, systemBean.getServiceTel());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        //加载诊疗记录
        presenter.pFindOrdersByUserId(userId, current);

        // The summary is requested only when the status text equals the completed string resource
        // and the order has a non-empty report id.
        if (mDataBean.getRecordsBean().getStatus().equals(getString(R.string.status_completed))) {
            //判断是否已经完成会诊
            if (!mDataBean.getRecordsBean().getConsultingReport().isEmpty())
                //如果有报告id
                presenter.pFindSummaryById(mDataBean.getRecordsBean().getConsultingReport());
        }
    }

    @Override
    public void vFindSummaryById(String reportStr) {
        //获取小结报告
        RecordsBean recordsBean = mDataBean.getRecordsBean();
        // The summary text goes onto the order record, which the adapter shows at position 0, so
        // only that item is refreshed.
        recordsBean.setContent(reportStr);
        mDataBean.setRecordsBean(recordsBean);
        //更新第一个item
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void vFindOrdersByUserId(HistoryOrderBean ordersBean) {
        //获取会诊记录
        if (current == 1) {
            // On the first page, a null response ends the load as failed with a toast, and an
            // empty page ends it with nothing more to load.
            if (ordersBean == null) {
                ToastUtil.getInstance().showNormal(this, "获取记录失败");
                finishRefreshLoad(false, false);
                return;
            } else if (ordersBean.getRecords().size() == 0) {
                finishRefreshLoad(true, false);
                return;
            }
        }
        // A null later page ends the load-more as failed and keeps the records already shown.
        if (ordersBean == null) {
            finishRefreshLoad(false, true);
            return;
        }

        //重组数据
        List<RecordsBean> pageList = new ArrayList<>(ordersBean.getRecords());
        List<RecordsBean> oldDataList = mDataBean.getHistoryOrderBean().getRecords();
        List<RecordsBean> mergedList = new ArrayList<>();
        mergedList.addAll(oldDataList);
        mergedList.addAll(pageList);
        mDataBean.getHistoryOrderBean().setRecords(mergedList);

        // Continuing the example with a total of 25: 20 < 25 keeps load-more on and moves current
        // from 2 to 3. A later page of 5 gives 25, which is not below 25, so load-more is turned
        // off.
        if (mDataBean.getHistoryOrderBean().getRecords().size() < ordersBean.getTotal()) {
            finishRefreshLoad(true, true);
            refreshLayout.setEnableLoadMore(true);
            current += 1;
        } else {
            finishRefreshLoad(true, false);
            refreshLayout.setEnableLoadMore(false);
        }
        // The whole list is refreshed because the history rows follow the order header in the same
        // adapter.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChat(String accountId, String orderId) {
        //点击聊天
        SessionHelper.startTeamSession(this, accountId, orderId);
    }

    @Override
    public void onChatHistory(String orderId) {
        //点击聊天历史
        CaseChatHistoryActivity.startThis(this, orderId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // current was already advanced after the last successful page. A failed page leaves it
        // unchanged, so this call asks for the same page again.
        super.onLoadMore(refreshLayout);
        //加载诊疗记录
        presenter.pFindOrdersByUserId(userId, current);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onHistoryItemClick(RecordsBean bean) {
        //点击历史记录
        HistoryDetailActivity.startThis(this, bean);
    }

    @Override
    public void onShareDetailClick(RecordsBean bean) {
        //点击查看分享详情
        SharingCaseDetailActivity.startThis(this, "", bean.getConsultingReport(), bean.getId());
    }

    @Override
    public void onReport(RecordsBean bean) {
        // Opens the report screen, which reads this record from its parcelable extra.
        ReportActivity.startThis(this, bean);
    }
}
