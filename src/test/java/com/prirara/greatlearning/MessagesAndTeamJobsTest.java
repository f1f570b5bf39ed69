/*
 * Starts the inbox, the team list and the waiting screen with data seeded in the server's store.
 * The tests drive them with clicks and check both the views and the store records behind them.
 * scrolledRow brings a list position on screen and returns its bound row. withText finds the view
 * that shows a label. teamUser creates team members with a given applyStatus.
 */
package com.prirara.greatlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.greatlearning.entity.TeamBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.ui.activity.MainActivity;
import com.prirara.greatlearning.ui.activity.MyGroupActivity;
import com.prirara.greatlearning.ui.activity.MyMessageActivity;
import com.prirara.greatlearning.ui.activity.MyMessageDetailActivity;
import com.prirara.greatlearning.ui.activity.WaitingActivity;
import com.prirara.greatlearning.ui.dialog.RecommendDialog;
import com.prirara.stubserver.Store;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 7.6 and 7.7 (messages inbox and detail) and 7.8 (my team), against the stand-in server. */
public class MessagesAndTeamJobsTest extends AppTestBase {

    /**
     * Used as the context for every Intent these tests start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid-out row of the list at that position. */
    private static View scrolledRow(RecyclerView list, int position) {
        // A row has a view holder only once it is laid out on screen, so the position is scrolled
        // to and then waited for.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }


    /** The view showing exactly that text (visible or not), or null. */
    private static View withText(View root, String text) {
        // Searches depth first and returns the first match in child order, hidden views included.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A user of the mentor's team with that applyStatus. */
    private Store.User teamUser(String id, String name, String tutorId, String applyStatus) {
        // The phone number comes from the id: "gl20001" gives "139" + "20001" + "0", that is
        // "139200010".
        Store.User user = server.store().addUser(id, "139" + id.substring(2) + "0", name);
        user.tutorId = tutorId;
        user.applyStatus = applyStatus;
        user.mentor = true;
        // Only an approved member gets type PRACTICE; any other status leaves the type empty.
        user.type = Store.PASS.equals(applyStatus) ? Store.PRACTICE : "";
        return user;
    }

    @Test
    public void inboxPagesOpensAndDeletesSelectedMessagesAndTheUnreadBadgeFollows() {
        loginAs("gl10001");
        Store store = server.store();
        // One team application plus ten notices make 11 messages. Page 1 shows 10, newest first,
        // so notice 10 is row 0 and the application is row 10 after loading more.
        Store.Message team = store.addMessage("gl10001", Store.SYSTEM_TEAM, "实习申请", "陈同学申请加入你的团队");
        for (int i = 1; i <= 10; i++) {
            store.addMessage("gl10001", Store.SYSTEM_NOTICE, "平台通知" + i, "系统维护" + i);
        }
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        waitFor(() -> main.messageMineHintTv.getVisibility() == View.VISIBLE);

        MyMessageActivity inbox = start(MyMessageActivity.class, new Intent(app, MyMessageActivity.class));
        waitFor(() -> inbox.mData.size() == 10);
        inbox.refreshLayout.autoLoadMore();
        waitFor(() -> inbox.mData.size() == 11);
        // the footer closes on the main looper's clock; the reload after the deletion (autoRefresh) needs it at rest
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return inbox.refreshLayout.getState() == RefreshState.None;
        });

        // Row 0 opens the detail of notice 10. Row 10, the application, opens MyGroupActivity and
        // marks it read in the store.
        click(scrolledRow(inbox.mRecyclerView, 0));
        MyMessageDetailActivity detail = start(MyMessageDetailActivity.class, startedFor(inbox, MyMessageDetailActivity.class));
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("平台通知10") && shown.contains("系统维护10"));
        click(scrolledRow(inbox.mRecyclerView, 10));
        startedFor(inbox, MyGroupActivity.class);
        assertTrue(team.haveRead);

