// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), working over the in-memory IM SDK stand-in (see NIMClient).
package com.netease.nim.uikit.api;

/**
 * Options of NimUIKit.init. aitEnable: @-mentions in the chat input; aitTeamMember: of team
 * members; aitIMRobot: of robots; shouldHandleReceipt: read receipts of the chat.
 */
public class UIKitOptions {
    /**
     * The library's class has many more options than these.
     */
    public String appCacheDir;
    public boolean aitEnable = true;
    public boolean aitTeamMember = true;
    public boolean aitIMRobot = true;
    public boolean shouldHandleReceipt = true;
}
