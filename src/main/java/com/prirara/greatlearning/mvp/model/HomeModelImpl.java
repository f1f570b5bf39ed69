/*
 * Each of the seven methods builds one request through createApi and hands it with the observer to
 * the inherited doHttp, so results arrive only through the observer. The requests are independent
 * and the model holds no fields, so calls may come in any order.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.HomeContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Home screen calls. mGetTeam takes a team id and mOnlineCounselor the online state; the others
 * take maps, a page or an id.
 */
public class HomeModelImpl extends BaseModelImpl implements HomeContract.Model {


    @Override
    public void mGetTeam(Observer<ResponseBody> observer, String teamId) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).getTeam(teamId));
    }

    @Override
    public void mOnlineCounselor(Observer<ResponseBody> observer, String online) {
        // online is a string, not a boolean, and whatever form the caller gives reaches
        // onlineCounselor unchanged.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).onlineCounselor(online));
    }


    @Override
    public void mSendEntrance(Observer<ResponseBody> observer, Map<String, Object> map) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).sendEntrance(map));
    }

    @Override
    public void mOrdersGrab(Observer<ResponseBody> observer, Map<String, Object> map) {
        // The map is sent as the caller built it; this class adds and checks no keys.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).ordersGrab(map));
    }

    @Override
    public void mGrabList(Observer<ResponseBody> observer, int page) {
        // page is forwarded without a bounds check.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).grabList(page));
    }

    @Override
    public void mStatistics(Observer<ResponseBody> observer) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).statistics());
    }

    @Override
    public void mGrabInfo(Observer<ResponseBody> observer, String id) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).grabInfo(id));
    }
}
