/*
 * Shows one shared case: a header at adapter position 0, built from case details, grade, summary
 * and chat history, followed by a paged list of comments and like, comment and collect counters.
 * Loading starts in initView with pReportDetails. vReportDetails fills the counters, requests
 * comment page current and, unless onlyCount is set, also requests grade, summary and chats; each
 * of those callbacks updates caseDetailBean and redraws item 0. vGetCaseDetailReply appends each
 * page to the comments already held. Like and collect results flip local state and, depending on
 * jumpFrom, are posted on RxBus for the list the user came from.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.SharingCaseDetailAdapter;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.CaseDetailBean;
import com.prirara.greatlearning.entity.CommentBean;
import com.prirara.greatlearning.entity.CurrentCaseBean;
import com.prirara.greatlearning.entity.HistoryBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.mvp.contract.SharingCaseDetailContract;
import com.prirara.greatlearning.mvp.presenter.SharingCaseDetailPresenterImpl;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.greatlearning.widget.MyContentLinearLayoutManager;
import com.prirara.greatlearning.widget.ParentRecyclerView;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the presenter's view and as the adapter's click listener, so reply clicks and
 * quick-reply saves reach the presenter through this activity.
 */
public class SharingCaseDetailActivity extends BaseMVPActivity<SharingCaseDetailPresenterImpl> implements SharingCaseDetailContract.View, SharingCaseDetailAdapter.OnItemClickListener {

    @BindView(R.id.mRecyclerView)
    public ParentRecyclerView mRecyclerView;
    @BindView(R.id.phrase_count_tv)
    public TextView phraseCountTv;
    @BindView(R.id.comment_count_tv)
    public TextView commentCountTv;
    @BindView(R.id.collect_count_tv)
    public TextView collectCountTv;

    /**
     * Built in initView over the same caseDetailBean instance, so changing caseDetailBean and then
     * calling a notify method is how the list is updated.
     */
    public SharingCaseDetailAdapter mAdapter;

    /**
     * Read from the intent in initView: jumpFrom picks which RxBus events are posted, caseId keys
     * the case, comment, like and collect requests, and orderId keys the grade and chat requests.
     */
    public String jumpFrom,caseId,orderId;
    public CaseDetailBean caseDetailBean=new CaseDetailBean();
    /**
     * This is the next comment page to request. It starts at 1 and is reset to 1 on refresh and on
     * event EVENT_CASE_REFRESH.
     */
    public int current = 1;
    /**
     * Set by event EVENT_CASE_REFRESH. While it is set, vReportDetails skips the grade, summary and chat
     * reloads, and the list scrolls back to currentPosition.
     */
    public boolean onlyCount = false;//只刷新评论信息

    /**
     * Event ids posted after a like or collect, chosen in initView from jumpFrom; 0 means nothing
     * is posted.
     */
    public int eventCollectId, eventLikeId;

    /**
     * The extras are read back in initView, which calls isEmpty on caseId and equals on jumpFrom,
     * so callers must pass non-null values for both.
     */
    public static void startThis(Context context, String jumpFrom,String caseId,String orderId) {
        Intent intent = new Intent(context.getApplicationContext(), SharingCaseDetailActivity.class);
        intent.putExtra("jumpFrom", jumpFrom);
        intent.putExtra("caseId", caseId);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sharing_case_detail;
    }

