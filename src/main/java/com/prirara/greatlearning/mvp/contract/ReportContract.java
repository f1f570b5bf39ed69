/*
 * Declares View, Model and Presenter interfaces for one submit request. pSubmitReport and
 * mSubmitReport take the same Map<String, Object>, with the Model adding an
 * Observer<ResponseBody>, and the View receives the result as a ReportBean.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.ReportBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Description： 举报
 */
public interface ReportContract {
    interface View extends BaseContract.BaseView {
        //举报
        void vSubmitReport(ReportBean bean);

    }


    interface Model extends BaseContract.BaseModel {
        void mSubmitReport(Observer<ResponseBody> observer,Map<String, Object> map);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pSubmitReport(Map<String, Object> map);
    }

}
