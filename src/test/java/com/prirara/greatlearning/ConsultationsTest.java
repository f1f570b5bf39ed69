/*
 * Drives the consultation screens from start to finish under Robolectric, against the in-process
 * Store. Each test first shapes users and orders through Store and sends IM traffic through
 * NIMClient. It then opens MainActivity or TeamMessageActivity and waits on view state. The
 * consulting, ownTeam and customerSays helpers mostly run before a screen opens, so that the
 * screen's first load finds the orders and messages. Every activity opened through open is
 * recorded in started, and closeScreens tears them all down after each test. Deadline rules are
 * reached by rewinding an order's latestNewsTime, or by letting the main looper follow wall-clock
 * time.
 */
package com.prirara.greatlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.ui.activity.ConsultationHistoryActivity;
import com.prirara.greatlearning.ui.activity.MainActivity;
import com.prirara.greatlearning.ui.activity.TeamMessageActivity;
import com.prirara.greatlearning.ui.fragment.ConsultationListFragment;
import com.prirara.greatlearning.ui.fragment.FinishedChatFragment;
import com.prirara.greatlearning.ui.fragment.HomeFragment;
import com.prirara.greatlearning.ui.fragment.UnFinishedChatFragment;
import com.prirara.greatlearning.util.NotificationUtil;
import com.prirara.greatlearning.yx.session.SessionHelper;
import com.prirara.greatlearning.yx.session.fragment.MessageFragment;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.disposables.Disposable;

/**
 * Jobs 2.4 (consultations tab), 4.1 (ongoing consultations), 4.2 (finished consultations) and 4.3 (the team chat
 * session), with the send limit lifted by the customer's reply and the list's reply countdown timing an order out.
 * The counsellor is the formal mentor gl10001; orders are seed orders put in a state with the Store.
 */
@Config(qualifiers = "w411dp-h891dp")
public class ConsultationsTest extends AppTestBase {
    /**
     * The counsellor account every test logs in as; consulting writes it into counselorId, and
     * ownTeam writes it into the intern's tutorId.
     */
    private static final String ME = "gl10001";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers in the order they were opened. A test that removes the last entry to close a
     * screen early relies on that entry being the screen it opened most recently.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Read again for every test; tests change its users and orders in place, and the screens'
     * later loads show those changes.
     */
    private Store store;

    @Before
    public void logIn() {
        // The store is read before loginAs so that every helper in the test body can use it.
        store = server.store();
        loginAs(ME);
    }

