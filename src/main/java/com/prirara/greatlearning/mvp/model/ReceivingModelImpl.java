/*
 * Requests a code for a phone number and type, loads the receiving account and saves it. Each of
 * the three methods builds the Api proxy through NetManager, calls one endpoint and passes the
 * observable with the observer to doHttp from BaseModelImpl.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.ReceivingContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class ReceivingModelImpl extends BaseModelImpl implements ReceivingContract.Model{
    @Override
    public void mGetCode(Observer<ResponseBody> observer, String phone, String type) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).getCode(phone,type);
        doHttp(observer, observable);
    }

    @Override
    public void mShroffAccount(Observer<ResponseBody> observer) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).shroffAccount();
        doHttp(observer, observable);
    }

    @Override
    public void mShroffAccountSave(Observer<ResponseBody> observer, Map<String, Object> map) {
        // The save payload is the caller's map, sent with no keys added or checked here, while
        // mShroffAccount above reads the account with no arguments.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).shroffAccountSave(map);
        doHttp(observer, observable);
    }
}
