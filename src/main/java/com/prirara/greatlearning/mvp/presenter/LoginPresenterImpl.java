/*
 * Handles the login screen's requests: a verification code with a 60-second resend countdown, HTTP
 * login followed by an IM login through the NIM SDK, a mentor check, and credential and phone
 * verification. pLogin stores the token, user and IM credentials through AppHelper and then calls
 * pYXLogin. Missing IM credentials or an IM failure call AppHelper.removeAll, which drops what
 * pLogin stored. The countdown runs on a background thread guarded by mWorking. release stops that
 * thread, and it also runs when a code request fails.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.LoginContract;
import com.prirara.greatlearning.mvp.model.LoginModelImpl;
import com.prirara.greatlearning.yx.MyCache;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;
import com.prirara.lib_commom.util.L;
import com.netease.nim.uikit.impl.cache.DataCacheManager;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.Map;

public class LoginPresenterImpl extends BasePresenterImpl<LoginContract.View, LoginContract.Model> implements LoginContract.Presenter {
    /**
     * True once a countdown thread has been started and until release clears it. The thread checks
     * it before each tick, and release checks it to decide whether there is a thread to stop.
     */
    private boolean mWorking = false;
    private Thread mThread;

    public LoginPresenterImpl(LoginContract.View view) {
        super(view);
    }

    @Override
    public LoginContract.Model createModel() {
        return new LoginModelImpl();
    }

    @Override
    public void pGetCode(String phone, String type) {
        mView.showLoading(true, "");
        mModel.mGetCode(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> m) {
                mWorking = true;
                // Counts down the resend delay, one tick per second
                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Counts i from 59 down to 0 and shows each value after a one-second
                        // sleep, so the view sees 59 after one second and 0 after sixty seconds.
                        // Once mWorking is false, the remaining iterations run at once and skip
                        // both the sleep and the update.
                        for (int i = 59; i >= 0; i--) {
                            try {
                                if (mWorking) {
                                    // Thread.sleep is static, so this call sleeps the countdown
                                    // thread itself, not mThread as some other object.
                                    mThread.sleep(1000);
                                    mView.showCodeTime(i);
                                }
                            } catch (InterruptedException e) {
                                // An interrupt from release lands here. By then mWorking is
                                // already false, so the rest of the loop does nothing.
                                e.printStackTrace();
                            }
                        }
                    }
                });
                mThread.start();
                mView.vGetCode();
                mView.showLoading(false, "");
            }

            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                mView.showLoading(false, "");
                // Stops a countdown left running by an earlier request, if any, after the base
                // release has run.
                release();
            }
        }, phone, type);
    }

    @Override
    public void pIsMentor() {
        // A successful reply tells the view nothing. Only failures reach the view, through
        // fIsMentor with the error code.
        mModel.mIsMentor(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> m) {
            }

            @Override
            public void onError(int code, String msg) {
                mView.fIsMentor(code);
            }
        });
    }

    @Override
    public void pLogin(Map<String, Object> params) {
        mView.showLoading(true, "登录中...");
        mModel.mLogin(new CommonObserver<BaseObjectModel<UserInfoBean>>(new TypeToken<BaseObjectModel<UserInfoBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<UserInfoBean> m) {
                // Token, user and IM credentials are stored before the IM login. The loading
                // indicator stays up until pYXLogin ends the login either way.
                AppHelper.putToken(m.body.getAuthorization());
                AppHelper.putUser(m.body);
                AppHelper.putImAccount(m.body.getUser().getIm());
                AppHelper.putImToken(m.body.getUser().getImToken());
                pYXLogin(m.body.getUser().getIm(), m.body.getUser().getImToken());
            }

            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                // Every login error is prompted and hides the loading indicator, and code 40002 is
                // also reported through fLogin.
                if (code == 40002)
                    mView.fLogin(msg);
                mView.showLoading(false, "");
            }
        }, params);
    }

    @Override
    public void pYXLogin(String imAccount, String imToken) {
        LoginInfo info = new LoginInfo(imAccount, imToken);
        // With a null IM account or token, the IM login is skipped and the login fails as an IM
        // failure does: the loading indicator goes and the stored HTTP login is removed. The log
        // masks the token.
        if (info.getAccount() == null || info.getToken() == null) {
            L.e("YX ERROR", imAccount + "/" + (imToken == null ? "null" : "***"));
            mView.showLoading(false, "");
            mView.doPrompt("imAccount" + imAccount + " imToken" + imToken);
            AppHelper.removeAll();
        } else {
            mModel.mYXLogin(new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    // Records the IM account in MyCache and starts building the NIM data cache
                    // asynchronously before telling the view that login succeeded.
                    MyCache.setAccount(imAccount);
                    DataCacheManager.buildDataCacheAsync();
                    mView.vLogin();
                    mView.showLoading(false, "");
                }

                @Override
                public void onFailed(int code) {
                    // A failure code and an exception are handled alike: the loading indicator is
                    // hidden, the problem is prompted and logged, and the stored login data is
                    // removed.
                    mView.showLoading(false, "");
                    mView.doPrompt("错误码->" + code);
                    L.e("YX ERROR", "错误码->" + code);
                    AppHelper.removeAll();
                }

                @Override
                public void onException(Throwable exception) {
                    mView.showLoading(false, "");
                    mView.doPrompt("异常->" + exception.getMessage());
                    L.e("YX ERROR", "异常->" + exception.getMessage());
                    AppHelper.removeAll();
                }
            }, info);
        }
    }

    @Override
    public void pVerifyCredential(String credential) {
        mModel.mVerifyCredential(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> m) {
                mView.vVerifyCredential();
            }

            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                mView.hideLoadDialog();
                // Every error here reaches fVerifyCredential, not just code -1 as in
                // IdentityPresenterImpl.
                mView.fVerifyCredential(msg);
            }
        }, credential);
    }

    @Override
    public void pVertifyPhone(String newPhone) {
        mView.showLoading(true, "");
        mModel.mVertifyPhone(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> m) {
                mView.vVertifyPhone();
                mView.showLoading(false, "");
            }

            @Override
            public void onError(int code, String msg) {
                // Code 5000 is not prompted but still goes to fVertifyPhone and hides the loading
                // indicator, so the view handles it without a message.
                if (code != 5000) {
                    mView.doPrompt(msg);
                }
                mView.hideLoadDialog();
                mView.fVertifyPhone(msg);
                mView.showLoading(false, "");
            }
        }, newPhone);
    }

    @Override
    public void release() {
        super.release();
        // Order matters here. Clearing mWorking first makes the loop skip its remaining ticks,
        // interrupt ends a pending sleep, and join waits until run returns.
        if (mWorking) {
            mWorking = false;
            mThread.interrupt();
            try {
                // Blocks the calling thread until the countdown finishes. With mWorking already
                // false, the remaining iterations take no time.
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
