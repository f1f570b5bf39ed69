package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.GrabSheetBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 *  已完成订单
 */
public interface FinishedOrderContract {
    interface View extends BaseContract.BaseView {

        void vOrdersListPages(GrabSheetBean grabSheetBean);
    }

    interface Model extends BaseContract.BaseModel {

        /**
         * This call takes a type and an int page. The View receives one GrabSheetBean for each
         * call.
         */
        void mOrdersListPages(Observer<ResponseBody> observer, String type, int page);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void pOrdersListPages(String type, int page);
    }
}