        // Delete every message but the two read ones: select all, then take those two off.
        click(inbox.findViewById(R.id.delete_select_iv));
        click(inbox.findViewById(R.id.select_all_tv));
        click(scrolledRow(inbox.mRecyclerView, 0));
        click(scrolledRow(inbox.mRecyclerView, 10));
        assertEquals("已选择9项", inbox.tvTitle.getText().toString());
        click(inbox.findViewById(R.id.delete_tv));
        waitFor(() -> store.messagesOf("gl10001").size() == 2);
        waitFor(() -> inbox.mData.size() == 2);
        // Only the two read messages remain, so the unread badge on the main shell hides.
        waitFor(() -> main.messageMineHintTv.getVisibility() == View.GONE);
    }

    @Test
    public void inboxKeepsItsRowsWhenALaterPageDoesNotArrive() {
        loginAs("gl10001");
        for (int i = 1; i <= 11; i++) {
            server.store().addMessage("gl10001", Store.SYSTEM_NOTICE, "平台通知" + i, "系统维护" + i);
        }
        MyMessageActivity inbox = start(MyMessageActivity.class, new Intent(app, MyMessageActivity.class));
        waitFor(() -> inbox.mData.size() == 10);
        // A null page leaves the 10 rows, and the next load-more still fetches the 11th.
        inbox.vMyMsgList(null);                                   // page 2 did not arrive
        assertEquals(10, inbox.mData.size());
        inbox.onLoadMore(inbox.refreshLayout);
        waitFor(() -> inbox.mData.size() == 11);
    }

    @Test
    public void mentorAcceptsAnApplicantThenRecommendsCancelsAndDeletesAMember() {
        Store store = server.store();
        Store.User applicant = teamUser("gl20001", "吴同学", "gl10001", Store.AUDIT);
        Store.User member = teamUser("gl20002", "郑同学", "gl10001", Store.PASS);
        loginAs("gl10001");
        MyGroupActivity group = start(MyGroupActivity.class, new Intent(app, MyGroupActivity.class));
        waitFor(() -> group.mData.size() == 2);
        // The applicant's row carries the accept and refuse buttons, and row 0 is checked to be
        // that row.
        View applicantRow = scrolledRow(group.mSwipeRecyclerView, 0);
        assertTrue(texts(applicantRow).containsAll(List.of("吴同学", "申请加入你的团队", "拒绝", "同意")));

        click(applicantRow.findViewById(R.id.accept_tv));
        waitFor(() -> "已同意".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Store.PASS, applicant.applyStatus);
        assertEquals(Store.PRACTICE, applicant.type);

        // The accepted one moves up to the members; swipe buttons on the member 郑同学.
        assertEquals("郑同学", group.mData.get(1).getName());
        // Swipe buttons are found by their label, and the click goes to the label's parent view.
        click((View) withText(scrolledRow(group.mSwipeRecyclerView, 1), "推荐").getParent());
        RecommendDialog dialog = (RecommendDialog) group.getSupportFragmentManager()
            .findFragmentByTag(RecommendDialog.class.getSimpleName());
        click(dialog.getView().findViewById(R.id.sureRtv));
        // Confirming the recommendation sets the member's referrerState to AUDIT. The row then
        // reads 推荐审核中 and offers 取消推荐.
        waitFor(() -> Store.AUDIT.equals(member.referrerState));
        waitFor(() -> texts(scrolledRow(group.mSwipeRecyclerView, 1)).contains("推荐审核中"));

        click((View) withText(scrolledRow(group.mSwipeRecyclerView, 1), "取消推荐").getParent());
        // Cancelling clears referrerState, after which 删除 shows among the swipe buttons.
        waitFor(() -> member.referrerState == null);
        waitFor(() -> withText(scrolledRow(group.mSwipeRecyclerView, 1), "删除") != null);

        click((View) withText(scrolledRow(group.mSwipeRecyclerView, 1), "删除").getParent());
        // The delete confirmation is found under the same RecommendDialog tag as the
        // recommendation.
        dialog = (RecommendDialog) group.getSupportFragmentManager()
            .findFragmentByTag(RecommendDialog.class.getSimpleName());
        click(dialog.getView().findViewById(R.id.sureRtv));
        waitFor(() -> group.mData.size() == 1);
        // Removing a member resets applyStatus to NONE and clears tutorId, and the list shrinks to
        // the accepted applicant.
        assertEquals(Store.NONE, member.applyStatus);
        assertNull(member.tutorId);
        assertEquals("吴同学", group.mData.get(0).getName());
    }

    @Test
    public void aRefusedApplicantIsShownAsRefused() {
        Store.User applicant = teamUser("gl20001", "吴同学", "gl10001", Store.AUDIT);
        loginAs("gl10001");
        MyGroupActivity group = start(MyGroupActivity.class, new Intent(app, MyGroupActivity.class));
        waitFor(() -> group.mData.size() == 1);
        click(scrolledRow(group.mSwipeRecyclerView, 0).findViewById(R.id.refuse_tv));
        waitFor(() -> group.mData.isEmpty());
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals(Store.NONE, applicant.applyStatus);
        assertNull(applicant.tutorId);
        // Refusing writes exactly one message to the applicant.
        assertEquals(1, server.store().messagesOf(applicant.id).size());
    }

    @Test
    public void theMentorsAcceptanceReachesTheWaitingApplicantThroughTheIm() throws Exception {
        Store.User applicant = teamUser("gl20001", "吴同学", "gl10001", Store.AUDIT);
        loginAs(applicant.id);
        WaitingActivity waiting = start(WaitingActivity.class, new Intent(app, WaitingActivity.class));
        // The mentor accepts on their own phone.
        HttpURLConnection review = (HttpURLConnection) new URL(server.baseUrl() + "myTeam/review/gl20001/PASS")
            .openConnection();
        review.setRequestProperty("Authorization", server.store().issueToken("gl10001"));
        assertTrue(new String(review.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":200"));
        // The waiting screen learns of the acceptance only through the IM client. It then opens
        // MainActivity and the stored user's type becomes PRACTICE.
        waitFor(() -> shadowOf(waiting).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted(waiting).getComponent().getClassName());
        assertEquals(Store.PRACTICE, AppHelper.getUser().getUser().getType());
    }

    @Test
    public void anInternSeesTheTutorRowOnceAboveTheMembersAcrossPages() {
        // The intern, 11 fellow members and one applicant share tutor gl10001.
        Store.User intern = teamUser("gl20000", "吴同学", "gl10001", Store.PASS);
        for (int i = 1; i <= 11; i++) {
            teamUser("gl2" + String.format("%04d", i), "同学" + i, "gl10001", Store.PASS);
        }
        teamUser("gl20099", "申请人", "gl10001", Store.AUDIT);
        loginAs(intern.id);
        MyGroupActivity group = start(MyGroupActivity.class, new Intent(app, MyGroupActivity.class));
        // Page 1 holds 11 rows. After loading more there are 13: the tutor plus 12 approved
        // members, with the applicant left out.
        waitFor(() -> group.mData.size() == 11);
        group.refreshLayout.autoLoadMore();
        waitFor(() -> group.mData.size() == 13);
        // Collects every FORMAL row, to show the tutor appears once, at the top, even after the
        // second page.
        List<String> tutors = new ArrayList<>();
        for (TeamBean bean : group.mData) {
            if (Store.FORMAL.equals(bean.getType())) {
                tutors.add(bean.getName());
            }
        }
        assertEquals(List.of("张老师"), tutors);
        assertEquals("张老师", group.mData.get(0).getName());
        assertTrue(texts(scrolledRow(group.mSwipeRecyclerView, 0)).contains("导师"));
    }
}
