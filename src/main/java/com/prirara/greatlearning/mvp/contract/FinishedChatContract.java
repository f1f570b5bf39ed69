/*
 * Contract for three requests: system info, an order list filtered by a type String, and a timeout
 * check for one order. Model calls deliver the raw ResponseBody to an Observer. The View receives
 * a SystemBean, a List<RecordsBean>, or one of the two timeout callbacks: one takes no argument,
 * the other an int code.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.SystemBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

/**
 *  系统订单消息
 */
public interface FinishedChatContract {
    interface View extends BaseContract.BaseView {

        void vGetSystemInfo(SystemBean systemBean);

        void vOrderList(List<RecordsBean> recordsBeans);

        void vIsTimeOut();

        /**
         * A timeout failure reports the int error code rather than a message.
         */
        void fIsTimeOut(int code);
    }

    interface Model extends BaseContract.BaseModel {

        void mGetSystemInfo(Observer<ResponseBody> observer);

        void mOrderList(Observer<ResponseBody> observer, String type);

        void mIsTimeOut(Observer<ResponseBody> observer, String id);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void pGetSystemInfo();

        void pOrderList(String type);

        /**
         * The Presenter names this parameter orderId, while the Model's mIsTimeOut names it id.
         */
        void pIsTimeOut(String orderId);
    }
}
