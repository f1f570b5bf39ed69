/*
 * Declares View, Model and Presenter interfaces for one request that takes a String keyword and an
 * int page. The Model adds an Observer<ResponseBody>, and the View receives the result as a
 * List<CourseBean>.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.CourseBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Description： 听课
 */
public interface TListenContract {
    interface View extends BaseContract.BaseView {
        //老师回复列表
        void vQuickReplyCourse(List<CourseBean> bean);
        /**
         * fQuickReplyCourse takes no arguments, unlike the f-prefixed callbacks in other contracts
         * here that take a String msg.
         */
        void fQuickReplyCourse();

    }


    interface Model extends BaseContract.BaseModel {
        void mQuickReplyCourse(Observer<ResponseBody> observer,String keyword, int page);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * keyword comes before page, as in mQuickReplyCourse.
         */
        void pQuickReplyCourse(String keyword, int page);
    }

}
