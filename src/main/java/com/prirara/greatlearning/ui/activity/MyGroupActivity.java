/*
 * Shows the signed-in user's team as a swipeable list and sends review, recommend,
 * cancel-recommend and delete requests to the presenter. The user's type, compared with
 * R.string.practise_role_type, drives the flow. That role first asks pGetTutor, and its reply
 * (vGetTutor or noTutor) then starts the paged pMyTeamList; it also gets no swipe items and the
 * member title is hidden. Other users page the team list directly. mData is the one row list
 * shared with GroupAdapter, and presenter replies edit it by the row index captured at tap time
 * before refreshing the adapter. current is the next page to request and advances only when a page
 * arrives and rows remain.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.GroupAdapter;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.GroupBean;
import com.prirara.greatlearning.entity.TeamBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.MyGroupContract;
import com.prirara.greatlearning.mvp.presenter.MyGroupPresenterImpl;
import com.prirara.greatlearning.ui.dialog.RecommendDialog;
import com.prirara.lib_commom.entity.UserInfoBean;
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

/**
 * @description 我的团队（学员或者教练）
 */
public class MyGroupActivity extends BaseMVPActivity<MyGroupPresenterImpl> implements MyGroupContract.View, GroupAdapter.OnItemClickListener {
    @BindView(R.id.mSwipeRecyclerView)
    public SwipeRecyclerView mSwipeRecyclerView;
    @BindView(R.id.member_title_tv)
    public TextView memberTitleTv;
    /**
     * Built on the same mData instance, so adapter positions are indexes into mData.
     */
    public GroupAdapter mAdapter;

    /**
     * 当前页
     */
    public int current = 1;

    /**
     * The tutor row: one instance reused across refreshes, which lets vMyTeamList tell with
     * mData.contains(mBean) whether the tutor row is in the list.
     */
    public TeamBean mBean = new TeamBean();

    /**
     * 数据集合
     */
    public List<TeamBean> mData = new ArrayList<>();

    /**
     * Review results sent by onRefuse and onAgree through pMyTeamReview; "PASS" is also the status
     * the menu and reorder logic test for.
     */
    public String refuse = "FAIL";
    public String agree = "PASS";
    /**
     * Holds the last dialog opened so a new menu tap dismisses it before showing another.
     */
    public RecommendDialog recommendDialog;

    @Override
    public MyGroupPresenterImpl createPresenter() {
        return new MyGroupPresenterImpl(this);
    }

