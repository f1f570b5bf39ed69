package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.CollectReplyContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class CollectReplyModelImpl extends BaseModelImpl implements CollectReplyContract.Model {

    /**
     * type and keyword pass straight through. GrabSheetModelImpl calls the same endpoint with a
     * team id in the int slot.
     */
    @Override
    public void mGetQuickReplyQuick(Observer<ResponseBody> observer, int type, String keyword) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).getQuickReplyQuick(type, keyword));
    }


    @Override
    public void mQuickReplyDel(Observer<ResponseBody> observer, String id) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).quickReplyDel(id));
    }
}
