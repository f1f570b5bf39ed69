package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.GrabSheetContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class GrabSheetModelImpl extends BaseModelImpl implements GrabSheetContract.Model {


    /**
     * quickReply takes no filter, unlike the search call below.
     */
    @Override
    public void mQuickReply(Observer<ResponseBody> observer) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).quickReply());
    }


    /**
     * Same getQuickReplyQuick endpoint as CollectReplyModelImpl. Here the int argument is named
     * teamId; there it is named type.
     */
    @Override
    public void mGetQuickReplyQuick(Observer<ResponseBody> observer, int teamId, String searchKeyword) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).getQuickReplyQuick(teamId, searchKeyword));
    }
}
