/*
 * Drives login, certificate entry, choosing a mentor and waiting for the mentor's answer against
 * the stub server's Store. Each screen is opened the way another screen would open it: a bare
 * caller activity runs the screen's startThis, and the intent that call starts becomes a new
 * controller. The controllers are kept in controllers and destroyed after each test. Clicks idle
 * the main looper and clear AntiShake's record first, so that clicks made one after another in a
 * test are all let through. Server-side effects are checked straight on Store, and session state
 * is checked through AppHelper and NIMClient.
 */
package com.prirara.greatlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.prirara.greatlearning.dialog.LoadDialog;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.LoginContract;
import com.prirara.greatlearning.mvp.presenter.LoginPresenterImpl;
import com.prirara.greatlearning.ui.activity.IdentityActivity;
import com.prirara.greatlearning.ui.activity.LoginActivity;
import com.prirara.greatlearning.ui.activity.MainActivity;
import com.prirara.greatlearning.ui.activity.MentorSelectActivity;
import com.prirara.greatlearning.ui.activity.WaitingActivity;
import com.prirara.greatlearning.ui.dialog.SelectedMentorHintDialog;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.stubserver.Store;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** Jobs 1.2-1.5: phone + SMS login, certificate entry, choosing a supervising mentor, waiting for approval. */
public class LoginAndMentorChoiceTest extends AppTestBase {
    private static final String NEW_PHONE = "13912345678";
    private static final String CANDIDATE_PHONE = "13800000005";

    /**
     * Controllers in the order they were opened; one test removes the first entry to close a
     * screen early.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Destroys the screens (the login's countdown thread stops, IM observers go). */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /** The intent a screen's startThis builds (called from another screen), started as the system would. */
    private <T extends Activity> T open(Class<T> type, Consumer<Context> startThis) {
        // A plain Activity gives startThis a real Context, and the intent that call starts is then
        // read back from it.
        Activity caller = track(Robolectric.buildActivity(Activity.class)).setup().get();
        startThis.accept(caller);
        ActivityController<T> controller = track(Robolectric.buildActivity(type, nextStarted(caller)));
        controllers.add(controller);
        return controller.setup().get();
    }

