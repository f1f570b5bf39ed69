/*
 * Loads wallet data and a paged wallet list. Both methods build the Api proxy through NetManager,
 * call one endpoint and pass the observable with the observer to doHttp.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.WalletContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class WalletModelImpl extends BaseModelImpl implements WalletContract.Model {

    @Override
    public void mCounselorWallet(Observer<ResponseBody> observer) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).counselorWallet();
        doHttp(observer, observable);
    }

    @Override
    public void mWalletList(Observer<ResponseBody> observer, int pageNumber) {
        // pageNumber is sent as given, so which value is the first page is up to walletList.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).walletList(pageNumber);
        doHttp(observer, observable);
    }
}
