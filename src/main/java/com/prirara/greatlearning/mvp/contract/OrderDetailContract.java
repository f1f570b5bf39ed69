/*
 * Declares View, Model and Presenter interfaces for five requests. Each Presenter method matches
 * one Model method without that method's leading Observer<ResponseBody>. Results reach the View as
 * a RecordsBean, a HistoryOrderBean, a SystemBean or a plain String. Two callbacks, vOrderDetail
 * and vGetGradById, take the same RecordsBean type, so the method name is the only thing that
 * tells the two results apart.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.HistoryOrderBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.SystemBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Description： 订单详情
 */
public interface OrderDetailContract {
    interface View extends BaseContract.BaseView {
        void vOrderDetail(RecordsBean bean);

        void vFindOrdersByUserId(HistoryOrderBean bean);

        /**
         * This callback receives a String rather than a bean.
         */
        void vFindSummaryById(String bean);

        void vGetSystemInfo(SystemBean bean);
        void vGetGradById(RecordsBean bean);

    }


    interface Model extends BaseContract.BaseModel {
        void mOrderDetail(Observer<ResponseBody> observer,String id);

        void mFindSummaryById(Observer<ResponseBody> observer,String id);

        /**
         * studentId and page appear in the same order in pFindOrdersByUserId, and the View
         * receives the page as one HistoryOrderBean.
         */
        void mFindOrdersByUserId(Observer<ResponseBody> observer,String studentId,int page);

        /**
         * This method takes only the observer, matching pGetSystemInfo, which takes no arguments.
         */
        void mGetSystemInfo(Observer<ResponseBody> observer);
        void mGetGradById(Observer<ResponseBody> observer,String id);

    }

    interface Presenter extends BaseContract.BasePresenter {
        void pOrderDetail(String id);

        void pFindSummaryById(String id);

        void pFindOrdersByUserId(String studentId,int page);

        void pGetSystemInfo();

        void pGetGradById(String id);
    }

}
