/*
 * Declares View, Model and Presenter interfaces for two requests. One takes no arguments and its
 * result reaches the View as a SystemBean. The other takes a Map<String, Object>, and its reply
 * reaches the View as a String.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.SystemBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Description： 提现申请
 */
public interface WithdrawApplyContract {
    interface View extends BaseContract.BaseView {

        //获取系统通用管理信息
        void vGetSystemInfo(SystemBean bean);
        //申请提现
        void vWithdrawApply(String bean);

    }


    interface Model extends BaseContract.BaseModel {

        void mGetSystemInfo(Observer<ResponseBody> observer);
        /**
         * This contract does not name the map's keys, so whoever calls pWithdrawApply must build
         * the map in the form this method expects.
         */
        void mWithdrawApply(Observer<ResponseBody> observer,Map<String, Object> map);

    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetSystemInfo();
        void pWithdrawApply(Map<String, Object> map);

    }

}
