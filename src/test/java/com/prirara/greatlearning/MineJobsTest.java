/*
 * Drives the Me tab and the screens it leads to through Robolectric, against the Store behind
 * `server`. Each test logs in as gl10001. It then either reaches MineFragment through MainActivity
 * or starts a screen directly, clicks real views and idles the main looper so that posted work and
 * dialog fragments land. Results are checked both on the widgets and on the Store and AppHelper
 * state afterwards. Started intents are taken one at a time with nextStarted, so a test must drain
 * the ones it does not check before the intent it does.
 */
package com.prirara.greatlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.ui.activity.AgreementActivity;
import com.prirara.greatlearning.ui.activity.BindPhoneActivity;
import com.prirara.greatlearning.ui.activity.CurrentBindActivity;
import com.prirara.greatlearning.ui.activity.EditReplyActivity;
import com.prirara.greatlearning.ui.activity.MainActivity;
import com.prirara.greatlearning.ui.activity.MineSettingActiity;
import com.prirara.greatlearning.ui.activity.MyCollectionActivity;
import com.prirara.greatlearning.ui.activity.MyGroupActivity;
import com.prirara.greatlearning.ui.activity.MyMessageActivity;
import com.prirara.greatlearning.ui.activity.OrderActivity;
import com.prirara.greatlearning.ui.activity.SafeCheckActivity;
import com.prirara.greatlearning.ui.activity.WalletActivity;
import com.prirara.greatlearning.ui.dialog.PhotoChooseDialog;
import com.prirara.greatlearning.ui.dialog.SexChooseDialog;
import com.prirara.greatlearning.ui.fragment.MineFragment;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.stubserver.Png;
import com.prirara.stubserver.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 2.5 (Me tab), the profile settings, 1.6-1.8 (phone rebinding) and 7.9 (agreements), from the Me tab of
 * the main screen against the stand-in server.
 */
public class MineJobsTest extends AppTestBase {

    /**
     * The Robolectric application: the context for the explicit intents below and the owner of the
     * content resolver the avatar test registers a picture on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Switches MainActivity to its third page and casts fragmentList index 2 to MineFragment, so
     * tb3 and that index must stay paired. It waits until nameTv has text, which means the profile
     * has loaded. The loop then drains every intent the start queued (it ends only once
     * nextStarted returns null), so the caller's first nextStarted sees only what its own click
     * started.
     */
    private MineFragment meTab() {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.tb3.performClick();
        MineFragment mine = (MineFragment) main.fragmentList.get(2);
        waitFor(() -> mine.nameTv.getText().length() > 0);
        while (nextStarted(main) != null) {
            // the permission request of the start
        }
        return mine;
    }

