/*
 * Builds the SDKOptions the IM SDK starts with. It sets the storage root to the directory from
 * getAppCacheDir and sets a status-bar notification config whose entrance is MainActivity.
 */
package com.prirara.greatlearning.yx;

import android.content.Context;
import android.text.TextUtils;

import com.prirara.greatlearning.ui.activity.MainActivity;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.io.File;

/**
 * The options the IM SDK is started with (GreatLearningApp).
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // Messages, attachments and logs of the SDK live under the app's cache directory.
        options.sdkStorageRootPath = getAppCacheDir(context);
        // Tapping a message notification opens MainActivity, which reads the messages from the
        // intent (onNewIntent) and opens the team chat.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class;
        options.statusBarNotificationConfig = config;
        return options;
    }

    /**
     * The external cache directory of the app, or, when external storage is not available, a
     * folder named after the package in the internal cache directory.
     */
    public static String getAppCacheDir(Context context) {
        // The external cache directory when one is returned. Otherwise, e.g. with no external
        // storage, the internal cache directory plus the package name, such as
        // "<cache>/com.prirara.greatlearning".
        String storageRootPath = null;
        File externalCache = context.getExternalCacheDir();
        if (externalCache != null) {
            storageRootPath = externalCache.getAbsolutePath();
        }
        // Also covers an external directory whose path is empty.
        if (TextUtils.isEmpty(storageRootPath)) {
            storageRootPath = context.getCacheDir().getAbsolutePath() + "/" + context.getPackageName();
        }
        return storageRootPath;
    }
}
