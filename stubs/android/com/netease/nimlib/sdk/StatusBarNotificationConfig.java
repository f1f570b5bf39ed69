// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk;

import android.app.Activity;

/**
 * How incoming messages show in the status bar while notifications are on
 * (NIMClient.toggleNotification). notificationEntrance is the activity a tap opens; it receives the
 * messages as an ArrayList under the extra "com.netease.nim.EXTRA.NOTIFY_CONTENT". ring, vibrate,
 * notificationSound and the led fields are applied to the notification; hideContent shows a
 * generic text instead of the message.
 */
public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public boolean ring = true;
    public String notificationSound;
    public boolean vibrate = true;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public boolean hideContent;
}
