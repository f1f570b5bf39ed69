/*
 * Presenter that fetches one page of orders of a given type. It forwards the GrabSheetBean body to
 * vOrdersListPages, or passes the error message to doPrompt on failure.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.GrabSheetBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.FinishedOrderContract;
import com.prirara.greatlearning.mvp.model.FinishedOrderModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class FinishedOrderPresenterImpl extends BasePresenterImpl<FinishedOrderContract.View, FinishedOrderContract.Model>
        implements FinishedOrderContract.Presenter {


    public FinishedOrderPresenterImpl(FinishedOrderContract.View view) {
        super(view);
    }

    @Override
    public FinishedOrderContract.Model createModel() {
        return new FinishedOrderModelImpl();
    }



    /**
     * type and page reach the model in the order received.
     */
    @Override
    public void pOrdersListPages(String type,int page) {
        // page is passed as given, with no range check here. The body is forwarded without a null
        // check, so an empty or null page arrives at the view exactly as the observer received it.
        mModel.mOrdersListPages(new CommonObserver<BaseObjectModel<GrabSheetBean>>(new TypeToken<BaseObjectModel<GrabSheetBean>>(){}.getType()) {
            @Override
            public void onError(int errCode, String errMsg) {
                mView.doPrompt(errMsg);
            }

            @Override
            public void onSuccess(BaseObjectModel<GrabSheetBean> result) {
                mView.vOrdersListPages(result.body);
            }
        },type,page);
    }



}
