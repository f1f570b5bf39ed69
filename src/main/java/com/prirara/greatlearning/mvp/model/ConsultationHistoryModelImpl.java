/*
 * Pages the orders for one user: id and page go straight to findOrdersByUserId via createApi, then
 * to doHttp with the observer. No bounds are checked here, so any page value is sent.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.ConsultationHistoryContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class ConsultationHistoryModelImpl extends BaseModelImpl implements ConsultationHistoryContract.Model {

    @Override
    public void mFindOrdersByUserId(Observer<ResponseBody> observer, String id, int page) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).findOrdersByUserId(id, page));
    }
}
