/*
 * Drives the counselor home screen: a paged list of orders to grab, today's statistics pie chart,
 * and an online/offline toggle popup. User actions and timers call presenter p* methods, and
 * results come back through the HomeContract.View methods, which update views and the shared
 * paging state (mData, current, isLoadMore). A five-minute polling timer re-requests page one and
 * statistics; it is restarted on refresh, load-more and start events, and cancelled on destroy,
 * stop events and leaving for sharing cases. Grabbing goes item click, then the grab sheet,
 * pOrdersGrab, the confirmation dialog, the result dialog, and finally pGetTeam, which opens a
 * team session.
 */
package com.prirara.greatlearning.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.github.mikephil.charting.charts.PieChart;
import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.GrabSheetAdapter;
import com.prirara.greatlearning.base.fragment.BaseMVPFragment;
import com.prirara.greatlearning.entity.GrabSheetBean;
import com.prirara.greatlearning.entity.MyTeamBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.StatisticsBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.mvp.contract.HomeContract;
import com.prirara.greatlearning.mvp.presenter.HomePresenterImpl;
import com.prirara.greatlearning.ui.activity.OrderActivity;
import com.prirara.greatlearning.ui.activity.SharingCasesActivity;
import com.prirara.greatlearning.ui.activity.WalletActivity;
import com.prirara.greatlearning.ui.dialog.GrabResultDialog;
import com.prirara.greatlearning.ui.dialog.GrabSheetDialog;
import com.prirara.greatlearning.ui.dialog.OrderConfirmationDialog;
import com.prirara.greatlearning.ui.popupwindow.OnlineStateWindow;
import com.prirara.greatlearning.dialog.PausedAction;
import com.prirara.greatlearning.util.RxTimerUtil;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.greatlearning.util.mpChart.MPChartHelper;
import com.prirara.greatlearning.yx.session.SessionHelper;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseMVPFragment<HomePresenterImpl> implements HomeContract.View, OnlineStateWindow.OnPopupClickListener, PopupWindow.OnDismissListener, GrabSheetAdapter.OnSheetItemClickListener {

    /**
     * Single polling timer; setAutoRefreshTimer cancels it before starting a new interval, so at
     * most one interval runs at a time.
     */
    public RxTimerUtil refreshTimer = new RxTimerUtil();
    public MsgEvent stateMsgEvent = new MsgEvent(MsgEvent.EVENT_BOTTOM_TAB_SHADOW);
    /**
     * Posted after each grab result so other listeners re-fetch their team lists.
     */
    public MsgEvent listRefreshEvent = new MsgEvent(MsgEvent.EVENT_TEAM_LIST_REGET);
    /**
     * Reused for every toggle, with its "isOnline" entry overwritten before each post.
     */
    public MsgEvent onlineEvent = new MsgEvent(MsgEvent.EVENT_ONLINE_STATE);

    @BindView(R.id.online_ct)
    public ConstraintLayout onlineCt;

    @BindView(R.id.icon_iv)
    public ShapedImageView iconIv;
    @BindView(R.id.online_tv)
    public TextView onlineTv;
    @BindView(R.id.rc_title_tv)
    public TextView rcTitleTv;
    @BindView(R.id.part1_ll)
    public LinearLayout part1Ll;
    @BindView(R.id.content_rl)
    public RelativeLayout contentRl;

    @BindView(R.id.part2_ct)
    public ConstraintLayout part2Ct;


    @BindView(R.id.part2_money_tv)
    public TextView part2MoneyTv;
    @BindView(R.id.sharing_cases_tv)
    public TextView sharingCasesTv;
    @BindView(R.id.part3_ct)
    public ConstraintLayout part3Ct;
    @BindView(R.id.state_shadow_v)
    public View stateShadowV;
    @BindView(R.id.state_show_view)
    public View stateShowView;
    @BindView(R.id.part3_percent_tv)
    public TextView part3PercentTv;
    @BindView(R.id.pieChart)
    public PieChart pieChart;
    @BindView(R.id.progressing_count_tv)
    public TextView progressingCountTv;
    @BindView(R.id.finished_count_tv)
    public TextView finishedCountTv;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;


    public GrabSheetAdapter mAdapter;
    public GrabSheetDialog grabSheetDialog;
    public OrderConfirmationDialog orderConfirmationDialog;
    public GrabResultDialog grabResultDialog;
    public OnlineStateWindow onlineStateWindow;

    public List<RecordsBean> mData = new ArrayList<>();
    /**
     * Next page to request: set to 1 on refresh, polling and grab results, and advanced by
     * vGrabList while rows remain.
     */
    public int current = 1;
    public String currentTeam = "";
    /**
     * True only while a load-more request is outstanding; vGrabList appends when it is set and
     * replaces the rows otherwise, and each response or error resets it.
     */
    public boolean isLoadMore = false;
    /**
     * Holds a confirmation-dialog dismissal that may have to wait until the fragment resumes.
     */
    public PausedAction mPausedAction;
    /**
     * Insertion-ordered so the pie slices always come out as A, B, C.
     */
    public Map<String, Float> pieValues;

    /**
     * Subscribes to events before anything can post, builds the list over the shared mData, starts
     * polling, then loads page 1 and the statistics.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(View view, Bundle bundle) {
        super.initView(view, bundle);
        subscribeMsgEvent();

        LoadImageUtils.loadImage(PathUtil.urlPath(AppHelper.getUser().getUser().getAvatar()), iconIv);
        onlineTv.setText(KeyWordsHelper.getOnlingState(AppHelper.getUser().getUser().getOffLine()));

        mAdapter = new GrabSheetAdapter(context, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnSheetItemClickListener(this);

        setAutoRefreshTimer();

        presenter.pGrabList(current);
        presenter.pStatistics();
    }

    @Override
    public void fGrabInfo() {
        ToastUtil.getInstance().showNormal(context, "抢单失败");
        showResultDialog(false, "", null);
    }

    @Override
    public void fGrabList() {
        isLoadMore = false;
    }

    @Override
    public void onNetError(String msg) {
        super.onNetError(msg);
        isLoadMore = false;
    }

    @Override
    public void vGetTeam(MyTeamBean myTeamBean, RecordsBean recordsBean) {
        currentTeam = myTeamBean.getTid();
        if (!currentTeam.isEmpty()) {
            recordsBean.setTeamId(currentTeam);
            SessionHelper.startTeamSession(context, currentTeam, recordsBean.getId());
        }
    }

    @Override
    public void vGrabInfo(String teamId, RecordsBean recordsBean) {
        showResultDialog(true, teamId, recordsBean);
        RxBus.getInstance().post(listRefreshEvent);
    }

    /**
     * Pages the list by total count. Example with total 25: page 1 brings 10 rows, and since 10 <
     * 25, current becomes 2 with more loading allowed. Page 2 brings the count to 20, and current
     * becomes 3. Page 3 brings it to 25, which is not below 25, so the second finishRefreshLoad
     * argument turns false.
     */
    @Override
    public void vGrabList(GrabSheetBean bean) {
        if (!isLoadMore) {
            mData.clear();
        }
        if (current == 1) {
            if (bean == null) {
                finishRefreshLoad(true, false);
                showEmpty();
                return;
            } else if (bean.getRecords().size() == 0) {
                finishRefreshLoad(true, false);
                showEmpty();
            } else {
                showContent();
            }
        }
        // A null later page ends the load-more as failed and keeps the rows already shown.
        if (bean == null) {
            finishRefreshLoad(false, true);
            isLoadMore = false;
            return;
        }
        mData.addAll(bean.getRecords());
        // Compares the accumulated row count, not the page size, against the server total.
        if (mData.size() < bean.getTotal()) {
            current++;
            finishRefreshLoad(true, true);
        } else {
            finishRefreshLoad(true, false);
        }
        mAdapter.notifyDataSetChanged();
        isLoadMore = false;
    }

    @Override
    public void vOnlineCounselor(String state) {
        String stateParam = AppHelper.getUser().getUser().getOffLine();
        ToastUtil.getInstance().showNormal(context, "当前已切换为" + KeyWordsHelper.getOnlingState(stateParam) + "状态");

        onlineTv.setText(KeyWordsHelper.getOnlingState(stateParam));
        iconIv.setAlpha(stateParam.equals("OFF") ? 0.4f : 1.0f);
        if (onlineStateWindow != null) {
            onlineStateWindow.windowContentChanged(stateParam.equals("OFF") ? "在线" : "离线");
            onlineStateWindow.dismiss();
        }
        // isOnline is true unless the stored state ends with "OFF".
        onlineEvent.put("isOnline", !stateParam.endsWith("OFF"));
        RxBus.getInstance().post(onlineEvent);
    }

    @Override
    public void vOrdersGrab(RecordsBean recordsBean, RecordsBean replyBean) {
        showConfirmDialog(recordsBean, replyBean);
    }

    @Override
    public void vStatistics(StatisticsBean bean) {
        pieValues = new LinkedHashMap<>();
        pieValues.put("A", (float) bean.getConsultation());
        pieValues.put("B", (float) bean.getCompleted());
        pieValues.put("C", 0.00f);
        if (bean.getConsultation() == 0 && bean.getCompleted() == 0) {
            pieValues.put("C", 100f);
        } else {
            pieValues.put("C", 0.00f);
        }
        MPChartHelper.setPieChart(pieChart, pieValues, "今日接单", false, bean.getTotal());
        // Counts above 9999 are capped in text, so 12000 shows "9999+"; the pie still gets the
        // real value.
        progressingCountTv.setText(bean.getConsultation() > 9999 ? "9999+" : String.valueOf(bean.getConsultation()));
        finishedCountTv.setText(bean.getCompleted() > 9999 ? "9999+" : String.valueOf(bean.getCompleted()));
        part2MoneyTv.setText("¥" + bean.getEarnings());
        part3PercentTv.setText(bean.getSuccessRate());
        LoadImageUtils.loadImage(PathUtil.urlPath(AppHelper.getUser().getUser().getAvatar()), iconIv);
        iconIv.setAlpha(AppHelper.getUser().getUser().getOffLine().equals("OFF") ? 0.4f : 1.0f);
    }

    @Override
    public void vSendEntrance() {

    }


    /**
     * Repeated taps on the same id are dropped whenever AntiShake.check returns true.
     */
    @OnClick({R.id.refresh_tv, R.id.online_ct, R.id.part2_ct,
            R.id.part3_ct, R.id.sharing_cases_tv})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.refresh_tv:
                // Manual refresh also restarts the five-minute countdown, so a poll never follows
                // right after it.
                refreshLayout.autoRefresh();
                setAutoRefreshTimer();
                break;
            case R.id.online_ct:
                showOnlineStateWindow();
                break;
            case R.id.part2_ct:
                WalletActivity.startThis(context);
                break;
            case R.id.part3_ct:
                OrderActivity.startThis(context);
                break;
            case R.id.sharing_cases_tv:
                SharingCasesActivity.startThis(context);
                // Polling stops while the user leaves for the sharing-cases screen; a start event
                // or refresh turns it back on.
                refreshTimer.cancel();
                break;
        }
    }

    @Override
    public void onDestroy() {
        refreshTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onDismiss() {
        setOnShadows(false);
    }

    @Override
    public void onGrabClick(RecordsBean recordsBean) {
        grabSheetDialog = new GrabSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("recordsData", recordsBean);
        grabSheetDialog.setArguments(bundle);
        grabSheetDialog.setOnGrabDialogClickListener(new GrabSheetDialog.OnGrabDialogClickListener() {
            @Override
            public void onCertainReply(RecordsBean recordsData, String orderId, int versions) {
                grabSheetDialog.dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put("orderId", orderId);
                params.put("versions", versions);
                params.put("replyMessage", recordsData.getResponse());
                presenter.pOrdersGrab(params, recordsBean, recordsData);
            }
        });
        grabSheetDialog.show(getChildFragmentManager(), GrabSheetDialog.class.getSimpleName());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        isLoadMore = true;
        setAutoRefreshTimer();
        presenter.pGrabList(current);
        judgeOnlineStatus();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        isLoadMore = false;
        setAutoRefreshTimer();
        current = 1;
        presenter.pGrabList(current);
        presenter.pStatistics();
        judgeOnlineStatus();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mPausedAction != null) {
            mPausedAction.resume();
        }
    }

    @Override
    public void onStateChanged() {
        String stateParam = AppHelper.getUser().getUser().getOffLine().equals("OFF") ? "ON" : "OFF";
        presenter.pOnlineCounselor(stateParam);
    }


    @Override
    public HomePresenterImpl createPresenter() {
        return new HomePresenterImpl(this);
    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        switch (event.getEvent()) {
            case MsgEvent.EVENT_GRAB_REGET:
                onRefresh(refreshLayout);
                break;
            case MsgEvent.EVENT_STOP_AUTO_REFRESH:
                refreshTimer.cancel();
                break;
            case MsgEvent.EVENT_START_AUTO_REFRESH:
                setAutoRefreshTimer();
                break;
            case MsgEvent.EVENT_STATISTICS:
                presenter.pStatistics();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onRetry() {
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the popup only on first use; later label changes go through windowContentChanged in
     * vOnlineCounselor.
     */
    private void initOnlineStateWindow() {
        Map<Object, Object> params = new HashMap<>();
        params.put("state", KeyWordsHelper.getOnlingState(AppHelper.getUser().getUser().getOffLine()));
        if (onlineStateWindow == null) {
            onlineStateWindow = new OnlineStateWindow(context, params);
            onlineStateWindow.setShadowView(stateShadowV);
            onlineStateWindow.setOnPopupClickListener(this);
            onlineStateWindow.setOnDismissListener(this);
        }
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * 定时器轮询接口
     */
    private void setAutoRefreshTimer() {
        refreshTimer.cancel();
        refreshTimer.interval(300000L, aLong -> timerRequest());//每5分钟刷新一次
    }

    /**
     * Polls page 1 and statistics without touching isLoadMore, so the response replaces rows
     * unless a load-more is still pending.
     */
    private void timerRequest() {
        current = 1;
        presenter.pGrabList(current);
        presenter.pStatistics();
    }

    /**
     * 接单成功的确认弹窗
     */
    private void showConfirmDialog(RecordsBean recordsData, RecordsBean replyData) {
        orderConfirmationDialog = new OrderConfirmationDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("replyData", replyData);
        bundle.putParcelable("recordsData", recordsData);
        orderConfirmationDialog.setArguments(bundle);
        orderConfirmationDialog.setOnCountingDialogClickListener(new OrderConfirmationDialog.OnCountingDialogClickListener() {
            @Override
            public void onCounting(String teamId) {
                if (teamId.isEmpty()) {
                    ToastUtil.getInstance().showNormal(context, "抢单失败");
                }
                showResultDialog(!teamId.isEmpty(), teamId, recordsData);
                RxBus.getInstance().post(listRefreshEvent);
            }

            @Override
            public void onFailedCounting() {
                presenter.pGrabInfo(recordsData.getId(), recordsData);
            }
        });
        orderConfirmationDialog.show(getChildFragmentManager(), OrderConfirmationDialog.class.getSimpleName());
    }

    /**
     * 抢单成功、失败弹窗的回调
     */
    private void showResultDialog(boolean isSuccess, String teamId, RecordsBean recordsData) {
        current = 1;
        if (orderConfirmationDialog != null) {
            mPausedAction = new PausedAction();
            // Dismissing a dialog after state is saved throws, so the dismissal goes through
            // PausedAction with the current saved-state flag; the result dialog below is shown
            // allowing state loss.
            mPausedAction.pause(getChildFragmentManager().isStateSaved(), () -> orderConfirmationDialog.dismiss());
        }
        refreshLayout.autoRefresh();
        grabResultDialog = new GrabResultDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("success", isSuccess);
        grabResultDialog.setArguments(bundle);
        grabResultDialog.setOnResultDialogClickListener(new GrabResultDialog.OnResultDialogClickListener() {
            @Override
            public void onDismiss() {
                // Drops the reference so a dismissed dialog is not kept alive.
                grabResultDialog = null;
            }

            @Override
            public void onEnter(boolean enter) {
                if (enter && isSuccess) {
                    presenter.pGetTeam(teamId, recordsData);
                }
            }
        });
        grabResultDialog.showThis(getChildFragmentManager(), GrabResultDialog.class.getSimpleName());
    }

    private void showOnlineStateWindow() {
        // Dims before showing, so onDismiss always has a matching undo.
        setOnShadows(true);
        initOnlineStateWindow();
        onlineStateWindow.showPopupWindow(stateShowView);
    }

    /**
     * 设置背景阴影变化
     */
    private void setOnShadows(boolean bShow) {
        Drawable shadow = bShow ?
                context.getResources().getDrawable(R.drawable.select_home_popup_shadow_bg) :
                context.getResources().getDrawable(R.drawable.select_home_shadow_bg);
        float alpha = bShow ? 0.6f : 1.0f;
        onlineTv.setSelected(bShow);
        setWindowAlpha(getActivity(), alpha);
    }

    /**
     * 设置背景透明度
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        if ((alpha < 0) || (alpha > 1)) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(params);
    }

}
