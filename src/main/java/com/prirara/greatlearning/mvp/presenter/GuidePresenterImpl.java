/*
 * Presenter that requests channel data with no arguments and sends the GuideBean body to vChannel.
 * On failure it passes the message to doPrompt and then calls fChannel.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.GuideBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.GuideContract;
import com.prirara.greatlearning.mvp.model.GuideModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class GuidePresenterImpl extends BasePresenterImpl<GuideContract.View, GuideContract.Model>
        implements GuideContract.Presenter {


    public GuidePresenterImpl(GuideContract.View view) {
        super(view);
    }

    @Override
    public GuideContract.Model createModel() {
        return new GuideModelImpl();
    }


    @Override
    public void pChannel() {
        mModel.mChannel(new CommonObserver<BaseObjectModel<GuideBean>>(new TypeToken<BaseObjectModel<GuideBean>>(){}.getType()) {
            @Override
            public void onError(int errCode, String errMsg) {
                mView.doPrompt(errMsg);
                // fChannel follows doPrompt and carries neither errCode nor errMsg, so the view
                // learns only that the request failed.
                mView.fChannel();
            }

            @Override
            public void onSuccess(BaseObjectModel<GuideBean> result) {
                // The body is handed over without a null check.
                mView.vChannel(result.body);
            }
        });
    }
}
