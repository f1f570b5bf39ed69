/*
 * Fetches one page of withdrawal records through withdrawList on an Api proxy from NetManager. The
 * observable and the caller's observer go to doHttp from BaseModelImpl.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.WithdrawRecordsContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class WithdrawRecordsModelImpl extends BaseModelImpl implements WithdrawRecordsContract.Model{

    @Override
    public void mWithdrawList(Observer<ResponseBody> observer, int pageNumber) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).withdrawList(pageNumber);
        doHttp(observer, observable);
    }
}
