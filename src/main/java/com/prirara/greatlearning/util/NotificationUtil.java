/*
 * Turns an IM custom notification into a status-bar notification. The content is first tried as a
 * SystemMessageBean. If it has a non-empty msg, the title comes from KeyWordsHelper for its type
 * and the text is msg. Otherwise the title stays the app name and the text stays the raw content.
 * Each call posts under a fresh id, so notifications stack instead of replacing one another.
 */
package com.prirara.greatlearning.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.SystemMessageBean;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.ui.activity.MainActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows custom IM notifications in the status bar; tapping one opens MainActivity.
 */
public class NotificationUtil {

    public static final String CHANNEL_ID = "custom_message";
    /**
     * A shared counter starting at 1; getAndIncrement is atomic, so calls running at the same time
     * never get the same id.
     */
    public static final AtomicInteger nextId = new AtomicInteger(1);

    /**
     * A {"type","msg"} content is shown as its type title and msg; any other content as is, under
     * the app name.
     */
    public static void processCustomMessage(Context context, CustomNotification notification) {
        String title = context.getString(R.string.app_name);
        String text = notification.getContent();
        try {
            SystemMessageBean bean = new Gson().fromJson(text, SystemMessageBean.class);
            if (bean != null && !bean.getMsg().isEmpty()) {
                title = KeyWordsHelper.getSystemMessageTypeStr(bean.getType());
                text = bean.getMsg();
            }
        } catch (JsonParseException ignored) {
            // plain text content
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from Android 8.0 on; creating a channel that already exists with the
        // same settings does nothing, so repeating it on every call has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_custom), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 and an identical intent mean all notifications share one PendingIntent;
        // FLAG_IMMUTABLE is required from Android 12.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(nextId.getAndIncrement(), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
