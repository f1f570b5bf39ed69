/*
 * Fetches the screen data with one call. The Api is built through createApiNoHeader, not the
 * createApi most other models here use, and the observable is then handed to doHttp.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.SplashContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class SplashModelImpl extends BaseModelImpl implements SplashContract.Model{
    @Override
    public void mGetScreen(Observer<ResponseBody> observer) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApiNoHeader(Api.class).getScreen();
        doHttp(observer, observable);
    }
}
