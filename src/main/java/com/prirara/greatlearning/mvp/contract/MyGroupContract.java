/*
 * Declares the View, Model and Presenter interfaces for one screen, each extending its counterpart
 * in BaseContract. Every Model method takes an Observer<ResponseBody> first, so replies arrive
 * there as undecoded response bodies. The Presenter methods take the same request values without
 * the observer, and the View methods receive decoded values such as a UserInfoBean.UserBean or a
 * GroupBean. The action callbacks pair a String with an int select, which is the same parameter
 * name the Presenter methods take.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.GroupBean;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Description： 我的团队
 */
public interface MyGroupContract {
    interface View extends BaseContract.BaseView {
        //获取辅导老师
        void vGetTutor(UserInfoBean.UserBean data);
        //无辅导老师
        void noTutor(String msg);
        //我的团队列表
        void vMyTeamList(GroupBean data);
        //首页精选案例列表
        void vMyTeamReview(String suc,int select);
        void vMyTeamRefused(String suc,int select);
        //取消精选案例列表
        void vCancelRecommend(String suc,int select);
        //删除所给练习
        void vDelPractice(String suc,int select);
        //推荐练习
        void vRecommend(String suc,int select);

    }


    interface Model extends BaseContract.BaseModel {
        void mGetTutor(Observer<ResponseBody> observer);

        /**
         * page is an int here, but the View receives the list as a single GroupBean rather than as
         * a List.
         */
        void mMyTeamList(Observer<ResponseBody> observer, int page);

        /**
         * status is passed as a String, not an int, and this contract does not define its allowed
         * values.
         */
        void mMyTeamReview(Observer<ResponseBody> observer, String studentId, String status);

        void mCancelRecommend(Observer<ResponseBody> observer, String studentId);

        void mDelPractice(Observer<ResponseBody> observer, String id);

        void mRecommend(Observer<ResponseBody> observer, String studentId);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetTutor();

        void pMyTeamList(int page);

        /**
         * studentId and status line up with mMyTeamReview; select has no Model counterpart.
         */
        void pMyTeamReview(String studentId, String status, int select);

        void pCancelRecommend(String studentId, int select);

        void pDelPractice(String id, int select);

        void pRecommend(String studentId, int select);
    }

}
