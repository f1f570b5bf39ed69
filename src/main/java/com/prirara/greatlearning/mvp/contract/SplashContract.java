/*
 * Declares View, Model and Presenter interfaces for one request with no arguments. pGetScreen
 * takes nothing, mGetScreen takes only an Observer<ResponseBody>, and the View receives the result
 * as a SplashBean.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.SplashBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Description： 启动页
 */
public interface SplashContract {
    interface View extends BaseContract.BaseView {
        //启动页
        void vGetScreen(SplashBean bean);
    }


    interface Model extends BaseContract.BaseModel {
        void mGetScreen(Observer<ResponseBody> observer);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetScreen();
    }

}
