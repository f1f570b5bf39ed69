/*
 * Declares View, Model and Presenter interfaces for three requests: a paged list, a lookup by id
 * and a delete by id. Each Model method takes an Observer<ResponseBody> plus the arguments of its
 * Presenter counterpart, and the View receives a MessageBean, a RecordsBean or a String.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.MessageBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Description： 我的消息
 */
public interface MyMessageContract {
    interface View extends BaseContract.BaseView {
        //我的消息列表
        void vMyMsgList(MessageBean data);
        //消息详情
        void vMyMsgGetById(RecordsBean bean);
        //删除消息
        void vMyMsgDel(String suc);

    }


    interface Model extends BaseContract.BaseModel {
        /**
         * page is an int, and the View receives the list as one MessageBean rather than as a List.
         */
        void mMyMsgList(Observer<ResponseBody> observer,int page);

        void mMyMsgGetById(Observer<ResponseBody> observer,String id);

        void mMyMsgDel(Observer<ResponseBody> observer,String id);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pMyMsgList(int page);

        void pMyMsgGetById(String id);

        void pMyMsgDel(String id);

    }

}
