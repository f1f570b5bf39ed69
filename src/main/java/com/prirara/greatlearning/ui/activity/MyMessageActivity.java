/*
 * Lists the user's messages page by page and offers a delete mode in which rows are ticked one at
 * a time or all at once and removed in a single request. deleteMode, allMode and selectList are
 * shared state. changeMode toggles delete mode, clears every tick and turns pull-to-refresh and
 * load-more off while the mode is on. onSelected and the select-all button keep selectList and the
 * title count in step. Opening a row marks it read and fetches the full message, and the reply
 * opens either the team screen or a detail screen. Reading or deleting posts an unread-count event
 * on RxBus.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.MyMessageAdapter;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.MessageBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.mvp.contract.MyMessageContract;
import com.prirara.greatlearning.mvp.presenter.MyMessagePresenterImpl;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.TimeUtils;
import com.prirara.lib_commom.util.ToastUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的消息
 */
public class MyMessageActivity extends BaseMVPActivity<MyMessagePresenterImpl> implements MyMessageContract.View, MyMessageAdapter.OnDeletModeListener {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.delete_select_iv)
    public ImageView deleteSelectIv;
    @BindView(R.id.right_iv)
    public ImageView rightIv;
    @BindView(R.id.select_all_tv)
    public TextView selectAllTv;
    @BindView(R.id.delete_group_ll)
    public LinearLayout deleteGroupLl;

    public MyMessageAdapter mAdapter;
    /**
     * 当前页
     */
    public int current = 1;

    /**
     * 数据集合
     */
    public List<RecordsBean> mData = new ArrayList<>();

    /**
     * 删除模式
     */
    public boolean deleteMode = false;

    /**
     * 选择数据，全选和单个选择
     */
    public List<RecordsBean> selectList = new ArrayList<>();

    /**
     * 是否全选
     */
    public boolean allMode = false;

    @Override
    public MyMessagePresenterImpl createPresenter() {
        return new MyMessagePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        subscribeMsgEvents();
        mAdapter = new MyMessageAdapter(this, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnDeletModeListener(this);
        presenter.pMyMsgList(current);
    }

    /**
     * The row is marked read and redrawn locally before the fetch, so the list updates without
     * waiting for the server.
     */
    @Override
    public void onDetail(RecordsBean mRecordsBean, int position) {
        mRecordsBean.setHaveRead(true);
        mData.set(position, mRecordsBean);
        mAdapter.notifyItemChanged(position);
        presenter.pMyMsgGetById(mRecordsBean.getId());
    }

    @OnClick({R.id.return_cl, R.id.delete_select_iv, R.id.delete_tv, R.id.select_all_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_cl:
                if (deleteMode) {
                    changeMode();
                } else {
                    finish();
                }
                break;
            case R.id.delete_select_iv:
                changeMode();
                break;
            case R.id.delete_tv:
                // Joins the selected ids with commas and no trailing comma, e.g. ids 7, 9 and 12
                // give "7,9,12"; with nothing selected no request is sent.
                String ids = "";
                for (int i = 0; i < selectList.size(); i++) {
                    if (i == selectList.size() - 1) {
                        ids += selectList.get(i).getId();
                    } else {
                        ids += selectList.get(i).getId() + ",";
                    }
                }
                if (!ids.isEmpty()) {
                    presenter.pMyMsgDel(ids);
                }
                break;
            case R.id.select_all_tv:
                // Example with 5 rows, 2 ticked and allMode false: allMode flips to true, the
                // partial selection is cleared, then all 5 rows are ticked and selectList holds 5.
                // With all 5 ticked and allMode true, the flip gives false and everything is
                // unticked.
                allMode = !allMode;
                selectAllTv.setText(allMode ? "取消" : "全选");
                if (selectList.size() > 0 && selectList.size() < mData.size()) {
                    allMode = true;
                    selectList.clear();

                }
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setSelect(allMode);
                }
                if (allMode) {
                    // selectList holds the same row objects as mData, which onSelected relies on
                    // when it removes by identity.
                    selectList.addAll(mData);
                } else {
                    selectList.clear();
                }
                mAdapter.notifyDataSetChanged();
                tvTitle.setText("已选择" + selectList.size() + "项");
                break;
        }
    }

    /**
     * Called both on entering and leaving delete mode, so ticks never carry over; leaving also
     * resets the select-all button.
     */
    private void changeMode() {
        selectList.clear();
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(false);
        }
        deleteMode = !deleteMode;
        if (!deleteMode) {
            selectAllTv.setText("全选");
            allMode = false;
        }
        refreshLayout.setEnableRefresh(!deleteMode);
        refreshLayout.setEnableLoadMore(!deleteMode);
        deleteSelectIv.setVisibility(deleteMode ? View.GONE : View.VISIBLE);
        deleteGroupLl.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        tvTitle.setText(deleteMode ? "已选择0项" : "我的消息");
        rightIv.setImageResource(deleteMode ? R.mipmap.ic_left_cancel : R.mipmap.ic_return);
        mAdapter.changeMode(deleteMode);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        this.mData.clear();
        this.mAdapter.notifyDataSetChanged();
        current = 1;
        presenter.pMyMsgList(current);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.pMyMsgList(current);
    }

    /**
     * The adapter has already flipped isSelect on the row; an untick removes the entry by object
     * identity, not by id. Ticking the last unticked row makes the counts match, and the button
     * switches to cancel.
     */
    @Override
    public void onSelected(RecordsBean mRecordsBean) {
        selectAllTv.setText("全选");
        allMode = false;
        if (mRecordsBean.isSelect()) {
            selectList.add(mRecordsBean);
        } else {
            if (selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    RecordsBean node = selectList.get(i);
                    if (node == mRecordsBean) {
                        selectList.remove(i);
                        break;
                    }
                }
            }
        }
        tvTitle.setText("已选择" + selectList.size() + "项");
        if (selectList.size() == mData.size()) {
            selectAllTv.setText("取消");
            allMode = true;
        }
    }

    @Override
    public void vMyMsgList(MessageBean mMessageBean) {
        // A missing or empty first page shows the empty view and stops further loading.
        if(current == 1) {
            if(mMessageBean == null) {
                showEmpty();
                finishRefreshLoad(true, false);
                return;
            }
            if(mMessageBean.getRecords().size() == 0) {
                showEmpty();
                finishRefreshLoad(true, false);
                return;
            }else {
                showContent();
            }
        } else if (mMessageBean == null) {
            // A later page that did not arrive ends the load-more as failed; the rows stay.
            finishRefreshLoad(false, true);
            return;
        }
        this.mData.addAll(mMessageBean.getRecords());

        // 过滤已选择的数据，并保存
        List<RecordsBean> tempList = new ArrayList<>();
        // A refresh brings new row objects, so the selection is rebuilt by id: each row whose id
        // is already selected is ticked and stored in the new list, keeping identity checks in
        // onSelected working.
        for (int i = 0; i < mData.size(); i++) {
            RecordsBean mRecordsBean = mData.get(i);
            for (int j = 0; j < selectList.size(); j++) {
                if (mRecordsBean.getId().equals(selectList.get(j).getId())) {
                    mData.get(i).setSelect(true);
                    tempList.add(mData.get(i));
                }
            }
        }
        selectList = tempList;
        tvTitle.setText(deleteMode ? "已选择" + selectList.size() + "项" : "我的消息");


        // Example: total 23; after page 2 mData has 20, so current becomes 3; after page 3 mData
        // has 23 and load-more stops.
        if ((mData.size()) < mMessageBean.getTotal()) {
            current++;
            finishRefreshLoad(true, true);
        } else {
            finishRefreshLoad(true, false);
        }
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void vMyMsgGetById(RecordsBean mRecordsBean) {
        // Team messages of type "SYSTEM_Team" open the team screen instead of the detail screen.
        if (mRecordsBean.getType().equals("SYSTEM_Team")) {
            MyGroupActivity.startThis(this);
        } else {
            MyMessageDetailActivity.startThis(this, getTimeShowString(mRecordsBean.getCreateTime()), mRecordsBean.getContent(), mRecordsBean.getTitle());
        }
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_UNREAD_COUNT));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled, not key repeats from holding Back; it is consumed
        // either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (deleteMode) {
                changeMode();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void vMyMsgDel(String msg) {
        ToastUtil.getInstance().showNormal(MyMessageActivity.this, msg);
        // Leaves delete mode first, which turns refresh back on, then reloads from page 1 so the
        // deleted rows disappear.
        changeMode();
        refreshLayout.autoRefresh();
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_UNREAD_COUNT));
    }

    /**
     * 日期
     *
     * @param createTime 创建时间
     * @return 日期
     */
    private String getTimeShowString(String createTime) {
        // Parses the "yyyy-MM-dd HH:mm:ss" creation time into milliseconds, then formats it with
        // the NIM UI kit's TimeUtil.
        long time = TimeUtils.str2Long(createTime, "yyyy-MM-dd HH:mm:ss");
        return TimeUtil.getTimeShowString(time, false);
    }

    public static void startThis(Context context) {
        // The context only supplies the package for the Intent; the caller's own context starts
        // the activity.
        Intent intent = new Intent(context.getApplicationContext(), MyMessageActivity.class);
        context.startActivity(intent);
    }


}
