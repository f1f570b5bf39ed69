/*
 * Holds at most one deferred callback. pause either runs the callback at once or stores it,
 * replacing any stored one, and resume runs the stored callback once and then clears it.
 */
package com.prirara.greatlearning.dialog;

/**
 * 保存一个操作，在 resume() 时再执行
 */
public class PausedAction {

    public ActionCallback mCallback;

    public interface ActionCallback{
        void call();
    }

    public void pause(boolean deferRun, ActionCallback callback) {
        if (deferRun) {
            //保存一个要执行的操作，之后再执行
            this.mCallback = callback;
        } else {
            //立刻执行
            callback.call();
        }
    }

    public void resume() {
        if (mCallback != null) {
            mCallback.call();//执行Action
            mCallback = null;
        }
    }
}
