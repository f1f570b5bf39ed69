/*
 * Shows a paged list of quick replies in a SwipeRecyclerView, in one of two modes chosen by the
 * isQuick argument. With isQuick true, the add button and a two-item swipe menu appear: edit opens
 * AddReplyDialog filled with the row, and delete asks for confirmation in HintDialog. After a
 * successful save or delete through the presenter, EVENT_QUICK_REPLY_CHANGED is posted; this
 * fragment also receives it and reloads from page 1. With isQuick false, there is no add button
 * and no menu, and tapping a row sends its text as EVENT_QUICK_SEND. Paging works as elsewhere:
 * current advances only while fewer rows than the total are held.
 */
package com.prirara.greatlearning.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.QuickReplyAdapter;
import com.prirara.greatlearning.base.fragment.BaseMVPFragment;
import com.prirara.greatlearning.entity.QuickReplyBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.QuickReplyContract;
import com.prirara.greatlearning.mvp.presenter.QuickReplyPresenterImpl;
import com.prirara.greatlearning.ui.dialog.AddReplyDialog;
import com.prirara.greatlearning.ui.dialog.HintDialog;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快捷回复
 */
public class QuickReplyFragment extends BaseMVPFragment<QuickReplyPresenterImpl> implements QuickReplyContract.View, QuickReplyAdapter.OnItemClick {

    @BindView(R.id.mSwipeRecyclerView)
    public SwipeRecyclerView mSwipeRecyclerView;
    @BindView(R.id.add_tv)
    public TextView addTv;

    /**
     * False unless the arguments set it; fixed once in initView and decides which mode the list
     * uses.
     */
    public boolean isQuick;
    public QuickReplyAdapter quickReplyAdapter;
    public AddReplyDialog addReplyDialog;
    public HintDialog hintDialog;
    /**
     * Next page to request, starting at 1; onRefresh resets it and vGetQuickReplyQuick increments
     * it.
     */
    public int current = 1;
    public List<RecordsBean> mData = new ArrayList<>();
    /**
     * The same literal "NO" is sent as the type of each list request and in the save parameters.
     */
    public String type = "NO";

