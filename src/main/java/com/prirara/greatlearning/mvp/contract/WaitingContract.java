/*
 * Declares View, Model and Presenter interfaces for one request with no arguments. pGetTutorInfo
 * takes nothing and mGetTutorInfo takes only an Observer<ResponseBody>. On the View, vGetTutorInfo
 * receives a RecordsBean and fGetTutorInfo takes no arguments.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Description： 等待接单
 */
public interface WaitingContract {
    interface View extends BaseContract.BaseView {
        //获取辅导老师信息
        void vGetTutorInfo(RecordsBean bean);
        void fGetTutorInfo();

    }


    interface Model extends BaseContract.BaseModel {
        void mGetTutorInfo(Observer<ResponseBody> observer);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetTutorInfo();
    }

}