    /** Screens are closed as the system would, which stops their timers (the send countdown thread too). */
    @After
    public void closeScreens() {
        // Walks the list backwards so that a screen opened from another one is destroyed before
        // the screen that opened it.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        // Runs whatever the destroy callbacks posted, so it cannot fire during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- jobs ----

    @Test
    public void consultationsTabShowsOwnTeamWithItsUnreadMessageAndOpensItsChat() {
        // Makes gl10005 a passed practice intern under ME, so the group built by updateGroup
        // includes the intern as a writer.
        Store.User intern = store.user("gl10005");
        intern.tutorId = ME;
        intern.applyStatus = Store.PASS;
        intern.type = Store.PRACTICE;
        // updateGroup returns the id of ME's own team, which later checks compare against the
        // tab's teamId and the chat intent.
        String tid = store.updateGroup(store.user(ME));
        Store.Order order = consulting("30001");
        customerSays(order, "孩子今天又不肯去学校了");
        // The intern's message is delivered after the order chat, so it is the newest team
        // message, and the tab shows it as its content along with the unread hint.
        NIMClient.deliverMessage("gl10005", MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "张老师，今天的案例讨论几点开始？"));

        ConsultationListFragment tab = consultationsTab();
        settle(() -> "张老师，今天的案例讨论几点开始？".equals(tab.contentTv.getText().toString())
            && tab.messageHintTv.getVisibility() == View.VISIBLE);
        assertEquals(tid, tab.teamId);

        // tb2 moves the tab's pager to page index 1, the finished list.
        click(tab.tb2);
        assertEquals(1, tab.mViewPager.getCurrentItem());

        // a notice the tab handles shows once in the status bar
        CustomNotification capital = new CustomNotification();
        // The JSON type field is what routes this notice to the tab's handler; the msg field must
        // come out as the notification text.
        capital.setFromAccount("admin");
        capital.setSessionId(ME);
        capital.setSessionType(SessionTypeEnum.P2P);
        capital.setContent("{\"type\":\"SYSTEM_Capital\",\"msg\":\"您的提现申请已通过\"}");
        NIMClient.deliverNotification(capital);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = new ArrayList<>();
        // Only notifications on the app's own channel are counted, so any other notification
        // posted during setup cannot break the count of one.
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
            .getAllNotifications()) {
            if (NotificationUtil.CHANNEL_ID.equals(notification.getChannelId())) {
                shown.add(notification);
            }
        }
        assertEquals(1, shown.size());
        assertEquals("您的提现申请已通过", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // Opening the own team clears the tab's hint at once. The chat intent carries an empty
        // orderId, which is what separates this chat from an order chat.
        click(tab.getView().findViewById(R.id.team_cl));
        assertEquals(View.GONE, tab.messageHintTv.getVisibility());
        Intent toChat = nextStarted(tab.getActivity());
        assertEquals(tid, toChat.getStringExtra("account"));
        assertEquals("", toChat.getStringExtra("orderId"));

        TeamMessageActivity chat = open(toChat);
        MessageFragment session = chat.messageFragment;
        settle(() -> texts(session.messageListView).contains("张老师，今天的案例讨论几点开始？"));
        // With no order behind the chat, the order card stays hidden.
        assertEquals(View.GONE, session.topCardCt.getVisibility());
    }

    @Test
    public void ongoingListCountsDownTheReplyAndOpensTheOrdersChat() {
        Store.Order order = consulting("30002");
        customerSays(order, "孩子一收手机就发脾气");

        UnFinishedChatFragment ongoing = (UnFinishedChatFragment) consultationsTab().fragmentList.get(0);
        RecyclerView list = ongoing.getView().findViewById(R.id.mRecyclerView);
        View row = row(list, 0);
        // A countdown that has just started from the 30-minute reply window reads 29′ and some
        // seconds; the pattern accepts any minute from 20 to 29 to allow for slow runs.
        settle(() -> text(row, R.id.count_down_tv).matches("2\\d′\\d+″"));
        assertEquals("孙先生", text(row, R.id.name_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_hintTv).getVisibility());

        // Clicking the row must start the order chat and carry both the team id and the order id.
        click(row);
        Intent toChat = nextStarted(ongoing.getActivity());
        assertEquals(TeamMessageActivity.class.getName(), toChat.getComponent().getClassName());
        assertEquals(order.teamId, toChat.getStringExtra("account"));
        assertEquals("30002", toChat.getStringExtra("orderId"));
        // row() is called again, because the hint is checked on a row that is bound afresh after
        // the chat was opened.
        settle(() -> row(list, 0).findViewById(R.id.message_hintTv).getVisibility() == View.GONE);
    }

    @Test
    public void finishedListOpensTheChatAndDissolvesTheGroupOnLongPress() {
        Store.Order order = consulting("30003");
        customerSays(order, "谢谢老师，我试试");
        // Completed and solved after the grab, so the lists sort the order into the finished page
        // and label it as solved.
        order.status = Store.COMPLETED;
        order.solve = Store.YES;
        order.endTime = Store.now();

        ConsultationListFragment tab = consultationsTab();
        RecyclerView ongoing = tab.fragmentList.get(0).getView().findViewById(R.id.mRecyclerView);
        // The ongoing list is checked right away, with no settle, because the tab's setup has
        // already loaded it by this point.
        assertEquals("a finished order leaves the ongoing list", 0, ongoing.getAdapter().getItemCount());
        click(tab.tb2);
        FinishedChatFragment finished = (FinishedChatFragment) tab.fragmentList.get(1);
        View row = row(finished.getView().findViewById(R.id.mRecyclerView), 0);
        assertEquals("周女士", text(row, R.id.name_tv));
        assertEquals("已解决", text(row, R.id.order_status_tv));

        click(row);
        Intent toChat = nextStarted(tab.getActivity());
        assertEquals(order.teamId, toChat.getStringExtra("account"));
        assertEquals("30003", toChat.getStringExtra("orderId"));

        // The long press opens morePopup. Its content_tv dissolves the team, after which the IM no
        // longer returns a team for that id.
        row.performLongClick();
        click(finished.morePopup.getContentView().findViewById(R.id.content_tv));
        assertEquals("解散群聊成功", ShadowToast.getTextOfLatestToast());
        assertNull(NIMClient.getService(TeamService.class).queryTeamBlock(order.teamId));
    }

