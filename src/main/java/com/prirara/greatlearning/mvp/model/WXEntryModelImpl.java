package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.WXEntryContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class WXEntryModelImpl extends BaseModelImpl implements WXEntryContract.Model{
    @Override
    public void mAccessToken(Observer<ResponseBody> observer, String url, Map<String, Object> map) {
        // Built with createApiNoHeader, as mWxUserinfo is. url is passed separately from the
        // other parameters, which travel in the map. WeChat's URL goes to the set server, if any.
        Observable<ResponseBody> observable = NetManager.getInstance().createApiNoHeader(Api.class).wxAccessToken(NetManager.settingOr(url),map);
        doHttp(observer, observable);
    }

    @Override
    public void mWxUserinfo(Observer<ResponseBody> observer, String url) {
        // url is the only input, and goes to the set server, if any.
        Observable<ResponseBody> observable = NetManager.getInstance().createApiNoHeader(Api.class).wxUserinfo(NetManager.settingOr(url));
        doHttp(observer, observable);
    }
}