    /**
     * Runs only the tasks already due on the main looper, without moving the clock; a click that
     * posts work or commits a dialog fragment needs this before its effect can be read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void meTabShowsTheProfileAndTheDotsAndOpensEachRow() {
        loginAs("gl10001");
        MineFragment mine = meTab();
        assertEquals("张老师", mine.nameTv.getText().toString());
        assertEquals(View.VISIBLE, mine.characterPrTv.getVisibility());
        assertEquals("正式指导师", mine.characterPrTv.getText().toString());
        // A new unread message: the main screen counts again on the inbox's change event.
        server.store().addMessage("gl10001", Store.SYSTEM_NOTICE, "平台通知", "系统维护");
        RxBus.getInstance().post(new MsgEvent(16752964));
        waitFor(() -> mine.messageConsultationHintTv.getVisibility() == View.VISIBLE);
        assertFalse(mine.ivselectTv.isSelected());
        // The second event carries isOnline=true and is followed by idle() alone, not waitFor, so
        // the selector must be updated by main-looper work the post has already queued.
        MsgEvent online = new MsgEvent(16752977);
        online.put("isOnline", true);
        RxBus.getInstance().post(online);
        idle();
        assertTrue(mine.ivselectTv.isSelected());

        // rows and opened are parallel: a click on rows[i] must start opened.get(i), and both
        // agreement rows open AgreementActivity, so the two lists must keep the same length and
        // order.
        int[] rows = {R.id.message_cl, R.id.self_cl, R.id.wallet_ll, R.id.team_ll, R.id.collect_ll, R.id.order_ll,
            R.id.quick_reply_ll, R.id.service_tv, R.id.privacy_tv};
        List<Class<?>> opened = Arrays.asList(MyMessageActivity.class, MineSettingActiity.class, WalletActivity.class,
            MyGroupActivity.class, MyCollectionActivity.class, OrderActivity.class, EditReplyActivity.class,
            AgreementActivity.class, AgreementActivity.class);
        for (int i = 0; i < rows.length; i++) {
            // One click, one idle() and one nextStarted per row, so exactly one intent is taken
            // per row; a row that started two screens would shift every later check by one.
            mine.getView().findViewById(rows[i]).performClick();
            idle();
            Intent started = nextStarted(mine.getActivity());
            assertEquals(opened.get(i).getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void profileSettingsUploadTheChosenAvatarThenSaveTheChanges() {
        loginAs("gl10001");
        // Kept so the end of the test can show that saving issued a different token that still
        // maps to gl10001.
        String oldToken = AppHelper.getToken();
        MineSettingActiity setting = start(MineSettingActiity.class, new Intent(app, MineSettingActiity.class));
        // The intro prefix appearing means the profile request has filled the form; the name and
        // phone checks read the same response.
        waitFor(() -> setting.introEdt.getText().toString().startsWith("国家二级心理咨询师"));
        assertEquals("张老师", setting.nameEdt.getText().toString());
        assertEquals("13800000001", setting.phoneTv.getText().toString());

        setting.findViewById(R.id.sex_ll).performClick();
        idle();
        // The dialogs are looked up by their simple class name as tag, so if the app showed them
        // under another tag the lookup would return null and getView() would throw.
        SexChooseDialog sex = (SexChooseDialog) setting.getSupportFragmentManager()
            .findFragmentByTag(SexChooseDialog.class.getSimpleName());
        sex.getView().findViewById(R.id.constraint_select_woman).performClick();
        idle();
        assertEquals("女", setting.sexTv.getText().toString());

        setting.findViewById(R.id.avatar_ll).performClick();
        idle();
        PhotoChooseDialog photo = (PhotoChooseDialog) setting.getSupportFragmentManager()
            .findFragmentByTag(PhotoChooseDialog.class.getSimpleName());
        photo.getView().findViewById(R.id.constraint_select_photo).performClick();
        idle();
        // The picker is answered by the test itself: an 8 by 8 PNG is registered under a content
        // URI on the shadow resolver, then RESULT_OK comes back with that URI as data.
        Intent pick = nextStarted(setting);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        byte[] png = Png.solid(8, 8, 0x336699);
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png));
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        // The name is edited after the avatar result, so the one save carries the new name, the
        // chosen sex and the picked avatar; the activity finishing marks the save as done.
        setting.nameEdt.setText("张明");
        setting.findViewById(R.id.save_tv).performClick();
        waitFor(setting::isFinishing);

        Store.User user = server.store().user("gl10001");
        assertEquals("张明", user.name);
        assertEquals("女", user.sex);
        // The stored avatar path starts with files/ and its bytes equal the PNG exactly, so the
        // picked image reached the server byte for byte.
        assertTrue(user.avatar, user.avatar.startsWith("files/"));
        assertTrue(Arrays.equals(png, server.store().file(user.avatar).bytes));
        assertNotEquals(oldToken, AppHelper.getToken());
        assertEquals("gl10001", server.store().userIdOf(AppHelper.getToken()));
        assertEquals("张明", AppHelper.getUser().getUser().getName());
    }

    @Test
    public void phoneRebindingChecksTheOldPhoneThenBindsTheNewOne() {
        loginAs("gl10001");
        Store store = server.store();
        MineSettingActiity setting = start(MineSettingActiity.class, new Intent(app, MineSettingActiity.class));
        setting.findViewById(R.id.phone_ll).performClick();
        // Each screen of the chain is started from the intent the previous one queued, so
        // CurrentBind, SafeCheck and BindPhone follow the app's own navigation.
        CurrentBindActivity current = start(CurrentBindActivity.class, nextStarted(setting));
        // The mask keeps the first three and last four digits: 13800000001 shows as 138****0001.
        assertEquals("138****0001", current.telTv.getText().toString());

        current.findViewById(R.id.enter_tv).performClick();
        SafeCheckActivity check = start(SafeCheckActivity.class, nextStarted(current));
        check.findViewById(R.id.sms_tv).performClick();
        // The code is read back from the Store rather than typed, once the server has issued one
        // for the old number under VERIFY.
        waitFor(() -> store.lastCode("13800000001", Store.VERIFY) != null);
        check.codeEdt.setText(store.lastCode("13800000001", Store.VERIFY));
        check.submitBt.performClick();
        // peekNextStartedActivity only looks and does not take, so the intent is still there for
        // nextStarted on the next line.
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);

        BindPhoneActivity bind = start(BindPhoneActivity.class, nextStarted(check));
        bind.phoneEdt.setText("13900000009");
        forgetClicks();
        bind.findViewById(R.id.sms_tv).performClick();
        waitFor(() -> store.lastCode("13900000009", Store.VERIFY) != null);
        bind.codeEdt.setText(store.lastCode("13900000009", Store.VERIFY));
        forgetClicks();
        bind.submitBt.performClick();
        waitFor(bind::isFinishing);
        check.presenter.release();
        bind.presenter.release();

        // current and check finishing as well shows that binding closes the whole chain, not only
        // BindPhoneActivity.
        assertTrue(current.isFinishing());
        assertTrue(check.isFinishing());
        assertEquals("13900000009", store.user("gl10001").phone);
        assertEquals("13900000009", AppHelper.getUser().getUser().getPhone());
        assertEquals("gl10001", store.userIdOf(AppHelper.getToken()));
    }

    /**
     * Two safety-check screens, and only the first asks for a code. The wait ends when the first
     * one's label changes or the second one's button is disabled, and the asserts then require the
     * former: the countdown runs on the asking screen only.
     */
    @Test
    public void theCodeCountdownRunsOnTheSafetyCheckThatAskedForIt() {
        loginAs("gl10001");
        SafeCheckActivity first = start(SafeCheckActivity.class, new Intent(app, SafeCheckActivity.class));
        first.findViewById(R.id.sms_tv).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        SafeCheckActivity second = start(SafeCheckActivity.class, new Intent(app, SafeCheckActivity.class));
        TextView firstSms = first.findViewById(R.id.sms_tv);
        TextView secondSms = second.findViewById(R.id.sms_tv);
        String shown = firstSms.getText().toString();
        waitFor(() -> !shown.equals(firstSms.getText().toString()) || !secondSms.isEnabled());
        assertTrue(secondSms.isEnabled());
        assertTrue(firstSms.getText().toString().endsWith("秒后重新获取"));
    }

