/*
 * Requests a code for a phone number and type, and checks a phone, code and type through
 * codeVertify. Both methods build the Api proxy from NetManager and hand the observable and
 * observer to doHttp.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.SafeCheckContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class SafeCheckModelImpl extends BaseModelImpl implements SafeCheckContract.Model{
    @Override
    public void mCodeVertify(Observer<ResponseBody> observer, String phone, String code, String type) {
        // The argument order is phone, code, type. Swapping phone and code would still compile,
        // since all three are strings.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).codeVertify(phone,code,type);
        doHttp(observer, observable);
    }

    @Override
    public void mGetCode(Observer<ResponseBody> observer, String phone, String type) {
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).getCode(phone,type);
        doHttp(observer,observable);
    }
}