    @Test
    public void teamChatShowsTheOrderCardSendsTextAndReceivesTheCustomer() {
        Store.Order order = consulting("30002");
        customerSays(order, "孩子一收手机就发脾气");
        MessageFragment session = session(order);

        settle(() -> "孙先生".equals(session.nameTv.getText().toString())
            && session.leftTipTv.getText().toString().matches("(29|30):\\d\\d"));
        assertEquals(View.VISIBLE, session.topCardCt.getVisibility());
        // Counts the consultations for this customer; the seed order here gives one.
        assertEquals("咨询次数：1", session.frequencyTv.getText().toString());
        settle(() -> texts(session.messageListView).contains("孩子一收手机就发脾气"));

        // Sending switches the tip to the waiting text and disables the input, and the message
        // reaches the team's IM history.
        type(session, "我理解您的心情，先别急着收手机");
        settle(() -> "等待用户回复".equals(session.leftTipTv.getText().toString()));
        assertTrue(texts(session.messageListView).contains("我理解您的心情，先别急着收手机"));
        assertEquals("我理解您的心情，先别急着收手机", lastOf(order.teamId).getContent());
        assertFalse(MessageFragment.inputEditText.isEnabled());

        // The customer's reply must both show in the list and lift the lock on the input.
        customerSays(order, "好的，那我应该怎么做？");
        settle(() -> texts(session.messageListView).contains("好的，那我应该怎么做？")
            && MessageFragment.inputEditText.isEnabled());
        assertTrue("the reply ends the send countdown", MessageFragment.sendButton.isEnabled());
        // The reply restarts the reply window, so the tip is back near 30 minutes.
        assertTrue(session.leftTipTv.getText().toString().matches("(29|30):\\d\\d"));

        click(session.historyTv);
        Intent toHistory = nextStarted(session.getActivity());
        assertEquals(ConsultationHistoryActivity.class.getName(), toHistory.getComponent().getClassName());
        // The history screen receives the order as a parcelable RecordsBean with the same id.
        assertEquals("30002", ((RecordsBean) toHistory.getParcelableExtra("recordsData")).getId());
    }

    // ---- rules ----

    @Test
    public void theOrdersUnreadDotsShowWhenTheOwnTeamHasNewerUnreadMessages() {
        // A seed order that is still ongoing and one that is completed, both older than the team
        // message that follows.
        String tid = ownTeam();
        Store.Order ongoing = consulting("30001");
        customerSays(ongoing, "孩子今天又不肯去学校了");
        Store.Order done = consulting("30003");
        customerSays(done, "谢谢老师，我试试");
        done.status = Store.COMPLETED;
        done.solve = Store.YES;
        done.endTime = Store.now();
        // the own team's message is the newest: the team stands first in the recent contacts
        NIMClient.deliverMessage("gl10005", MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "案例讨论几点开始？"));

        ConsultationListFragment tab = consultationsTab();
        RecyclerView ongoingList = tab.fragmentList.get(0).getView().findViewById(R.id.mRecyclerView);
        // The ongoing row's dot and the tab's team hint must both be visible.
        settle(() -> row(ongoingList, 0).findViewById(R.id.message_hintTv).getVisibility() == View.VISIBLE
            && tab.messageHintTv.getVisibility() == View.VISIBLE);
        click(tab.tb2);
        RecyclerView finishedList = tab.fragmentList.get(1).getView().findViewById(R.id.mRecyclerView);
        // The finished row must show its dot as well.
        settle(() -> row(finishedList, 0).findViewById(R.id.message_hintTv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab.messageHintTv.getVisibility());
    }

