package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.QuickReplyBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 *  收藏的快捷回复
 */
public interface CollectReplyContract {
    interface View extends BaseContract.BaseView {

        void vGetQuickReplyQuick(QuickReplyBean replyBean);

        /**
         * This failure callback takes no argument, so no error text reaches the View.
         */
        void fGetQuickReplyQuick();

        void vQuickReplyDel(String s);
    }

    interface Model extends BaseContract.BaseModel {

        /**
         * Here replyType is an int and page is a String. mQuickReplyDel takes a String named
         * replyType.
         */
        void mGetQuickReplyQuick(Observer<ResponseBody> observer, int replyType, String page);

        void mQuickReplyDel(Observer<ResponseBody> observer, String replyType);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetQuickReplyQuick(int replyType, String page);

        void pQuickReplyDel(String replyType);
    }
}
