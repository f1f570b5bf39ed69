/*
 * Pages through myCollection and acts on single cases by id with likeCase, collectCase and
 * delCollect. Each method builds one createApi request and hands it with the observer to the
 * inherited doHttp. likeCase and collectCase are the same endpoints HotCasesModelImpl uses.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.MyCollectionContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class MyCollectionModelImpl extends BaseModelImpl implements MyCollectionContract.Model {


    @Override
    public void mMyCollection(Observer<ResponseBody> observer, int page) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).myCollection(page));
    }


    @Override
    public void mLikeCase(Observer<ResponseBody> observer, String id) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).likeCase(id));
    }

    @Override
    public void mCollectCase(Observer<ResponseBody> observer, String id) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).collectCase(id));
    }

    @Override
    public void mDelCollect(Observer<ResponseBody> observer, String id) {
        // delCollect is a separate endpoint from collectCase, though both take the same id
        // argument.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).delCollect(id));
    }
}
