/*
 * Contract for loading a case's chat history by order id and for saving a quick reply. The View
 * gets the chats as a parsed List<HistoryBean>, while the Model hands the raw ResponseBody to its
 * Observer. The save has two String callbacks.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.HistoryBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 *  病案聊天记录
 */
public interface CaseChatHistoryContract {
    interface View extends BaseContract.BaseView {

        void vGetChats(List<HistoryBean> list);

        void vQuickReplySave(String s);

        void fQuickReplySave(String s);
    }

    interface Model extends BaseContract.BaseModel {

        void mGetChats(Observer<ResponseBody> observer, String orderId);

        void mQuickReplySave(Observer<ResponseBody> observer, Map<String, Object> map);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void pGetChats(String orderId);

        void pQuickReplySave(Map<String, Object> map);
    }
}
