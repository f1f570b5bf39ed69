package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.HotCasesContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class HotCasesModelImpl extends BaseModelImpl implements HotCasesContract.Model {


    /**
     * The third argument to caseList is always the literal "intro", so callers control only page,
     * type and keyword. Changing that literal changes every case list request.
     */
    @Override
    public void mCaseList(Observer<ResponseBody> observer, int page, int type, String keyword) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).caseList(page, type, "intro", keyword));
    }

    @Override
    public void mLikeCase(Observer<ResponseBody> observer, String id) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).likeCase(id));
    }

    @Override
    public void mCollectCase(Observer<ResponseBody> observer, String id) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).collectCase(id));
    }
}
