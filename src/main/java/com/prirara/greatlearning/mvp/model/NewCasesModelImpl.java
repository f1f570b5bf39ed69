/*
 * Wraps three case endpoints: a filtered, paged case list and the collect and like actions on one
 * case id. Each method creates the Api proxy through the NetManager singleton, calls the endpoint
 * and passes the observable with the caller's observer to doHttp from BaseModelImpl.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.NewCasesContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class NewCasesModelImpl extends BaseModelImpl implements NewCasesContract.Model {

    @Override
    public void mCaseList(Observer<ResponseBody> observer, int pageNumber, int type, String keyword) {
        // The third argument is always the literal "intro", so callers cannot choose it. Only page
        // number, type and keyword vary.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).caseList(pageNumber,type,"intro",keyword);
        doHttp(observer, observable);
    }

    @Override
    public void mCollectCase(Observer<ResponseBody> observer, String caseId) {
        // SharingCaseDetailModelImpl calls the same collectCase endpoint with the same caseId
        // argument.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).collectCase(caseId);
        doHttp(observer, observable);
    }

    @Override
    public void mLikeCase(Observer<ResponseBody> observer, String caseId) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).likeCase(caseId);
        doHttp(observer, observable);
    }
}
