/*
 * Contract with a single round trip: pReply takes a field map, the Model sends it with an Observer
 * for the raw response, and the View gets a String back.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 *  赠送点评
 */
public interface CommentSendContract {
    interface View extends BaseContract.BaseView {

        void vReply(String s);
    }

    interface Model extends BaseContract.BaseModel {
        void mReply(Observer<ResponseBody> observer, Map<String, Object> map);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pReply(Map<String, Object> map);
    }
}
