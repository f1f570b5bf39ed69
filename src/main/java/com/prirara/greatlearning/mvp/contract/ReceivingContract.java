/*
 * Declares View, Model and Presenter interfaces for a query, a save and a code request. Each Model
 * method takes an Observer<ResponseBody> first, and the Presenter method with the same suffix
 * takes the remaining arguments.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.OffAccountBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Description： 收款设置
 */
public interface ReceivingContract {
    interface View extends BaseContract.BaseView {
        //设置收款-查询
        void vShroffAccount(OffAccountBean bean);
        //sendCode
        void vGetCode();
        /**
         * showCodeTime receives an int time, and unlike the other View methods it has no Presenter
         * or Model method with a matching name.
         */
        void showCodeTime(int time);
        //设置收款-保存
        void vShroffAccountSave(String suc);

    }


    interface Model extends BaseContract.BaseModel {
        void mShroffAccount(Observer<ResponseBody> observer);

        void mShroffAccountSave(Observer<ResponseBody> observer, Map<String, Object> map);

        /**
         * phone and ascription are both Strings, in the same order as in pGetCode.
         */
        void mGetCode(Observer<ResponseBody> observer, String phone, String ascription);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pShroffAccount();

        /**
         * The save takes the whole request as a Map<String, Object>, and this contract does not
         * name its keys.
         */
        void pShroffAccountSave( Map<String, Object> map);

        void pGetCode(String phone, String ascription);
    }

}
