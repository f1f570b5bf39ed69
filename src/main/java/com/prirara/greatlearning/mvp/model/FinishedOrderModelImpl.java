package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.FinishedOrderContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class FinishedOrderModelImpl extends BaseModelImpl implements FinishedOrderContract.Model {


    /**
     * Paged orders. type selects the list and page selects the slice; both are forwarded without
     * checks.
     */
    @Override
    public void mOrdersListPages(Observer<ResponseBody> observer, String type, int page) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).ordersListPages(type, page));
    }
}
