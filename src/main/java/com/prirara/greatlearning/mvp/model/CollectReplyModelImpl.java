/*
 * Pages through getQuickReplyQuick and deletes single entries by id with quickReplyDel. Both
 * requests are built through createApi and handed with the observer to the inherited doHttp.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.CollectReplyContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class CollectReplyModelImpl extends BaseModelImpl implements CollectReplyContract.Model {

    /**
     * page and type pass straight through. GrabSheetModelImpl calls the same endpoint.
     */
    @Override
    public void mGetQuickReplyQuick(Observer<ResponseBody> observer, int page, String type) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).getQuickReplyQuick(page, type));
    }


    @Override
    public void mQuickReplyDel(Observer<ResponseBody> observer, String id) {
        // The id is forwarded unchecked, so a null or empty id reaches quickReplyDel as is.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).quickReplyDel(id));
    }
}
