/*
 * Contract for a consultation history detail: it loads an order's chats, looks up a user by id and
 * saves a quick reply. Model calls pass the raw ResponseBody to their Observer. The View gets a
 * List<HistoryBean>, a UserGetBean, or a String from either save callback.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.HistoryBean;
import com.prirara.greatlearning.entity.UserGetBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 *  咨询历史详情
 */
public interface HistoryDetailContract {
    interface View extends BaseContract.BaseView {

        void vGetChats(List<HistoryBean> beans);

        /**
         * The chat and quick-reply methods match CaseChatHistoryContract's; the user lookup is
         * added.
         */
        void vQuickReplySave(String s);

        void fQuickReplySave(String s);

        void vUserGetById(UserGetBean userGetBean);
    }

    interface Model extends BaseContract.BaseModel {
        /**
         * mUserGetById takes the id of the order's user.
         */
        void mUserGetById(Observer<ResponseBody> observer, String userId);
        void mGetChats(Observer<ResponseBody> observer, String orderId);
        void mQuickReplySave(Observer<ResponseBody> observer, Map<String, Object> map);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pUserGetById(String userId);

        void pGetChats(String orderId);

        void pQuickReplySave(Map<String, Object> map);
    }
}
