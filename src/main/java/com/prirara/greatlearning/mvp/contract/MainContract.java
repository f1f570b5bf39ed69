/*
 * Contract for the main screen: a mentor check, an order lookup by tid, a have-read query and a
 * tutor lookup. Only the lookup takes an argument, tid. Model calls pass the raw ResponseBody to
 * an Observer. The View receives Strings and, for the tutor, a UserInfoBean.UserBean.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 *  主页
 */
public interface MainContract {
    interface View extends BaseContract.BaseView {
        void fIsMentor(String res);

        void vGetOrderBytid(String s);
        void vGetHaveRead(String res);
        void isPractice(String res);
        void vGetTutor(UserInfoBean.UserBean userBean);
        void fWaitMentor(String res);
    }

    interface Model extends BaseContract.BaseModel {
        void mIsMentor(Observer<ResponseBody> observer);
        void mGetOrderBytid(Observer<ResponseBody> observer,String tid);
        void mGetHaveRead(Observer<ResponseBody> observer);
        void mGetTutor(Observer<ResponseBody> observer);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pIsMentor();
        void pGetOrderBytid(String tid);
        void pGetHaveRead();
        void pGetTutor();
    }
}
