/*
 * Contract for two requests behind order grabbing. One quick-reply request takes no argument and
 * reaches the View as a List<RecordsBean>. The other is paged and typed and reaches the View as
 * one QuickReplyBean. Model calls hand the raw ResponseBody to an Observer.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.QuickReplyBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

/**
 *  抢单
 */
public interface GrabSheetContract {
    interface View extends BaseContract.BaseView {

        void vQuickReply(List<RecordsBean> beans);

        void vGetQuickReplyQuick(QuickReplyBean replyBean);

        /**
         * Unlike CollectReplyContract's fGetQuickReplyQuick, which takes no argument, this one
         * receives a String.
         */
        void fGetQuickReplyQuick(String s);
    }

    interface Model extends BaseContract.BaseModel {

        /**
         * page is an int and type is a String, the same as in CollectReplyContract.
         */
        void mGetQuickReplyQuick(Observer<ResponseBody> observer,int page, String type);

        void mQuickReply(Observer<ResponseBody> observer);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void pGetQuickReplyQuick(int page, String type);

        void pQuickReply();
    }
}
