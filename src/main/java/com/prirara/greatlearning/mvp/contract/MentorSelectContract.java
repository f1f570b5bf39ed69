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

        /**
         * Choosing a mentor reports success or failure without any data.
         */
        void fChooseMentor();
    }

    interface Model extends BaseContract.BaseModel {

        void mGetMentor(Observer<ResponseBody> observer, int replyType, int pageSize, String page);

        void mChooseMentor(Observer<ResponseBody> observer, String orderId, String id);
    }

    interface Presenter extends BaseContract.BasePresenter {

        /**
         * The Presenter names the page argument pageNum and the Model names it page. Both are
         * Strings, while pageSize is an int.
         */
        void pGetMentor(int replyType, int pageSize, String pageNum);

        void pChooseMentor(String orderId, String id);
    }
}
