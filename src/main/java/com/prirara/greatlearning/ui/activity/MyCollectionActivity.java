/*
 * Shows the user's collected cases in a paged RecyclerView, where each row can be liked,
 * collected, commented on or opened, and collections can be deleted in bulk in a delete mode. The
 * presenter loads pages through pMyCollection and returns them in vMyCollection, which appends to
 * mData and advances current while fewer rows are held than the server total. Row actions store
 * currentPosition before calling the presenter or opening another screen. The later vLikeCase and
 * vCollectCase callbacks and the MsgEvent updates patch the row at that position, so it must still
 * index the same row. Delete mode is switched only in changeMode; it turns off refresh and
 * load-more and keeps selectList in step with each row's select flag.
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
import com.prirara.greatlearning.adapter.CollectCasesAdapter;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.CasesBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.mvp.contract.MyCollectionContract;
import com.prirara.greatlearning.mvp.presenter.MyCollectionPresenterImpl;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseMVPActivity<MyCollectionPresenterImpl> implements MyCollectionContract.View, CollectCasesAdapter.OnItemClickListener {

    /**
     * 点击进入删除模式按钮
     */
    @BindView(R.id.delete_select_iv)
    public ImageView deleteSelectIv;
    /**
     * RecyclerView
     */
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * 右侧图标
     */
    @BindView(R.id.right_iv)
    public ImageView rightIv;
    /**
     * 标题
     */
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    /**
     * 删除组
     */
    @BindView(R.id.delete_group_ll)
    public LinearLayout deleteGroupLl;
    /**
     * 全选
     */
    @BindView(R.id.select_all_tv)
    public TextView selectAllTv;
    //适配器
    public CollectCasesAdapter mAdapter;
    //数据
    public List<RecordsBean> mData = new ArrayList<>();
    //选中的数据
    public List<RecordsBean> selectList = new ArrayList<>();
    //页码
    public int current = 1;
    //当前点击位置
    public int currentPosition;
    //删除模式
    public boolean deleteMode = false;
    //全选模式
    public boolean allMode = false;

    /**
     * 切换模式
     */
    private void changeMode() {
        // Clearing the selection both on entering and on leaving means each delete session starts
        // with nothing selected, which matches the title count of 0 set below.
        selectList.clear();
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelect(false);
        }
        deleteMode = !deleteMode;
        // Leaving delete mode also resets the select-all toggle, so the next session starts with
        // the label 全选.
        if (!deleteMode) {
            selectAllTv.setText("全选");
            allMode = false;
        }
        // Refresh and load-more would replace or grow mData under an active selection, so both
        // stay off while deleting.
        refreshLayout.setEnableRefresh(!deleteMode);
        refreshLayout.setEnableLoadMore(!deleteMode);
        deleteSelectIv.setVisibility(deleteMode ? View.GONE : View.VISIBLE);
        deleteGroupLl.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        tvTitle.setText(deleteMode ? "已选择0项" : "我的收藏");
        rightIv.setImageResource(deleteMode ? R.mipmap.ic_left_cancel : R.mipmap.ic_return);
        mAdapter.changeMode(deleteMode);
    }

    public static void startThis(Context context) {
        // The intent is built with the application context but started from the caller's context.
        Intent intent = new Intent(context.getApplicationContext(), MyCollectionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        // Each case patches the row at currentPosition, which the row action that opened the other
        // screen set, so the list must not have shifted since then.
        switch (msgEvent.getEvent()) {
            case MsgEvent.EVENT_MY_COLLECT_LIKE_CURRENT://点赞
                int isLike = (int) msgEvent.get("isLike");
                int num = (int) msgEvent.get("likenum");
                mData.get(currentPosition).setLikenum(num);
                mData.get(currentPosition).setIsLike(isLike);
                mAdapter.notifyItemChanged(currentPosition);
                break;
            case MsgEvent.EVENT_MY_COLLECT_COLLECT_CURRENT://收藏
                int isCollect = (int) msgEvent.get("isCollect");
                String collect = (String) msgEvent.get("collect");
                mData.get(currentPosition).setCollect(collect);
                mData.get(currentPosition).setIsCollect(isCollect);
                mAdapter.notifyItemChanged(currentPosition);
                break;
            case MsgEvent.EVENT_COLLECT_COMMENTED://评论
                // The reply count is raised by one locally instead of being fetched again.
                mData.get(currentPosition).setReply(mData.get(currentPosition).getReply() + 1);
                mAdapter.notifyItemChanged(currentPosition);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_mine;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initStatusView();
        subscribeMsgEvents();
        // The adapter is given mData itself, so the list shows changes to mData once the matching
        // notify call runs.
        mAdapter = new CollectCasesAdapter(this, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The first page is requested here; later pages come from onLoadMore with the advanced
        // current.
        presenter.pMyCollection(current);
    }

    @Override
    public MyCollectionPresenterImpl createPresenter() {
        return new MyCollectionPresenterImpl(this);
    }

    @OnClick({R.id.delete_select_iv, R.id.select_all_tv, R.id.return_cl, R.id.delete_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_select_iv://点击进入删除模式
                changeMode();
                break;
            case R.id.select_all_tv://全选
                // Flips select-all, but a partial selection always becomes a full one: with 3 rows
                // and 1 selected, allMode ends true, selectList is cleared and then refilled with
                // all 3 rows, and the title reads 已选择3项.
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
                    selectList.addAll(mData);
                } else {
                    selectList.clear();
                }
                mAdapter.notifyDataSetChanged();
                tvTitle.setText("已选择" + selectList.size() + "项");
                break;
            case R.id.return_cl://返回
                if (deleteMode) {
                    changeMode();
                } else {
                    finish();
                }
                break;
            case R.id.delete_tv://删除
                //这里选中的数据中要去除仅点赞的那些数据
                for (int i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i).getIsCollect() == 0) {
                        selectList.remove(i);
                        i--;
                    }
                }
                // Joins the ids with commas and no trailing comma, so ids a, b and c give a,b,c;
                // if none are left, no request is sent and delete mode stays on.
                String ids = "";
                for (int i = 0; i < selectList.size(); i++) {
                    if (i == (selectList.size() - 1)) {
                        ids += selectList.get(i).getId();
                    } else {
                        ids += selectList.get(i).getId() + ",";
                    }
                }
                if (!ids.isEmpty()) {
                    presenter.pDelCollect(ids);
                }
                break;
        }
    }

    @Override
    public void vMyCollection(CasesBean bean) {
        //刷新获取到的数据
        if (current == 1) {
            // On the first page, a null result or an empty record list shows the empty state and
            // closes loading with nothing more to load.
            if (bean == null) {
                showEmpty();
                finishRefreshLoad(true, false);
                return;
            }
            if (bean.getRecords().size() == 0) {
                showEmpty();
                finishRefreshLoad(true, false);
                return;
            }
            showContent();
        } else if (bean == null) {
            // A later page with no result ends this load-more as failed; the rows stay.
            finishRefreshLoad(false, true);
            return;
        }
        // Records from later pages are appended after the rows already held.
        mData.addAll(bean.getRecords());
        //遍历数据选中已经存在的选中数据
        List<RecordsBean> tmp = new ArrayList<>();
        // Rebuilds selectList from the rows now in mData by matching ids, so selected entries
        // point at the current row objects and entries no longer listed drop out.
        for (int i = 0; i < mData.size(); i++) {
            for (int j = 0; j < selectList.size(); j++) {
                if (mData.get(i).getId().equals(selectList.get(j).getId())) {
                    mData.get(i).setSelect(true);
                    tmp.add(mData.get(i));
                }
            }
        }
        selectList = tmp;
        tvTitle.setText(deleteMode ? "已选择" + selectList.size() + "项" : "我的收藏");
        // With a total of 25 and 10 rows held, current moves to 2 and load-more stays open; once
        // 25 are held, load-more closes and current stays the same.
        if (mData.size() < bean.getTotal()) {
            current++;
            finishRefreshLoad(true, true);
        } else {
            finishRefreshLoad(true, false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新重试
     */
    @Override
    public void onRetry() {

    }

    /**
     * 刷新回调
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Clearing first lets the page-1 branch of vMyCollection refill from empty; the selection
        // is reconciled there by id.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        current = 1;
        presenter.pMyCollection(current);
    }

    /**
     * 上拉加载回调
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // current already points to the next page, because vMyCollection advanced it after the
        // last successful load.
        presenter.pMyCollection(current);
    }

    @Override
    public void onPhrase(int position) {
        // A row with an empty id cannot be sent, so a toast is shown and currentPosition keeps its
        // old value.
        if (mData.get(position).getId().isEmpty()) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.phrase_case_err));
            return;
        }
        currentPosition = position;
        presenter.pLikeCase(mData.get(position).getId());
    }

    @Override
    public void onCollect(int position) {
        if (mData.get(position).getId().isEmpty()) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.collect_case_err));
            return;
        }
        currentPosition = position;
        presenter.pCollectCase(mData.get(position).getId());
    }

    @Override
    public void onComment(RecordsBean bean, int position) {
        if (bean.getId().isEmpty()) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.case_info_err));
            return;
        }
        currentPosition = position;
        CommentSendActivity.startThis(this, KeyWordsHelper.COLLECT_COMMENT, bean.getId(), "");
    }

    @Override
    public void onDetails(RecordsBean data, int position) {
        if (data.getId().isEmpty()) {
            ToastUtil.getInstance().showNormal(this, getString(R.string.case_info_err));
            return;
        }
        currentPosition = position;
        SharingCaseDetailActivity.startThis(this, KeyWordsHelper.COLLECT_COMMENT, data.getId(), data.getOrdersId());
    }

    @Override
    public void vLikeCase(String message) {
        // Toggles the like state locally once the request succeeds: isLike 1 with likenum 5
        // becomes isLike 0 and likenum 4; otherwise isLike becomes 1 and likenum goes up by one.
        int val = mData.get(currentPosition).getIsLike() == 1 ? -1 : 1;
        mData.get(currentPosition).setIsLike(val == 1 ? 1 : 0);
        int increased = mData.get(currentPosition).getLikenum() + 1;
        int decreased = mData.get(currentPosition).getLikenum() - 1;
        int updated = val == 1 ? increased : decreased;
        mData.get(currentPosition).setLikenum(updated);
        mAdapter.notifyItemChanged(currentPosition);
    }

    @Override
    public void vCollectCase(String message) {
        ToastUtil.getInstance().showNormal(this, message);
        int val = mData.get(currentPosition).getIsCollect() == 1 ? -1 : 1;
        mData.get(currentPosition).setIsCollect(val == 1 ? 1 : 0);
        // collect holds the count as a decimal string, which is parsed, changed by one the same
        // way as likes, and stored back as a string; both parses run before the choice, so a
        // non-numeric value throws NumberFormatException either way.
        String increased = String.valueOf(Integer.parseInt(mData.get(currentPosition).getCollect()) + 1);
        String decreased = String.valueOf(Integer.parseInt(mData.get(currentPosition).getCollect()) - 1);
        String updated = val == 1 ? increased : decreased;
        mData.get(currentPosition).setCollect(updated);
        mAdapter.notifyItemChanged(currentPosition);
    }

    @Override
    public void vDelCollect(String message) {
        ToastUtil.getInstance().showNormal(this, message);
        // delete_tv can be reached only in delete mode, so changeMode here leaves the mode and
        // turns refresh back on before autoRefresh reloads the list.
        changeMode();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onSelected(RecordsBean bean) {
        // Any single toggle clears select-all; it is set again below only when every row is
        // selected.
        selectAllTv.setText("全选");
        allMode = false;
        if (bean.isSelect()) {
            selectList.add(bean);
        } else if (selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                // Removal is by reference, matching the same row object that the adapter reports.
                if (selectList.get(i) == bean) {
                    selectList.remove(i);
                    break;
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeats from a held key; in delete mode, back leaves
        // the mode instead of closing the screen.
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

}
