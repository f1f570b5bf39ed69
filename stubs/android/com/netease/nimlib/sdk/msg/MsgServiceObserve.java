// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;

import java.util.List;

public interface MsgServiceObserve {
    /**
     * Received messages (NIMClient.deliverMessage) and locally saved ones with notify true.
     */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    /**
     * Custom notifications (NIMClient.deliverNotification).
     */
    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);

    /**
     * Read receipts of P2P sessions. They come from the other side's client, which does not run
     * in-process, so none arrive.
     */
    void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register);
}