    /**
     * The flag is kept in the arguments bundle rather than a field, so Android restores it when it
     * recreates the fragment.
     */
    public static QuickReplyFragment newInstance(boolean isQuick) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isQuick", isQuick);
        QuickReplyFragment fragment = new QuickReplyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quick_reply;
    }

    @Override
    public QuickReplyPresenterImpl createPresenter() {
        return new QuickReplyPresenterImpl(this);
    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        switch (event.getEvent()) {
            case MsgEvent.EVENT_QUICK_REPLY_CHANGED:
                // Runs for this fragment's own saves and deletes as well, which is how the list
                // updates after them.
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        subscribeMsgEvent();
        Bundle bundle = getArguments();
        // With no arguments, isQuick keeps its default of false and the fragment uses pick mode.
        if (bundle != null) {
            this.isQuick = bundle.getBoolean("isQuick", false);
        }
        addTv.setVisibility(isQuick ? View.VISIBLE : View.GONE);
        if (isQuick) {
            // The order in which the two items are added fixes the menu positions that
            // mMenuItemClickListener checks.
            SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
                // Both items share the width of the dp_90 dimension and fill the row height.
                int width = getResources().getDimensionPixelOffset(R.dimen.dp_90);
                SwipeMenuItem editItem = new SwipeMenuItem(context)
                        .setBackground(R.color.color_main)
                        .setText("\u7f16\u8f91")
                        .setTextColor(context.getResources().getColor(R.color.white))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(editItem);
                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setBackground(R.color.color_FB913C)
                        .setText("\u5220\u9664")
                        .setTextColor(context.getResources().getColor(R.color.white))
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            };
            mSwipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
            // The listener is a field set when the fragment is created, so it already exists when
            // initView runs.
            mSwipeRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        }

        quickReplyAdapter = new QuickReplyAdapter(context, mData);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSwipeRecyclerView.setAdapter(quickReplyAdapter);
        // Row taps are only wired in pick mode; in manage mode, rows respond only through the
        // swipe menu.
        if (!isQuick) {
            quickReplyAdapter.setOnItemClick(this);
        }
        // The first page is requested directly, not through autoRefresh.
        presenter.pGetQuickReplyQuick(current, type);
    }

    /**
     * 侧滑菜单项点击监听
     */
    public OnItemMenuClickListener mMenuItemClickListener = (SwipeMenuBridge menuBridge, int position) -> {
        // 先关闭菜单。
        menuBridge.closeMenu();

        int menuPosition = menuBridge.getPosition(); // 被点击菜单项的位置：0 编辑，1 删除。

        if (menuPosition == 0) {
            // Any earlier dialog is dismissed before the field is replaced, so at most one edit or
            // add dialog is tracked.
            if (addReplyDialog != null) {
                addReplyDialog.dismiss();
            }
            addReplyDialog = new AddReplyDialog();
            Bundle bundle = new Bundle();
            // The row's text and id go into the dialog's arguments, and the dialog returns them
            // through onEdit.
            bundle.putString("content", mData.get(position).getResponse());
            bundle.putString("id", mData.get(position).getId());
            addReplyDialog.setArguments(bundle);
            addReplyDialog.setOnClickListener(new AddReplyDialog.OnClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSave(String content) {

                }

                @Override
                public void onEdit(String id, String content) {
                    // Editing uses the same save call as adding; only the id entry in the
                    // parameters differs, since the add path omits it.
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", id);
                    params.put("response", content);
                    params.put("type", "NO");
                    presenter.pQuickReplySave(params);
                }
            });
            addReplyDialog.show(getChildFragmentManager(), AddReplyDialog.class.getSimpleName());
        } else if (menuPosition == 1) {
            if (hintDialog != null) {
                hintDialog.dismiss();
            }
            hintDialog = new HintDialog();
            Bundle bundle = new Bundle();
            bundle.putString("hint", "\u786e\u8ba4\u5220\u9664\u6b64\u6761\u5feb\u6377\u56de\u590d\uff1f");
            bundle.putInt("rightColor", R.color.color_FB913C);
            bundle.putString("rightText", getString(R.string.delete));
            hintDialog.setArguments(bundle);
            hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    // Uses the position captured when the menu item was tapped, read from mData at
                    // the time of confirmation.
                    presenter.pQuickReplyDel(mData.get(position).getId());
                }
            });
            hintDialog.show(getChildFragmentManager(), HintDialog.class.getSimpleName());
        }
    };

    @Override
    public void loadData() {

    }

    @Override
    public void onRetry() {

    }

    @OnClick({R.id.add_tv})
    public void onClick(View view) {
        // When AntiShake.check returns true for this view id, the click is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        int resId = view.getId();
        if (resId == R.id.add_tv) {
            if (addReplyDialog != null) {
                addReplyDialog.dismiss();
            }
            // Created without arguments, so the dialog opens empty and returns its text through
            // onSave.
            addReplyDialog = new AddReplyDialog();
            addReplyDialog.setOnClickListener(new AddReplyDialog.OnClickListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSave(String content) {
                    // No id is put here, which is what marks this save as a new reply rather than
                    // an edit.
                    Map<String, Object> params = new HashMap<>();
                    params.put("response", content);
                    params.put("type", "NO");
                    presenter.pQuickReplySave(params);
                }

                @Override
                public void onEdit(String id, String content) {

                }
            });
            addReplyDialog.show(getChildFragmentManager(), AddReplyDialog.class.getSimpleName());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Clearing and resetting current makes vGetQuickReplyQuick take its first-page branch.
        mData.clear();
        quickReplyAdapter.notifyDataSetChanged();
        current = 1;
        presenter.pGetQuickReplyQuick(current, type);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Requests current, which the last result already moved past the loaded pages.
        presenter.pGetQuickReplyQuick(current, type);
    }

    @Override
    public void onItem(RecordsBean item) {
        // Posts the chosen text on the bus under EVENT_QUICK_SEND. It then records it through
        // AppHelper.putRecentReply as a one-item list; that list is local, not the field mData.
        MsgEvent event = new MsgEvent(MsgEvent.EVENT_QUICK_SEND);
        event.put("response", item.getResponse());
        RxBus.getInstance().post(event);
        List<RecordsBean> list = new ArrayList<>();
        list.add(item);
        AppHelper.putRecentReply(list);
    }

    @Override
    public void vGetQuickReplyQuick(QuickReplyBean bean) {
        // A null or empty first page shows the empty state and ends loading. Example: with a total
        // of 12 and pages of 10, page 1 leaves 10 < 12, so current becomes 2; page 2 brings the
        // size to 12 and turns load-more off.
        if (current == 1) {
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
        }
        mData.addAll(bean.getRecords());
        if (mData.size() < bean.getTotal()) {
            current++;
            finishRefreshLoad(true, true);
        } else {
            finishRefreshLoad(true, false);
        }
        quickReplyAdapter.notifyDataSetChanged();
    }

    @Override
    public void fGetQuickReplyQuick(String data) {

    }

    @Override
    public void vQuickReplyDel(String data) {
        ToastUtil.getInstance().showNormal(context, data);
        // mData is not patched after delete. The posted EVENT_QUICK_REPLY_CHANGED reaches onMsgEvent
        // of every subscribed instance, this one included, which reloads from page 1.
        MsgEvent event = new MsgEvent(MsgEvent.EVENT_QUICK_REPLY_CHANGED);
        RxBus.getInstance().post(event);
    }

    @Override
    public void vQuickReplySave(String data) {
        ToastUtil.getInstance().showNormal(context, data);
        // The dialog is closed only on success, so after a failed save it stays open with the
        // typed text.
        if (addReplyDialog != null) {
            addReplyDialog.dismiss();
        }
        // The same broadcast as delete makes every subscribed list, this one included, reload.
        MsgEvent event = new MsgEvent(MsgEvent.EVENT_QUICK_REPLY_CHANGED);
        RxBus.getInstance().post(event);
    }

    @Override
    public void fQuickReplySave(String data) {
        // A failure only shows the message and leaves the dialog open.
        ToastUtil.getInstance().showNormal(context, data);
    }

}
