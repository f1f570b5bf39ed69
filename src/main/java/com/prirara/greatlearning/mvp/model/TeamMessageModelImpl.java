/*
 * Loads a grade by id, the keyword list and system info. Each method builds the Api proxy from
 * NetManager, calls one endpoint and passes the observable with the observer to doHttp. Only
 * mGetGradById takes an argument.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.TeamMessageContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class TeamMessageModelImpl extends BaseModelImpl implements TeamMessageContract.Model{

    @Override
    public void mGetGradById(Observer<ResponseBody> observer, String id) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).getGradById(id);
        doHttp(observer, observable);
    }

    @Override
    public void mGetKeyWord(Observer<ResponseBody> observer) {
        // getKeyWord takes no arguments, so every call makes the same request.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).getKeyWord();
        doHttp(observer, observable);
    }

    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).getSystemInfo();
        doHttp(observer, observable);
    }
}
