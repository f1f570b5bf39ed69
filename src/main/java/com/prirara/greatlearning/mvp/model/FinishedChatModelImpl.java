/*
 * Each method wraps one Api request built through createApi and hands it with the observer to the
 * inherited doHttp. The three requests are independent and the model holds no state, so no call
 * order is needed.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.FinishedChatContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Reads for a finished chat: system info, timeout state and orders. All but getSystemInfo take a
 * string.
 */
public class FinishedChatModelImpl extends BaseModelImpl implements FinishedChatContract.Model {

    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).getSystemInfo());
    }

    @Override
    public void mIsTimeOut(Observer<ResponseBody> observer, String id) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).isTimeOut(id));
    }

    @Override
    public void mOrderList(Observer<ResponseBody> observer, String type) {
        // type picks which orders are listed and is forwarded unchecked.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).orderList(type));
    }
}
