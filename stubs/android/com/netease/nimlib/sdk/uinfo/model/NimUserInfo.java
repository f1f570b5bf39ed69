// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk.uinfo.model;

/**
 * User info of an IM account, as set by the app server (NIMClient.setUserInfo).
 */
public interface NimUserInfo extends UserInfo {
}
