/*
 * Robolectric tests that drive two pieces directly: the wheel picker dialog, shown over an
 * AgreementActivity, and JPushReceiver, fed broadcasts shaped like the push service's. After each
 * step that posts work, the main looper is idled. That lets the dialog's views, the click and the
 * broadcast delivery all run before the next step or assertion reads their effect.
 */
package com.prirara.greatlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.prirara.greatlearning.dialog.MultipleBottomDialog;
import com.prirara.greatlearning.entity.base.BaseWheelIm;
import com.prirara.greatlearning.helper.DialogHelper;
import com.prirara.greatlearning.jpush.JPushReceiver;
import com.prirara.greatlearning.ui.activity.AgreementActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The wheel picker dialog and the push receiver (parts that nothing in the app starts). */
public class WheelDialogAndPushTest extends AppTestBase {

    @Test
    public void wheelDialogHandsOnTheChosenItem() {
        AgreementActivity host = start(AgreementActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class));
        // The expected result needs this list to hold an item named data2 at index 1.
        List<BaseWheelIm> data = DialogHelper.getCommonData(new ArrayList<>());
        List<String> chosen = new ArrayList<>();
        MultipleBottomDialog<BaseWheelIm> dialog = new MultipleBottomDialog<>();
        dialog.setOnSelectListener((item, tag, position) ->
            chosen.add(((BaseWheelIm) item).getWheelBean().getName() + "@" + position + "/" + tag));
        // The tag given here comes back as the listener's tag argument, which is why the expected
        // string ends in /kind.
        dialog.showThis(host.getSupportFragmentManager(), "kind", data, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // Turns the wheel through its field rather than by a gesture; the confirm click then hands
        // on whichever item is selected.
        dialog.mWheelView.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.sure_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Read as name@position/tag: the item at index 1, data2, chosen under the tag kind.
        assertEquals("[data2@1/kind]", chosen.toString());
    }

    @Test
    public void pushedCustomMessageBecomesANotification() {
        Application app = RuntimeEnvironment.getApplication();
        // as the push service sends it, to the receiver the manifest registers
        Intent push = new Intent(JPushReceiver.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
            .putExtra(JPushReceiver.EXTRA_MESSAGE, "{\"type\":\"SYSTEM_Notice\",\"msg\":\"平台维护通知\"}");
        // Delivery to the receiver happens only once the main looper is idled on the next line.
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one: the custom message becomes a single notification whose content text is the
        // msg field of the JSON.
        assertEquals(1, shown.size());
        assertEquals("平台维护通知", shadowOf(shown.get(0)).getContentText().toString());

        // Opening the notification must start an activity whose class name ends in .MainActivity.
        app.sendBroadcast(new Intent(JPushReceiver.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(opened.getComponent().getClassName().endsWith(".MainActivity"));
    }
}
