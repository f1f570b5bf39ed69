/*
 * Shows the chat history of one order and lets a long-pressed message be saved as a quick reply.
 * initView reads orderId and, if present, sets up the list and asks the presenter for chats.
 * vGetChats appends them and asks the NIM UserService for sender profiles, and userInfoCallback
 * then fills in avatars. Long-press opens a popup whose tap sends pQuickReplySave; vQuickReplySave
 * reports back and posts EVENT_QUICK_COLLECT_CHANGED.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.HistoryChatAdapter;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.HistoryBean;
import com.prirara.greatlearning.mvp.contract.CaseChatHistoryContract;
import com.prirara.greatlearning.mvp.presenter.CaseChatHistoryPresenterImpl;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.L;
import com.prirara.lib_commom.util.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseChatHistoryActivity extends BaseMVPActivity<CaseChatHistoryPresenterImpl>
        implements CaseChatHistoryContract.View, HistoryChatAdapter.OnChatItemClickListener {
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Replaced from the intent in initView; if the extra is absent it becomes null and the list is
     * never set up.
     */
    public String orderId = "";//当前订单id

    public HistoryChatAdapter mAdapter;
    public List<HistoryBean> mData = new ArrayList<>();
    /**
     * At most one popup is on screen; a new long press dismisses the previous one first.
     */
    public PopupWindow morePopup;

    /**
     * Maps sender account to the avatar value from the latest profile fetch.
     */
    public Map<Object, String> avatarMap = new HashMap<>();
    /**
     * Distinct sender accounts collected over every vGetChats call, so each fetch asks for all
     * senders seen so far.
     */
    public List<String> fromAccounts = new ArrayList<>();

    public RequestCallback<List<NimUserInfo>> userInfoCallback = new RequestCallback<List<NimUserInfo>>() {
        @Override
        public void onSuccess(List<NimUserInfo> list) {
            for (int i = 0; i < list.size(); i++) {
                avatarMap.put(list.get(i).getAccount(), list.get(i).getAvatar());
            }
            // Each message is matched to a profile by account, costing messages times profiles;
            // for messages from A, B, A and profiles [A, B], entries 0 and 2 get A's avatar.
            for (int i = 0; i < mData.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (mData.get(i).getFromAccount().equals(list.get(j).getAccount())) {
                        mData.get(i).setAvatar(list.get(j).getAvatar());
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            // All three callback paths scroll to the last item, so the list opens at the newest
            // message even when avatars fail to load.
            mRecyclerView.scrollToPosition(mData.size() - 1);
        }

        @Override
        public void onFailed(int code) {
            L.e("onFailed", code);
            mRecyclerView.scrollToPosition(mData.size() - 1);
        }

        @Override
        public void onException(Throwable exception) {
            L.e("onException", exception.getMessage());
            mRecyclerView.scrollToPosition(mData.size() - 1);
        }
    };

    public static void startThis(Context context, String orderId) {
        Intent intent = new Intent(context.getApplicationContext(), CaseChatHistoryActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public CaseChatHistoryPresenterImpl createPresenter() {
        return new CaseChatHistoryPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_chat_history;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        subscribeMsgEvents();
        orderId = getIntent().getStringExtra("orderId");
        // Without an orderId no adapter or request is made, while judgeOnline still runs.
        if (orderId != null) {
            mAdapter = new HistoryChatAdapter(CaseChatHistoryActivity.this, mData, true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(CaseChatHistoryActivity.this));
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnChatItemClickListener(this);

            presenter.pGetChats(orderId);
        }
        judgeOnline();
    }

    /**
     * setOnScrollChangeListener on View needs API 23, which is why this method requires
     * Marshmallow.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onLongChatClick(View view, String response) {
        if (morePopup != null) {
            morePopup.dismiss();
        }

        // location holds the pressed view's screen x and y; the popup is drawn 100 px higher, e.g.
        // y=800 gives 700.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View collect = layoutInflater.inflate(R.layout.item_collect, null, false);

        // The fourth argument makes the popup focusable.
        morePopup = new PopupWindow(collect, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);

        morePopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - 100);

        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("response", response);
                params.put("type", "YES");
                // The saved quick reply is the long-pressed message text, always sent with type
                // "YES".
                presenter.pQuickReplySave(params);
                morePopup.dismiss();
            }
        });

        // Each long press replaces the list's scroll listener; it reads the morePopup field, so
        // any scroll dismisses the current popup.
        mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                morePopup.dismiss();
            }
        });
    }

    @Override
    public void vGetChats(List<HistoryBean> historyBeans) {
        // A null reply is ignored; an empty list is appended but triggers no profile fetch.
        if (historyBeans == null) return;
        mData.addAll(historyBeans);
        mAdapter.notifyDataSetChanged();
        if (historyBeans.size() > 0) {
            for (int i = 0; i < historyBeans.size(); i++) {
                // The contains check keeps fromAccounts free of duplicates.
                if (fromAccounts.contains(historyBeans.get(i).getFromAccount())) {

                } else {
                    fromAccounts.add(historyBeans.get(i).getFromAccount());
                }
            }
            // One fetch covers the whole batch; results arrive in userInfoCallback.
            NIMClient.getService(UserService.class).fetchUserInfo(fromAccounts).setCallback(userInfoCallback);
        }
    }

    /**
     * Failure and success both show the presenter's message, but only success notifies
     * subscribers.
     */
    @Override
    public void fQuickReplySave(String msg) {
        ToastUtil.getInstance().showNormal(CaseChatHistoryActivity.this, msg);
    }

    @Override
    public void vQuickReplySave(String msg) {
        ToastUtil.getInstance().showNormal(CaseChatHistoryActivity.this, msg);
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_QUICK_COLLECT_CHANGED));
    }
}
