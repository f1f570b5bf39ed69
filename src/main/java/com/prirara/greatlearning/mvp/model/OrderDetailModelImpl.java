/*
 * Gathers the order-detail requests: a user's paged orders, a summary, a grade lookup, system info
 * and the order itself. Every method builds the Api proxy from NetManager, calls one endpoint with
 * its arguments unchanged and passes the observable and observer to the inherited doHttp. The
 * class holds no fields, so its methods share no state and need no particular call order.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.OrderDetailContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class OrderDetailModelImpl extends BaseModelImpl implements OrderDetailContract.Model{

    @Override
    public void mFindOrdersByUserId(Observer<ResponseBody> observer, String userId, int pages) {
        // userId goes first and the page argument, named pages here, second, matching
        // findOrdersByUserId. Both are passed as given.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).findOrdersByUserId(userId,pages);
        doHttp(observer, observable);
    }

    @Override
    public void mFindSummaryById(Observer<ResponseBody> observer, String id) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).findSummaryById(id);
        doHttp(observer, observable);
    }

    @Override
    public void mGetGradById(Observer<ResponseBody> observer, String id) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).getGradById(id);
        doHttp(observer, observable);
    }

    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {
        // getSystemInfo takes no arguments, so the observer is the only input here.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).getSystemInfo();
        doHttp(observer, observable);
    }

    @Override
    public void mOrderDetail(Observer<ResponseBody> observer, String orderId) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).orderDetail(orderId);
        doHttp(observer, observable);
    }
}
