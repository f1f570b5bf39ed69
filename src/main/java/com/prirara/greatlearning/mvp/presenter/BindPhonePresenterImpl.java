/*
 * Drives the phone-binding screen: each request method shows a loading indicator, hands a typed
 * CommonObserver to the model, and the observer's callbacks report to the view and hide the
 * indicator. A successful code request starts a background thread that counts down from 59 to 0
 * through showCodeTime. mThread and mWorking are the state shared between that thread and release,
 * which stops and joins it. Saving the phone writes the returned token and the phone number into
 * the stored user through AppHelper before the view is told.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.BindPhoneContract;
import com.prirara.greatlearning.mvp.model.BindPhoneModelImpl;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import java.util.Map;

/**
 * 绑定手机
 */

public class BindPhonePresenterImpl extends BasePresenterImpl<
        BindPhoneContract.View, BindPhoneContract.Model>
        implements BindPhoneContract.Presenter {

    public BindPhonePresenterImpl(BindPhoneContract.View view) {
        super(view);
    }

    @Override
    public BindPhoneContract.Model createModel() {
        return new BindPhoneModelImpl();
    }

    private Thread mThread;
    /**
     * Set true when a countdown starts and false in release; the loop only sleeps and reports
     * while it is true, so clearing it lets the remaining iterations run out at once.
     */
    private boolean mWorking = false;

    @Override
    public void pGetCode(String phone, String codeType) {
        //通知有异步请求发出
        mView.showLoading(true, "");
        //调用Model获取验证码
        mModel.mGetCode(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {

            @Override
            public void onError(int errorCode, String errorMsg) {
                mView.doPrompt(errorMsg);
                mView.showLoading(false, "");
                // A failed code request also runs release, which stops a countdown still running
                // from an earlier request.
                BindPhonePresenterImpl.this.release();
            }

            @Override
            public void onSuccess(BaseObjectModel<String> data) {
                mWorking = true;
                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Counts 59 down to 0: each pass sleeps one second and then reports i, so
                        // the view sees 59 after about one second and 0 after about sixty.
                        for (int i = 59; i >= 0; i--) {
                            try {
                                if (mWorking) {
                                    // sleep is static, so this pauses the countdown thread itself;
                                    // an interrupt from release is caught below, and the loop then
                                    // finishes without reporting because mWorking is already
                                    // false.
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
        }, phone, codeType);
    }

    @Override
    public void pVertifyPhone(String phone) {
        //通知有异步请求发出
        mView.showLoading(true, "");
        //调用Model验证手机
        mModel.mVertifyPhone(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {

            @Override
            public void onError(int errorCode, String errorMsg) {
                switch (errorCode) {
                    case 5000:
                        // Error code 5000 is passed to fVertifyPhone instead of being prompted;
                        // any other code only shows its message.
                        mView.fVertifyPhone(errorCode);
                        break;
                    default:
                        mView.doPrompt(errorMsg);
                        break;
                }
                mView.showLoading(false, "");
            }

            @Override
            public void onSuccess(BaseObjectModel<String> data) {
                mView.vVertifyPhone();
                mView.showLoading(false, "");
            }
        }, phone);
    }

    @Override
    public void pSavePhone(Map<String, Object> map) {
        //通知有异步请求发出
        mView.showLoading(true, "");
        //调用Model保存手机
        mModel.mSavePhone(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {

            @Override
            public void onError(int errorCode, String errorMsg) {
                mView.doPrompt(errorMsg);
                mView.showLoading(false, "");
            }

            @Override
            public void onSuccess(BaseObjectModel<String> data) {
                // The response body is saved as the token and also copied into the stored user's
                // authorization, so both hold the same value.
                AppHelper.putToken(data.body);
                UserInfoBean userBean = AppHelper.getUser();
                userBean.getUser().setAuthorization(data.body);
                // The phone number comes from the request map, not the response; the cast requires
                // its "phone" entry to be a String or null.
                userBean.getUser().setPhone((String) map.get("phone"));
                AppHelper.putUser(userBean);
                mView.vSavePhone(data.msg);
                mView.showLoading(false, "");
            }
        }, map);
    }

    @Override
    public void release() {
        super.release();
        // Only when a countdown was started: clearing the flag stops further sleeps, interrupt
        // wakes the current one, and join waits for the thread to end.
        if (mWorking) {
            mWorking = false;
            mThread.interrupt();
            try {
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
