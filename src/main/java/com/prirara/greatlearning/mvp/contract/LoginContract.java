/*
 * Contract for the login flow: a phone check, a code request, login with a parameter map, a mentor
 * check and credential verification, each through an Observer of the raw ResponseBody. It also
 * covers a login to the nimlib IM SDK, which works differently: mYXLogin takes the SDK's
 * RequestCallback<LoginInfo> and a LoginInfo, while pYXLogin takes only an account and a token
 * String.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 *  登录
 */
public interface LoginContract {
    interface View extends BaseContract.BaseView {
        void vVertifyPhone();

        /**
         * Here the failed phone check carries a String, unlike BindPhoneContract, which reports an
         * int code.
         */
        void fVertifyPhone(String message);

        void vGetCode();

        void vLogin();

        void fLogin(String s);

        void showCodeTime(int time);

        void fVerifyCredential(String str);

        void vVerifyCredential();

        /**
         * fIsMentor gets an int code here, whereas MainContract's fIsMentor gets a String.
         */
        void fIsMentor(int code);
    }

    interface Model extends BaseContract.BaseModel {
        void mVertifyPhone(Observer<ResponseBody> observer, String userPhone);
        void mGetCode(Observer<ResponseBody> observer, String userPhone, String type);
        void mLogin(Observer<ResponseBody> observer, Map<String, Object> params);
        void mIsMentor(Observer<ResponseBody> observer);

        void mVerifyCredential(Observer<ResponseBody> observer, String credential);
        void mYXLogin(RequestCallback<LoginInfo> requestCallback, LoginInfo info);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pVertifyPhone(String userPhone);
        void pGetCode(String userPhone, String type);
        void pLogin(Map<String, Object> params);
        void pIsMentor();

        void pVerifyCredential(String credential);
        void pYXLogin(String account, String token);
    }
}