    /**
     * 获取所在的容器，由子类实现
     *
     * @return Layout
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_group;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 设置监听器。
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Users of the practise role get both menus left empty, so no row offers recommend
                // or delete.
                if (AppHelper.getUser().getUser().getType().equals(getString(R.string.practise_role_type))) {
                    return;
                }
                int width = getResources().getDimensionPixelOffset(R.dimen.dp_74);
                TeamBean mTeamBean = mData.get(position);
                boolean passed = mTeamBean.getStatus().equals("PASS");

                // A passed row already under "AUDIT" gets one item, cancel recommendation; any
                // other passed row gets recommend then delete; a row not yet passed gets nothing.
                // The order of addMenuItem calls sets the indexes that mMenuItemClickListener
                // tests.
                if (passed && mTeamBean.getReferrerState().equals("AUDIT")) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(MyGroupActivity.this)
                            .setBackground(R.color.color_FFA55C)
                            .setText("取消推荐")
                            .setTextColor(getResources().getColor(R.color.white))
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
                } else {
                    if (passed && !mTeamBean.getReferrerState().equals("AUDIT")) {
                        SwipeMenuItem recommendItem = new SwipeMenuItem(MyGroupActivity.this)
                                .setBackground(R.color.color_main)
                                .setText("推荐")
                                .setTextColor(getResources().getColor(R.color.white))
                                .setWidth(width)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        rightMenu.addMenuItem(recommendItem);// 添加一个按钮到右侧侧菜单。
                        SwipeMenuItem deleteItem = new SwipeMenuItem(MyGroupActivity.this)
                                .setBackground(R.color.color_FB913C)
                                .setText("删除")
                                .setTextColor(getResources().getColor(R.color.white))
                                .setWidth(width)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                        rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
                    }
                }
            }
        };
        mSwipeRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        // 菜单点击监听。
        mSwipeRecyclerView.setOnItemMenuClickListener(this.mMenuItemClickListener);
        mAdapter = new GroupAdapter(this, mData);
        mSwipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // First load runs once the adapter and listeners are in place, so replies can refresh the
        // list.
        requestList();
    }

    /**
     * Chooses the load path by role: the practise role fetches the tutor first and the team page
     * follows from its reply; other roles request page current at once.
     */
    private void requestList() {
        if (AppHelper.getUser().getUser().getType().equals(getString(R.string.practise_role_type))) {
            presenter.pGetTutor();
            this.memberTitleTv.setVisibility(View.GONE);
        } else {
            presenter.pMyTeamList(current);
            this.memberTitleTv.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRetry() {

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Page and rows are reset before the request, so the tutor row is added back exactly once
        // by vGetTutor.
        current = 1;
        this.mData.clear();
        this.mAdapter.notifyDataSetChanged();
        requestList();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The next page only: the tutor row is loaded once, with the first page.
        presenter.pMyTeamList(current);
    }

    /**
     * 当Item侧菜单被点击的时候，这个方法被调用。
     */
    public OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            // Closes the swiped row before acting, so it does not stay open behind the dialog.
            menuBridge.closeMenu();
            //左，右侧菜单的位置。
            int direction = menuBridge.getPosition();
            TeamBean mTeamBean = mData.get(adapterPosition);
            boolean passed = mTeamBean.getStatus().equals("PASS");

            // direction is the index of the tapped item in the order onCreateMenu added them: 0 is
            // cancel recommendation or recommend, 1 is delete, which exists only for passed rows
            // not under audit.
            if (direction == 0) {
                // Cancelling needs no confirmation; the request goes out straight away with the
                // tapped index.
                if (passed && mTeamBean.getReferrerState().equals("AUDIT")) {
                    presenter.pCancelRecommend(mTeamBean.getCounselorId(), adapterPosition);
                    return;
                }
                if (recommendDialog != null) recommendDialog.dismiss();
                recommendDialog = new RecommendDialog();
                Bundle bundle = new Bundle();
                bundle.putString(RecommendDialog.TITLE, "是否推荐");
                bundle.putString(RecommendDialog.AVATAR, mTeamBean.getAvatar());
                bundle.putString(RecommendDialog.NAME, mTeamBean.getName());
                bundle.putString(RecommendDialog.CONTENT, "成为INFO家庭关系指导师？");
                bundle.putString(RecommendDialog.SUREBTN, "推荐");
                recommendDialog.setArguments(bundle);
                recommendDialog.setOnDialogClickListener(new RecommendDialog.OnDialogClickListener() {
                    @Override
                    public void onSure() {
                        // Sends the index captured at tap time; vRecommend later writes to that
                        // same index, so the list must not be reloaded in between.
                        presenter.pRecommend(mTeamBean.getCounselorId(), adapterPosition);
                    }
                });
                recommendDialog.showThis(getSupportFragmentManager(), RecommendDialog.class.getSimpleName());
            } else if (direction == 1) {
                if (recommendDialog != null) recommendDialog.dismiss();
                recommendDialog = new RecommendDialog();
                Bundle bundle = new Bundle();
                bundle.putString(RecommendDialog.TITLE, "提示");
                bundle.putString(RecommendDialog.AVATAR, mTeamBean.getAvatar());
                bundle.putString(RecommendDialog.NAME, mTeamBean.getName());
                bundle.putString(RecommendDialog.CONTENT, "是否将该成员删除？");
                bundle.putString(RecommendDialog.SUREBTN, "删除");
                recommendDialog.setArguments(bundle);
                recommendDialog.setOnDialogClickListener(new RecommendDialog.OnDialogClickListener() {
                    @Override
                    public void onSure() {
                        // The delete reply removes the row at this index in vDelPractice.
                        presenter.pDelPractice(mTeamBean.getCounselorId(), adapterPosition);
                    }
                });
                recommendDialog.showThis(getSupportFragmentManager(), RecommendDialog.class.getSimpleName());
            }
        }
    };

    @Override
    public void vGetTutor(UserInfoBean.UserBean response) {
        // Fills the shared tutor row from the reply, tags it with the no_practice_role_type string
        // and adds it before requesting the first team page, so the tutor row comes ahead of all
        // team rows.
        mBean.setName(response.getName());
        mBean.setAvatar(response.getAvatar());
        mBean.setType(getString(R.string.no_practice_role_type));
        mData.add(mBean);
        presenter.pMyTeamList(current);
    }

