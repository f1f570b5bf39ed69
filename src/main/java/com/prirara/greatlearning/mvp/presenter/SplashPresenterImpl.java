/*
 * Asks the model for the splash screen data and hands it to the view, acting as the presenter
 * between the splash view and a SplashModelImpl. On failure the request's callback shows the error
 * message; on success it passes only the response body, not its wrapper, to the view.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.SplashBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.SplashContract;
import com.prirara.greatlearning.mvp.model.SplashModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class SplashPresenterImpl extends BasePresenterImpl<SplashContract.View, SplashContract.Model> implements SplashContract.Presenter {
    public SplashPresenterImpl(SplashContract.View view) {
        super(view);
    }

    @Override
    public void pGetScreen() {
        mModel.mGetScreen(new CommonObserver<BaseObjectModel<SplashBean>>(new TypeToken<BaseObjectModel<SplashBean>>(){}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<SplashBean> observableResponse) {
                mView.vGetScreen(observableResponse.body);
            }
        });
    }

    @Override
    public SplashContract.Model createModel() {
        // Returns a new model on each call; no model is cached in this class.
        return new SplashModelImpl();
    }
}
