/*
 * Contract for choosing a mentor. It offers a paged mentor list with a keyword filter, which
 * reaches the View as one MentorBean, and a choose call that takes a mentorId and a userId. Both
 * Model calls deliver the raw ResponseBody to an Observer. The choose call ends in one of two View
 * callbacks that take no argument.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.MentorBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 *  咨询导师筛选
 */
public interface MentorSelectContract {
    interface View extends BaseContract.BaseView {

        void vGetMentor(MentorBean mentorBean);

        void vChooseMentor();

        void fChooseMentor();
    }

    interface Model extends BaseContract.BaseModel {

        void mGetMentor(Observer<ResponseBody> observer, int page, int pageSize, String keyword);

        void mChooseMentor(Observer<ResponseBody> observer, String mentorId, String userId);
    }

    interface Presenter extends BaseContract.BasePresenter {

        /**
         * page and pageSize are ints, while keyword is a String.
         */
        void pGetMentor(int page, int pageSize, String keyword);

        void pChooseMentor(String mentorId, String userId);
    }
}
