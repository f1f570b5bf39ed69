/*
 * Fetches counselorGetTeam, a request with no arguments. It is built via createApi and passed with
 * the observer to the inherited doHttp.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.ConsultationListContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class ConsultationListModelImpl extends BaseModelImpl implements ConsultationListContract.Model {

    @Override
    public void mCounselorGetTeam(Observer<ResponseBody> observer) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).counselorGetTeam());
    }
}
