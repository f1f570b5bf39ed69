package com.prirara.greatlearning.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.prirara.greatlearning.ui.activity.MainActivity;
import com.prirara.greatlearning.util.NotificationUtil;

/**
 * 自定义接收器
 * Receives the broadcasts of the push service by their action names (the push SDK itself is not
 * part of the app): a custom message becomes a status-bar notification, an opened notification
 * opens MainActivity.
 */
public class JPushReceiver extends BroadcastReceiver {
	/**
	 * Keep this equal to the simple class name if the class is renamed.
	 */
	public static final String TAG = "JPushReceiver";

	/** A custom message arrived; its text is in EXTRA_MESSAGE, its extra fields (JSON) in EXTRA_EXTRA. */
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	/** The user opened a notification posted by the push service. */
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public NotificationManager mNotificationManager;
	public final static int NOTIFICATION_FLAG=1;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "onReceive - " + intent.getAction() + ", extras:" + printBundle(bundle));
		if (ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			processCustomMessage(context, bundle);
		} else if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			ActionNotificationOpened(context, bundle);
		}
	}
	
	/**
	 * One line "key:..., value:..." per entry of the bundle; empty for no bundle.
	 */
	public static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		if (bundle == null) {
			return sb.toString();
		}
		for (String key : bundle.keySet()) {
			sb.append("\nkey:").append(key).append(", value:").append(bundle.get(key));
		}
		return sb.toString();
	}

	/**
	 * Posts the message text as a notification, the way the IM's custom notifications are posted.
	 */
	private void processCustomMessage(Context context, Bundle bundle) {
		String message = bundle == null ? null : bundle.getString(EXTRA_MESSAGE);
		if (TextUtils.isEmpty(message)) {
			return;
		}
		CustomNotification notification = new CustomNotification();
		notification.setContent(message);
		NotificationUtil.processCustomMessage(context, notification);
	}

	//打开通知栏推送
	private void ActionNotificationOpened(Context context, Bundle bundle ) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
