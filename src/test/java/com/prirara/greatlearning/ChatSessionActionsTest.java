/*
 * Drives a counsellor's team chat session through its buttons, dialogs, long-press menu and pick
 * panels, then checks the order on the server and the labels the session shows. Each test seeds an
 * order in the shared Store with consulting or unsolved. customerSays writes the customer's lines
 * both to the server's chat log and to the IM history. session opens the chat the way the lists do
 * and waits until the session holds the order and its keywords. Assertions on server fields come
 * after a settle on the status, read under the Store's lock by stateOf.
 */
package com.prirara.greatlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.prirara.greatlearning.entity.CourseBean;
import com.prirara.greatlearning.ui.activity.MainActivity;
import com.prirara.greatlearning.ui.activity.TeamMessageActivity;
import com.prirara.greatlearning.ui.dialog.EndChatDialog;
import com.prirara.greatlearning.ui.dialog.HintDialog;
import com.prirara.greatlearning.ui.fragment.ConsultationListFragment;
import com.prirara.greatlearning.ui.fragment.QuickReplyFragment;
import com.prirara.greatlearning.ui.fragment.TListenFragment;
import com.prirara.greatlearning.ui.fragment.TQuickFragment;
import com.prirara.greatlearning.ui.fragment.UnFinishedChatFragment;
import com.prirara.greatlearning.yx.session.SessionHelper;
import com.prirara.greatlearning.yx.session.fragment.MessageFragment;
import com.prirara.stubserver.Store;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 4.3 (the actions of the team chat session: end, transfer, appeal, no appeal, the long-press menu),
 * 4.4 (the end / transfer confirmation), 4.5 (the course picker) and 5.1 (the quick-reply tab in pick mode),
 * with the order's state on the server after each. The counsellor is the formal mentor gl10001; orders are
 * seed orders put in a state with the Store, the customer is played through the IM stand-in.
 */
@Config(qualifiers = "w411dp-h891dp")
public class ChatSessionActionsTest extends AppTestBase {
    /**
     * The logged-in counsellor; also expected as the order's counselorId, the appeal's claimant,
     * the quick replies' owner and the sender of forwarded lines.
     */
    private static final String ME = "gl10001";

    /**
     * Used to start sessions, read string resources and the clipboard, and take the next started
     * activity from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set before each test; the same Store object the tests mutate to seed orders and read back to
     * check the server's writes.
     */
    private Store store;

    /**
     * Runs before every test, so store is ready before any helper seeds an order and every session
     * opens as ME.
     */
    @Before
    public void logIn() {
        store = server.store();
        loginAs(ME);
    }

    // ---- jobs ----

    @Test
    public void endingTheConsultationCountsTheSessionsOwnRepliesAndTheOrderWaitsForTheCustomer() {
        // The order starts in consultation with one counsellor line already sent: the grab reply.
        Store.Order order = consulting("30002");
        customerSays(order, "孩子一收手机就发脾气");
        MessageFragment session = session(order);
        // Waits until the right button shows the end-consultation label before typing, so the
        // click below opens the end dialog rather than another action.
        settle(() -> "结束咨询".equals(session.rightEnterTv.getText().toString()));
        type(session, "我理解您的心情，先和孩子沟通一下");
        // The left tip changes to the waiting-for-user text only after the typed line is sent, so
        // the reply count below includes it.
        settle(() -> "等待用户回复".equals(session.leftTipTv.getText().toString()));

        // The right button opens an EndChatDialog in the session's child fragments, found by its
        // class's simple name.
        click(session.rightEnterTv);
        EndChatDialog dialog = dialog(session, EndChatDialog.class);
        assertEquals("确认结束咨询？", dialog.titleTv.getText().toString());
        assertEquals("孙先生", dialog.nameTv.getText().toString());
        // the grab reply and the line typed here (the IM's history of the team; the server's log has only the first)
        assertEquals("2", dialog.countTv.getText().toString());
        // Confirming sends the end request; the checks below wait on the status, not on the
        // dialog.
        click(dialog.replyRtv);

        // The server writes the status from its handler thread, hence the wait through stateOf
        // rather than a plain read.
        settle(() -> Store.WAITING.equals(stateOf(order)));
        // The end time the dialog shows is the one stored on the order.
        assertEquals(dialog.endTv.getText().toString(), order.endTime);
        // Both counts come out as 2, matching the two counsellor lines: the grab reply and the
        // typed one.
        assertEquals(2, order.frequency);
        assertEquals(2, order.keyWordHits);
        settle(() -> "等待用户确认".equals(session.leftTipTv.getText().toString()));
        // inputEditText is static on MessageFragment, so it is read without the session instance.
        assertEquals("等待用户确认", MessageFragment.inputEditText.getHint().toString());
    }

