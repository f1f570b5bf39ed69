/*
 * Lists mentors and submits a choice. Both requests are built with createApiNoHeader rather than
 * createApi and handed with the observer to the inherited doHttp.
 */
package com.prirara.greatlearning.mvp.model;

import com.prirara.greatlearning.Api;
import com.prirara.greatlearning.mvp.contract.MentorSelectContract;
import com.prirara.lib_commom.mvp.BaseModelImpl;
import com.prirara.lib_commom.net.NetManager;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

public class MentorSelectModelImpl extends BaseModelImpl implements MentorSelectContract.Model {


    @Override
    public void mChooseMentor(Observer<ResponseBody> observer, String tutorId, String id) {
        doHttp(observer, NetManager.getInstance().createApiNoHeader(Api.class).chooseMentor(tutorId, id));
    }

    @Override
    public void mGetMentor(Observer<ResponseBody> observer, int page, int pageSize, String keyword) {
        // page, pageSize and keyword pass straight through, with no bounds check or empty-keyword
        // check here.
        doHttp(observer, NetManager.getInstance().createApiNoHeader(Api.class).getMentor(page, pageSize, keyword));
    }
}
