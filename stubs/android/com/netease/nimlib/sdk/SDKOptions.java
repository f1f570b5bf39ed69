// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk;

/**
 * Options given to NIMClient.init. statusBarNotificationConfig: how incoming messages are notified
 * (none when null); sdkStorageRootPath is kept as set (the in-memory SDK writes no files).
 */
public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
}
