/*
 * Deletes a message by id, fetches one by id and lists messages by page. Each method builds an Api
 * proxy from the NetManager singleton, calls one endpoint and hands the observable, with the
 * caller's observer, to the inherited doHttp. The methods return void, so that observer is the
 * only place the response is passed on to.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.MyMessageContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class MyMessageModelImpl extends BaseModelImpl implements MyMessageContract.Model{

    @Override
    public void mMyMsgDel(Observer<ResponseBody> observer, String id) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).myMsgDel(id);
        doHttp(observer, observable);
    }

    @Override
    public void mMyMsgGetById(Observer<ResponseBody> observer, String id) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).myMsgGetById(id);
        doHttp(observer, observable);
    }

    @Override
    public void mMyMsgList(Observer<ResponseBody> observer, int page) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).myMsgList(page);
        doHttp(observer, observable);
    }
}
