/*
 * Fetches the tutor info with one call to getTutorInfo, which takes no arguments. The Api proxy
 * comes from NetManager, and the observable goes with the caller's observer to the inherited
 * doHttp.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.WaitingContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class WaitingModelImpl extends BaseModelImpl implements WaitingContract.Model{

    @Override
    public void mGetTutorInfo(Observer<ResponseBody> observer) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).getTutorInfo();
        doHttp(observer, observable);
    }
}
