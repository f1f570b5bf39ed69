/*
 * Serializable holder for a list of IMMessage objects; the setter stores the given list reference
 * and the getter returns that same reference.
 */
package com.prirara.greatlearning.yx.session.entity;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.List;

public class ImCachesBean implements Serializable {

    public List<IMMessage> imMessages;

    public List<IMMessage> getImMessages() {
        return imMessages;
    }

    public void setImMessages(List<IMMessage> imMessages) {
        this.imMessages = imMessages;
    }
}
