/*
 * Declares the View, Model and Presenter roles for binding a phone number: checking the number,
 * requesting a code and saving it. Each Model call returns nothing and reports its raw
 * ResponseBody to the Observer it is given. Presenter methods take the same arguments without the
 * Observer, and results come back through the View callbacks.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 *  绑定手机号码
 */
public interface BindPhoneContract {
    interface View extends BaseContract.BaseView {
        void vVertifyPhone();

        /**
         * The failure callback reports the int error code instead of a message.
         */
        void fVertifyPhone(int code);

        void vGetCode();

        void vSavePhone(String message);

        void showCodeTime(int time);
    }

    interface Model extends BaseContract.BaseModel {
        void mVertifyPhone(Observer<ResponseBody> observer, String userPhone);

        /**
         * type is passed as a String next to the phone number; this interface does not fix its
         * values.
         */
        void mGetCode(Observer<ResponseBody> observer, String userPhone, String type);

        /**
         * The map carries the fields to save; its keys are left open here.
         */
        void mSavePhone(Observer<ResponseBody> observer, Map<String, Object> map);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pVertifyPhone(String userPhone);

        void pGetCode(String userPhone, String type);

        void pSavePhone(Map<String, Object> map);
    }
}
