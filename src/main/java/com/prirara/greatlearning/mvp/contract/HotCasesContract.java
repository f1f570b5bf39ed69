/*
 * Contract for a hot cases list with paging, a type and a keyword filter, plus collecting and
 * liking one case by id. The Model passes each raw ResponseBody to its Observer. The View gets a
 * CasesBean for the list and a String for collect and like.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.CasesBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 *  热门病案
 */
public interface HotCasesContract {
    interface View extends BaseContract.BaseView {

        void vCaseList(CasesBean casesBean);

        void vCollectCase(String s);

        void vLikeCase(String s);
    }

    interface Model extends BaseContract.BaseModel {

        /**
         * page and type are ints and keyword is a String. One CasesBean holds each result.
         */
        void mCaseList(Observer<ResponseBody> observer, int page, int type, String keyword);

        void mCollectCase(Observer<ResponseBody> observer, String caseId);

        void mLikeCase(Observer<ResponseBody> observer, String caseId);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void pCaseList(int page, int type, String keyword);

        /**
         * The Presenter takes id where the Model's collect and like calls name it caseId.
         */
        void pCollectCase(String id);

        void pLikeCase(String id);
    }
}