    @Test
    public void transferHandsTheOrderBackToTheGrabListAndItLeavesTheOngoingList() {
        // A second order stays in consultation so the ongoing list still has one row after the
        // transfer. ongoing waits for at least one row, so without this order that wait could not
        // be met.
        Store.Order stays = consulting("30002");
        customerSays(stays, "孩子一收手机就发脾气");
        Store.Order order = consulting("30003");
        customerSays(order, "青春期的女儿什么都不跟我说");
        // Taken before the transfer so the check below can require exactly one version bump.
        int versions = order.versions;
        MessageFragment session = session(order);
        settle(() -> "申请转移".equals(session.leftEnterTv.getText().toString()));

        click(session.leftEnterTv);
        EndChatDialog dialog = dialog(session, EndChatDialog.class);
        assertEquals("确认申请转移？", dialog.titleTv.getText().toString());
        assertEquals("转移", dialog.replyRtv.getText().toString());
        assertEquals("1", dialog.countTv.getText().toString());
        click(dialog.replyRtv);

        // After the transfer the order is back in the grab state with no counsellor, marked as
        // transferred and left over, and lists ME among those who transferred it.
        settle(() -> Store.GRAD.equals(stateOf(order)));
        assertNull(order.counselorId);
        assertEquals(Store.YES, order.transfer);
        assertEquals(Store.YES, order.leftover);
        assertEquals(versions + 1, order.versions);
        assertTrue(order.transferredBy.contains(ME));
        centredToast("申请转移成功");
        // String.valueOf keeps the condition from failing on a hint that is still null while the
        // session reloads.
        settle(() -> "抢单中".equals(String.valueOf(MessageFragment.inputEditText.getHint())));
        assertEquals(View.GONE, session.orderButtonLl.getVisibility());

        // Only the staying order's customer is left in the ongoing tab; the transferred order has
        // left it.
        assertEquals(Arrays.asList("孙先生"), ongoing());
    }

    @Test
    public void appealingAnUnsolvedOrderPutsItUnderReview() {
        // Seeded as consulting, then marked not solved with an end time, which is the state where
        // the left button offers to appeal.
        Store.Order order = unsolved("30001");
        MessageFragment session = session(order);
        settle(() -> "申诉".equals(session.leftEnterTv.getText().toString()));

        click(session.leftEnterTv);
        HintDialog hint = dialog(session, HintDialog.class);
        // The appeal confirmation shows the text of the appealing_hint resource.
        assertEquals(app.getString(R.string.appealing_hint), hint.hintTv.getText().toString());
        // The right button of the hint dialog confirms the appeal.
        click(hint.rightRtv);

        // Confirming opens an appeal with ME as claimant, sets it to audit and moves the order
        // into appeal review.
        settle(() -> Store.APPEAL_REVIEW.equals(stateOf(order)));
        assertEquals(ME, order.appeal.claimant);
        assertEquals(Store.AUDIT, order.appeal.state);
        // The order's button row hides once the review starts, and the input hint takes the review
        // text.
        settle(() -> session.orderButtonLl.getVisibility() == View.GONE);
        assertEquals("申诉审核中", MessageFragment.inputEditText.getHint().toString());
    }

