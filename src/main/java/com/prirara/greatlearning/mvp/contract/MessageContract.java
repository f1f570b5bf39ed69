/*
 * Contract for a chat's message screen. It covers saving quick replies, an order lookup by tid,
 * the transfer, finish, appeal and not-appeal actions, loading chats, a timeout check and a
 * timeout call. Each Model call hands its raw ResponseBody to an Observer, and each Presenter
 * method takes the same arguments without it. vGetOrderBytid gets an orderId along with the String
 * result, which MainContract's version does not.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.HistoryBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 *  消息
 */
public interface MessageContract {
    interface View extends BaseContract.BaseView {

        void vQuickReplySave(String s);

        void fQuickReplySave(String s);

        void vGetOrderBytid(String s, String orderId);

        void vTransferAdvisory();

        void vFinishAdvisory();

        void vAppealAdvisory(String s);

        void vNotAppeal(String s);

        void vGetChats(List<HistoryBean> beans);

        void vIsTimeOut();

        /**
         * fIsTimeOut reports the int error code, as in FinishedChatContract.
         */
        void fIsTimeOut(int code);

        /**
         * vTimeout takes no argument and is separate from the vIsTimeOut/fIsTimeOut pair that
         * answers the check.
         */
        void vTimeout();
    }

    interface Model extends BaseContract.BaseModel {

        void mQuickReplySave(Observer<ResponseBody> observer, Map<String, Object> map);

        void mGetOrderBytid(Observer<ResponseBody> observer, String tid);

        /**
         * Transfer and finish take field maps whose keys this interface leaves open.
         */
        void mTransferAdvisory(Observer<ResponseBody> observer, Map<String, Object> map);

        void mFinishAdvisory(Observer<ResponseBody> observer, Map<String, Object> map);

        void mAppealAdvisory(Observer<ResponseBody> observer, String orderId);

        void mNotAppeal(Observer<ResponseBody> observer, String orderId);

        void mGetChats(Observer<ResponseBody> observer, String orderId);

        void mIsTimeOut(Observer<ResponseBody> observer, String id);

        void mTimeout(Observer<ResponseBody> observer, String id);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void pQuickReplySave(Map<String, Object> map);

        void pGetOrderBytid(String tid);

        void pTransferAdvisory(Map<String, Object> map);

        void pFinishAdvisory(Map<String, Object> map);

        /**
         * For appeal, not-appeal and chats the Presenter takes tid, while the Model methods name
         * that argument orderId.
         */
        void pAppealAdvisory(String tid);

        void pNotAppeal(String tid);

        void pGetChats(String tid);

        void pIsTimeOut(String id);

        void pTimeout(String id);
    }
}
