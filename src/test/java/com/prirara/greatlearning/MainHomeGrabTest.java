/*
 * Drives MainActivity under Robolectric as a logged-in user, then checks its fields, the server's
 * store, toasts and the activities it starts. Tests change what the app will see by editing the
 * store directly, then use pause/resume or the poll clock to make the app fetch again. grabAs
 * posts a grab over HTTP as another user, so a test can beat the app to an order. The grab path
 * runs openGrabSheet, then the reply button, then OrderConfirmationDialog with its socket, then
 * GrabResultDialog. testClock swaps RxJava's computation scheduler for a manual clock, and
 * resetSchedulers undoes that after every test.
 */
package com.prirara.greatlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.impl.ImCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.ui.activity.MainActivity;
import com.prirara.greatlearning.ui.dialog.AGHintDialog;
import com.prirara.greatlearning.ui.dialog.GrabResultDialog;
import com.prirara.greatlearning.ui.dialog.GrabSheetDialog;
import com.prirara.greatlearning.ui.dialog.HintDialog;
import com.prirara.greatlearning.ui.dialog.OrderConfirmationDialog;
import com.prirara.greatlearning.ui.fragment.HomeFragment;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.stubserver.Store;

import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Jobs 2.1 to 2.3: the main shell, the home tab and grabbing an order, from MainActivity as the app starts it
 * for a stored user, against the stand-in server, its grab socket and the IM stand-in.
 */
public class MainHomeGrabTest extends AppTestBase {

    @After
    public void resetSchedulers() {
        // Clears the computation-scheduler handler that testClock installs, so the next test runs
        // on the real scheduler again.
        RxJavaPlugins.reset();
    }

    @Test
    public void mainShellAsksConsentOnceShowsTheBadgeFollowsIsMentorAndExitsOnDoubleBack() {
        // gl10005 starts with no tutor, so the isMentor check on start routes to
        // MentorSelectActivity.
        Store.User candidate = server.store().user("gl10005");
        loginAs(candidate.id);
        // One unread system notice is enough to make messageMineHintTv visible once the unread
        // count comes back.
        server.store().addMessage(candidate.id, Store.SYSTEM_NOTICE, "系统通知", "欢迎使用");
        ActivityController<MainActivity> controller = track(Robolectric.buildActivity(MainActivity.class, mainIntent())).setup();
        MainActivity main = controller.get();

        // The consent dialog is found by tag. Clicking rightRtv stores the agreement as 1, and the
        // last assertion relies on that to show no dialog on the second start.
        AGHintDialog consent = (AGHintDialog) main.getSupportFragmentManager().findFragmentByTag("AGHintDialog");
        assertNotNull("the privacy consent shows", consent);
        consent.rightRtv.performClick();
        assertEquals(1, AppHelper.getIsFirstAgree());
        assertEquals(3, main.mUnScrollViewPager.getAdapter().getCount());
        waitFor(() -> main.messageMineHintTv.getVisibility() == View.VISIBLE);
        // isMentor on start: no mentor chosen (4004) -> choose one
        assertNotNull(waitForStarted(main, "MentorSelectActivity"));

        // Both fields are written while holding the store's monitor, so a reader holding the same
        // lock sees them change together.
        synchronized (server.store()) {
            candidate.tutorId = "gl10001";
            candidate.applyStatus = Store.AUDIT;
        }
        // The status check runs again on resume: a chosen tutor with AUDIT status now leads to
        // WaitingActivity.
        controller.pause().resume();
        assertNotNull("waiting for the mentor (6)", waitForStarted(main, "WaitingActivity"));
        synchronized (server.store()) {
            candidate.applyStatus = Store.PASS;
            candidate.type = Store.PRACTICE;
        }
        // PASS with type PRACTICE is the accepted case, after which the app stores the tutor's IM
        // account.
        controller.pause().resume();
        // accepted (4): the tutor's IM account is stored as mentorId
        waitFor(() -> "gl10001".equals(AppHelper.getUser().getUser().getMentorId()));

        main.tb2.performClick();
        assertEquals(1, main.mUnScrollViewPager.getCurrentItem());
        // The first back press only shows the toast. The second, with no time advanced between
        // them, finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次返回后退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        // A fresh instance reads the agreement saved by AppHelper, so the consent dialog does not
        // come back.
        MainActivity again = start(MainActivity.class, mainIntent());
        assertNull("consent asked once", again.getSupportFragmentManager().findFragmentByTag("AGHintDialog"));
    }