    @Test
    public void notAppealingAnUnsolvedOrderLeavesItForTheReport() {
        Store.Order order = unsolved("30001");
        MessageFragment session = session(order);
        settle(() -> "不申诉".equals(session.rightEnterTv.getText().toString()));

        click(session.rightEnterTv);
        // Confirming on the right button of the same kind of hint dialog sends the no-appeal
        // choice.
        click(dialog(session, HintDialog.class).rightRtv);

        settle(() -> Store.CONSULTATION_REPORT.equals(stateOf(order)));
        // The order keeps solve set to NO, gets no appeal record and moves on to the report state.
        assertEquals(Store.NO, order.solve);
        assertNull(order.appeal);
        centredToast("已确认不申诉");
        settle(() -> "待提交咨询报告".equals(String.valueOf(MessageFragment.inputEditText.getHint())));
    }

    @Test
    public void longPressCopiesCollectsAndDeletesALine() {
        Store.Order order = consulting("30002");
        String line = "孩子一收手机就发脾气";
        customerSays(order, line);
        MessageFragment session = session(order);

        // Copy puts the line on the system clipboard and shows a plain toast, not the centred one.
        menu(session, line, R.id.copy_tv);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(line, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu(session, line, R.id.collect_tv);
        // Collect adds the line as a quick reply of ME in the YES category; the wait covers the
        // server's handler.
        settle(() -> store.quickRepliesOf(ME, Store.YES).size() == 1);
        assertEquals(line, store.quickRepliesOf(ME, Store.YES).get(0).response);

        // Delete removes the line both from the session's list and from the team's IM history.
        menu(session, line, R.id.delete_tv);
        assertTrue(!texts(session.messageListView).contains(line));
        assertTrue(!contents(order.teamId).contains(line));
    }

    @Test
    public void aLineIsForwardedToTheTeamPickedInTheContactSelector() {
        // A completed, solved order keeps its team, so the contact selector can offer its
        // customer's team as a target.
        Store.Order done = consulting("30003");
        done.status = Store.COMPLETED;
        done.solve = Store.YES;
        // updateGroup returns the id of ME's own team, which has no order and is the second
        // forward target.
        String group = store.updateGroup(store.user(ME));
        Store.Order order = consulting("30002");
        String line = "孩子一收手机就发脾气";
        customerSays(order, line);
        // The activity is started directly because the forward result must be handed back to this
        // activity, not only to its fragment.
        SessionHelper.startTeamSession(app, order.teamId, order.id);
        TeamMessageActivity chat = start(TeamMessageActivity.class, shadowOf(app).getNextStartedActivity());

        // to a completed order's team, then to the own team (no order)
        forward(chat, line, "周女士");
        settle(() -> contents(done.teamId).contains(line));
        // The forwarded copy in the completed order's team is sent from ME.
        assertEquals(ME, last(done.teamId).getFromAccount());
        forward(chat, line, "张老师的团队");
        settle(() -> contents(group).contains(line));
    }

    @Test
    public void coursesAreSearchedAndPagedAndAPickedOneIsSentAsACourseCard() {
        // Adds generated courses with ids after the existing ones until there are 25, for example
        // ids 6 to 25 if 5 exist, so the list has three pages.
        for (int id = store.courses.size() + 1; id <= 25; id++) {
            store.courses.add(new Store.Course(id, "家庭教育第" + id + "讲"));
        }
        Store.Order order = consulting("30002");
        customerSays(order, "有没有适合我们看的课程？");
        MessageFragment session = session(order);
        settle(() -> "孙先生".equals(session.nameTv.getText().toString()));
        // Opens the course tab; fragmentList holds the course list at 0 and the quick-reply panel
        // at 1.
        click(session.getView().findViewById(R.id.listens_list_rl));
        TListenFragment courses = (TListenFragment) session.fragmentList.get(0);
        // The first page holds 10 courses.
        settle(() -> courses.mData.size() == 10);

        // 25 courses: pulled up twice, pages 2 and 3 (10 + 10 + 5)
        courses.refreshLayout.autoLoadMore();
        // the footer closes on the main looper's clock: the next pull-up needs it at rest
        settle(() -> courses.mData.size() == 20 && courses.refreshLayout.getState() == RefreshState.None);
        // Index 11 exists only when page two was appended after page one, since page one fills
        // indices 0 to 9 and page two 10 to 19.
        assertEquals("孩子考试焦虑的疏导", courses.mData.get(11).getName());
        // The third pull-up brings the last 5, for 25 in all.
        courses.refreshLayout.autoLoadMore();
        settle(() -> courses.mData.size() == 25);

        // The search replaces the paged rows with the two courses whose names contain the keyword.
        courses.editTextMessage.setText("沟通");
        click(courses.searchTv);
        settle(() -> names(courses.mData).equals(Arrays.asList("如何与青春期孩子沟通", "亲子沟通的五个技巧")));

        // Picking the second result puts its name in brackets into the session's input.
        click(row(courses.mRecyclerView, 1));
        settle(() -> "[亲子沟通的五个技巧]".equals(MessageFragment.inputEditText.getText().toString()));
        click(session.getView().findViewById(R.id.send_tv));
        // Sending with a course in the input goes out as a custom message whose attachment JSON
        // carries the course name.
        settle(() -> last(order.teamId).getMsgType() == MsgTypeEnum.custom);
        assertTrue(last(order.teamId).getAttachStr().contains("\"name\":\"亲子沟通的五个技巧\""));
        settle(() -> texts(session.messageListView).contains("亲子沟通的五个技巧"));
    }

    @Test
    public void aQuickReplyPickedInTheReplyTabIsSentInTheSession() {
        // A quick reply in the NO category appears in the panel's own tab, the first of its three
        // tabs.
        store.addQuickReply(ME, Store.NO, "先听听孩子怎么说");
        Store.Order order = consulting("30002");
        customerSays(order, "孩子一收手机就发脾气");
        MessageFragment session = session(order);
        settle(() -> "孙先生".equals(session.nameTv.getText().toString()));

        click(session.getView().findViewById(R.id.quick_reply_rl));
        TQuickFragment panel = (TQuickFragment) session.fragmentList.get(1);
        // The panel builds its three tabs after it opens, hence the wait before reading tab 0.
        settle(() -> panel.fragmentList.size() == 3);
        QuickReplyFragment own = (QuickReplyFragment) panel.fragmentList.get(0);
        // A tap on a quick reply sends it at once, without the send button.
        click(row(own.mSwipeRecyclerView, 0));

        settle(() -> "先听听孩子怎么说".equals(last(order.teamId).getContent()));
        settle(() -> texts(session.messageListView).contains("先听听孩子怎么说"));
    }

    @Test
    public void aQuickReplyTappedWhileACourseIsInTheInputIsSentAsTheReply() {
        store.addQuickReply(ME, Store.NO, "先听听孩子怎么说");
        Store.Order order = consulting("30002");
        customerSays(order, "有没有适合我们看的课程？");
        MessageFragment session = session(order);
        click(session.getView().findViewById(R.id.listens_list_rl));
        TListenFragment courses = (TListenFragment) session.fragmentList.get(0);
        // The first course is picked only so that the input holds a bracketed course name before
        // the quick reply is tapped.
        click(row(courses.mRecyclerView, 0));
        settle(() -> MessageFragment.inputEditText.getText().toString().startsWith("["));

        click(session.getView().findViewById(R.id.quick_reply_rl));
        TQuickFragment panel = (TQuickFragment) session.fragmentList.get(1);
        settle(() -> panel.fragmentList.size() == 3);
        click(row(((QuickReplyFragment) panel.fragmentList.get(0)).mSwipeRecyclerView, 0));
        settle(() -> "先听听孩子怎么说".equals(last(order.teamId).getContent()));
        // The quick reply goes out as a text message, not as a course card, even with a course in
        // the input.
        assertEquals(MsgTypeEnum.text, last(order.teamId).getMsgType());
    }

    // ---- rules ----

    @Test
    public void anAppealOnAnOrderThatIsNoLongerUnsolvedIsRefused() {
        // The appeal button is on screen for an unsolved order before its status is changed on the
        // server alone.
        Store.Order order = unsolved("30001");
        MessageFragment session = session(order);
        settle(() -> "申诉".equals(session.leftEnterTv.getText().toString()));
        // meanwhile the counsellor let it go from another device
        order.status = Store.CONSULTATION_REPORT;

        click(session.leftEnterTv);
        click(dialog(session, HintDialog.class).rightRtv);
        // The server refuses the appeal, shows this toast and leaves the status and the missing
        // appeal as they were.
        settle(() -> "订单当前不能申诉".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Store.CONSULTATION_REPORT, order.status);
        assertNull(order.appeal);
    }

    // ---- helpers ----

    /** The seed order grabbed by the counsellor: under consultation, its IM team made, the grab reply sent. */
    /** The order's status once the server's handler that is writing the order has finished (it holds the store). */
    private String stateOf(Store.Order order) {
        // Locks the Store so the read waits for a handler that is writing the order.
        synchronized (store) {
            return order.status;
        }
    }

    /**
     * Gives the seed order to ME, puts it in consultation, bumps its versions, stamps its start
     * and makes its IM team.
     */
    private Store.Order consulting(String orderId) {
        Store.Order order = store.order(orderId);
        order.counselorId = ME;
        order.status = Store.CONSULTATION;
        order.versions++;
        order.startTime = Store.now();
        store.createTeamFor(order);
        String reply = "您好，我是张老师，很高兴为您解答";
        // The grab reply goes to the IM history through the message service and to the server's
        // chat log below, so both sources count it.
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(order.teamId, SessionTypeEnum.Team, reply), false);
        store.addChat(order, ME, Store.COUNSELOR, reply);
        return order;
    }

