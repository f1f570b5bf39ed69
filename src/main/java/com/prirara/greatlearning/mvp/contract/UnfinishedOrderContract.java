package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.GrabSheetBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Description： 未完成订单
 */
public interface UnfinishedOrderContract {
    interface View extends BaseContract.BaseView {
        //订单分页列表
        void vOrdersListPages(GrabSheetBean bean);


    }


    interface Model extends BaseContract.BaseModel {
        /**
         * type and page keep the same order in the Presenter call; the result comes back as one
         * GrabSheetBean.
         */
        void mOrdersListPages(Observer<ResponseBody> observer,String type,  int page);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pOrdersListPages(String type,  int page);

    }

}