    @Test
    public void mainShellOpensTheTeamOfANotificationAndAnswersKickAndForbidden() {
        loginAs("gl10001");
        AppHelper.putIsFirstAgree();
        // Assigning order 30001 to gl10001 gives it a team, so a team message from its customer
        // can raise a notification.
        assertEquals(200, grabAs("gl10001", "30001", 0));
        String tid = server.store().order("30001").teamId;
        ActivityController<MainActivity> controller = track(Robolectric.buildActivity(MainActivity.class, mainIntent())).setup();
        MainActivity main = controller.get();

        // Delivers an incoming team text from cu20001 through the IM client, as if the customer
        // had written.
        NIMClient.deliverMessage("cu20001", MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "老师您好"));
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Replays the notification's saved intent into the running activity. It switches to page 1
        // and opens the team session with the team id and the order id.
        controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals(1, main.mUnScrollViewPager.getCurrentItem());
        Intent session = waitForStarted(main, "TeamMessageActivity");
        assertEquals(tid, session.getStringExtra("account"));
        assertEquals("30001", session.getStringExtra("orderId"));

        // A KICKOUT with client type 16 raises a HintDialog. The looper is idled so the dialog's
        // view exists before its texts are read.
        NIMClient.kick(StatusCode.KICKOUT, 16);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("HintDialog") != null);
        HintDialog kicked = (HintDialog) main.getSupportFragmentManager().findFragmentByTag("HintDialog");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(kicked.getView()).contains("你的账号已在网页端登录，当前设备已下线"));

        // FORBIDDEN behaves differently from KICKOUT: it finishes MainActivity with a toast and
        // returns to LoginActivity.
        NIMClient.kick(StatusCode.FORBIDDEN);
        waitFor(main::isFinishing);
        assertTrue(ShadowToast.showedToast("该账号已被禁用，请联系管理员"));
        assertNotNull(waitForStarted(main, "LoginActivity"));
    }

    @Test
    public void homeTabShowsTheBoardPagedAndPolledTheStatisticsAndTheLinks() {
        // The clock must be installed before the activity starts, so that the home poll's interval
        // is created on it.
        TestScheduler clock = testClock();
        loginAs("gl10001");
        AppHelper.putIsFirstAgree();
        // The grabbed order makes progressingCountTv and the pie centre read 1.
        assertEquals(200, grabAs("gl10001", "30001", 0));
        for (int i = 0; i < 10; i++) {
            server.store().addOrder(null, "cu20002", "第" + i + "个咨询问题", "学习习惯");
        }
        MainActivity main = start(MainActivity.class, mainIntent());
        HomeFragment home = (HomeFragment) main.fragmentList.get(0);

        // Pages hold 10 orders: the 10 added orders fill page 1, and loading more brings the 3
        // others, 13 in all.
        waitFor(() -> home.mData.size() == 10 && "1".equals(home.progressingCountTv.getText().toString()));
        assertEquals("今日接单\n1", home.pieChart.getCenterText().toString());
        assertEquals("0%", home.part3PercentTv.getText().toString());
        home.onLoadMore(home.refreshLayout);
        waitFor(() -> home.mData.size() == 13);

        Store.Order late = server.store().addOrder(null, "cu20003", "孩子早恋了怎么办？", "亲子沟通");
        // Five minutes on the manual clock fire one poll. It reloads page 1 only, so the list
        // drops back to 10 with the newest order first.
        clock.advanceTimeBy(5, TimeUnit.MINUTES);
        waitFor(() -> home.mData.size() == 10 && home.mData.get(0).getId().equals(late.id));
        // The recycler binds rows only during layout, so the main looper has to run before the row
        // texts can be read.
        layout();
        assertTrue(texts(home.mRecyclerView).contains("孩子早恋了怎么办？"));

        home.part2Ct.performClick();
        assertNotNull(waitForStarted(main, "WalletActivity"));
        home.part3Ct.performClick();
        assertNotNull(waitForStarted(main, "OrderActivity"));
        home.sharingCasesTv.performClick();
        assertNotNull(waitForStarted(main, "SharingCasesActivity"));
        // Opening the sharing cases disposes the refresh timer's subscription.
        assertTrue("polling stops while the cases are open", home.refreshTimer.disposable.isDisposed());
    }

    @Test
    public void onlineSwitchFlipsTheStateAndTheTokenEachTime() {
        loginAs("gl10001");
        AppHelper.putIsFirstAgree();
        MainActivity main = start(MainActivity.class, mainIntent());
        HomeFragment home = (HomeFragment) main.fragmentList.get(0);
        assertEquals("离线", home.onlineTv.getText().toString());

        // The loop switches to ON and then back to OFF, starting from offline.
        String[] expected = {"ON", "OFF"};
        for (String state : expected) {
            String before = AppHelper.getToken();
            // AntiShake's record of recent clicks is cleared under its class lock, so the second
            // tap on onlineCt is not dropped as a repeat.
            synchronized (AntiShake.class) {
                AntiShake.lastClicks.clear();
            }
            home.onlineCt.performClick();
            // The popup's single item offers the opposite of the current state: 在线 while offline,
            // 离线 while online.
            TextView item = home.onlineStateWindow.getContentView().findViewById(R.id.online_state_item_tv);
            assertEquals(state.equals("ON") ? "在线" : "离线", item.getText().toString());
            item.performClick();
            waitFor(() -> state.equals(AppHelper.getUser().getUser().getOffLine()));
            assertEquals(state, server.store().user("gl10001").offLine);
            // Every switch replaces the token, and the store still maps the new token to the same
            // user.
            assertNotEquals(before, AppHelper.getToken());
            assertEquals("gl10001", server.store().userIdOf(AppHelper.getToken()));
            String label = state.equals("ON") ? "在线" : "离线";
            assertEquals(label, home.onlineTv.getText().toString());
            assertTrue(ShadowToast.showedToast("当前已切换为" + label + "状态"));
        }
    }

    @Test
    public void grabWithAQuickReplyIsConfirmedOnTheSocketAndEntersTheTeam() {
        loginAs("gl10001");
        AppHelper.putIsFirstAgree();
        MainActivity main = start(MainActivity.class, mainIntent());
        HomeFragment home = (HomeFragment) main.fragmentList.get(0);
        // Order 30004 is still open, and its sheet loads 3 quick replies.
        GrabSheetDialog sheet = openGrabSheet(home, "30004");

        waitFor(() -> sheet.mData.size() == 3);
        layout();
        String reply = sheet.mData.get(0).getResponse();
        assertTrue(texts(sheet.getView()).contains(reply));
        // The reply button sends the first quick reply. The test checks this by comparing it with
        // the first chat stored on the order.
        sheet.replyRtv.performClick();

        GrabResultDialog result = waitForResult(home);
        assertTrue(result.isSuccess);
        assertEquals("抢单成功", result.consoleTv.getText().toString());
        Store.Order order = server.store().order("30004");
        assertEquals("gl10001", order.counselorId);
        assertEquals(Store.CONSULTATION, order.status);
        assertEquals(reply, order.chats.get(0).body);
        // The team is created with the counsellor first, then the customer.
        assertEquals(Arrays.asList("gl10001", "cu20001"), ImCore.teamMembers(order.teamId));

        result.enterTv.performClick();
        Intent session = waitForStarted(main, "TeamMessageActivity");
        assertEquals(order.teamId, session.getStringExtra("account"));
        assertEquals("30004", session.getStringExtra("orderId"));
        // After the grab, 30004 leaves the board, leaving 3 cards. waitForClock lays out the list
        // before each check.
        waitForClock(() -> home.mData.size() == 3);
    }

    @Test
    public void theSecondGrabOfOneOrderLoses() {
        loginAs("gl10002");
        AppHelper.putIsFirstAgree();
        MainActivity main = start(MainActivity.class, mainIntent());
        HomeFragment home = (HomeFragment) main.fragmentList.get(0);
        GrabSheetDialog sheet = openGrabSheet(home, "30004");
        waitFor(() -> sheet.mData.size() == 3);

        // gl10001 takes 30004 over HTTP while gl10002's sheet is still open, so the app's own grab
        // comes second.
        assertEquals(200, grabAs("gl10001", "30004", 0));
        sheet.replyRtv.performClick();
        waitFor(() -> ShadowToast.showedToast("手慢了，订单已被抢走"));
        // A lost grab shows only the toast; no confirmation dialog is added.
        assertNull(home.getChildFragmentManager().findFragmentByTag("OrderConfirmationDialog"));
        assertEquals("gl10001", server.store().order("30004").counselorId);
        // A later grab with versions 1 is refused, and the envelope code is -1.
        assertEquals(-1, grabAs("gl10003", "30004", 1));
    }

    @Test
    public void aSocketThatStaysSilentFallsBackToGrabInfo() {
        TestScheduler clock = testClock();
        // With results dropped, the socket stays open but silent, so only the 10-second countdown
        // on the manual clock can end the wait.
        server.socket().dropResults = true;
        loginAs("gl10001");
        AppHelper.putIsFirstAgree();
        MainActivity main = start(MainActivity.class, mainIntent());
        HomeFragment home = (HomeFragment) main.fragmentList.get(0);
        GrabSheetDialog sheet = openGrabSheet(home, "30003");
        waitFor(() -> sheet.mData.size() == 3);
        sheet.replyRtv.performClick();

        waitFor(() -> home.orderConfirmationDialog != null && home.orderConfirmationDialog.client != null
            && home.orderConfirmationDialog.client.isOpen());
        OrderConfirmationDialog confirm = home.orderConfirmationDialog;
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        // Running the main looper for a second lets any work already posted run, so the null check
        // below means the countdown really has not fired at 9 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("no result before the 10 s", home.grabResultDialog);
        // The tenth second fires the fallback. grabInfo finds the order assigned, so the result
        // counts as a success.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        GrabResultDialog result = waitForResult(home);
        assertTrue("grabInfo found the order", result.isSuccess);
        assertFalse(confirm.isAdded());
    }

    @Test
    public void aFailedLaterBoardPageKeepsTheCardsAndLoadingMoreGoesOn() {
        loginAs("gl10001");
        AppHelper.putIsFirstAgree();
        for (int i = 0; i < 10; i++) {
            server.store().addOrder(null, "cu20002", "第" + i + "个咨询问题", "学习习惯");
        }
        MainActivity main = start(MainActivity.class, mainIntent());
        HomeFragment home = (HomeFragment) main.fragmentList.get(0);
        waitFor(() -> home.mData.size() == 10);

        // a load-more is under way and the presenter hands the board no result
        home.isLoadMore = true;
        home.vGrabList(null);
        assertEquals(10, home.mData.size());
        home.onLoadMore(home.refreshLayout);
        // Without a grab, the 10 added orders and 4 others are all on the board, so the retried
        // load-more reaches 14.
        waitFor(() -> home.mData.size() == 14);
    }

    @Test
    public void aGrabConfirmedWhileTheAppIsInTheBackgroundShowsItsResultOnReturn() {
        // The manual clock is installed only so the grab countdown cannot fire during the test.
        testClock();
        loginAs("gl10001");
        AppHelper.putIsFirstAgree();
        ActivityController<MainActivity> controller = track(Robolectric.buildActivity(MainActivity.class, mainIntent())).setup();
        HomeFragment home = (HomeFragment) controller.get().fragmentList.get(0);
        OrderConfirmationDialog confirm = grabAwaitingTheSocket(home, "30004");

        // Saving state before stop mirrors the app going to the background. The result has to be
        // recorded in grabResultDialog while stopped and shown only after restart and resume.
        controller.pause().saveInstanceState(new Bundle()).stop();
        server.socket().dropResults = false;
        // Lets the socket answer again and pushes the success for gl10001 and order 30004.
        server.socket().sendGrabResult("gl10001", "30004");
        waitFor(() -> home.grabResultDialog != null);
        controller.restart().resume();
        GrabResultDialog result = waitForResult(home);
        assertTrue(result.isSuccess);
        assertFalse(confirm.isAdded());
    }

    @Test
    public void leavingWhileTheConfirmationWaitsClosesItsSocket() {
        testClock();
        loginAs("gl10001");
        AppHelper.putIsFirstAgree();
        ActivityController<MainActivity> controller = track(Robolectric.buildActivity(MainActivity.class, mainIntent())).setup();
        HomeFragment home = (HomeFragment) controller.get().fragmentList.get(0);
        WebSocketClient socket = grabAwaitingTheSocket(home, "30004").client;

        // Destroying the activity while the confirmation waits must close that dialog's socket
        // client.
        controller.pause().stop().destroy();
        waitFor(socket::isClosed);
    }

    // ---- helpers ----

    /** Grabs the order with the first quick reply; the socket holds its answer back. Returns the waiting confirmation. */
    private OrderConfirmationDialog grabAwaitingTheSocket(HomeFragment home, String orderId) {
        // Results are dropped before the sheet opens, so the confirmation is left waiting on an
        // open socket.
        server.socket().dropResults = true;
        GrabSheetDialog sheet = openGrabSheet(home, orderId);
        waitFor(() -> sheet.mData.size() == 3);
        sheet.replyRtv.performClick();
        waitFor(() -> home.orderConfirmationDialog != null && home.orderConfirmationDialog.client != null
            && home.orderConfirmationDialog.client.isOpen());
        return home.orderConfirmationDialog;
    }

    private static Intent mainIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    /** Interval timers (the 5-minute poll, the grab countdown) run on this clock. */
    private static TestScheduler testClock() {
        // Every request for the computation scheduler gets this one clock, and timers on it
        // advance only through advanceTimeBy.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        return clock;
    }

    /** Lets the main looper's clock run, so that views are measured and laid out. */
    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Lays out before each check, so conditions on recycler children see the rows bound for the
     * current data.
     */
    private static void waitForClock(BooleanSupplier condition) {
        waitFor(() -> {
            layout();
            return condition.getAsBoolean();
        });
    }

    /** Taps "抢单" on the board's card of the order and returns the quick-reply sheet. */
    private static GrabSheetDialog openGrabSheet(HomeFragment home, String orderId) {
        // Waits until every card has a child view, so child index i matches data index i. If the
        // id is absent, row stays -1, getChildAt returns null and the click throws.
        waitForClock(() -> home.mRecyclerView.getChildCount() == home.mData.size() && !home.mData.isEmpty());
        int row = -1;
        for (int i = 0; i < home.mData.size(); i++) {
            if (home.mData.get(i).getId().equals(orderId)) {
                row = i;
            }
        }
        home.mRecyclerView.getChildAt(row).findViewById(R.id.grab_tv).performClick();
        // Idling commits the sheet's show, so the lookup by tag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        return (GrabSheetDialog) home.getChildFragmentManager().findFragmentByTag("GrabSheetDialog");
    }

    private static GrabResultDialog waitForResult(HomeFragment home) {
        waitForClock(() -> home.getChildFragmentManager().findFragmentByTag("GrabResultDialog") != null);
        GrabResultDialog result = (GrabResultDialog) home.getChildFragmentManager().findFragmentByTag("GrabResultDialog");
        // The idle lets the dialog's view be created before callers read consoleTv.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /** The next started activity of that simple name (others started before it are passed over), waiting for it. */
    private static Intent waitForStarted(MainActivity main, String simpleName) {
        // The one-element array carries the match out of the lambda. Non-matching started intents
        // are consumed and dropped.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent intent = nextStarted(main); intent != null; intent = nextStarted(main)) {
                // Matching on "." plus the simple name keeps "MessageActivity" from matching an
                // intent for TeamMessageActivity.
                if (intent.getComponent() != null && intent.getComponent().getClassName().endsWith("." + simpleName)) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** orders/grab as that user would send it (a grab from another phone); returns the envelope's code. */
    private int grabAs(String userId, String orderId, int versions) {
        // The request body is built by string concatenation; versions goes as a number and the
        // reply is fixed.
        String json = "{\"orderId\":\"" + orderId + "\",\"versions\":" + versions + ",\"replyMessage\":\"您好\"}";
        Request request = new Request.Builder().url(server.baseUrl() + "orders/grab")
            .header("Authorization", server.store().issueToken(userId))
            .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // Each call uses its own OkHttpClient. The envelope's code is read as an int, and an I/O
        // failure becomes an AssertionError so the test fails.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class).get("code").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
