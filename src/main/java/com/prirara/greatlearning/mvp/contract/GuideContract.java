/*
 * Contract with one channel request that takes no argument. The Model passes the raw ResponseBody
 * to its Observer, and the View gets either a GuideBean or the no-argument fChannel.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.GuideBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 *  导流进量等
 */
public interface GuideContract {
    interface View extends BaseContract.BaseView {
        void vChannel(GuideBean guideBean);

        void fChannel();
    }

    interface Model extends BaseContract.BaseModel {
        void mChannel(Observer<ResponseBody> observer);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pChannel();
    }
}
