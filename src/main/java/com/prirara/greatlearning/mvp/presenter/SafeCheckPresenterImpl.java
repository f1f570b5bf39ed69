/*
 * Runs a send-code then verify-code flow, with each call showing loading, handing an observer to
 * the model and reporting the outcome to the view. A successful send starts a background thread
 * that reports a per-second countdown while mWorking is true, and release clears that flag,
 * interrupts the thread and waits for it to end.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.SafeCheckContract;
import com.prirara.greatlearning.mvp.model.SafeCheckModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class SafeCheckPresenterImpl extends BasePresenterImpl<SafeCheckContract.View,
        SafeCheckContract.Model> implements SafeCheckContract.Presenter {

    /**
     * Countdown thread from the latest successful send; it stays null until a send succeeds.
     */
    public Thread mThread;

    /**
     * Gates each countdown tick. It is set true before the thread starts so the first check
     * passes, and release reads it to decide whether to stop the thread.
     */
    public boolean mWorking = false;

    public SafeCheckPresenterImpl(SafeCheckContract.View mView) {
        super(mView);
    }

    @Override
    public SafeCheckContract.Model createModel() {
        return new SafeCheckModelImpl();
    }

    @Override
    public void pGetCode(String phone, String type) {
        mView.showLoading(true, "");
        mModel.mGetCode(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>() {}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                mView.showLoading(false, "");
                // A failed send also stops any countdown still running from an earlier send.
                SafeCheckPresenterImpl.this.release();
            }

            @Override
            public void onSuccess(BaseObjectModel<String> result) {
                mWorking = true;
                // 60-second countdown for resending the code
                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // There are sixty ticks, with i running from 59 down to 0 and each value
                        // reported after a one-second sleep, so the view gets 59 after about one
                        // second and 0 after about sixty.
                        for(int i = 59; i >= 0;--i){
                            try {
                                // Once mWorking is false, the remaining ticks skip the sleep, so
                                // the loop ends almost at once.
                                if (mWorking) {
                                    mThread.sleep(1000);
                                    mView.showCodeTime(i);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                mThread.start();
                mView.vGetCode();
                mView.showLoading(false, "");
            }
        }, phone, type);
    }

    @Override
    public void pCodeVertify(String phone, String code, String type) {
        mView.showLoading(true, "");
        mModel.mCodeVertify(new CommonObserver<BaseObjectModel<String>>(
                        new TypeToken<BaseObjectModel<String>>() {}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> result) {
                mView.showLoading(false, "");
                mView.vCodeVertify(result.msg);
            }

            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                mView.showLoading(false, "");
            }
        }, phone, code, type);
    }

    @Override
    public void release() {
        super.release();
        if (mWorking) {
            mWorking = false;
            // An interrupt during sleep lands in the inner catch, the next tick sees mWorking
            // false, the thread runs out and join returns. A thread that has already finished
            // joins at once.
            try {
                mThread.interrupt();
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
