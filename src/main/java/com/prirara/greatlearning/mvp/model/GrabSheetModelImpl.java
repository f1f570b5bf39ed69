/*
 * Loads quick replies two ways: quickReply with no arguments, and the paged, typed
 * getQuickReplyQuick. Both go through createApi and reach the observer via the inherited doHttp.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.GrabSheetContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class GrabSheetModelImpl extends BaseModelImpl implements GrabSheetContract.Model {


    @Override
    public void mQuickReply(Observer<ResponseBody> observer) {
        // Takes no page or type, unlike the paged call below.
        doHttp(observer, NetManager.getInstance().createApi(Api.class).quickReply());
    }


    /**
     * Same getQuickReplyQuick endpoint as CollectReplyModelImpl.
     */
    @Override
    public void mGetQuickReplyQuick(Observer<ResponseBody> observer, int page, String type) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).getQuickReplyQuick(page, type));
    }
}
