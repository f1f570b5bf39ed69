/*
 * Declares View, Model and Presenter interfaces for five requests. Each Model method takes an
 * Observer<ResponseBody>, then either a String type, a String orderId or nothing more. The list
 * reaches the View as a List<RecordsBean>, and the system info as a SystemBean. The three timeout
 * requests end in callbacks that take no arguments, while fIsTimeOut takes an int code.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.SystemBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Description： 未读聊天
 */
public interface UnFinishedChatContract {
    interface View extends BaseContract.BaseView {
        //未读列表
        void vOrderList(List<RecordsBean> bean);
        //超时提醒
        void vTimeout();

        void vIsTimeOut();

        /**
         * fIsTimeOut takes the int error code while vIsTimeOut takes nothing.
         */
        void fIsTimeOut(int code);

        void vIsTimeOutAll();

        //获取系统通用管理信息
        void vGetSystemInfo(SystemBean bean);

    }


    interface Model extends BaseContract.BaseModel {
        /**
         * type is passed as a String, not an int.
         */
        void mOrderList(Observer<ResponseBody> observer,String type);
        void mIsTimeOut(Observer<ResponseBody> observer,String orderId);

        /**
         * The all variant takes no orderId, unlike mIsTimeOut and mTimeout.
         */
        void mIsTimeOutAll(Observer<ResponseBody> observer);

        /**
         * This method has the same parameters as mIsTimeOut, so only the method name tells the two
         * apart.
         */
        void mTimeout(Observer<ResponseBody> observer,String orderId);

        void mGetSystemInfo(Observer<ResponseBody> observer);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pOrderList(String type);

        void pTimeout(String orderId);

        void pIsTimeOut(String orderId);

        void pIsTimeOutAll();

        void pGetSystemInfo();

    }

}
