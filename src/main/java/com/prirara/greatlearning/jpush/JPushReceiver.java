package com.prirara.greatlearning.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	/**
	 * Keep this equal to the simple class name if the class is renamed.
	 */
	public static final String TAG = "JPushReceiver";

    public NotificationManager mNotificationManager;
	public final static int NOTIFICATION_FLAG=1;
	
	@Override
	public void onReceive(Context context, Intent intent) {
	}
	
	public static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		return sb.toString();
	}

	private void processCustomMessage(Context context, Bundle bundle) {
	}

	//打开通知栏推送
	private void ActionNotificationOpened(Context context, Bundle bundle ) {
	}
}
