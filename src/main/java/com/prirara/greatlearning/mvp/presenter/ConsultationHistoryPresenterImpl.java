/*
 * Presenter that asks its model for one page of a user's history orders and passes the outcome to
 * its view. A failure passes the error message to doPrompt, and a success hands the unwrapped
 * HistoryOrderBean body to vFindOrdersByUserId.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.HistoryOrderBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.ConsultationHistoryContract;
import com.prirara.greatlearning.mvp.model.ConsultationHistoryModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

/***********************************************************************
 * module   :查看历史咨询单子
 ***********************************************************************/
public class ConsultationHistoryPresenterImpl extends BasePresenterImpl<ConsultationHistoryContract.View, ConsultationHistoryContract.Model>
        implements ConsultationHistoryContract.Presenter {


    public ConsultationHistoryPresenterImpl(ConsultationHistoryContract.View view) {
        super(view);
    }

    /**
     * Returns a new model instance each time it is called; the request method works through the
     * inherited mModel rather than calling this method.
     */
    @Override
    public ConsultationHistoryContract.Model createModel() {
        return new ConsultationHistoryModelImpl();
    }

    @Override
    public void pFindOrdersByUserId(String userId,int page) {
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseObjectModel<HistoryOrderBean> at runtime, which the observer receives as a Type
        // because the class type parameter alone is erased.
        mModel.mFindOrdersByUserId(new CommonObserver<BaseObjectModel<HistoryOrderBean>>(new TypeToken<BaseObjectModel<HistoryOrderBean>>(){}.getType()) {
            @Override
            public void onError(int errCode, String errMsg) {
                mView.doPrompt(errMsg);
            }

            @Override
            public void onSuccess(BaseObjectModel<HistoryOrderBean> result) {
                // userId and page go to the model unchanged, and only the body reaches the
                // view.
                mView.vFindOrdersByUserId(result.body);
            }
        },userId,page);
    }


}
