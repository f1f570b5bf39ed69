/*
 * Every field of the reply comes from the caller's map. The map goes unchanged to Api.reply via
 * createApi, and the outcome reaches the observer through the inherited doHttp.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.CommentSendContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

public class CommentSendModelImpl extends BaseModelImpl implements CommentSendContract.Model {

    @Override
    public void mReply(Observer<ResponseBody> observer, Map<String, Object> map) {
        doHttp(observer, NetManager.getInstance().createApi(Api.class).reply(map));
    }
}
