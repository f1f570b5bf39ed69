/*
 * Loads counselorGetInfo, an argument-free request built through createApi and handed with the
 * observer to the inherited doHttp. MineSettingModelImpl issues the same request.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.MineContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class MineModelImpl extends BaseModelImpl implements MineContract.Model {


    @Override
    public void mCounselorGetInfo(Observer<ResponseBody> observer) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).counselorGetInfo());
    }
}
