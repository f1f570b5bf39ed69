/*
 * Shows one consultation record passed in through the intent: header text from the RecordsBean,
 * user statistics fetched by user id, and the chat history fetched by record id. Loads are started
 * in initView and land in the presenter callbacks vGetChats and vUserGetById, so mAdapter must
 * exist before vGetChats runs. Long-pressing a chat item pops up a small view above it. Tapping
 * that view saves the item's text as a quick reply, and vQuickReplySave then shows a toast and
 * posts a bus event; fQuickReplySave shows the error.
 */
package com.prirara.greatlearning.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.HistoryChatAdapter;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.HistoryBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.UserGetBean;
import com.prirara.greatlearning.mvp.contract.HistoryDetailContract;
import com.prirara.greatlearning.mvp.presenter.HistoryDetailPresenterImpl;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryDetailActivity extends BaseMVPActivity<HistoryDetailPresenterImpl> implements
        HistoryDetailContract.View, HistoryChatAdapter.OnChatItemClickListener {


    @BindView(R.id.date_tv)
    public TextView dateTv;
    @BindView(R.id.base_title_tv)
    public TextView baseTitleTv;
    @BindView(R.id.consultation_num_tv)
    public TextView consultationNumTv;
    @BindView(R.id.finished_percent_tv)
    public TextView finishedPercentTv;
    @BindView(R.id.describe_content_tv)
    public TextView describeContentTv;
    @BindView(R.id.visitor_tip_tv)
    public TextView visitorTipTv;
    @BindView(R.id.show_hide_tv)
    public TextView showHideTv;
    @BindView(R.id.summary_tv)
    public TextView summaryTv;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.scroll_nv)
    public NestedScrollView scrollNv;

    public HistoryChatAdapter mAdapter;
    /**
     * Backing list owned by mAdapter; vGetChats refills it in place rather than reassigning it, so
     * the adapter keeps seeing the same list.
     */
    public List<HistoryBean> mData = new ArrayList<>();

    /**
     * Not null after initView, because a missing extra is replaced with an empty bean.
     */
    public RecordsBean recordsBean;
    /**
     * Popup currently shown for a long press; kept so a newer long press or a list scroll can
     * dismiss it.
     */
    public PopupWindow morePopup;


    public static void startThis(Context context, RecordsBean records) {
        Intent intent = new Intent(context.getApplicationContext(), HistoryDetailActivity.class);
        // The record travels as a Parcelable under the key "recordsData", which initView reads
        // back.
        intent.putExtra("recordsData", (Parcelable) records);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_history_detail;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void fQuickReplySave(String error) {
        ToastUtil.getInstance().showNormal(this, error);
    }

    @Override
    public HistoryDetailPresenterImpl createPresenter() {
        return new HistoryDetailPresenterImpl(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        recordsBean = getIntent().getParcelableExtra("recordsData");
        // An empty bean keeps the calls below from getting null; the id check then decides whether
        // anything is set up.
        if (recordsBean == null) {
            recordsBean = new RecordsBean();
        }

        // The header, the chat list and both requests are set up only for a record with a
        // non-empty id; otherwise the views stay as the layout defines them.
        if (!recordsBean.getId().isEmpty()) {
            initVisitor();

            mAdapter = new HistoryChatAdapter(this, mData, false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    return false;
                }

                @Override
                public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    // Nested scrolling of the outer scroll view is turned off on finger down and
                    // back on at finger up.
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            scrollNv.setNestedScrollingEnabled(false);
                            break;
                        case MotionEvent.ACTION_UP:
                            scrollNv.setNestedScrollingEnabled(true);
                            break;
                    }
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            });
            mAdapter.setOnChatItemClickListener(this);

            // Answer arrives in vGetChats.
            presenter.pGetChats(recordsBean.getId());
        }
    }

    /**
     * Fills the header from the record and starts the user statistics request. The tag view is
     * hidden when the problem type is empty, and the show/hide toggle is hidden when there is no
     * summary text.
     */
    private void initVisitor() {
        dateTv.setText(recordsBean.getStartTime());
        baseTitleTv.setText(recordsBean.getInformation());//问诊单标题

        // Counts arrive later in vUserGetById.
        presenter.pUserGetById(recordsBean.getUser().getId());

        describeContentTv.setText(recordsBean.getIntro());//问题表述
        visitorTipTv.setVisibility(recordsBean.getProblemType().isEmpty() ? View.GONE : View.VISIBLE);//标签

        visitorTipTv.setText(recordsBean.getProblemType());
        showHideTv.setVisibility(recordsBean.getContent().isEmpty() ? View.GONE : View.VISIBLE);

        summaryTv.setText(recordsBean.getContent());//问诊总结
    }

    @OnClick({R.id.show_hide_tv, R.id.mRecyclerView})
    public void onClick(View v) {
        // When AntiShake.check reports true for this view id, the click is dropped.
        if (AntiShake.check(v.getId())) {
            return;
        }

        // The list id is routed here too but has no case, so its clicks do nothing.
        switch (v.getId()) {
            case R.id.show_hide_tv://点击展开隐藏

                // The selected state serves as the expanded flag: each tap flips it, and the
                // summary is shown only while selected.
                showHideTv.setSelected(!showHideTv.isSelected());

                summaryTv.setVisibility(showHideTv.isSelected() ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * View.setOnScrollChangeListener used below needs API 23, hence the NewApi suppression.
     */
    @SuppressLint("NewApi")
    @Override
    public void onLongChatClick(View view, final String response) {

        // Dismisses the previous popup so only one is shown at a time.
        if (morePopup != null) {
            morePopup.dismiss();
        }

        int[] position = new int[2];
        // Screen position of the pressed item; the popup is placed at its left edge and 100 px
        // above its top, e.g. an item at (40, 900) gets the popup at (40, 800).
        view.getLocationOnScreen(position);

        LayoutInflater layoutInflater
                =    (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.item_collect, null, false);
        int width  = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        boolean focus = true;
        morePopup = new PopupWindow(popupView, width, height, focus);
        morePopup.showAtLocation(view, Gravity.NO_GRAVITY, position[0], position[1] - 100);

        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request body: the pressed item's text and type "YES"; the outcome comes back in
                // vQuickReplySave or fQuickReplySave.
                Map<String, Object> map = new HashMap<>();
                map.put("response", response);
                map.put("type", "YES");

                presenter.pQuickReplySave(map);
                morePopup.dismiss();
            }
        });

        // Setting this replaces the list's earlier scroll listener. The field is read when the
        // scroll happens, so it dismisses the newest popup.
        mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                morePopup.dismiss();
            }
        });
    }

    @Override
    public void vGetChats(List<HistoryBean> historyBeans) {
        // Replaces the contents in place, then shows the last item; e.g. 12 chats scroll to
        // position 11. The size check avoids position -1 when the list is empty.
        mData.clear();
        mData.addAll(historyBeans);
        mAdapter.notifyDataSetChanged();

        if (historyBeans.size() > 0) {
            mRecyclerView.scrollToPosition(historyBeans.size() - 1);
        }

    }

    @Override
    public void vQuickReplySave(String success) {
        ToastUtil.getInstance().showNormal(this, success);

        // Tells bus subscribers that the quick reply collection changed.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_QUICK_COLLECT_CHANGED));
    }

    @Override
    public void vUserGetById(UserGetBean userGetBean) {
        // Shows the user's consultation total and resolution rate from the fetched statistics.
        consultationNumTv.setText("咨询次数：" + userGetBean.getTotal());
        finishedPercentTv.setText("咨询解决率：" + userGetBean.getPercentage());
    }
}
