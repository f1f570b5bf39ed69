/*
 * Declares View, Model and Presenter interfaces for eight requests. Each Presenter method matches
 * one Model method, and each Model method takes an Observer<ResponseBody> first. Results reach the
 * View as a CommentBean, a RecordsBean, a List<HistoryBean>, a CurrentCaseBean or plain Strings.
 * Only the reply save has an f-prefixed callback, and it takes a String msg. Several Model methods
 * share their name and shape with methods in other contracts: mGetGradById, mFindSummaryById,
 * mQuickReplySave, mCollectCase and mLikeCase.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.CommentBean;
import com.prirara.greatlearning.entity.CurrentCaseBean;
import com.prirara.greatlearning.entity.HistoryBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Description： 案例详情
 */
public interface SharingCaseDetailContract {
    interface View extends BaseContract.BaseView {
        //案例回复列表
        void vGetCaseDetailReply(CommentBean bean);
        //提交回复
        void vQuickReplySave(String bean);
        void fQuickReplySave(String msg);
        //获取预约类型
        void vGetGradById(RecordsBean bean);
        //summary
        void vFindSummaryById(String bean);
        //chats
        void vGetChats(List<HistoryBean> bean);
        //查看案例详情
        void vReportDetails(CurrentCaseBean bean);
        //收藏案例
        void vCollectCase(String bean);
        //练习案例
        void vLikeCase(String bean);

    }


    interface Model extends BaseContract.BaseModel {
        /**
         * page is an int sent with the case id; the View receives the replies as one CommentBean.
         */
        void mGetCaseDetailReply(Observer<ResponseBody> observer,String id, int page);

        /**
         * The map has the same type as in QuickReplyContract.mQuickReplySave, and neither contract
         * names its keys.
         */
        void mQuickReplySave(Observer<ResponseBody> observer,Map<String, Object> map);

        void mGetGradById(Observer<ResponseBody> observer,String id);

        /**
         * The Model names this String s, while pFindSummaryById names it id.
         */
        void mFindSummaryById(Observer<ResponseBody> observer,String s);

        /**
         * The Presenter form names this argument id while the Model names it orderId.
         */
        void mGetChats(Observer<ResponseBody> observer,String orderId);

        /**
         * The Model names this String s, while pReportDetails names it id.
         */
        void mReportDetails(Observer<ResponseBody> observer,String s);
        void mCollectCase(Observer<ResponseBody> observer,String id);

        void mLikeCase(Observer<ResponseBody> observer,String id);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * id comes before page, as in mGetCaseDetailReply.
         */
        void pGetCaseDetailReply(String id, int page);

        void pQuickReplySave( Map<String, Object> map);

        void pGetGradById(String id);

        void pFindSummaryById(String id);

        void pGetChats(String id);

        void pReportDetails(String id);

        void pCollectCase(String id);

        void pLikeCase(String id);
    }

}
