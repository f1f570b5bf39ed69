/*
 * Contract with one request, taking no argument, for the counselor's own info. The Model gives the
 * raw ResponseBody to an Observer, and the View gets a UserInfoBean.UserBean.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 *  我的
 */
public interface MineContract {
    interface View extends BaseContract.BaseView {

        void vCounselorGetInfo(UserInfoBean.UserBean userBean);
    }

    interface Model extends BaseContract.BaseModel {

        void mCounselorGetInfo(Observer<ResponseBody> observer);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void pCounselorGetInfo();
    }
}
