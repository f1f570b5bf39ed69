/*
 * Serves the unfinished-chat requests: system info, a timeout check for one order or for all, the
 * order list by type and a timeout action for one order. Each method gets the Api proxy from the
 * NetManager singleton, calls one endpoint with its arguments unchanged and passes the observable
 * and observer to doHttp.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.UnFinishedChatContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class UnFinishedChatModelImpl extends BaseModelImpl implements UnFinishedChatContract.Model{

    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).getSystemInfo();
        doHttp(observer, observable);
    }

    @Override
    public void mIsTimeOut(Observer<ResponseBody> observer, String orderId) {
        // isTimeOut checks one order by orderId, while isTimeOutAll, used below, takes no id at
        // all.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).isTimeOut(orderId);
        doHttp(observer, observable);
    }

    @Override
    public void mIsTimeOutAll(Observer<ResponseBody> observer) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).isTimeOutAll();
        doHttp(observer, observable);
    }

    @Override
    public void mOrderList(Observer<ResponseBody> observer, String type) {
        // orderList takes the type of the orders to list, passed unchanged.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).orderList(type);
        doHttp(observer, observable);
    }

    @Override
    public void mTimeout(Observer<ResponseBody> observer, String orderId) {
        // This takes the same orderId as isTimeOut above but calls a separate endpoint.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).timeout(orderId);
        doHttp(observer, observable);
    }
}
