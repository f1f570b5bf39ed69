/*
 * Issues two independent requests: getChats by id, and quickReplySave with a caller-built map.
 * Each is built through createApi and handed with the observer to the inherited doHttp. The map is
 * passed as given, so its keys must match what quickReplySave expects.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.CaseChatHistoryContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class CaseChatHistoryModelImpl extends BaseModelImpl implements CaseChatHistoryContract.Model {

    @Override
    public void mGetChats(Observer<ResponseBody> observer, String id) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).getChats(id));
    }

    @Override
    public void mQuickReplySave(Observer<ResponseBody> observer, Map<String, Object> map) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).quickReplySave(map));
    }
}