    /** An order the customer confirmed as not solved. */
    private Store.Order unsolved(String orderId) {
        // Builds on consulting, so the team and the grab reply exist before the customer's line
        // and the unsolved state.
        Store.Order order = consulting(orderId);
        customerSays(order, "问题还是没有解决");
        order.status = Store.UNSOLVED;
        order.solve = Store.NO;
        order.endTime = Store.now();
        return order;
    }

    /** The customer writes in the order's team (the IM delivers it; the server logs it as latest news). */
    private void customerSays(Store.Order order, String text) {
        // The line is logged on the server first, then delivered through the IM from the
        // customer's account into the order's team.
        store.addChat(order, order.userId, Store.USER, text);
        NIMClient.deliverMessage(order.userId, MessageBuilder.createTextMessage(order.teamId, SessionTypeEnum.Team, text));
    }

    /** The chat of the order, opened as the lists open it. */
    private MessageFragment session(Store.Order order) {
        // The session opens through the helper and is taken from the next started activity, which
        // must be the team chat.
        SessionHelper.startTeamSession(app, order.teamId, order.id);
        MessageFragment session = start(TeamMessageActivity.class, shadowOf(app).getNextStartedActivity()).messageFragment;
        // the buttons' labels are in the layout already: wait for the order the host posts (16752917) and the
        // keywords (16752914, counted in the replies when the consultation ends)
        settle(() -> order.id.equals(session.recordsBean.getId()) && !session.keyWordsList.isEmpty());
        // Returned only once the session holds this order's record and a non-empty keyword list.
        return session;
    }

