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
         * Here page is an int and type is a String. mQuickReplyDel takes the reply's id as a
         * String.
         */
        void mGetQuickReplyQuick(Observer<ResponseBody> observer, int page, String type);

        void mQuickReplyDel(Observer<ResponseBody> observer, String replyId);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetQuickReplyQuick(int page, String type);

        void pQuickReplyDel(String replyId);
    }
}
