/*
 * Fetches channel data with one request built by createApiNoHeader, not createApi, and hands it
 * with the observer to the inherited doHttp.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.GuideContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class GuideModelImpl extends BaseModelImpl implements GuideContract.Model {

    @Override
    public void mChannel(Observer<ResponseBody> observer) {
        doHttp(observer, NetManager.getInstance().createApiNoHeader(Api.class).channel());
    }
}