    /** Customers' names in the ongoing consultations list (Main, its consultations tab). */
    private List<String> ongoing() {
        // Opens a fresh MainActivity and switches to the second bottom tab, whose fragment holds
        // the consultation lists.
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        click(main.tb2);
        // Index 1 of Main's fragments is the consultation list; index 0 inside it is the
        // unfinished tab.
        UnFinishedChatFragment tab = (UnFinishedChatFragment) ((ConsultationListFragment) main.fragmentList.get(1)).fragmentList.get(0);
        RecyclerView list = tab.getView().findViewById(R.id.mRecyclerView);
        // Waits for at least one row, so an empty ongoing list never returns from here.
        settle(() -> list.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(String.valueOf(((TextView) row(list, i).findViewById(R.id.name_tv)).getText()));
        }
        return names;
    }

    /**
     * Sets the shared static input and taps the session's send button, as a counsellor would.
     */
    private static void type(MessageFragment session, String text) {
        MessageFragment.inputEditText.setText(text);
        click(session.getView().findViewById(R.id.send_tv));
    }

    /** Long-presses the line in the session's list and taps that item of the menu. */
    private static void menu(MessageFragment session, String line, int item) {
        // The line must be shown in the list before it can be found and long-pressed.
        settle(() -> texts(session.messageListView).contains(line));
        // labelled returns the first TextView whose text equals the line; with none, the long
        // press would fail on null.
        labelled(session.messageListView, line).performLongClick();
        // The menu item is looked up in the popup's content view, which exists only after the long
        // press.
        click(session.morePopup.getContentView().findViewById(item));
    }

