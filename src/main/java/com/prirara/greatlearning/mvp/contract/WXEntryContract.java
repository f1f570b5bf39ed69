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
         * tencent is a separate string next to the map of request values.
         */
        void mAccessToken(Observer<ResponseBody> observer, String tencent, Map<String, Object> map);

        /**
         * access_token is the only argument; the reply reaches the View as a plain string.
         */
        void mWxUserinfo(Observer<ResponseBody> observer,String access_token);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pAccessToken(String tencent,Map<String, Object> map);

        void pWxUserinfo(String access_token);

    }

}
