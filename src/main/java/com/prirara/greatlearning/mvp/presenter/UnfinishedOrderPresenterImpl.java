/*
 * Requests one page of orders of a given type through UnfinishedOrderModelImpl and hands the
 * result to the view. The page arrives as a single GrabSheetBean object rather than a list, so the
 * view receives one object for the whole page. Failures only show the message, with no separate
 * failure callback to the view.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.GrabSheetBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.UnfinishedOrderContract;
import com.prirara.greatlearning.mvp.model.UnfinishedOrderModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class UnfinishedOrderPresenterImpl extends BasePresenterImpl<UnfinishedOrderContract.View, UnfinishedOrderContract.Model> implements UnfinishedOrderContract.Presenter {
    public UnfinishedOrderPresenterImpl(UnfinishedOrderContract.View view) {
        super(view);
    }

    @Override
    public void pOrdersListPages(String type, int page) {
        mModel.mOrdersListPages(new CommonObserver<BaseObjectModel<GrabSheetBean>>(new TypeToken<BaseObjectModel<GrabSheetBean>>(){}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<GrabSheetBean> observableResponse) {
                mView.vOrdersListPages(observableResponse.body);
            }
        },type,page);
    }

    @Override
    public UnfinishedOrderContract.Model createModel() {
        return new UnfinishedOrderModelImpl();
    }
}
