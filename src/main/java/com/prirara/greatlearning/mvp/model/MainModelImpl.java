/*
 * Groups four reads: getHaveRead, getTutor and isMentor, which take no arguments, and
 * getOrderBytid, which takes an id. Each builds its request via createApi and hands it with the
 * observer to the inherited doHttp. The model holds no state, so the calls may run in any order.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.MainContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class MainModelImpl extends BaseModelImpl implements MainContract.Model {

    @Override
    public void mGetHaveRead(Observer<ResponseBody> observer) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).getHaveRead());
    }

    @Override
    public void mGetTutor(Observer<ResponseBody> observer) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).getTutor());
    }


    @Override
    public void mIsMentor(Observer<ResponseBody> observer) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).isMentor());
    }

    @Override
    public void mGetOrderBytid(Observer<ResponseBody> observer, String id) {
        // id is forwarded unchecked.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).getOrderBytid(id));
    }
}
