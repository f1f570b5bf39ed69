/*
 * Declares View, Model and Presenter interfaces for three requests: a paged query, a delete by id
 * and a save from a map. The query and the save each have a v-prefixed callback and an f-prefixed
 * one that takes a String msg. The delete has only vQuickReplyDel. Each Model method takes an
 * Observer<ResponseBody> before the arguments its Presenter counterpart takes.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.QuickReplyBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Description： 快捷回复
 */
public interface QuickReplyContract {
    interface View extends BaseContract.BaseView {
        //快捷回复查询
        void vGetQuickReplyQuick(QuickReplyBean bean);
        void fGetQuickReplyQuick(String msg);
        //删除快捷回复
        void vQuickReplyDel(String suc);
        //保存快捷回复
        void vQuickReplySave(String suc);
        void fQuickReplySave(String msg);
    }


    interface Model extends BaseContract.BaseModel {
        /**
         * page is an int sent together with the reply type; this contract does not define the
         * type's values.
         */
        void mGetQuickReplyQuick(Observer<ResponseBody> observer,int page,  String type);
        void mQuickReplyDel(Observer<ResponseBody> observer, String id);
        /**
         * The whole save request travels as a Map<String, Object>, and this contract does not name
         * its keys, so pQuickReplySave and mQuickReplySave must be given a map built the same way.
         */
        void mQuickReplySave(Observer<ResponseBody> observer,Map<String,Object> map);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * page comes before type, in the same order as mGetQuickReplyQuick.
         */
        void pGetQuickReplyQuick(int page, String type);
        void pQuickReplyDel(String id);
        void pQuickReplySave(Map<String, Object> map);
    }

}
