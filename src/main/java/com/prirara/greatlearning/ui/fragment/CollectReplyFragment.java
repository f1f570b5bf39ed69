/*
 * Shows a paged list of reply records in a SwipeRecyclerView, loading pages through the presenter
 * and appending them to mData, the list the adapter displays. The isQuick argument picks the mode.
 * With it set, each row gets a right swipe menu whose item asks for confirmation and then has the
 * presenter delete that record. Without it, tapping a row posts the record's response as an
 * EVENT_QUICK_SEND message and saves it with AppHelper.putRecentReply. A successful delete posts
 * EVENT_QUICK_COLLECT_CHANGED, which onMsgEvent answers with a refresh that reloads from page one.
 */
package com.prirara.greatlearning.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.QuickReplyAdapter;
import com.prirara.greatlearning.base.fragment.BaseMVPFragment;
import com.prirara.greatlearning.entity.QuickReplyBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.CollectReplyContract;
import com.prirara.greatlearning.mvp.presenter.CollectReplyPresenterImpl;
import com.prirara.greatlearning.ui.dialog.HintDialog;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CollectReplyFragment extends BaseMVPFragment<CollectReplyPresenterImpl> implements CollectReplyContract.View, QuickReplyAdapter.OnItemClick {

    @BindView(R.id.mSwipeRecyclerView)
    public SwipeRecyclerView mSwipeRecyclerView;

    public QuickReplyAdapter quickReplyAdapter;
    public HintDialog hintDialog;
    public boolean isQuick;
    /**
     * Passed unchanged as the second argument of every page request.
     */
    public String type = "YES";
    /**
     * One-based number of the next page to request. It advances only when a response leaves mData
     * short of the total, and onRefresh resets it to 1.
     */
    public int current = 1;
    /**
     * The same list instance is handed to the adapter in initView, so every change here needs
     * notifyDataSetChanged before it shows.
     */
    public List<RecordsBean> mData = new ArrayList<>();

    /**
     * Storing isQuick in the arguments Bundle lets it survive the framework recreating the
     * fragment.
     */
    public static CollectReplyFragment newInstance(boolean isQuick) {
        CollectReplyFragment fragment = new CollectReplyFragment();
        Bundle args = new Bundle();
        args.putBoolean("isQuick", isQuick);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        if (event.getEvent() == MsgEvent.EVENT_QUICK_COLLECT_CHANGED) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_reply;
    }

    @Override
    public CollectReplyPresenterImpl createPresenter() {
        return new CollectReplyPresenterImpl(this);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Registers for message events so that onMsgEvent can react to collect changes.
        subscribeMsgEvent();

        Bundle arguments = getArguments();
        if (arguments !=null ){
            // With no arguments, isQuick stays false and the fragment uses tap-to-send mode.
            isQuick = arguments.getBoolean("isQuick", false);
        }
        if (isQuick){
            SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
                @Override
                public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                    int width = getResources().getDimensionPixelOffset(R.dimen.dp_90);

                    SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                            .setBackground(R.color.color_FB913C)
                            .setText("删除")
                            .setTextColor(context.getResources().getColor(R.color.white))
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    swipeRightMenu.addMenuItem(deleteItem);
                }
            };
            mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

            // The delete menu and its listener are installed only in quick mode.
            mSwipeRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        }
        quickReplyAdapter = new QuickReplyAdapter(context, mData);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSwipeRecyclerView.setAdapter(quickReplyAdapter);
        // The tap handler is registered only outside quick mode, so quick rows can be deleted but
        // not sent.
        if (!isQuick) quickReplyAdapter.setOnItemClick(this);

        // Requests the first page; the result arrives in vGetQuickReplyQuick.
        presenter.pGetQuickReplyQuick(current, type);
    }

    /**
     * 删除Item的点击事件，
     */
    public OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Closes the swipe menu so the row slides back before the dialog appears.
            menuBridge.closeMenu();
            // Dismisses any dialog still showing, so two confirmations never stack.
            if (hintDialog !=null ) hintDialog.dismiss();
            hintDialog = new HintDialog();
            Bundle bundle = new Bundle();
            bundle.putString("hint", "确认删除此条收藏？");
            bundle.putInt("rightColor", R.color.color_FB913C);
            bundle.putString("rightText", getString(R.string.delete));
            hintDialog.setArguments(bundle);
            hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    // adapterPosition indexes mData as it was when the menu was tapped. The list
                    // reloads only after the delete succeeds, through the event posted in
                    // vQuickReplyDel.
                    presenter.pQuickReplyDel(mData.get(adapterPosition).getId());
                }
            });
            hintDialog.show(getChildFragmentManager(), HintDialog.class.getSimpleName());
        }
    };

    @Override
    public void onRetry() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Clearing and notifying at once stops stale rows from showing while the first page
        // reloads into an empty list.
        mData.clear();
        quickReplyAdapter.notifyDataSetChanged();
        current = 1;
        presenter.pGetQuickReplyQuick(current, type);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Reuses current, which the previous response already advanced to the next page.
        presenter.pGetQuickReplyQuick(current, type);
    }

    @Override
    public void fGetQuickReplyQuick() {

    }

    @Override
    public void vGetQuickReplyQuick(QuickReplyBean quickReplyBean) {
        // Only the first page decides between the empty view and the content view.
        if (current == 1) {
            if (quickReplyBean == null) {
                showEmpty();
                finishRefreshLoad(true, false);
                return;
            }
            if (quickReplyBean.getRecords().size() == 0) {
                showEmpty();
                finishRefreshLoad(true, false);
            } else {
                showContent();
            }
        }
        mData.addAll(quickReplyBean.getRecords());
        // Suppose the total is 25 and each page holds 10 records. After page 1, 10 < 25, so
        // current becomes 2 and load-more stays on. After page 3, 25 is not below 25, so load-more
        // is switched off.
        if (mData.size() < quickReplyBean.getTotal()) {
            current++;
            finishRefreshLoad(true, true);
        } else {
            finishRefreshLoad(true, false);
        }
        quickReplyAdapter.notifyDataSetChanged();
    }

    @Override
    public void vQuickReplyDel(String info) {
        ToastUtil.getInstance().showNormal(context, info);

        // The list is not edited locally; the event triggers a reload here and in anything else
        // that listens for it.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_QUICK_COLLECT_CHANGED));
    }


    @Override
    public void onItem(RecordsBean recordsBean) {
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_QUICK_SEND);
        msgEvent.put("response", recordsBean.getResponse());
        RxBus.getInstance().post(msgEvent);
        List<RecordsBean> list = new ArrayList<>();
        // Wrapped in a one-element list because putRecentReply takes a list.
        list.add(recordsBean);
        AppHelper.putRecentReply(list);
    }
}