    @Test
    public void theOwnTeamsUnreadDotStaysWhenACustomerWroteAfterIt() {
        String tid = ownTeam();
        // Here the team message is older than the customer's, so the customer's chat is the newest
        // contact; the team's hint must still show.
        NIMClient.deliverMessage("gl10005", MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "案例讨论几点开始？"));
        Store.Order order = consulting("30002");
        customerSays(order, "孩子一收手机就发脾气");

        ConsultationListFragment tab = consultationsTab();
        RecyclerView list = tab.fragmentList.get(0).getView().findViewById(R.id.mRecyclerView);
        settle(() -> row(list, 0).findViewById(R.id.message_hintTv).getVisibility() == View.VISIBLE
            && tab.messageHintTv.getVisibility() == View.VISIBLE);
    }

    @Test
    public void closedConsultationListsTakeNoMoreIncomingMessages() {
        String tid = ownTeam();
        customerSays(consulting("30002"), "孩子一收手机就发脾气");
        // A completed order, so the finished list has a row to load.
        consulting("30003").status = Store.COMPLETED;
        ConsultationListFragment tab = consultationsTab();
        // row() makes each list lay out its first row, so both child fragments are fully loaded
        // before the tab's screen is closed.
        row(tab.fragmentList.get(0).getView().findViewById(R.id.mRecyclerView), 0);
        row(tab.fragmentList.get(1).getView().findViewById(R.id.mRecyclerView), 0);
        // The last screen opened is the MainActivity behind the tab.
        started.remove(started.size() - 1).pause().stop().destroy();

        // a list that still took messages would reload its orders and ask for the recent contacts
        List<Integer> asked = new ArrayList<>();
        // Subscribes before the message is delivered, so any reload the message set off would be
        // caught.
        Disposable probe = RxBus.getInstance().toObservable(null, MsgEvent.class)
            .filter(event -> event.getEvent() == 16752981 || event.getEvent() == 16752983)
            .subscribe(event -> asked.add(event.getEvent()));
        NIMClient.deliverMessage("gl10005", MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "案例讨论几点开始？"));
        // Waits up to 3 seconds of real time: an event ends the wait at once and fails the test,
        // while silence lets the full 3 seconds run and the test passes.
        long until = System.currentTimeMillis() + 3_000;
        waitFor(() -> !asked.isEmpty() || System.currentTimeMillis() > until);
        // Disposed so the probe cannot collect events from later tests.
        probe.dispose();
        assertTrue(asked.isEmpty());
    }

    @Test
    public void afterTheCountdownASecondMessageLocksTheInputUntilTheCustomerReplies() {
        Store.Order order = consulting("30004");
        customerSays(order, "孩子写作业总是拖到很晚");
        MessageFragment session = session(order);
        settle(() -> "刘女士".equals(session.nameTv.getText().toString()));

        type(session, "先看看孩子卡在哪一科");
        // The first message starts a 10-second countdown on the send button and keeps the input
        // disabled while it runs.
        settle(() -> "10秒".equals(MessageFragment.sendButton.getText().toString()));
        assertFalse(MessageFragment.inputEditText.isEnabled());
        // the countdown ticks down to 0 in real seconds (waited for in two parts: waitFor gives up after 10 s)
        settle(() -> "5秒".equals(MessageFragment.sendButton.getText().toString()));
        // When the countdown ends, the button shows the send label again and the input is usable.
        settle(() -> MessageFragment.inputEditText.isEnabled() && "发送".equals(MessageFragment.sendButton.getText().toString()));
        assertTrue(MessageFragment.sendButton.isEnabled());

        // A second message with no reply between locks the input at once and puts message_limited
        // in its hint; a single idle is enough to show it.
        type(session, "再约定一个固定的写作业时间");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MessageFragment.inputEditText.isEnabled());
        assertEquals(app.getString(R.string.message_limited), MessageFragment.inputEditText.getHint().toString());

        // The customer's reply unlocks the input and clears the hint to an empty string.
        customerSays(order, "数学最慢");
        settle(() -> MessageFragment.inputEditText.isEnabled());
        assertEquals("", MessageFragment.inputEditText.getHint().toString());
        // The input works again: the next message reaches the team's IM history.
        type(session, "那先从数学开始");
        settle(() -> "那先从数学开始".equals(lastOf(order.teamId).getContent()));
    }

    @Test
    public void theListsReplyCountdownReachingZeroTimesTheOrderOutOnTheServer() {
        Store.Order order = consulting("30001");
        customerSays(order, "老师您还在吗？");
        UnFinishedChatFragment ongoing = (UnFinishedChatFragment) consultationsTab().fragmentList.get(0);
        RecyclerView list = ongoing.getView().findViewById(R.id.mRecyclerView);
        settle(() -> text(row(list, 0), R.id.count_down_tv).matches("2\\d′\\d+″"));

        // pulled again when the customer's message is 30 minutes (orderEndTime) less 4 seconds old
        order.latestNewsTime = Store.format(System.currentTimeMillis() - store.system.orderEndTime * 60_000L + 4_000);
        // The refresh reloads the order with the rewound time. With orderEndTime 30, the message
        // is 29 minutes 56 seconds old, leaving 4 seconds.
        ongoing.onRefresh(ongoing.refreshLayout);
        settle(() -> text(row(list, 0), R.id.count_down_tv).matches("0′\\d″"));
        // While the countdown has not reached zero, the server still has the order under
        // consultation.
        assertEquals(Store.CONSULTATION, order.status);
        // Only at zero does the list report the timeout: the server moves the order to
        // REPLY_TIMEOUT, and the row shows the timed-out text.
        settle(() -> Store.REPLY_TIMEOUT.equals(order.status)
            && "回复超时，等待报告提交".equals(text(row(list, 0), R.id.status_tv)));
    }

    @Test
    public void theSessionsReplyDeadlineEndsInTimedOutAndTimesTheOrderOut() {
        Store.Order order = consulting("30002");
        customerSays(order, "老师？");
        MessageFragment first = session(order);
        settle(() -> first.leftTipTv.getText().toString().matches("(29|30):\\d\\d"));
        // The first session is closed so that the next one loads the order again with the rewound
        // latestNewsTime.
        started.remove(started.size() - 1).pause().stop().destroy();

        // entered again 5 seconds before the deadline
        order.latestNewsTime = Store.format(System.currentTimeMillis() - store.system.orderEndTime * 60_000L + 5_000);
        MessageFragment session = session(order);
        // The looper follows wall-clock time, so the tip reaches 00:0x just as the server's
        // 5-second deadline really passes.
        settleInRealTime(() -> session.leftTipTv.getText().toString().matches("00:0\\d"));
        settleInRealTime(() -> "已超时".equals(session.leftTipTv.getText().toString()));
        // At the timeout the tip reads 已超时 and the order card is hidden.
        assertEquals(View.GONE, session.topCardCt.getVisibility());
        settle(() -> Store.REPLY_TIMEOUT.equals(order.status));
        settle(() -> "订单已超时".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSessionOpenedWithoutCustomizationSendsText() {
        Store.Order order = consulting("30002");
        customerSays(order, "孩子一收手机就发脾气");
        // Built by hand with only account, type and orderId, not through
        // SessionHelper.startTeamSession; sending must still work.
        Intent intent = new Intent(app, TeamMessageActivity.class);
        intent.putExtra("account", order.teamId);
        intent.putExtra("type", SessionTypeEnum.Team);
        intent.putExtra("orderId", order.id);
        MessageFragment session = open(intent).messageFragment;
        settle(() -> "孙先生".equals(session.nameTv.getText().toString()));

        type(session, "先别急着收手机");
        settle(() -> "先别急着收手机".equals(lastOf(order.teamId).getContent()));
    }

    @Test
    public void aSessionWhoseOrderCannotBeHadIsLeft() {
        Store.Order order = consulting("30002");
        SessionHelper.startTeamSession(app, order.teamId, order.id);
        TeamMessageActivity chat = open(shadowOf(app).getNextStartedActivity());
        // Waits until the order has loaded, so the failure below is not overtaken by that load.
        settle(() -> order.id.equals(chat.messageFragment.recordsBean.getId()));

        // A null group with false as the second argument is the failed-lookup path: the screen
        // toasts and finishes.
        chat.vGetGradById(null, false);
        settle(chat::isFinishing);
        assertEquals("获取群信息失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSessionsLoadingDialogShowsAgainAfterItWasHidden() {
        MessageFragment session = session(consulting("30002"));
        settle(() -> "孙先生".equals(session.nameTv.getText().toString()));
        // The loading dialog is looked up by tag in the fragment's child manager.
        BooleanSupplier shown = () -> session.getChildFragmentManager().findFragmentByTag("LoadingDialog") != null;

        // Show, hide, then show again: the second show must add the dialog back.
        session.showLoadDialog();
        settle(shown);
        session.hideLoadDialog();
        settle(() -> !shown.getAsBoolean());
        session.showLoadDialog();
        settle(shown);
    }

    @Test
    public void tipsScrolledBackIntoViewShowTheirOwnText() {
        Store.Order order = consulting("30002");
        List<String> lines = new ArrayList<>();
        // Thirty tips. Even ones are JSON of type completed, and odd ones plain text. For example,
        // i = 2 gives 订单已完成2 inside JSON, and i = 1 gives 系统提示1 as it is.
        for (int i = 1; i <= 30; i++) {
            IMMessage tip = MessageBuilder.createTipMessage(order.teamId, SessionTypeEnum.Team);
            String line = (i % 2 == 0 ? "订单已完成" : "系统提示") + i;
            tip.setContent(i % 2 == 0 ? "{\"type\":\"completed\",\"msg\":\"" + line + "\"}" : line);
            NIMClient.deliverMessage(order.userId, tip);
            lines.add(line);
        }
        MessageFragment session = session(order);
        // A late tip on screen means the list has opened at its newest end.
        settle(() -> shownTips(session).contains("订单已完成20"));

        // scrolled up to the first tips: the rows of later ones are bound again
        session.messageListView.scrollToPosition(0);
        settle(() -> shownTips(session).contains("系统提示1"));
        List<String> shown = shownTips(session);
        // The tips shown must be exactly the first lines, in order, so a reused row that still
        // shows another tip's text fails the check.
        assertEquals(shown.toString(), lines.subList(0, shown.size()), shown);
    }

    @Test
    public void theMentorsConfirmationRefreshesTheHomeTabsBoard() {
        // One order exists before MainActivity opens, so the home list loads non-empty.
        store.addOrder(null, "cu20002", "孩子不愿意写作业", "学习习惯");
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        HomeFragment home = (HomeFragment) main.fragmentList.get(0);
        waitFor(() -> !home.mData.isEmpty());

        // This order is added after the first load, so it can only appear through a reload.
        Store.Order late = store.addOrder(null, "cu20003", "孩子早恋了怎么办？", "亲子沟通");
        // as the mentor choice and the waiting screen post it once the mentor is confirmed
        RxBus.getInstance().post(new MsgEvent(16752994));
        // The newest order comes first once the home board has reloaded.
        waitFor(() -> late.id.equals(home.mData.get(0).getId()));
    }

    // ---- helpers ----

    /** The seed order grabbed by the counsellor: under consultation, its IM team made, the grab reply sent. */
    private Store.Order consulting(String orderId) {
        // The seed order is changed in place, so everything done here shows in later server
        // answers.
        Store.Order order = store.order(orderId);
        order.counselorId = ME;
        order.status = Store.CONSULTATION;
        order.versions++;
        order.startTime = Store.now();
        // Fills order.teamId, which the IM message below needs, so it must run first.
        store.createTeamFor(order);
        String reply = "您好，我是张老师，很高兴为您解答";
        // The grab reply is sent through the IM as the logged-in counsellor and logged on the
        // server with the same text, so both histories agree.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(order.teamId, SessionTypeEnum.Team, reply), false);
        store.addChat(order, ME, Store.COUNSELOR, reply);
        return order;
    }

    /** The counsellor's own team, with an intern in it who writes there. */
    private String ownTeam() {
        Store.User intern = store.user("gl10005");
        intern.tutorId = ME;
        intern.applyStatus = Store.PASS;
        intern.type = Store.PRACTICE;
        return store.updateGroup(store.user(ME));
    }

    /** The texts of the tips in the session's list, top to bottom. */
    private static List<String> shownTips(MessageFragment session) {
        List<String> tips = new ArrayList<>();
        for (String text : texts(session.messageListView)) {
            if (text.matches("(订单已完成|系统提示)\\d+")) {
                tips.add(text);
            }
        }
        return tips;
    }

    /** The customer writes in the order's team (the IM delivers it; the server logs it as latest news). */
    private void customerSays(Store.Order order, String text) {
        // Logged on the server before the IM delivery, so a screen that reloads on the incoming
        // message already finds it.
        store.addChat(order, order.userId, Store.USER, text);
        NIMClient.deliverMessage(order.userId, MessageBuilder.createTextMessage(order.teamId, SessionTypeEnum.Team, text));
    }

    /** Main, then its consultations tab, as the user reaches it. */
    private ConsultationListFragment consultationsTab() {
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // tb2 is the consultations tab, kept at index 1 of the main screen's fragmentList.
        click(main.tb2);
        return (ConsultationListFragment) main.fragmentList.get(1);
    }

    /** The chat of the order, opened as the lists open it. */
    private MessageFragment session(Store.Order order) {
        SessionHelper.startTeamSession(app, order.teamId, order.id);
        // SessionHelper starts the chat from the application, so the intent is taken from the
        // application's shadow.
        return open(shadowOf(app).getNextStartedActivity()).messageFragment;
    }

    private TeamMessageActivity open(Intent intent) {
        // Fails early if an intent meant for another screen is passed in.
        assertEquals(TeamMessageActivity.class.getName(), intent.getComponent().getClassName());
        return open(TeamMessageActivity.class, intent);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the lifecycle up to resume; the controller is kept in started so that
        // closeScreens can tear it down.
        ActivityController<T> controller = track(Robolectric.buildActivity(type, intent)).setup();
        started.add(controller);
        return controller.get();
    }

    private static void type(MessageFragment session, String text) {
        // The input field is static on MessageFragment; the text goes in there, and then the given
        // session's send_tv is clicked.
        EditText input = MessageFragment.inputEditText;
        input.setText(text);
        click(session.getView().findViewById(R.id.send_tv));
    }

    /** The newest message of the team in the IM's history. */
    private static IMMessage lastOf(String tid) {
        List<IMMessage> found = new ArrayList<>();
        NIMClient.getService(MsgService.class)
            .pullMessageHistory(MessageBuilder.createEmptyMessage(tid, SessionTypeEnum.Team, System.currentTimeMillis() + 1), 1, false)
            .setCallback(new RequestCallback<List<IMMessage>>() {
                @Override
                public void onSuccess(List<IMMessage> param) {
                    found.addAll(param);
                }

                @Override
                public void onFailed(int code) {
                }

                @Override
                public void onException(Throwable exception) {
                }
            });
        // If the pull fails, found stays empty and waitFor gives up.
        waitFor(() -> !found.isEmpty());
        return found.get(0);
    }

    /** Runs the main looper with its clock kept at the real time (the server checks deadlines by it). */
    private static void settleInRealTime(BooleanSupplier condition) {
        long[] last = {System.currentTimeMillis()};
        waitFor(() -> {
            long now = System.currentTimeMillis();
            // The looper is advanced by exactly the wall time since the last poll. A poll 250 ms
            // after the previous one advances it 250 ms, so its clock never runs ahead of the
            // server's.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last[0]));
            last[0] = now;
            return condition.getAsBoolean();
        });
    }

    private static String text(View view, int id) {
        // String.valueOf turns a null text into "null" rather than throwing.
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }
}
