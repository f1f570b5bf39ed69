package com.prirara.greatlearning.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Description： 微信授权
 */
public interface WXEntryContract {
    interface View extends BaseContract.BaseView {
        //token
        void vAccessToken(String bean);
        void fAccessToken();
        //wx用户信息
        void vWxUserinfo(String bean);
        void fWxUserinfo();


    }


    interface Model extends BaseContract.BaseModel {
        /**
         * url is a separate string next to the map of request values.
         */
        void mAccessToken(Observer<ResponseBody> observer, String url, Map<String, Object> map);

        /**
         * url is the only argument; the reply reaches the View as a plain string.
         */
        void mWxUserinfo(Observer<ResponseBody> observer,String url);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pAccessToken(String url,Map<String, Object> map);

        void pWxUserinfo(String url);

    }

}
