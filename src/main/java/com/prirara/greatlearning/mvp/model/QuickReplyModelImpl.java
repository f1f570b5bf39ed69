/*
 * Lists, deletes and saves quick replies. Each method obtains the Api proxy from the NetManager
 * singleton, makes one call and hands the observable and the caller's observer to doHttp.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.QuickReplyContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class QuickReplyModelImpl extends BaseModelImpl implements QuickReplyContract.Model {

    @Override
    public void mGetQuickReplyQuick(Observer<ResponseBody> observer, int page, String type) {
        // page is an int, while type is a string passed unchanged as the second argument.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).getQuickReplyQuick(page,type);
        doHttp(observer, observable);
    }

    @Override
    public void mQuickReplyDel(Observer<ResponseBody> observer, String id) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).quickReplyDel(id);
        doHttp(observer, observable);
    }

    @Override
    public void mQuickReplySave(Observer<ResponseBody> observer, Map<String, Object> map) {
        // The map holds whatever keys and values the caller put in, and nothing in this method
        // checks them or adds to them.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).quickReplySave(map);
        doHttp(observer, observable);
    }
}
