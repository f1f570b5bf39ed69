/*
 * Reads and writes counselor info: counselorGetInfo loads it and counselorSave sends a
 * caller-built map. Both go through createApi and the inherited doHttp, which reports to the
 * observer.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.MineSettingContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class MineSettingModelImpl extends BaseModelImpl implements MineSettingContract.Model {


    @Override
    public void mCounselorGetInfo(Observer<ResponseBody> observer) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).counselorGetInfo());
    }

    @Override
    public void mCounselorSave(Observer<ResponseBody> observer, Map<String, Object> map) {
        // The map is sent as given; no keys are added or validated here.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).counselorSave(map));
    }
}
