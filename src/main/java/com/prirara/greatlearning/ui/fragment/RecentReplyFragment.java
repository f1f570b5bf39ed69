/*
 * Lists the recent replies held by AppHelper in a RecyclerView. When the fragment is not created
 * in quick mode, tapping an item records it through putRecentReply and posts EVENT_QUICK_SEND with
 * the reply text. Every subscribed instance answers that event by reloading its list from
 * AppHelper, so a click also refreshes the list where it was made.
 */
package com.prirara.greatlearning.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.QuickReplyAdapter;
import com.prirara.greatlearning.base.fragment.BaseFragment;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近回复
 */
public class RecentReplyFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    public List<RecordsBean> mData = new ArrayList<>();
    public QuickReplyAdapter quickReplyAdapter;
    /**
     * Read from the "isQuick" argument and defaults to false when there are no arguments; when
     * true, no item-click handler is installed.
     */
    public boolean isQuick;

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        if (msgEvent.getEvent() == MsgEvent.EVENT_QUICK_SEND) {
            // The list is refilled in place, so mData stays the same object that was handed to the
            // adapter in initView.
            mData.clear();
            mData.addAll(AppHelper.getRecentReply());
            quickReplyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recent_reply;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        subscribeMsgEvent();
        Bundle bundle = getArguments();
        if (bundle!=null) {
            isQuick = bundle.getBoolean("isQuick",false);
        }
        // Assigned before the adapter is built, so the adapter starts with the stored replies.
        mData = AppHelper.getRecentReply();
        quickReplyAdapter = new QuickReplyAdapter(context,mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(quickReplyAdapter);
        if (!isQuick) {
            quickReplyAdapter.setOnItemClick(new QuickReplyAdapter.OnItemClick() {
                @Override
                public void onItem(RecordsBean item) {
                    // The tapped item is wrapped in a one-element list, because putRecentReply
                    // takes a list.
                    List<RecordsBean> list = new ArrayList<>();
                    list.add(item);
                    AppHelper.putRecentReply(list);
                    MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_QUICK_SEND);
                    msgEvent.put("response",item.getResponse());
                    RxBus.getInstance().post(msgEvent);
                }
            });
        }
    }

    public static RecentReplyFragment newInstance(boolean isQuick) {
        RecentReplyFragment fragment = new RecentReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isQuick",isQuick);
        fragment.setArguments(bundle);
        return fragment;
    }
}