    @Test
    public void rebindingToAPhoneAlreadyBoundIsRefused() {
        loginAs("gl10001");
        Store store = server.store();
        BindPhoneActivity bind = start(BindPhoneActivity.class, new Intent(app, BindPhoneActivity.class));
        // Ten digits fail the app's own check, so the toast is already there right after the
        // click; a submit with no code fails the same way.
        bind.phoneEdt.setText("1380000000");
        bind.findViewById(R.id.sms_tv).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        idle();
        bind.submitBt.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // 13800000002 is the phone the Store keeps for another user, so the send is refused and no
        // code is issued for it.
        bind.phoneEdt.setText("13800000002");
        forgetClicks();
        idle();
        bind.findViewById(R.id.sms_tv).performClick();
        waitFor(() -> "该手机号已绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store.lastCode("13800000002", Store.VERIFY));

        // Even with a code for it, the server keeps the phone with its owner.
        bind.codeEdt.setText(store.issueCode("13800000002", Store.VERIFY));
        // The toast is cleared so that waitFor cannot match the identical toast left by the
        // refused send.
        ShadowToast.reset();
        forgetClicks();
        bind.submitBt.performClick();
        waitFor(() -> "该手机号已绑定".equals(ShadowToast.getTextOfLatestToast()));
        // The phone is unchanged both in the Store and in the cached user, and the screen stays
        // open.
        assertEquals("13800000001", store.user("gl10001").phone);
        assertEquals("13800000001", AppHelper.getUser().getUser().getPhone());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void agreementsShowTheServiceAndPrivacyTexts() {
        loginAs("gl10001");
        MineFragment mine = meTab();
        // expected[i] pairs a title with a phrase that the content must contain, in the same order
        // as rows.
        String[][] expected = {{"服务协议", "欢迎您使用大学习指导师端"}, {"隐私政策", "我们非常重视您的个人信息"}};
        int[] rows = {R.id.service_tv, R.id.privacy_tv};
        for (int i = 0; i < rows.length; i++) {
            mine.getView().findViewById(rows[i]).performClick();
            idle();
            AgreementActivity page = start(AgreementActivity.class, nextStarted(mine.getActivity()));
            assertEquals(expected[i][0], page.tvTitle.getText().toString());
            assertTrue(page.contentTv.getText().toString().contains(expected[i][1]));
            forgetClicks();
        }
    }
}
