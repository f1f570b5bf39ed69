/*
 * Fetches one page of orders of a given type. It calls ordersListPages on an Api proxy from
 * NetManager and hands the observable, with the observer, to doHttp.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.UnfinishedOrderContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class UnfinishedOrderModelImpl extends BaseModelImpl implements UnfinishedOrderContract.Model{
    @Override
    public void mOrdersListPages(Observer<ResponseBody> observer, String type , int pages) {
        // type comes first and the page count second, matching ordersListPages. Both are
        // passed without checks.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).ordersListPages(type ,pages);
        // The method returns void, so the given observer is the only place the response can go.
        doHttp(observer, observable);
    }
}