    @Override
    public void vDelPractice(String msg, int position) {
        ToastUtil.getInstance().showNormal(MyGroupActivity.this, msg);
        // Removes by the index captured at tap time and then redraws the whole list.
        mData.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void vRecommend(String msg, int position) {
        ToastUtil.getInstance().showNormal(MyGroupActivity.this, msg);
        TeamBean mTeamBean = mData.get(position);
        // With "AUDIT" set, the next swipe on this passed row offers only cancel recommendation.
        mTeamBean.setReferrerState("AUDIT");
        mData.set(position, mTeamBean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void vCancelRecommend(String msg, int position) {
        ToastUtil.getInstance().showNormal(MyGroupActivity.this, msg);
        TeamBean mTeamBean = mData.get(position);
        // Clears the referrer state that vRecommend set.
        mTeamBean.setReferrerState(null);
        mData.set(position, mTeamBean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void vMyTeamList(GroupBean response) {
        // On page 1, a missing or empty reply still shows content when mData already holds the
        // tutor row, and the empty view only when nothing is listed.
        if(current == 1) {
            if(response == null) {
                finishRefreshLoad(true,false);
                if (mData.size() > 0){
                    mAdapter.notifyDataSetChanged();
                    showContent();
                }else {
                    showEmpty();
                }
                return;
            }else {
                if(response.getRecords().size() == 0) {
                    finishRefreshLoad(true,false);
                    if (mData.size() > 0){
                        mAdapter.notifyDataSetChanged();
                        showContent();
                    }else {
                        showEmpty();
                    }
                    return;
                }else {
                    showContent();
                }
            }
        } else if (response == null) {
            // A later page that did not arrive ends the load-more as failed; the rows stay.
            finishRefreshLoad(false, true);
            return;
        }
        // Rows are appended; the count check below calls finishRefreshLoad again with its second
        // argument true only while more rows remain.
        this.mData.addAll(response.getRecords());
        finishRefreshLoad(true,true);

        if (AppHelper.getUser().getUser().getType().equals(getString(R.string.practise_role_type))) {
            // 导师条目不计入总数
            if ((mData.size() - (mData.contains(mBean) ? 1 : 0)) < response.getTotal()) {
                current++;
                finishRefreshLoad(true, true);
            } else {
                finishRefreshLoad(true, false);
            }
        }else {
            // Other roles have no tutor row, so the plain size is compared: after 20 of 23 rows
            // current advances, and at 23 loading stops.
            if ((mData.size()) < response.getTotal()) {
                current++;
                finishRefreshLoad(true, true);
            } else {
                finishRefreshLoad(true, false);
            }
        }
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefuse(String id, int position) {
        // Called by the adapter's refuse button with the member id and its row index.
        presenter.pMyTeamReview(id, refuse, position);
    }

    @Override
    public void onAgree(String id, int position) {
        presenter.pMyTeamReview(id, agree, position);
    }

    @Override
    public void vMyTeamRefused(String msg, int position) {
        // A refused member leaves the list; the toast uses fixed text instead of msg.
        ToastUtil.getInstance().showNormal(MyGroupActivity.this, "已拒绝");
        this.mData.remove(position);
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noTutor(String msg) {
        // With no tutor to show, the team list loads without a tutor row.
        presenter.pMyTeamList(current);
    }

    @Override
    public void vMyTeamReview(String msg, int position) {
        ToastUtil.getInstance().showNormal(MyGroupActivity.this, "已同意");
        TeamBean teamBean = mData.get(position);
        teamBean.setStatus("PASS");
        // 添加到第一个已通过成员之前，没有则添加到末尾
        this.mData.remove(position);
        if (this.mData.size() == 0) {
            this.mData.add(teamBean);
        } else {
            boolean inserted = false;
            for (int i = 0; i < this.mData.size(); i++) {
                if (this.mData.get(i).getStatus().equals("PASS")) {
                    this.mData.add(i, teamBean);
                    inserted = true;
                    break;
                }
            }
            if (!inserted) {
                this.mData.add(teamBean);
            }
        }
        this.mAdapter.notifyDataSetChanged();
    }

    public static void startThis(Context context) {
        // The context only supplies the package for the Intent; the caller's own context starts
        // the activity.
        Intent intent = new Intent(context.getApplicationContext(), MyGroupActivity.class);
        context.startActivity(intent);
    }
}
