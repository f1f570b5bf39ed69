/*
 * Declares View, Model and Presenter interfaces for one paged request. pWithdrawList(int page)
 * matches mWithdrawList without its leading Observer<ResponseBody>, and the View receives the page
 * as one WithdrawListBean.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.WithdrawListBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Description： 提现记录
 */
public interface WithdrawRecordsContract {
    interface View extends BaseContract.BaseView {
        //提现记录
        void vWithdrawList(WithdrawListBean bean);

    }


    interface Model extends BaseContract.BaseModel {
        void mWithdrawList(Observer<ResponseBody> observer,int page);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pWithdrawList(int page);
    }

}
