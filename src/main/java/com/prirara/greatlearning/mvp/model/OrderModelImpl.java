package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.OrderContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Two requests: one needs nothing beyond the observer, the other is keyed by date.
 */
public class OrderModelImpl extends BaseModelImpl implements OrderContract.Model{

    @Override
    public void mCounselorOrderIndex(Observer<ResponseBody> observer) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).counselorOrderIndex();
        doHttp(observer, observable);
    }

    @Override
    public void mOrderStats(Observer<ResponseBody> observer, String date) {
        // date is passed through without checks, so a null date reaches orderStats as is.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).orderStats(date);
        doHttp(observer, observable);
    }
}
