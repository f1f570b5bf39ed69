// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Receives SDK events; the in-memory SDK calls onEvent on the main thread.
 */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
