package com.prirara.greatlearning.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.PagerAdapterHome;
import com.prirara.greatlearning.base.fragment.BaseMVPFragment;
import com.prirara.greatlearning.entity.CourseMessageBean;
import com.prirara.greatlearning.entity.OrderSetBean;
import com.prirara.greatlearning.entity.StatusJudgeBean;
import com.prirara.greatlearning.entity.SystemMessageBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.ConsultationListContract;
import com.prirara.greatlearning.mvp.presenter.ConsultationListPresenterImpl;
import com.prirara.greatlearning.util.JsonUtil;
import com.prirara.greatlearning.util.NotificationUtil;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.greatlearning.yx.session.SessionHelper;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.L;
import com.prirara.lib_commom.util.ToastUtil;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the latest message of the team in teamId above a two-page ViewPager. It also relays IM
 * notifications and recent-contact queries to other screens as MsgEvents on RxBus.
 */
public class ConsultationListFragment extends BaseMVPFragment<ConsultationListPresenterImpl> implements ConsultationListContract.View, ViewPager.OnPageChangeListener {


    @BindView(R.id.tb1)
    public TextView tb1;
    @BindView(R.id.tb2)
    public TextView tb2;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    @BindView(R.id.group_time_tv)
    public TextView groupTimeTv;

    @BindView(R.id.content_tv)
    public TextView contentTv;

    @BindView(R.id.message_hintTv)
    public TextView messageHintTv;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    /**
     * The order must match tabViewArray. Index 0 is tb1's page and index 1 is tb2's, and selectTab
     * relies on the indexes lining up.
     */
    public ArrayList<Fragment> fragmentList = new ArrayList<>();
    public View[] tabViewArray;
    public View currentTv;
    /**
     * Stays empty until vCounselorGetTeam stores a result. While it is empty, a team_cl click
     * shows a toast instead of opening the session.
     */
    public String teamId = "";
    public String accountId = "";
    public String accountName = "";

    /**
     * content and time hold the summary of the latest team message. A time of 0 means there is no
     * timestamp to show, so groupTimeTv keeps its previous text.
     */
    public String content = "";
    public long time = 0L;


    public static ConsultationListFragment newInstance() {
        return new ConsultationListFragment();
    }

