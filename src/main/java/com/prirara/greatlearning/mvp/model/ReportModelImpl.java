/*
 * Submits a report that the caller builds as a key-value map. A single endpoint call produces the
 * observable, which goes to doHttp with the caller's observer.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.ReportContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class ReportModelImpl extends BaseModelImpl implements ReportContract.Model{

    @Override
    public void mSubmitReport(Observer<ResponseBody> observer, Map<String, Object> map) {
        // No keys are checked here.
        Observable<ResponseBody> observable = NetManager.getInstance().createApi(Api.class).submitReport(map);
        doHttp(observer, observable);
    }
}
