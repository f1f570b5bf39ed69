/*
 * Declares View, Model and Presenter interfaces for two requests whose results both reach the View
 * as an OrderIndexBean. Each Model method takes an Observer<ResponseBody> first, and each
 * Presenter method takes the remaining arguments.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.OrderIndexBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Description： 我的订单
 */
public interface OrderContract {
    interface View extends BaseContract.BaseView {
        //订单统计
        void vOrderStats(OrderIndexBean bean);
        /**
         * fOrderStats receives a String msg, and vCounselorOrderIndex has no callback of this
         * shape.
         */
        void fOrderStats(String msg);
        //顾问工作台
        void vCounselorOrderIndex(OrderIndexBean bean);


    }


    interface Model extends BaseContract.BaseModel {
        /**
         * date is passed as a plain String, and this contract does not fix its format.
         */
        void mOrderStats(Observer<ResponseBody> observer,String date);
        void mCounselorOrderIndex(Observer<ResponseBody> observer);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pOrderStats(String date);
        /**
         * Unlike pOrderStats this takes no date, yet vCounselorOrderIndex gets the same
         * OrderIndexBean type.
         */
        void pCounselorOrderIndex();

    }

}
