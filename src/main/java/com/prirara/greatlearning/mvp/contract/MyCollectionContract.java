/*
 * Contract for the user's collection: a paged list that reaches the View as a CasesBean, plus
 * collect, like and delete calls that each reach the View as a String. Model calls give the raw
 * ResponseBody to an Observer.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.CasesBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 *  我的收藏
 */
public interface MyCollectionContract {
    interface View extends BaseContract.BaseView {

        void vMyCollection(CasesBean casesBean);

        void vCollectCase(String s);

        void vLikeCase(String s);

        void vDelCollect(String s);
    }

    interface Model extends BaseContract.BaseModel {

        void mMyCollection(Observer<ResponseBody> observer, int page);

        void mCollectCase(Observer<ResponseBody> observer, String caseId);

        void mLikeCase(Observer<ResponseBody> observer, String caseId);

        void mDelCollect(Observer<ResponseBody> observer, String recordId);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void pMyCollection(int page);

        void pCollectCase(String id);

        void pLikeCase(String id);

        /**
         * Every Presenter parameter here is named id; the Model names delete's argument recordId
         * and the collect and like arguments caseId.
         */
        void pDelCollect(String id);
    }
}
