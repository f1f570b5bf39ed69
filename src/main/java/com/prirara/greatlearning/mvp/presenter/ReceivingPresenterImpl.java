/*
 * Reads and saves a receiving account and requests a verification code, which starts a 60-step
 * countdown on a background thread. That thread is kept in mThread and gated by mWorking. release
 * runs the base release, then clears the flag and interrupts and joins the thread. Network calls
 * go through the receiving model with anonymous CommonObserver callbacks that report errors
 * through doPrompt and results through the view's v-methods.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.OffAccountBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.ReceivingContract;
import com.prirara.greatlearning.mvp.model.ReceivingModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import java.util.Map;

/**
 * 收款
 */
public class ReceivingPresenterImpl extends BasePresenterImpl<ReceivingContract.View, ReceivingContract.Model> implements ReceivingContract.Presenter {

    public ReceivingPresenterImpl(ReceivingContract.View view) {
        super(view);
    }

    @Override
    public ReceivingContract.Model createModel() {
        return new ReceivingModelImpl();
    }

    @Override
    public void pShroffAccount() {
        mModel.mShroffAccount(new CommonObserver<BaseObjectModel<OffAccountBean>>(
                new TypeToken<BaseObjectModel<OffAccountBean>>() {}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<OffAccountBean> bean) {
                mView.vShroffAccount(bean.body);
            }
        });
    }

    @Override
    public void pShroffAccountSave(Map<String, Object> map) {
        mView.showLoading(true, "绑定中");
        mModel.mShroffAccountSave(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>() {}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                mView.showLoading(false, "");
            }

            @Override
            public void onSuccess(BaseObjectModel<String> bean) {
                mView.vShroffAccountSave(bean.body);
                mView.showLoading(false, "");
            }
        }, map);
    }

    //计时器
    public Thread mThread;
    /**
     * This is set true only when a code request succeeds and false only in release, and the
     * countdown does not reset it. A release after a finished countdown therefore still interrupts
     * and joins the ended thread, which returns at once.
     */
    public boolean mWorking = false;

    @Override
    public void pGetCode(String mobile, String type) {
        mView.showLoading(true, "");
        mModel.mGetCode(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>() {}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                mView.showLoading(false, "");
                // A failed code request also runs release, which stops any countdown left from an
                // earlier request and calls the base release.
                release();
            }

            @Override
            public void onSuccess(BaseObjectModel<String> bean) {
                //验证码的获取等待
                mWorking = true;
                mThread = new Thread(new Runnable() {
                    public void run() {
                        // This counts 59 down to 0, and each step sleeps one second on this timer
                        // thread before calling showCodeTime. Sleep is static, so mThread.sleep
                        // pauses the current thread. The view sees 59 after about 1 s and 0 after
                        // about 60 s. Once mWorking is false, the remaining steps skip both, and a
                        // caught interrupt just moves on to the next check.
                        for (int i = 59; i >= 0; i--){
                            try {
                                if (mWorking){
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
        }, mobile, type);
    }

    @Override
    public void release() {
        super.release();
        if (mWorking){
            mWorking = false;
            // The interrupt cuts a pending sleep short, and the flag cleared above makes the
            // remaining iterations do nothing. join then blocks the caller until the thread ends.
            mThread.interrupt();
            try {
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