    /**
     * 注册监听
     */

    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(orderStatusObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, register);
    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);

        // These event codes are shared with other RxBus subscribers. The reply codes posted below
        // must match what those subscribers listen for.
        switch (event.getEvent()) {
            case MsgEvent.EVENT_SEND_TEAM_MESSAGE_GET:
                IMMessage imMessage = (IMMessage) event.get("IMMessage");
                // Only messages from the current team update the summary; messages from any other
                // session are ignored here.
                if (imMessage.getSessionId().equals(teamId)) {
                    accountId = imMessage.getFromAccount();
                    accountName = imMessage.getFromNick();
                    // A null attachment counts as empty, so plain-text messages take the content
                    // branch.
                    String attachStr = imMessage.getAttachStr() == null ? "" : imMessage.getAttachStr();

                    if (attachStr.isEmpty()) {

                        content = imMessage.getContent();

                    } else {

                        // The attachment kind is found by a substring match on marker string
                        // resources, tried in this order. Anything unmatched shows the generic
                        // unknown-message text.
                        if (attachStr.contains(getString(R.string.courseJson))) {
                            Gson gson = new Gson();
                            CourseMessageBean courseMessageBean = gson.fromJson(attachStr, new TypeToken<CourseMessageBean>() {
                            }.getType());

                            content = courseMessageBean.getMsg().getName();
                        } else if (attachStr.contains(getString(R.string.orderInfoJson))) {

                            Gson gson = new Gson();
                            OrderSetBean orderSetBean = gson.fromJson(attachStr, new TypeToken<OrderSetBean>() {
                            }.getType());

                            content = orderSetBean.getMsg().getContent();

                        } else {
                            content = getString(R.string.message_unknown);
                        }
                    }

                    time = imMessage.getTime();

                    if (time != 0) {
                        String timeString = TimeUtil.getTimeShowString(time, true);
                        groupTimeTv.setText(timeString);
                    }
                    if (content != null) {
                        contentTv.setText(content);
                    }
                }

                break;

            case MsgEvent.EVENT_REFRESH_GROUP: //刷新我的群组
                presenter.pCounselorGetTeam();
                break;
            case MsgEvent.EVENT_MYGROUP_UNREAD:
                try {
                    // The cast fails if "show" is missing or is not a Boolean. The catch logs the
                    // error and leaves the hint visibility unchanged.
                    boolean show = (boolean) event.get("show");
                    messageHintTv.setVisibility(show ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    L.e(e.getMessage());
                }
                break;
            case MsgEvent.EVENT_GET_RECENT:
                // Both cases run the same recent-contacts query and differ only in the reply code.
                // The list is sent under the key "recent".
                NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int i, List<RecentContact> list, Throwable throwable) {

                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                    }

                    @Override
                    public void onSuccess(List<RecentContact> recents) {
                        super.onSuccess(recents);
                        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_RECENT);
                        msgEvent.put("recent", recents);
                        RxBus.getInstance().post(msgEvent);
                    }
                });
                break;
            case MsgEvent.EVENT_GET_RECENT_F:
                NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int i, List<RecentContact> list, Throwable throwable) {

                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                    }

                    @Override
                    public void onSuccess(List<RecentContact> recents) {
                        super.onSuccess(recents);
                        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_RECENT_F);
                        msgEvent.put("recent", recents);
                        RxBus.getInstance().post(msgEvent);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Observers are removed before teardown so the IM service stops calling into this fragment
        // once it is destroyed.
        registerObservers(false);
        super.onDestroy();
    }

    //系统消息
    public Observer<CustomNotification> orderStatusObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            String content = customNotification.getContent();
            // Team, capital and notice notifications are shown in the notification bar and trigger
            // an unread refresh. Group notices also change the stored user.
            if (content.contains(context.getString(R.string.system_team)) || content.contains(context.getString(R.string.system_capital))
                    || content.contains(context.getString(R.string.system_notice)) || content.contains(context.getString(R.string.system_notice_group))) {
                NotificationUtil.processCustomMessage(context, customNotification);
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_UNREAD_COUNT));
                if (content.contains(context.getString(R.string.system_notice_group))) {

                    // For a group notice, the stored user gets the no-practice role type and an
                    // empty mentor id. The user is then saved and announced, and the team is
                    // fetched again.
                    UserInfoBean userInfoBean = AppHelper.getUser();
                    UserInfoBean.UserBean user = userInfoBean.getUser();
                    user.setType(context.getString(R.string.no_practice_role_type));
                    user.setMentorId("");
                    userInfoBean.setUser(user);
                    AppHelper.putUser(userInfoBean);
                    RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_TEAM_LIST_REGET));
                    presenter.pCounselorGetTeam();
                }
            } else if (content.contains(getString(R.string.system_turn_practice)) || content.contains(getString(R.string.system_refuse_practice))) {
                // turn/refuse practice notices are ignored here
            } else {
                // Only notifications from the admin account are forwarded on the bus. All others
                // in this branch still become local tip messages.
                if (customNotification.getFromAccount().equals(getString(R.string.system_admin_type))) {
                    MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_CUSTOM_SYSTEM_MESSAGE);
                    msgEvent.put("customNotification", customNotification);
                    RxBus.getInstance().post(msgEvent);
                }
                IMMessage info = MessageBuilder.createTipMessage(customNotification.getSessionId(), customNotification.getSessionType());
                info.setContent(content);
                info.setStatus(MsgStatusEnum.success);
                // Content in this branch is read as SystemMessageBean JSON. Its type, together
                // with the session id, forms the duplicate key.
                String type = new Gson().fromJson(content, SystemMessageBean.class).getType();
                String sessionId = customNotification.getSessionId();
                // Each (session, type) pair is saved as a tip message only once. The pair is
                // recorded before the save, so a repeat notification is skipped.
                if (!AppHelper.getHasStatus(sessionId, type)) {
                    Map<String, String> map = new HashMap<>();
                    map.put(sessionId, type);
                    AppHelper.putOrderStatus(new StatusJudgeBean(map));
                    NIMClient.getService(MsgService.class).saveMessageToLocal(info, true);
                }
            }
        }
    };
    public Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // An empty batch does nothing. The first message's session type decides the route: a
            // P2P batch only posts an unread refresh, and any other batch goes to checkContent.
            if (messages.size() > 0) {
                if (messages.get(0).getSessionType().name().equals(SessionTypeEnum.P2P.name())) {
                    RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_UNREAD_COUNT));
                } else {
                    checkContent(messages);
                }

            }
        }
    };

    private void pullHistory() {
        // Anchored at the current time, the pull goes back from now for up to 100 messages, and
        // the true flag stores them locally.
        IMMessage anchor = MessageBuilder.createEmptyMessage(teamId, SessionTypeEnum.Team, System.currentTimeMillis());
        NIMClient.getService(MsgService.class)
                .pullMessageHistory(anchor, 100, true)
                .setCallback(historyCallback);
    }


    public RequestCallback<List<IMMessage>> historyCallback = new RequestCallback<List<IMMessage>>() {
        @Override
        public void onException(Throwable throwable) {
            L.e("messageHistory error", throwable.getMessage());
        }

        @Override
        public void onFailed(int i) {
            L.e("messageHistory error", i);
        }

        @Override
        public void onSuccess(List<IMMessage> list) {
            // The IM answers on the main looper later: the tab may be gone by then (its views unbound).
            if (getView() == null) {
                return;
            }
            // History can arrive newest first. Reversing it makes the last element the newest,
            // which is what checkContent reads. For example, times [300, 200, 100] become [100,
            // 200, 300]. Lists shorter than two are left as they are.
            if (list.size() >= 2 && list.get(1).getTime() < list.get(0).getTime()) {
                Collections.reverse(list);
            }
            checkContent(list);
        }
    };

    /**
     * Fills the summary from the last message, which must be the newest. An empty list clears both
     * the fields and the two text views.
     */
    private void checkContent(List<IMMessage> list) {
        if (list.isEmpty()) {
            accountId = "";
            accountName = "";

            content = "";
            time = 0;

            contentTv.setText("");
            groupTimeTv.setText("");
            return;
        }
        // Only the last message's session is compared with teamId, and the loop acts only at the
        // last index.
        if (list.get(list.size() - 1).getSessionId().equals(teamId)) {
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {

                    accountId = list.get(i).getFromAccount();
                    accountName = list.get(i).getFromNick();

                    time = list.get(i).getTime();

                    // Text content is used before the attachment. Text that validates as JSON is
                    // read as SystemMessageBean and shows its msg field.
                    if (list.get(i).getContent() != null) {

                        if (JsonUtil.getInstance().validate(list.get(i).getContent())) {

                            content = new Gson().fromJson(list.get(i).getContent(), SystemMessageBean.class).getMsg();
                        } else {

                            content = list.get(i).getContent();
                        }
                    } else if (list.get(i).getAttachStr() != null) {
                        String attachStr = list.get(i).getAttachStr();
                        if (JsonUtil.getInstance().validate(list.get(i).getAttachStr())) {
                            try {
                                Gson gson = new Gson();

                                if (attachStr.contains(getString(R.string.courseJson))) {
                                    CourseMessageBean courseMessageBean = gson.fromJson(attachStr, new TypeToken<CourseMessageBean>() {
                                    }.getType());

                                    content = courseMessageBean.getMsg().getName();
                                } else if (attachStr.contains(getString(R.string.customInfoJson))) {

                                    SystemMessageBean customMessageBean = gson.fromJson(attachStr, SystemMessageBean.class);
                                    content = customMessageBean.getMsg();
                                } else {
                                    content = getString(R.string.system_notice_message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.getInstance().showNormal(context, e.getMessage());
                            }
                        } else {
                            content = getString(R.string.message_unknown);
                        }
                    } else {
                        content = getString(R.string.message_unknown);

                    }
                }

            }
            // Runs only when the last message belongs to the current team.
            onMessageIncoming(list);

        }
    }

    private void onMessageIncoming(List<IMMessage> list) {
        if (list == null) {
            return;
        }

        if (CommonUtil.isEmpty(list)) {

            return;
        }
        // A zero time or null content leaves the matching view showing its previous text.
        if (time != 0) {
            String timeString = TimeUtil.getTimeShowString(time, true);
            if (timeString != null) {
                groupTimeTv.setText(timeString);
            }
        }
        if (content != null) {
            contentTv.setText(content);
        }

    }

    @Override
    public ConsultationListPresenterImpl createPresenter() {
        return new ConsultationListPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consultationlist;
    }

    @Override
    public void initView(View parent, Bundle savedInstanceState) {
        super.initView(parent, savedInstanceState);

        subscribeMsgEvent();

        // This must be set before selectTab, which does nothing while tabViewArray is null.
        tabViewArray = new View[]{tb1, tb2};
        mViewPager.addOnPageChangeListener(this);
        fragmentList.add(UnFinishedChatFragment.newInstance());
        fragmentList.add(FinishedChatFragment.newInstance());

        mViewPager.setAdapter(new PagerAdapterHome(getChildFragmentManager(), fragmentList));
        // With two pages, a limit of 3 keeps both child fragments alive while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        selectTab(tb1);

        // The result arrives in vCounselorGetTeam, which stores teamId and then pulls history.
        presenter.pCounselorGetTeam();

        registerObservers(true);
    }

    @Override
    public void loadData() {

    }


    @OnClick({R.id.tb1, R.id.tb2, R.id.team_cl})
    public void onClick(View view) {
        // Clicks that AntiShake.check flags for this view id are dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tb1:
                selectTab(tb1);
                break;
            case R.id.tb2:
                selectTab(tb2);
                break;

            case R.id.team_cl:
                if (!teamId.isEmpty()) {
                    messageHintTv.setVisibility(View.GONE);
                    SessionHelper.startTeamSession(context, teamId, "");
                } else {
                    ToastUtil.getInstance().showNormal(context, "您还未加入团队");
                }
                break;
        }
    }

    /**
     * Marks tv as selected, clears the others, and moves the pager to tv's index without
     * animation. A view that is not in the array is selected, but the pager does not move.
     */
    private void selectTab(View tv) {
        if (tabViewArray != null) {
            tv.setSelected(true);
            for (int i = 0; i < tabViewArray.length; i++) {
                if (tabViewArray[i] != tv) {
                    tabViewArray[i].setSelected(false);

                } else {
                    mViewPager.setCurrentItem(i, false);
                }
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Posted on every scroll callback, so subscribers can receive it many times during one
        // swipe.
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_HIDE_POPUP));
    }

    @Override
    public void onPageSelected(int position) {
        // position indexes tabViewArray, so it must be 0 or 1 while there are two pages.
        selectTab(tabViewArray[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void vCounselorGetTeam(String teamId) {

        // A null id is stored as empty, so the isEmpty and session comparisons never see null.
        if (teamId == null) {
            teamId = "";
        }

        this.teamId = teamId;
        // The id is saved through AppHelper before history is pulled for it.
        AppHelper.putMyGroupId(teamId);
        pullHistory();
    }

}
