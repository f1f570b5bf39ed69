/*
 * Contract with one request that takes no argument besides its Observer; the View receives the
 * result as a plain String, not a parsed bean.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 *  医治可见的病案
 */
public interface ConsultationListContract {
    interface View extends BaseContract.BaseView {

        void vCounselorGetTeam(String s);
    }

    interface Model extends BaseContract.BaseModel {
        void mCounselorGetTeam(Observer<ResponseBody> observer);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pCounselorGetTeam();
    }
}
