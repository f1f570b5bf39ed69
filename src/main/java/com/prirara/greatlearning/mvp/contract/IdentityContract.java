/*
 * Contract for checking a single credential String. The Model sends it with an Observer for the
 * raw ResponseBody, and the View gets either a UserInfoBean or a String result.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 *  注册认证
 */
public interface IdentityContract {
    interface View extends BaseContract.BaseView {

        void vVerifyCredential(UserInfoBean userBean);

        void fVerifyCredential(String result);
    }

    interface Model extends BaseContract.BaseModel {

        void mVerifyCredential(Observer<ResponseBody> observer, String credential);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void pVerifyCredential(String credential);
    }
}
