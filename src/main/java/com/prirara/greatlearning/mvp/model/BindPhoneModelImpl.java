/*
 * Sends the getCode, vertifyPhone and savePhone requests. Each one is built from Api and handed,
 * with the caller's observer, to the inherited doHttp. The model keeps no fields, looks up
 * NetManager again on every call and forwards its arguments unchecked.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.BindPhoneContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class BindPhoneModelImpl extends BaseModelImpl implements BindPhoneContract.Model {

    @Override
    public void mGetCode(Observer<ResponseBody> observer, String phone, String type) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).getCode(phone, type));
    }

    @Override
    public void mVertifyPhone(Observer<ResponseBody> observer, String phone) {
        // Unlike the other two requests, this one is built with createApiNoHeader.
        doHttp(observer, NetManager.getInstance().createApiNoHeader(Api.class).vertifyPhone(phone));
    }

    @Override
    public void mSavePhone(Observer<ResponseBody> observer, Map<String, Object> map) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).savePhone(map));
    }
}
