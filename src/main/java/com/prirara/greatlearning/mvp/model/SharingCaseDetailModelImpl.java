/*
 * Gathers the requests a shared case detail uses: collect and like actions, summary and grade
 * lookups, paged replies, chats for an order, a quick-reply save and report details. Each method
 * builds the Api proxy from the NetManager singleton, calls one endpoint with its arguments
 * unchanged and passes the resulting observable, with the caller's observer, to the inherited
 * doHttp. The class holds no fields, so the calls do not depend on one another.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.SharingCaseDetailContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class SharingCaseDetailModelImpl extends BaseModelImpl implements SharingCaseDetailContract.Model {

    @Override
    public void mCollectCase(Observer<ResponseBody> observer, String caseId) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).collectCase(caseId);
        doHttp(observer, observable);
    }

    @Override
    public void mFindSummaryById(Observer<ResponseBody> observer, String id) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).findSummaryById(id);
        doHttp(observer, observable);
    }

    @Override
    public void mGetCaseDetailReply(Observer<ResponseBody> observer, String caseId, int pageNumber) {
        // caseId comes first and pageNumber second, matching getCaseDetailReply. The page value is
        // not checked here.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).getCaseDetailReply(caseId,pageNumber);
        doHttp(observer, observable);
    }

    @Override
    public void mGetChats(Observer<ResponseBody> observer, String orderId) {
        // Chats are fetched by order id, not case id, so callers must supply the order's id here.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).getChats(orderId);
        doHttp(observer, observable);
    }

    @Override
    public void mGetGradById(Observer<ResponseBody> observer, String id) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).getGradById(id);
        doHttp(observer,observable);
    }

    @Override
    public void mLikeCase(Observer<ResponseBody> observer, String caseId) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).likeCase(caseId);
        doHttp(observer, observable);
    }

    @Override
    public void mQuickReplySave(Observer<ResponseBody> observer, Map<String,Object> map) {
        // This calls the same endpoint as QuickReplyModelImpl.mQuickReplySave, with the map passed
        // through unchanged.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).quickReplySave(map);
        doHttp(observer, observable);
    }

    @Override
    public void mReportDetails(Observer<ResponseBody> observer, String caseId) {
        // caseId is passed unchanged to reportDetails.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).reportDetails(caseId);
        doHttp(observer, observable);
    }
}