    @Override
    public SharingCaseDetailPresenterImpl createPresenter() {
        return new SharingCaseDetailPresenterImpl(this);
    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        // First tells the originating list through RxBus that a comment was added, then reloads
        // counts and restarts comments at page 1; onlyCount keeps the header content from
        // reloading.
        if (event.getEvent() == MsgEvent.EVENT_CASE_REFRESH) {
            if (jumpFrom.equals(KeyWordsHelper.NEW_SHARE_COMMENT)){
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_SHARING_NEW_COMMENTED));
            }else if (jumpFrom.equals(KeyWordsHelper.HOT_SHARE_COMMENT)){
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_SHARING_HOT_COMMENTED));
            }else if (jumpFrom.equals(KeyWordsHelper.COLLECT_COMMENT)){
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_COLLECT_COMMENTED));
            }
            onlyCount=true;
            current = 1;
            // Drops the held comments and redraws before page 1 is requested again.
            caseDetailBean.setCommentBean(null);
            mAdapter.notifyDataSetChanged();
            presenter.pReportDetails(caseId);
        }
    }

    @Override
    public void fQuickReplySave(String msg) {
        ToastUtil.getInstance().showNormal(this, msg);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setupBaseViews();
        subscribeMsgEvents();
        jumpFrom = getIntent().getStringExtra("jumpFrom");
        caseId = getIntent().getStringExtra("caseId");
        orderId = getIntent().getStringExtra("orderId");
        // An empty caseId shows a toast and leaves the screen without building the list or sending
        // any request.
        if (caseId.isEmpty()){
            ToastUtil.getInstance().showNormal(this,"无法获取到案例信息");
            onBackPressed();
            return;
        }

        // Maps the entry point to the like and collect event ids; any other jumpFrom value gets 0,
        // which turns those posts off.
        if (jumpFrom.equals(KeyWordsHelper.NEW_SHARE_COMMENT)) {
            eventCollectId = MsgEvent.EVENT_SHARING_NEW_COLLECT_CURRENT;
            eventLikeId = MsgEvent.EVENT_SHARING_NEW_LIKE_CURRENT;
        } else if (jumpFrom.equals(KeyWordsHelper.HOT_SHARE_COMMENT)) {
            eventCollectId = MsgEvent.EVENT_SHARING_HOT_COLLECT_CURRENT;
            eventLikeId = MsgEvent.EVENT_SHARING_HOT_LIKE_CURRENT;
        } else if (jumpFrom.equals(KeyWordsHelper.COLLECT_COMMENT)) {
            eventCollectId = MsgEvent.EVENT_MY_COLLECT_COLLECT_CURRENT;
            eventLikeId = MsgEvent.EVENT_MY_COLLECT_LIKE_CURRENT;
        } else {
            eventCollectId = 0;
            eventLikeId = 0;
        }

        mAdapter = new SharingCaseDetailAdapter(this,caseDetailBean);
        mRecyclerView.setLayoutManager(new MyContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // Starts the load chain; comments, grade, summary and chats are requested only once
        // vReportDetails has run.
        presenter.pReportDetails(caseId);

    }




    @OnClick({R.id.phrase_count_tv, R.id.comment_count_tv, R.id.collect_count_tv})
    public void onClick(View v) {
        // AntiShake.check returning true drops the click, in addition to the debouncing listener
        // installed by the binding.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.phrase_count_tv:
                presenter.pLikeCase(caseId);
                break;
            case R.id.comment_count_tv:
                // Opens the comment editor for the case itself, with caseId in the slot where
                // onReplyClick passes the comment record and an empty reply-to name.
                CommentSendActivity.startThis(this,"",caseId,"");
                break;
            case R.id.collect_count_tv:
                presenter.pCollectCase(caseId);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Requests page current, which vGetCaseDetailReply advances past the last page it
        // appended.
        presenter.pGetCaseDetailReply(caseId,current);
    }



    @Override
    public void onNetError(String msg) {
        super.onNetError(msg);
        // The null check covers an error arriving before initView has built the adapter.
        if (mAdapter!=null) mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A full refresh resets to page 1, replaces the chat history and comments with empty
        // containers, then reloads everything through pReportDetails.
        current = 1;
        caseDetailBean.setHistoryBeanList(new ArrayList<>());
        caseDetailBean.setCommentBean(new CommentBean());
        mAdapter.notifyDataSetChanged();
        presenter.pReportDetails(caseId);
    }

    /**
     * Adapter position of the last reply click; vGetCaseDetailReply scrolls back to it after a
     * count-only reload.
     */
    public int currentPosition = 0;

    @Override
    public void onReplyClick(String commentRecords, String replyToNickName,int postition) {
        currentPosition=postition;
        CommentSendActivity.startThis(this,"",commentRecords,replyToNickName);
    }

    @Override
    public void onReplySaveClick(Map<String, Object> params) {
        presenter.pQuickReplySave(params);
    }





    @Override
    public void vCollectCase(String s) {
        ToastUtil.getInstance().showNormal(this, s);
        CurrentCaseBean currentCaseBean = caseDetailBean.getCurrentCaseBean();
        CurrentCaseBean.ReportCountBean reportCount = currentCaseBean.getReportCountBean();
        boolean beforeIsCollect = reportCount.getIsCollect() == 1;
        reportCount.setIsCollect(beforeIsCollect ? 0 : 1);
        // Both values come from the count before it changes; only one of them is stored.
        String increased = String.valueOf(Integer.parseInt(reportCount.getCollect()) + 1);
        String decreased = String.valueOf(Integer.parseInt(reportCount.getCollect()) - 1);
        reportCount.setCollect(beforeIsCollect ? decreased : increased);
        currentCaseBean.setReportCountBean(reportCount);
        caseDetailBean.setCurrentCaseBean(currentCaseBean);
        collectCountTv.setText(reportCount.getCollect());
        collectCountTv.setSelected(reportCount.getIsCollect() == 1);
        // Sends the new state and count under the keys isCollect and collect so the originating
        // list can update its copy.
        if (eventCollectId != 0) {
            MsgEvent msgEvent = new MsgEvent(eventCollectId);
            msgEvent.put("isCollect", reportCount.getIsCollect());
            msgEvent.put("collect", reportCount.getCollect());
            RxBus.getInstance().post(msgEvent);
        }
    }

    @Override
    public void vFindSummaryById(String s) {
        caseDetailBean.setSummary(s);
        mAdapter.notifyItemChanged(0);
    }


    @Override
    public void vGetCaseDetailReply(CommentBean commentBean) {
        // A first page that is null or has zero records ends the refresh with no more to load and
        // leaves the list unchanged; otherwise content is shown.
        if (current == 1) {
            if (commentBean == null) {
                finishRefreshLoad(true, false);
                return;
            }
            if (commentBean.getCommentRecords().size() == 0) {
                finishRefreshLoad(true, false);
                return;
            }
            showContent();
        } else if (commentBean == null) {
            // A later page with no result ends this load-more as failed; the rows stay.
            finishRefreshLoad(false, true);
            return;
        }

        // Appends the new page to the held rows, then stores the incoming bean carrying that
        // merged list, so total comes from the latest page while the rows add up.
        List<CommentBean.CommentRecordsBean> list = caseDetailBean.getCommentBean().getCommentRecords();
        list.addAll(commentBean.getCommentRecords());
        commentBean.setCommentRecords(list);
        caseDetailBean.setCommentBean(commentBean);
        // Example: 10 rows held, page 2 brings 10 more, total 25: 20 is less than 25, so current
        // becomes 3 and loading more stays enabled.
        if (caseDetailBean.getCommentBean().getCommentRecords().size() < commentBean.getTotal()) {
            current = current + 1;
            finishRefreshLoad(true, true);
        } else {
            finishRefreshLoad(true, false);
        }
        mAdapter.notifyDataSetChanged();
        // After a count-only reload, returns the list to the reply the user acted on; onlyCount is
        // cleared so later pages don't scroll.
        if (onlyCount){
            mRecyclerView.scrollToPosition(currentPosition);
        }
        onlyCount=false;
    }


    @Override
    public void vGetChats(List<HistoryBean> historyBeans) {
        // Chats, grade and summary all feed the item at position 0, so each callback redraws only
        // that item.
        caseDetailBean.setHistoryBeanList(historyBeans);
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void vGetGradById(RecordsBean recordsBean) {
        caseDetailBean.setRecordsBean(recordsBean);
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void vLikeCase(String s) {
        CurrentCaseBean currentCaseBean = caseDetailBean.getCurrentCaseBean();
        CurrentCaseBean.ReportCountBean reportCount = currentCaseBean.getReportCountBean();
        boolean beforeIsLike = reportCount.getIsLike() == 1;
        reportCount.setIsLike(beforeIsLike ? 0 : 1);

        int increased = reportCount.getLikenum() + 1;
        int decreased = reportCount.getLikenum() - 1;
        reportCount.setLikenum(beforeIsLike ? decreased : increased);
        currentCaseBean.setReportCountBean(reportCount);
        caseDetailBean.setCurrentCaseBean(currentCaseBean);
        phraseCountTv.setText(String.valueOf(reportCount.getLikenum()));
        phraseCountTv.setSelected(reportCount.getIsLike() == 1);
        // Sends the new state and count under the keys isLike and likenum for the originating
        // list.
        if (eventLikeId != 0) {
            MsgEvent msgEvent = new MsgEvent(eventLikeId);
            msgEvent.put("isLike", reportCount.getIsLike());
            msgEvent.put("likenum", reportCount.getLikenum());
            RxBus.getInstance().post(msgEvent);
        }
    }

    @Override
    public void vQuickReplySave(String s) {
        ToastUtil.getInstance().showNormal(this, s);
    }

    @Override
    public void vReportDetails(CurrentCaseBean currentCaseBean) {
        collectCountTv.setText(currentCaseBean.getReportCountBean().getCollect());
        collectCountTv.setSelected(currentCaseBean.getReportCountBean().getIsCollect() == 1);
        commentCountTv.setText(String.valueOf(currentCaseBean.getReportCountBean().getReply()));
        phraseCountTv.setText(String.valueOf(currentCaseBean.getReportCountBean().getLikenum()));
        phraseCountTv.setSelected(currentCaseBean.getReportCountBean().getIsLike() == 1);
        caseDetailBean.setCurrentCaseBean(currentCaseBean);
        presenter.pGetCaseDetailReply(caseId,current);

        // Skipped for count-only reloads from EVENT_CASE_REFRESH, so grade, summary and chats keep
        // what was loaded.
        if (!onlyCount) {
            presenter.pGetGradById(orderId);
            presenter.pFindSummaryById(caseId);
            presenter.pGetChats(orderId);
        }
    }



}
