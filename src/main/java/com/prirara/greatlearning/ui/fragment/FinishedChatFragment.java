package com.prirara.greatlearning.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.ChatListAdapter;
import com.prirara.greatlearning.base.fragment.BaseMVPFragment;
import com.prirara.greatlearning.entity.CourseMessageBean;
import com.prirara.greatlearning.entity.IncommingBean;
import com.prirara.greatlearning.entity.OrderSetBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.SystemBean;
import com.prirara.greatlearning.entity.SystemMessageBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.mvp.contract.FinishedChatContract;
import com.prirara.greatlearning.mvp.presenter.FinishedChatPresenterImpl;
import com.prirara.greatlearning.util.JsonUtil;
import com.prirara.greatlearning.yx.session.SessionHelper;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 已结束Fragment
 */
public class FinishedChatFragment extends BaseMVPFragment<FinishedChatPresenterImpl> implements FinishedChatContract.View, ChatListAdapter.OnListClickListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    public ChatListAdapter mAdapter;

    public List<RecordsBean> mData = new ArrayList<>();

    public int orderEndTime = 1;

    public List<IncommingBean> incommingList = new ArrayList<>();

    public List<RecentContact> recentList = new ArrayList<>();
    //更多布局
    public PopupWindow morePopup;
    //监听消息接收
    public Observer<List<IMMessage>> incomingMessageObserver;

    public FinishedChatFragment() {
    }

    public static FinishedChatFragment newInstance() {
        return new FinishedChatFragment();
    }

    @Override
    public FinishedChatPresenterImpl createPresenter() {
        return new FinishedChatPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_finished_chat;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter.destroy();
    }

    @Override
    public void onRetry() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        subscribeMsgEvent();
        refreshLayout.setEnableLoadMore(false);
        mAdapter = new ChatListAdapter(context, mData, KeyWordsHelper.COMPLETE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindAdapterToRecyclerView(mRecyclerView);
        mAdapter.setOnListClickListener(FinishedChatFragment.this);
        //订单是否超时
        presenter.pGetSystemInfo();
        //监听消息接收
        incomingMessageObserver = messages -> {
            //清空
            incommingList = new ArrayList<>();
            for (int i = 0; i < messages.size(); i++) {
                String content;
                if (messages.get(i).getContent() == null && messages.get(i).getAttachStr() != null) {
                    if (JsonUtil.getInstance().validate(messages.get(i).getAttachStr())) {
                        if (messages.get(i).getAttachStr().contains(context.getString(R.string.customInfoJson))) {
                            SystemMessageBean bean = new Gson().fromJson(messages.get(i).getAttachStr(), SystemMessageBean.class);
                            content = bean.getMsg();
                        } else if (messages.get(i).getAttachStr().contains(context.getString(R.string.courseJson))) {
                            CourseMessageBean courseMessageBean = new Gson().fromJson(messages.get(i).getAttachStr(), new TypeToken<CourseMessageBean>() {
                            }.getType());
                            content = courseMessageBean.getMsg().getName();
                        } else {
                            content = messages.get(i).getAttachStr();
                        }
                    } else {
                        content = messages.get(i).getContent();
                    }
                } else {
                    if (JsonUtil.getInstance().validate(messages.get(i).getContent())) {
                        if (messages.get(i).getContent().contains(context.getString(R.string.customInfoJson))) {
                            SystemMessageBean bean = new Gson().fromJson(messages.get(i).getContent(), SystemMessageBean.class);
                            content = bean.getMsg();
                        } else if (messages.get(i).getContent().contains(context.getString(R.string.courseJson))) {
                            CourseMessageBean courseMessageBean = new Gson().fromJson(messages.get(i).getContent(), new TypeToken<CourseMessageBean>() {
                            }.getType());
                            content = courseMessageBean.getMsg().getName();
                        } else {
                            content = messages.get(i).getContent();
                        }
                    } else {
                        content = messages.get(i).getContent();
                    }
                }
                incommingList.add(new IncommingBean(messages.get(i).getSessionId(), content, messages.get(i).getFromAccount()));
            }
            //未读计算
            onMessageIncoming(messages);
        };
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.pGetSystemInfo();
        //更新全部聊天
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_GROUP));
        judgeOnlineStatus();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void vGetSystemInfo(SystemBean bean) {
        //订单保留时长
        orderEndTime = bean.getOrderEndTime();
        presenter.pOrderList(KeyWordsHelper.COMPLETE);
    }

    @Override
    public void vOrderList(List<RecordsBean> _mData) {
        if (_mData == null) {
            showEmpty();
            finishRefreshLoad(true, false);
            return;
        }
        if (_mData.size() == 0) {
            showEmpty();
            finishRefreshLoad(true, false);
            return;
        }
        showContent();
        mData.clear();
        mData.addAll(_mData);
        //判断当前订单下的群里，是否有我
        for (int i = 0; i < incommingList.size(); i++) {
            if (incommingList.get(i).getAccountId().equals(AppHelper.getImAccount())) {
                for (int j = 0; j < mData.size(); j++) {
                    if (mData.get(j).getTeamId().equals(incommingList.get(i).getTeamId())) {
                        mData.get(j).setSend(getString(R.string.status_counselor));
                    }
                }
            }
        }
        //获取未读
        getRecent();
    }

    private void onMessageIncoming(List<IMMessage> imMessageList) {
        //全部判断一下更新，防止不刷新
        if (CommonUtil.isEmpty(imMessageList)) {
            return;
        }
        if (imMessageList.get(0).getMsgType() != MsgTypeEnum.notification) {
            //获取未读
            presenter.pGetSystemInfo();
        }
    }

    @Override
    public void onTeamClick(RecordsBean bean, int position) {
        convertReaded(bean, position);
        if (!bean.getTeamId().isEmpty()) {
            SessionHelper.startTeamSession(context, bean.getTeamId(), bean.getId());
        } else {
            ToastUtil.getInstance().showNormal(context, "无法获取到群id");
        }
    }

    private void convertReaded(RecordsBean bean, int position) {
        //设置已读-把未读消息去除
        bean.setHaveRead(true);
        mData.set(position, bean);
        //未读
        mAdapter.setCurrent(incommingList, mData, orderEndTime, KeyWordsHelper.COMPLETE);
        int count = 0;
        //更新是否有消息未读
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).isHaveRead()) {
                count++;
            }
        }
        //计算全部聊天列表是否还有未读
        for (int i = 0; i < recentList.size(); i++) {
            if (recentList.get(i).getContactId().equals(AppHelper.getMyGroupId())) {
                if (recentList.get(i).getUnreadCount() > 0) {
                    count++;
                }
            }
        }
        if (count == 0) {
            //通知服务 小红点
            MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_CONSUL_COUNT);
            msgEvent.put("show", false);
            RxBus.getInstance().post(msgEvent);
        }
    }

    @Override
    public void vIsTimeOut() {

    }

    @Override
    public void fIsTimeOut(int code) {

    }

    @Override
    public void onTimeout(String id) {

    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        List<RecentContact> recent;
        String myGroupId;
        MsgEvent pushMsgEvent;
        switch (msgEvent.getEvent()) {
            //获取未读
            case MsgEvent.EVENT_INTENT_ENTER_ORDER:
                getRecent();
                break;
            //收到自定义通知
            case MsgEvent.EVENT_CUSTOM_SYSTEM_MESSAGE:
                CustomNotification customNotification = (CustomNotification) msgEvent.get("customNotification");
                if (customNotification != null) {
                    String sessionId = customNotification.getSessionId();
                    String content = customNotification.getContent();
                    String senderAccountId = customNotification.getFromAccount();
                    incommingList.add(new IncommingBean(sessionId, content, senderAccountId));
                    //获取订单状态
                    presenter.pGetSystemInfo();
                }
                break;
            //收到消息
            case MsgEvent.EVENT_SEND_MESSAGE:
                IMMessage imMessage = (IMMessage) msgEvent.get("IMMessage");
                String text;
                String attachStr = imMessage.getAttachStr();
                attachStr = attachStr == null ? "" : attachStr;
                if (attachStr.isEmpty()) {
                    text = imMessage.getContent();
                } else {
                    if (attachStr.contains(getString(R.string.courseJson))) {
                        CourseMessageBean courseMessageBean = new Gson().fromJson(attachStr, new TypeToken<CourseMessageBean>() {
                        }.getType());
                        text = courseMessageBean.getMsg().getName();
                    } else if (attachStr.contains(getString(R.string.orderInfoJson))) {
                        OrderSetBean orderInfoBean = new Gson().fromJson(attachStr, new TypeToken<OrderSetBean>() {
                        }.getType());
                        text = orderInfoBean.getMsg().getContent();
                    } else {
                        text = "[未知消息]";
                    }
                }

                incommingList.clear();
                incommingList.add(new IncommingBean(imMessage.getSessionId(), text, imMessage.getFromAccount()));
                presenter.pGetSystemInfo();
                break;
            //获取订单状态
            case MsgEvent.EVENT_TEAM_LIST_REGET:
                presenter.pGetSystemInfo();
                break;
            //最近会话列表
            case MsgEvent.EVENT_RECENT_F:
                recent = (List<RecentContact>) msgEvent.get("recent");
                recentList.clear();
                if (recent == null) {
                    finishRefreshLoad(true, false);
                    break;
                }
                recentList.addAll(recent);
                myGroupId = AppHelper.getMyGroupId();
                pushMsgEvent = new MsgEvent(MsgEvent.EVENT_MYGROUP_UNREAD);
                pushMsgEvent.put("show", false);
                //检查消息状态
                int count = 0;
                if (recentList.size() > 0) {
                    for (int j = 0; j < mData.size(); j++) {
                        //已读，除非它的群有未读；不中断，自己的群在列表中任何位置都能看到
                        mData.get(j).setHaveRead(true);
                        for (int i = 0; i < recent.size(); i++) {
                            if (mData.get(j).getTeamId().equals(recent.get(i).getContactId()) && recent.get(i).getUnreadCount() > 0 && !recent.get(i).getContactId().equals(AppHelper.getCurrentEnter()) && recent.get(i).getMsgType() != MsgTypeEnum.tip && !recent.get(i).getFromAccount().equals(AppHelper.getImAccount())) {
                                count += 1;
                                RecordsBean recordsBean = mData.get(j);
                                recordsBean.setHaveRead(false);
                                mData.set(j, recordsBean);
                            } else {
                                if (myGroupId.equals(recent.get(i).getContactId()) && recent.get(i).getUnreadCount() > 0) {
                                    pushMsgEvent.put("show", true);
                                    count += 1;
                                }
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < mData.size(); i++) {
                        pushMsgEvent.put("show", false);
                        RecordsBean recordsBean = mData.get(i);
                        recordsBean.setHaveRead(true);
                        mData.set(i, recordsBean);
                    }
                }
                RxBus.getInstance().post(pushMsgEvent);

                finishRefreshLoad(true, false);
                //刷新列表
                mAdapter.setCurrent(incommingList, mData, orderEndTime, KeyWordsHelper.COMPLETE);
                //通知服务 小红点
                MsgEvent msgEvent1 = new MsgEvent(MsgEvent.EVENT_CONSUL_COUNT);
                msgEvent1.put("show", count > 0);
                RxBus.getInstance().post(msgEvent1);
                break;
            //关闭更多弹窗
            case MsgEvent.EVENT_HIDE_POPUP:
                if (morePopup != null) {
                    morePopup.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 长按
     *
     * @param view
     * @param teamId
     */
    @SuppressLint("NewApi")
    @Override
    public void onLongClick(View view, String teamId) {
        if (morePopup != null) {
            morePopup.dismiss();
        }
        //关闭下拉刷新
        refreshLayout.setEnableRefresh(false);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View _moreView = inflater.inflate(R.layout.item_release, null, false);
        TextView content_tv = _moreView.findViewById(R.id.content_tv);
        //每展示一次都要new一次
        morePopup = new PopupWindow(_moreView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        morePopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, location[1]);
        //点其他的地方，让popwindow消失
        _moreView.setOnClickListener(v -> {
            morePopup.dismiss();
        });
        content_tv.setOnClickListener(v -> {
            //寻找当前群组
            List<Team> teamList = NIMClient.getService(TeamService.class).queryTeamListBlock();
            boolean need = false;
            for (int i = 0; i < teamList.size(); i++) {
                if (teamList.get(i).getId().equals(teamId)) {
                    need = true;
                    break;
                }
            }
            if (need) {
                release(teamId);
            } else {
                ToastUtil.getInstance().showNormal(context, "当前群组不存在或已解散");
            }
            morePopup.dismiss();
        });
        mRecyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (morePopup != null) {
                morePopup.dismiss();
            }
        });
        morePopup.setOnDismissListener(() -> {
            refreshLayout.setEnableRefresh(true);
        });
    }

    /**
     * 解散群组
     *
     * @param teamId
     */
    private void release(String teamId) {
        NIMClient.getService(TeamService.class).dismissTeam(teamId).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                ToastUtil.getInstance().showNormal(context, "解散群聊成功");
            }

            @Override
            public void onFailed(int code) {
                ToastUtil.getInstance().showNormal(context, "解散群聊失败:" + code);
            }

            @Override
            public void onException(Throwable exception) {
                ToastUtil.getInstance().showNormal(context, "解散群聊错误:" + exception.getMessage());
            }
        });
    }

    public OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            release(mData.get(adapterPosition).getTeamId());
        }
    };

    /**
     * 最新聊天获取未读消息
     */
    private void getRecent() {
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_GET_RECENT_F);
        RxBus.getInstance().post(msgEvent);
    }
}