    /** A click as a user's: after what the last one set off has run (ButterKnife lets one click through per loop). */
    private static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        synchronized (AntiShake.class) {
            AntiShake.lastClicks.clear();
        }
        activity.findViewById(id).performClick();
    }

    private static String started(Activity activity) {
        // The next screen may start only after an asynchronous answer, so the check waits for it
        // before taking the intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return nextStarted(activity).getComponent().getClassName();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newPhoneRegistersWithItsCertificateLogsInToImAndGoesOnToChooseAMentor() {
        Store store = server.store();
        LoginActivity login = open(LoginActivity.class, LoginActivity::startThis);
        login.phoneEdt.setText(NEW_PHONE);
        click(login, R.id.sms_tv);
        // An unregistered phone first reveals the certificate row and gets no code.
        waitFor(() -> login.verifyCodeLl.getVisibility() == View.VISIBLE);
        assertNull("an unregistered phone gets no code without a certificate", store.lastCode(NEW_PHONE, Store.LOGIN));

        login.numberEdt.setText("GL-2026-0001");
        click(login, R.id.sms_tv);
        waitFor(() -> "验证码已发送".equals(toast()));
        TextView sms = login.findViewById(R.id.sms_tv);
        // With the certificate, the code is sent and the button counts down from 59 seconds,
        // disabled meanwhile.
        waitFor(() -> "59秒后重新获取".equals(sms.getText().toString()));
        assertFalse(sms.isEnabled());

        // The code is read from Store, the same place the server checks it against.
        login.codeEdt.setText(store.lastCode(NEW_PHONE, Store.LOGIN));
        assertTrue(login.submitBt.isEnabled());
        click(login, R.id.submit_bt);
        assertEquals(MentorSelectActivity.class.getName(), started(login));
        // A successful login starts mentor choice and closes the login screen.
        assertTrue(login.isFinishing());

        Store.User user = store.userByPhone(NEW_PHONE);
        assertEquals("GL-2026-0001", user.certificate);
        // The certificate is now bound to the new user, and Store no longer counts it as unused.
        assertFalse(store.certificateUnused("GL-2026-0001"));
        assertEquals(user.id, store.userIdOf(AppHelper.getToken()));
        assertEquals(user.id, AppHelper.getUser().getUser().getId());
        assertEquals(user.id, AppHelper.getImAccount());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void loginRefusesABadPhoneAWrongCodeAndAUsedCode() {
        Store store = server.store();
        LoginActivity login = open(LoginActivity.class, LoginActivity::startThis);
        // Ten digits, one short of a phone number.
        login.phoneEdt.setText("1380000000");
        click(login, R.id.sms_tv);
        assertEquals("请输入正确的手机号", toast());

        login.phoneEdt.setText(CANDIDATE_PHONE);
        click(login, R.id.sms_tv);
        waitFor(() -> "验证码已发送".equals(toast()));
        String code = store.lastCode(CANDIDATE_PHONE, Store.LOGIN);
        // Chooses a code that is sure to differ from the one issued.
        login.codeEdt.setText(code.equals("000000") ? "000001" : "000000");
        click(login, R.id.submit_bt);
        waitFor(() -> login.hintTv.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", login.hintTv.getText().toString());
        assertTrue(TextUtils.isEmpty(AppHelper.getToken()));

        // The right code logs in; after that it must be spent.
        login.codeEdt.setText(code);
        click(login, R.id.submit_bt);
        assertEquals(MentorSelectActivity.class.getName(), started(login));

        // A second login screen offers the spent code and is refused.
        LoginActivity again = open(LoginActivity.class, LoginActivity::startThis);
        again.phoneEdt.setText(CANDIDATE_PHONE);
        again.codeEdt.setText(code);
        click(again, R.id.submit_bt);
        waitFor(() -> again.hintTv.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", again.hintTv.getText().toString());
    }

    @Test
    public void aLoginAnswerWithoutImCredentialsEndsTheLoadingAndKeepsNoLogin() {
        LoginActivity login = open(LoginActivity.class, LoginActivity::startThis);
        // Where pLogin stands after storing such an answer: the loading shown, the token kept.
        login.showLoading(true, "登录中...");
        shadowOf(Looper.getMainLooper()).idle();
        AppHelper.putToken(server.store().issueToken("gl10005"));
        // Null IM credentials must close the loading dialog and drop the token that was stored.
        login.presenter.pYXLogin(null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(login.getSupportFragmentManager().findFragmentByTag(LoadDialog.class.getSimpleName()));
        assertTrue(TextUtils.isEmpty(AppHelper.getToken()));
    }

    @Test
    public void theCodeCountdownRunsOnTheLoginScreenThatAskedForIt() {
        LoginActivity first = open(LoginActivity.class, LoginActivity::startThis);
        first.phoneEdt.setText(CANDIDATE_PHONE);
        click(first, R.id.sms_tv);
        waitFor(() -> "验证码已发送".equals(toast()));
        LoginActivity second = open(LoginActivity.class, LoginActivity::startThis);
        TextView firstSms = first.findViewById(R.id.sms_tv);
        TextView secondSms = second.findViewById(R.id.sms_tv);
        // The first screen's text at this moment; a later tick changes it.
        String shown = firstSms.getText().toString();
        // Ends when the first screen ticks or the second button turns disabled, whichever comes
        // first; the asserts then show it was the tick.
        waitFor(() -> !shown.equals(firstSms.getText().toString()) || !secondSms.isEnabled());
        assertTrue(secondSms.isEnabled());
        assertTrue(firstSms.getText().toString().endsWith("秒后重新获取"));
    }

    @Test
    public void isMentorAnswersEachStateWithItsCodeAndLoginSendsAllButNoTutorToMain() {
        Store store = server.store();
        Store.User intern = store.user("gl10005");
        List<Integer> codes = new ArrayList<>();
        // One pass per state. FORMAL logs in as the formal mentor gl10001; the other states set
        // the intern's status before logging in.
        for (String state : new String[] {Store.NONE, Store.AUDIT, Store.PASS, Store.FORMAL}) {
            if (state.equals(Store.FORMAL)) {
                loginAs("gl10001");
            } else {
                intern.applyStatus = state;
                // NONE leaves the intern without a tutor.
                intern.tutorId = state.equals(Store.NONE) ? null : "gl10001";
                loginAs(intern.id);
            }
            Recorder view = new Recorder();
            // The presenter is given a recording view; the first argument of its first fIsMentor
            // call is the code collected for that state.
            new LoginPresenterImpl(view.view(LoginContract.View.class)).pIsMentor();
            waitFor(() -> view.first("fIsMentor") != null);
            codes.add((Integer) view.first("fIsMentor")[0]);
        }
        assertEquals(Arrays.asList(4004, 6, 4, 5), codes);

        LoginActivity login = open(LoginActivity.class, LoginActivity::startThis);
        // Only the formal mentor's login is driven to the end; it must start MainActivity.
        loginAs("gl10001");
        login.vLogin();
        assertEquals(MainActivity.class.getName(), started(login));
    }

    @Test
    public void certificateEntryShowsTheHintForAUsedNumberAndGoesOnWithAFreeOne() {
        IdentityActivity identity = open(IdentityActivity.class, IdentityActivity::startThis);
        // A number that is already in use shows the invalid hint on the screen itself.
        identity.numberEdt.setText("GL-2024-0001");
        click(identity, R.id.enter_bt);
        waitFor(() -> identity.hintTv.getVisibility() == View.VISIBLE);
        assertEquals("证书编号无效", identity.hintTv.getText().toString());

        identity.numberEdt.setText("GL-2026-0002");
        click(identity, R.id.enter_bt);
        assertEquals(MentorSelectActivity.class.getName(), started(identity));
        assertTrue(identity.isFinishing());
    }

    @Test
    public void choosingAMentorPagesSearchesAppliesAndGoesOnToWait() {
        Store store = server.store();
        // A fifth formal mentor makes the list one row longer than the first page, so a load-more
        // brings it from 4 to 5.
        Store.User fifth = store.addUser("gl19999", "13800000009", "钱老师");
        fifth.type = Store.FORMAL;
        loginAs("gl10005");
        MentorSelectActivity select = open(MentorSelectActivity.class, MentorSelectActivity::startThis);
        waitFor(() -> select.mData.size() == 4);
        assertTrue(texts(select.mRecyclerView).contains("张老师"));
        select.refreshLayout.autoLoadMore();
        waitFor(() -> select.mData.size() == 5);
        // the footer closes on the main looper's clock; a search (autoRefresh) before the list is at rest is dropped
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return select.refreshLayout.getState() == RefreshState.None;
        });

        // The search for 李 must narrow the list to a single mentor.
        select.searchEdit.setText("李");
        click(select, R.id.search_tv);
        waitFor(() -> select.mData.size() == 1 && select.mRecyclerView.getChildCount() == 1);
        assertFalse(select.submitBt.isEnabled());
        // Selecting the row is what enables submit.
        select.mRecyclerView.getChildAt(0).performClick();
        assertTrue(select.submitBt.isEnabled());
        click(select, R.id.submit_bt);

        waitFor(() -> select.getSupportFragmentManager()
            .findFragmentByTag(SelectedMentorHintDialog.class.getSimpleName()) != null);
        SelectedMentorHintDialog dialog = (SelectedMentorHintDialog) select.getSupportFragmentManager()
            .findFragmentByTag(SelectedMentorHintDialog.class.getSimpleName());
        waitFor(() -> dialog.nameTv != null);
        assertEquals("李老师", dialog.nameTv.getText().toString());
        Store.User intern = store.user("gl10005");
        // Applying sets the tutor and audit status on the server, sends the tutor a team system
        // message, and marks the local user as mentor.
        assertEquals("gl10002", intern.tutorId);
        assertEquals(Store.AUDIT, intern.applyStatus);
        assertEquals(Store.SYSTEM_TEAM, store.messagesOf("gl10002").get(0).type);
        assertTrue(AppHelper.getUser().getUser().isMentor());

        // Confirming the dialog moves on to waiting, with the chosen mentor passed as a parcelable
        // RecordsBean.
        dialog.certainTv.performClick();
        Intent toWaiting = nextStarted(select);
        assertEquals(WaitingActivity.class.getName(), toWaiting.getComponent().getClassName());
        assertEquals("李老师", ((RecordsBean) toWaiting.getParcelableExtra("recordsBean")).getName());
    }

    @Test
    public void mentorListKeepsItsRowsWhenALaterPageFailsAndLetsThemGoAtOnceOnARefresh() {
        Store store = server.store();
        // Eight more formal mentors are enough for three pages of four.
        for (int i = 0; i < 8; i++) {
            store.addUser("gl1990" + i, "1380000009" + i, "钱老师" + i).type = Store.FORMAL;
        }
        loginAs("gl10005");
        MentorSelectActivity select = open(MentorSelectActivity.class, MentorSelectActivity::startThis);
        waitFor(() -> select.mData.size() == 4);
        select.vGetMentor(null);                                  // page 2 did not arrive
        assertEquals(4, select.mData.size());
        // After the failed page, a load-more must still add the next page: 4 to 8, then 12.
        select.onLoadMore(select.refreshLayout);
        waitFor(() -> select.mData.size() == 8);
        select.onLoadMore(select.refreshLayout);
        waitFor(() -> select.mData.size() == 12);
        // Makes sure rows are laid out before the list is scrolled.
        row(select.mRecyclerView, 0);

        select.onRefresh(select.refreshLayout);                   // pulled down; scrolled on before the answer
        select.mRecyclerView.scrollBy(0, 3000);
        // The refresh answer replaces the list with the first page only.
        waitFor(() -> select.mData.size() == 4);
    }

    /**
     * Puts the intern in the state of having applied to tutorId and awaiting its answer.
     */
    private void applied(String internId, String tutorId) {
        Store.User intern = server.store().user(internId);
        intern.tutorId = tutorId;
        intern.applyStatus = Store.AUDIT;
        intern.mentor = true;
    }

    @Test
    public void waitingShowsTheMentorDialsThemAndLetsTheInternChooseAgain() {
        applied("gl10005", "gl10002");
        loginAs("gl10005");
        WaitingActivity waiting = open(WaitingActivity.class, app -> WaitingActivity.startThis(app, null));
        waitFor(() -> "李老师".equals(waiting.nameTv.getText().toString()));
        // The mentor's figures are shown as text on the waiting screen.
        assertTrue(texts(waiting.getWindow().getDecorView()).containsAll(Arrays.asList("3人", "4.9分", "0人")));

        click(waiting, R.id.contact_tv);
        waitFor(() -> shadowOf(waiting).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(waiting).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        // Robolectric grants nothing on its own, so the permission is granted and the result
        // passed back by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        waiting.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            new int[] {PackageManager.PERMISSION_GRANTED});
        waitFor(() -> shadowOf(waiting).peekNextStartedActivity() != null);
        Intent dial = nextStarted(waiting);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent uses the mentor's phone number.
        assertEquals("tel:13800000002", dial.getDataString());

        // Cancelling goes back to choosing a mentor.
        click(waiting, R.id.cancel_tv);
        assertEquals(MentorSelectActivity.class.getName(), started(waiting));
    }

    @Test
    public void theMentorsAnswerByImMovesTheWaitingInternOn() {
        Store store = server.store();
        applied("gl10005", "gl10002");
        loginAs("gl10005");
        WaitingActivity refused = open(WaitingActivity.class, app -> WaitingActivity.startThis(app, null));
        // The refusal sends the intern back to choosing a mentor, with a toast.
        NIMClient.deliverNotification(store.practiceNotification(store.user("gl10002"), store.user("gl10005"), false));
        assertEquals(MentorSelectActivity.class.getName(), started(refused));
        assertEquals("带教老师拒绝了你的申请，请重新选择", toast());
        // The refused screen is closed before the second waiting screen opens, so only one of them
        // takes the next notice.
        controllers.remove(0).pause().stop().destroy();

        WaitingActivity accepted = open(WaitingActivity.class, app -> WaitingActivity.startThis(app, null));
        NIMClient.deliverNotification(store.practiceNotification(store.user("gl10002"), store.user("gl10005"), true));
        // Acceptance moves the intern to MainActivity and updates the local user's type to
        // PRACTICE.
        assertEquals(MainActivity.class.getName(), started(accepted));
        assertEquals("带教老师已同意你的申请", toast());
        assertEquals("PRACTICE", AppHelper.getUser().getUser().getType());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> shown = new ArrayList<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            shown.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        // Both answers must also have been posted as system notifications.
        assertTrue(shown.containsAll(Arrays.asList("李老师拒绝了你的实习申请", "李老师同意了你的实习申请")));
    }
}
