package com.prirara.greatlearning.ui.fragment;

import android.os.Bundle;
import android.view.View;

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
import com.prirara.greatlearning.mvp.contract.UnFinishedChatContract;
import com.prirara.greatlearning.mvp.presenter.UnFinishedChatPresenterImpl;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 进行中咨询的fragment
 */
public class UnFinishedChatFragment extends BaseMVPFragment<UnFinishedChatPresenterImpl>
        implements UnFinishedChatContract.View, ChatListAdapter.OnListClickListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ChatListAdapter mAdapter;

    private List<RecordsBean> mData = new ArrayList<>();
    private int orderEndTime = 1;
    private List<IncommingBean> incommingList = new ArrayList<>();
    private List<RecentContact> recentList = new ArrayList<>();
    private Observer<List<IMMessage>> messageObserver;

    public static UnFinishedChatFragment newInstance() {
        return new UnFinishedChatFragment();
    }

    @Override
    public UnFinishedChatPresenterImpl createPresenter() {
        return new UnFinishedChatPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unfinished_chat;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        subscribeMsgEvent();
        AppHelper.removeCurrentEnter();
        refreshLayout.setEnableLoadMore(false);
        mAdapter = new ChatListAdapter(context, mData, KeyWordsHelper.UNFINISHED);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindAdapterToRecyclerView(mRecyclerView);
        mAdapter.setOnListClickListener(this);
        presenter.pIsTimeOutAll();
        presenter.pGetSystemInfo();

        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(
                messageObserver = new Observer<List<IMMessage>>() {
                    @Override
                    public void onEvent(List<IMMessage> imMessages) {
                        incommingList = new ArrayList<>();
                        for (int i = 0;i < imMessages.size();i ++){
                            String sendContent = "";
                            if(imMessages.get(i).getContent() == null && imMessages.get(i).getAttachStr() != null){
                                boolean is_Json = JsonUtil.getInstance().validate(imMessages.get(i).getAttachStr());
                                if(is_Json){
                                    if(imMessages.get(i).getAttachStr().contains(context.getString(R.string.customInfoJson))) {
                                        sendContent = new Gson().fromJson(imMessages.get(i).getAttachStr(), SystemMessageBean.class).getMsg();
                                    }else if(imMessages.get(i).getAttachStr().contains(context.getString(R.string.courseJson))){
                                        Type type = new TypeToken<CourseMessageBean>(){}.getType();
                                        CourseMessageBean courseInfo = new Gson().fromJson(imMessages.get(i).getAttachStr(), type);

                                        sendContent = courseInfo.getMsg().getName();
                                    }else {
                                        sendContent = imMessages.get(i).getAttachStr();
                                    }
                                }else {
                                    sendContent = imMessages.get(i).getContent();
                                }
                            }else {
                                boolean is_Json = JsonUtil.getInstance().validate(imMessages.get(i).getContent());
                                if(is_Json){
                                    if(imMessages.get(i).getContent().contains(context.getString(R.string.customInfoJson))) {
                                        sendContent = new Gson().fromJson(imMessages.get(i).getContent(), SystemMessageBean.class).getMsg();
                                    }else if(imMessages.get(i).getContent().contains(context.getString(R.string.courseJson))){
                                        Type type = new TypeToken<CourseMessageBean>(){}.getType();
                                        CourseMessageBean courseInfo = new Gson().fromJson(imMessages.get(i).getContent(), type);
                                        sendContent = courseInfo.getMsg().getName();
                                    }else {
                                        sendContent = imMessages.get(i).getContent();
                                    }
                                }else {
                                    sendContent = imMessages.get(i).getContent();
                                }
                            }

                            incommingList.add(new IncommingBean(imMessages.get(i).getSessionId(), sendContent,
                                    imMessages.get(i).getFromAccount()));
                        }
                        UnFinishedChatFragment.this.onMessageIncoming(imMessages);
                    }
                }, true);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
    }

    @Override
    public void onDestroy() {//清除缓存
        super.onDestroy();
        mAdapter.destroy();
    }

    @Override//下拉刷新回调
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.pGetSystemInfo();
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_GROUP));
        judgeOnlineStatus();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onRetry() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLongClick(View v,String data) {
    }

    @Override
    public void onTeamClick(RecordsBean item, int position) {
        /**启动会话界面（自定义样式）**/
        convertReaded(item, position);//点击条目后为已阅读的状态
        if (!item.getTeamId().isEmpty()) {
            SessionHelper.startTeamSession(context, item.getTeamId(), item.getId());
        } else {
            ToastUtil.getInstance().showNormal(context, "无法获取到群id");
        }
    }

    private void convertReaded(RecordsBean item, int position) {
        item.setHaveRead(true);
        mData.set(position, item);
        mAdapter.setCurrent(incommingList, mData, orderEndTime, KeyWordsHelper.UNFINISHED);
        int unreadCount = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).isHaveRead()) {
                unreadCount += 1;
            }
        }
        for (int i = 0; i < recentList.size(); i++) {
            if (recentList.get(i).getContactId().equals(AppHelper.getMyGroupId())) {
                if (recentList.get(i).getUnreadCount() > 0) {
                    unreadCount += 1;
                }
            }
        }
        if (unreadCount == 0) {
            MsgEvent data = new MsgEvent(MsgEvent.EVENT_CONSUL_COUNT);
            data.put("show", false);
            RxBus.getInstance().post(data);
        }
    }

    @Override
    public void onTimeout(String data) {
        presenter.pTimeout(data);
    }

    @Override
    public void onMsgEvent(MsgEvent data) {
        super.onMsgEvent(data);
        switch (data.getEvent()) {
            case MsgEvent.EVENT_TEAM_LIST_REGET:
                presenter.pGetSystemInfo();
                break;
            case MsgEvent.EVENT_SEND_MESSAGE:
                String itemContent = "";
                IMMessage message = (IMMessage) data.get("IMMessage");
                String msg = message.getAttachStr() == null ? "" : message.getAttachStr();
				if(msg.isEmpty()){
					itemContent = message.getContent();
				}else {
					if(msg.contains(getString(R.string.courseJson))){
						Type type = new TypeToken<CourseMessageBean>(){}.getType();
						CourseMessageBean courseInfo = new Gson().fromJson(msg, type);
						itemContent =  courseInfo.getMsg().getName();
					} else if(msg.contains(getString(R.string.orderInfoJson))){
						Type type = new TypeToken<OrderSetBean>(){}.getType();
						OrderSetBean messageInfo = new Gson().fromJson(msg, type);
						itemContent =  messageInfo.getMsg().getContent();
						
					} else {
						itemContent = "[未知消息]";
					}
				}
                incommingList.clear();
                incommingList.add(new IncommingBean(message.getSessionId(), itemContent, message.getFromAccount()));
                presenter.pGetSystemInfo();
                break;
            case MsgEvent.EVENT_CUSTOM_SYSTEM_MESSAGE: {
                CustomNotification notification = (CustomNotification) data.get("customNotification");
                if (notification != null) {
                    String sessionId = notification.getSessionId();
                    String content = notification.getContent();
                    String fromAccount = notification.getFromAccount();
                    incommingList.add(new IncommingBean(sessionId, content, fromAccount));
                    presenter.pGetSystemInfo();
                }
                break;
            }
            case MsgEvent.EVENT_INTENT_ENTER_ORDER:
                getRecent();
                break;
            case MsgEvent.EVENT_INTENT_ENTER_GROUP:
                getRecent();
                break;
            case MsgEvent.EVENT_RECENT:
                recentList.clear();
                List<RecentContact> recent = (List<RecentContact>) data.get("recent");
                if (recent == null) {
                    finishRefreshLoad(true, false);
                } else {
                    recentList.addAll(recent);
                    String myGroupId = AppHelper.getMyGroupId();
                    int number = 0;
                    MsgEvent eventShow = new MsgEvent(MsgEvent.EVENT_MYGROUP_UNREAD);
                    eventShow.put("show", false);
                    if (recentList.size() > 0) {
                        for (int j = 0; j < mData.size(); j++) {
                            // read unless its own team has unread messages; all contacts are looked at, so
                            // the own group's unread messages count wherever the group stands in the list
                            mData.get(j).setHaveRead(true);
                            for (int i = 0; i < recent.size(); i++) {
                                if (mData.get(j).getTeamId().equals(recent.get(i).getContactId())
                                        && recent.get(i).getUnreadCount() > 0
                                        && !recent.get(i).getContactId().equals(AppHelper.getCurrentEnter())
                                        && recent.get(i).getMsgType() != MsgTypeEnum.tip  //过滤提示消息
                                        && !recent.get(i).getFromAccount().equals(AppHelper.getImAccount())) {  //排除自己发送的消息
                                    RecordsBean item = mData.get(j);
                                    item.setHaveRead(false);
                                    mData.set(j, item);
                                    number = number + 1;
                                } else if (myGroupId.equals(recent.get(i).getContactId())
                                        && recent.get(i).getUnreadCount() > 0) {
                                    eventShow.put("show", true);
                                    number = number + 1;
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < mData.size(); i++) {
                            eventShow.put("show", false);
                            RecordsBean item = mData.get(i);
                            item.setHaveRead(true);
                            mData.set(i, item);
                        }
                    }

                    RxBus.getInstance().post(eventShow);
                    finishRefreshLoad(true, false);

                    mAdapter.setCurrent(incommingList, mData, orderEndTime, KeyWordsHelper.UNFINISHED);
                    MsgEvent eventShows = new MsgEvent(MsgEvent.EVENT_CONSUL_COUNT);
                    eventShows.put("show", number > 0);
                    RxBus.getInstance().post(eventShows);
                }
                break;
        }
    }

    @Override
    public void vGetSystemInfo(SystemBean systemInfoEntity) {
        orderEndTime = systemInfoEntity.getOrderEndTime();
        presenter.pOrderList(KeyWordsHelper.UNFINISHED);
    }

    @Override
    public void vOrderList(List<RecordsBean> orderListEntities) {
        if (orderListEntities == null) {
            showEmpty();
            finishRefreshLoad(true, false);
        } else {
            if (orderListEntities.size() == 0) {
                showEmpty();
                finishRefreshLoad(true, false);
            } else {
                showContent();
                mData.clear();
                mData.addAll(orderListEntities);
                for (int i = 0; i < incommingList.size(); i++) {
                    for (int j = 0; j < mData.size(); j++) {
                        if (mData.get(j).getTeamId().equals(incommingList.get(i).getTeamId())) {
                            if (!incommingList.get(i).getAccountId().equals(AppHelper.getImAccount())
                                    && !incommingList.get(i).getAccountId().equals(AppHelper.getUser().getUser().getMentorId())) {//消息来自客服
                                mData.get(j).setSend(getString(R.string.status_customer));
                            } else {//消息来自导诊
                                mData.get(j).setSend(getString(R.string.status_counselor));
                            }
                        }
                    }
                }
                getRecent();
            }
        }
    }

    @Override
    public void vTimeout() {
        presenter.pGetSystemInfo();
    }

    private void getRecent() {
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_GET_RECENT));
    }

    @Override
    public void vIsTimeOutAll() {
    }

    @Override
    public void fIsTimeOut(int code) {
    }

    @Override
    public void vIsTimeOut() {
    }

    private void onMessageIncoming(List<IMMessage> imMessages){
        if (CommonUtil.isEmpty(imMessages)) {
            return;
        }
        if (imMessages.get(0).getMsgType() != MsgTypeEnum.notification) {//如果是正常消息刷新列表
            presenter.pGetSystemInfo();
        }
    }

    private void release(String teamId) {
        NIMClient.getService(TeamService.class).dismissTeam(teamId).setCallback(new
                                                                                        RequestCallback<Void>() {
                                                                                            @Override
                                                                                            public
                                                                                            void onSuccess(Void v) {
                                                                                                ToastUtil
                                                                                                        .getInstance()
                                                                                                        .showNormal
                                                                                                                (context, "解散群聊成功");
                                                                                            }

                                                                                            @Override
                                                                                            public
                                                                                            void onFailed
                                                                                                    (int code) {
                                                                                                ToastUtil
                                                                                                        .getInstance()
                                                                                                        .showNormal
                                                                                                                (context, "解散群聊失败:" + code);
                                                                                            }

                                                                                            @Override
                                                                                            public
                                                                                            void onException
                                                                                                    (Throwable
                                                                                                             exception) {
                                                                                                ToastUtil
                                                                                                        .getInstance()
                                                                                                        .showNormal
                                                                                                                (context, "解散群聊错误:" + exception.getMessage());
                                                                                            }
                                                                                        });
    }
}