    /** Forwards the line from the long-press menu to the team of that name, picked in the contact selector. */
    private static void forward(TeamMessageActivity chat, String line, String team) {
        // The forward item starts the contact selector for a result instead of sending anything
        // itself.
        menu(chat.messageFragment, line, R.id.resend_tv);
        Intent toSelector = nextStarted(chat);
        assertEquals(ContactSelectActivity.class.getName(), toSelector.getComponent().getClassName());
        ContactSelectActivity selector = start(ContactSelectActivity.class, toSelector);
        ListView teams = find(selector.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < teams.getCount(); i++) {
            // Every list position whose item equals the team's name is clicked, taking its view
            // from the adapter.
            if (team.equals(teams.getItemAtPosition(i))) {
                teams.performItemClick(teams.getAdapter().getView(i, null, teams), i, i);
            }
        }
        // The selector must have finished with RESULT_OK; its result intent is handed to the chat,
        // which then sends the line.
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        shadowOf(chat).receiveResult(toSelector, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
    }

    /** The texts of the team's messages in the IM's history. */
    private static List<String> contents(String tid) {
        List<String> texts = new ArrayList<>();
        // Reads the team's history from the IM client, in the order it holds the messages.
        for (IMMessage message : NIMClient.teamHistory(tid)) {
            texts.add(message.getContent());
        }
        return texts;
    }

    private static IMMessage last(String tid) {
        List<IMMessage> history = NIMClient.teamHistory(tid);
        // The newest message is the last one in the history; an empty history throws here.
        return history.get(history.size() - 1);
    }

    /** The text of the latest centred toast (ToastUtils: a toast with its own layout). */
    /** Waits for the app's centred toast (ToastUtils) with that text. */
    private static void centredToast(String text) {
        // The centred toast has its own view, so its text is read from the toast_message view
        // instead of the toast text.
        settle(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
            && text.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message))
                .getText().toString()));
    }

    /**
     * Course names in list order, for comparing search results.
     */
    private static List<String> names(List<CourseBean> courses) {
        List<String> names = new ArrayList<>();
        for (CourseBean course : courses) {
            names.add(course.getName());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T dialog(Fragment owner, Class<T> type) {
        // Dialogs are child fragments tagged with their class's simple name; the wait also needs
        // the view built, so its fields can be read.
        settle(() -> owner.getChildFragmentManager().findFragmentByTag(type.getSimpleName()) != null
            && owner.getChildFragmentManager().findFragmentByTag(type.getSimpleName()).getView() != null);
        return (T) owner.getChildFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /**
     * Depth-first search for the first TextView with exactly this text, the view itself first and
     * then each child in order; null if there is none.
     */
    private static View labelled(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first view of the type, the root itself included; null if there
     * is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
