package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.TListenContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class TListenModelImpl extends BaseModelImpl implements TListenContract.Model{
    @Override
    public void mQuickReplyCourse(Observer<ResponseBody> observer, String keyword, int pages) {
        // keyword and the page count are passed as given. Nothing here stops a zero or negative
        // page.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).quickReplyCourse(keyword,pages);
        doHttp(observer, observable);
    }
}
