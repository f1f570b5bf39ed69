/*
 * Declares View, Model and Presenter interfaces for two requests, one asking for a code and one
 * checking it. Each Model method takes an Observer<ResponseBody> ahead of the same String
 * arguments the Presenter takes.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Description： 安全验证
 */
public interface SafeCheckContract {
    interface View extends BaseContract.BaseView {
        //send code
        void vGetCode();
        //验证code
        void vCodeVertify(String suc);

        /**
         * Takes an int seconds, the same shape as showCodeTime in ReceivingContract's View.
         */
        void showCodeTime(int seconds);
    }


    interface Model extends BaseContract.BaseModel {
        /**
         * phone, captcha and ascription keep the same order in pCodeVertify.
         */
        void mCodeVertify(Observer<ResponseBody> observer, String phone,String captcha,String ascription);

        void mGetCode(Observer<ResponseBody> observer,String phone,String ascription);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pCodeVertify(String phone,String captcha,String ascription );

        void pGetCode(String phone,String ascription);
    }

}
