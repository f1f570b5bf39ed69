/*
 * Wraps six requests: getTutor, the paged myTeamList, recommend and cancelRecommend, delPractice
 * and myTeamReview. Each builds its request through createApi and hands it with the observer to
 * the inherited doHttp. The model holds no state, so every call is independent.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.MyGroupContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class MyGroupModelImpl extends BaseModelImpl implements MyGroupContract.Model {

    @Override
    public void mGetTutor(Observer<ResponseBody> observer) {
        // Same getTutor request that MainModelImpl sends.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).getTutor());
    }

    @Override
    public void mMyTeamList(Observer<ResponseBody> observer, int page) {
        // page is forwarded without a bounds check.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).myTeamList(page));
    }

    @Override
    public void mRecommend(Observer<ResponseBody> observer, String id) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).recommend(id));
    }

    @Override
    public void mCancelRecommend(Observer<ResponseBody> observer, String id) {
        // Pairs with mRecommend above; both take only an id and add no checks.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).cancelRecommend(id));
    }

    @Override
    public void mDelPractice(Observer<ResponseBody> observer, String id) {
        // The id goes to delPractice unchecked.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).delPractice(id));
    }

    /**
     * status is passed as a string, as the caller supplies it.
     */
    @Override
    public void mMyTeamReview(Observer<ResponseBody> observer, String id, String status) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).myTeamReview(id, status));
    }
}
