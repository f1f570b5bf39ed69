/*
 * Shows the counselor wallet: a balance item and a paged list of records in one RecyclerView. Both
 * are backed by a WalletDataBean shared with the adapter. initView asks the presenter for the
 * balance and page 1. vCounselorWallet stores the balance, redraws item 0 and posts it on RxBus.
 * vWalletList appends each page and advances current while fewer rows are held than the total.
 * Pull-to-refresh clears the data and reloads both from page 1; load-more requests current; a
 * balance-update event reloads only the balance.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.WalletAdapter;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.WalletBean;
import com.prirara.greatlearning.entity.WalletDataBean;
import com.prirara.greatlearning.entity.WalletListBean;
import com.prirara.greatlearning.mvp.contract.WalletContract;
import com.prirara.greatlearning.mvp.presenter.WalletPresenterImpl;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.greatlearning.widget.MyContentLinearLayoutManager;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseMVPActivity<WalletPresenterImpl> implements WalletContract.View {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    public WalletAdapter mAdapter;
    /**
     * Next page to request, starting at 1. Only vWalletList increases it, and only after a page
     * that leaves rows still to fetch.
     */
    public int current = 1;
    /**
     * Given to WalletAdapter at construction, so it is changed in place rather than replaced.
     */
    public WalletDataBean mDataBean = new WalletDataBean();


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public WalletPresenterImpl createPresenter() {
        return new WalletPresenterImpl(this);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        // A balance change elsewhere reloads only the balance, not the record list.
        if (event.getEvent() == MsgEvent.EVENT_BALANCE_UPDATE) {
            presenter.pCounselorWallet();
        }
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        subscribeMsgEvents();
        mAdapter = new WalletAdapter(this, mDataBean);
        mRecyclerView.setLayoutManager(new MyContentLinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        presenter.pCounselorWallet();
        presenter.pWalletList(current);
    }

    @OnClick({R.id.withdrawal_tv, R.id.return_cl})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.withdrawal_tv:    //提现
                // Passes the balance held now; right after a refresh this is a fresh empty
                // WalletBean until vCounselorWallet arrives.
                WithdrawActivity.startThis(this, mDataBean.getWalletBean().getBalance());
                break;
            case R.id.return_cl:
                finish();
                break;
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.pWalletList(current);  //上拉加载
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        current=1;
        // The list is cleared in place so the adapter's bean sees it empty; otherwise page 1 would
        // append to the old rows.
        mDataBean.getWalletListBean().getRecords().clear(); //刷新
        mDataBean.setWalletBean(new WalletBean()); //刷新
        mAdapter.notifyDataSetChanged();
        presenter.pCounselorWallet();
        presenter.pWalletList(current);
    }


    @Override
    public void vCounselorWallet(WalletBean walletBean) {
        mDataBean.setWalletBean(walletBean);
        // The balance is drawn as adapter position 0, so only that item is redrawn.
        mAdapter.notifyItemChanged(0);
        MsgEvent event = new MsgEvent(MsgEvent.EVENT_BALANCE);
        event.put("balance", walletBean.getBalance());
        RxBus.getInstance().post(event);
    }

    @Override
    public void vWalletList(WalletListBean listBean) {
        // For page 1, a null result shows a failure toast, and an empty list stops loading.
        // Neither case changes current.
        if (current == 1) {
            if (listBean == null) {
                ToastUtil.getInstance().showNormal(this, "获取记录失败");
                finishRefreshLoad(true, false);
                return;
            } else {
                if (listBean.getRecords().size() == 0) {
                    finishRefreshLoad(true, false);
                    return;
                }
            }
        } else if (listBean == null) {
            // A later page that did not arrive ends the load-more as failed; the rows stay.
            finishRefreshLoad(false, true);
            return;
        }
        // Copies the page's records, appends them to the stored list, and writes that list back
        // into the shared bean.
        List records_update = new ArrayList<>(listBean.getRecords());
        List records = mDataBean.getWalletListBean().getRecords();
        records.addAll(records_update);
        WalletListBean update_listBean = mDataBean.getWalletListBean();
        update_listBean.setRecords(records);
        mDataBean.setWalletListBean(update_listBean);
        // Example: with 20 rows held and a total of 25, 20 < 25, so loading continues and current
        // moves to the next page. A later page bringing 5 rows makes 25, which is not below 25, so
        // loading ends.
        if (mDataBean.getWalletListBean().getRecords().size() < listBean.getTotal()) {
            finishRefreshLoad(true, true);
            current++;
        } else {
            finishRefreshLoad(true, false);
        }
        mAdapter.notifyDataSetChanged();
    }
}
