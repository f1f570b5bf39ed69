/*
 * Sends HTTP requests for codes, phone and credential checks, login and isMentor, plus a separate
 * NIMClient login. Each HTTP method builds one Api request and hands it with the observer to the
 * inherited doHttp. vertifyPhone, verifyCredential and login use createApiNoHeader, while getCode
 * and isMentor use createApi. mYXLogin reports through a RequestCallback, not an Observer.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.LoginContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class LoginModelImpl extends BaseModelImpl implements LoginContract.Model {

    @Override
    public void mGetCode(Observer<ResponseBody> observer, String phone, String type) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).getCode(phone, type));
    }

    @Override
    public void mVertifyPhone(Observer<ResponseBody> observer, String phone) {
        doHttp(observer, NetManager.getInstance().createApiNoHeader(Api.class).vertifyPhone(phone));
    }

    @Override
    public void mVerifyCredential(Observer<ResponseBody> observer, String credential) {
        doHttp(observer, NetManager.getInstance().createApiNoHeader(Api.class).verifyCredential(credential));
    }

    @Override
    public void mLogin(Observer<ResponseBody> observer, Map<String, Object> map) {
        // The credential map goes out unchanged; no keys are added or checked here.
        doHttp(observer, NetManager.getInstance().createApiNoHeader(Api.class).login(map));
    }

    @Override
    public void mIsMentor(Observer<ResponseBody> observer) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).isMentor());
    }


    @Override
    public void mYXLogin(RequestCallback<LoginInfo> callback, LoginInfo loginInfo) {
        // The callback is attached to whatever AuthService.login returns. Neither doHttp nor an
        // Observer is involved, so the outcome reaches the caller only through callback.
        NIMClient.getService(AuthService.class).login(loginInfo)
                .setCallback(callback);
    }
}
