/*
 * Reads system info and submits a withdrawal application that the caller builds as a map. Each
 * method builds the Api proxy from NetManager and hands the observable, with the observer, to
 * doHttp.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.WithdrawApplyContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class WithdrawApplyModelImpl extends BaseModelImpl implements WithdrawApplyContract.Model{

    @Override
    public void mGetSystemInfo(Observer<ResponseBody> observer) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).getSystemInfo();
        doHttp(observer, observable);
    }

    @Override
    public void mWithdrawApply(Observer<ResponseBody> observer, Map<String, Object> map) {
        // The map goes to withdrawApply with no checks and no keys added.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).withdrawApply(map);
        doHttp(observer, observable);
    }
}
