/*
 * Contract for a paged list of orders for one user id. The Model reports the raw ResponseBody to
 * its Observer, and the View receives one HistoryOrderBean for each request.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.HistoryOrderBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 *  咨询历史记录
 */
public interface ConsultationHistoryContract {
    interface View extends BaseContract.BaseView {

        void vFindOrdersByUserId(HistoryOrderBean orderBean);
    }

    interface Model extends BaseContract.BaseModel {

        /**
         * page is an int here, as in CollectReply, GrabSheet and MentorSelect.
         */
        void mFindOrdersByUserId(Observer<ResponseBody> observer, String userId, int page);
    }

    interface Presenter extends BaseContract.BasePresenter {

        /**
         * Takes the same userId and page as mFindOrdersByUserId, without the Observer.
         */
        void pFindOrdersByUserId(String userId, int page);
    }
}
