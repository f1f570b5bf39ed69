package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.IdentityContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class IdentityModelImpl extends BaseModelImpl implements IdentityContract.Model {

    /**
     * idcard is sent through createApiNoHeader, as is the verification call on the login screen.
     */
    @Override
    public void mVerifyCredential(Observer<ResponseBody> observer, String idcard) {
        doHttp(observer, NetManager.getInstance().createApiNoHeader(Api.class).verifyCredential(idcard));
    }
}
