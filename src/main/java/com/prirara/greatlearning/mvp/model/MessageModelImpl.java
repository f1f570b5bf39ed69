/*
 * Covers requests for chats and orders and for finishing, transferring, appealing, timing out and
 * saving quick replies. Each of the nine methods builds one request through createApi and hands it
 * with the observer to the inherited doHttp. The model keeps no state and enforces no order
 * between calls.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.MessageContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class MessageModelImpl extends BaseModelImpl implements MessageContract.Model {

    @Override
    public void mGetChats(Observer<ResponseBody> observer, String id) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).getChats(id));
    }

    @Override
    public void mGetOrderBytid(Observer<ResponseBody> observer, String id) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).getOrderBytid(id));
    }

    @Override
    public void mFinishAdvisory(Observer<ResponseBody> observer, Map<String, Object> map) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).finishAdvisory(map));
    }

    @Override
    public void mIsTimeOut(Observer<ResponseBody> observer, String id) {
        // Distinct from mTimeout below, which calls the timeout endpoint with the same kind of id.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).isTimeOut(id));
    }

    @Override
    public void mAppealAdvisory(Observer<ResponseBody> observer, String id) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).appealAdvisory(id));
    }

    @Override
    public void mNotAppeal(Observer<ResponseBody> observer, String id) {
        // notAppeal and appealAdvisory above both take only an id; which one is sent is up to the
        // caller.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).notAppeal(id));
    }

    @Override
    public void mQuickReplySave(Observer<ResponseBody> observer, Map<String, Object> map) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).quickReplySave(map));
    }

    @Override
    public void mTimeout(Observer<ResponseBody> observer, String id) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).timeout(id));
    }

    @Override
    public void mTransferAdvisory(Observer<ResponseBody> observer, Map<String, Object> map) {
        // All transfer details come in the caller's map, forwarded unchanged.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).transferAdvisory(map));
    }
}
