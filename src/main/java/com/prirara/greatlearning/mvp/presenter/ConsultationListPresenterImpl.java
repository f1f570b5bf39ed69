/*
 * Presenter that requests a counselor's team chat ID with no arguments and relays the reply to its
 * view. A failure passes the message to doPrompt, and a success passes the String body to
 * vCounselorGetTeam.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.ConsultationListContract;
import com.prirara.greatlearning.mvp.model.ConsultationListModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class ConsultationListPresenterImpl extends BasePresenterImpl<ConsultationListContract.View, ConsultationListContract.Model>
        implements ConsultationListContract.Presenter {


    public ConsultationListPresenterImpl(ConsultationListContract.View view) {
        super(view);
    }

    @Override
    public ConsultationListContract.Model createModel() {
        return new ConsultationListModelImpl();
    }

    /**
     * 顾问获取团队聊天者ID
     */
    @Override
    public void pCounselorGetTeam() {
        // The model is given only the observer. errCode is received but not used, and a null body
        // would be passed to the view unchanged.
        mModel.mCounselorGetTeam(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onError(int errCode, String errMsg) {
                mView.doPrompt(errMsg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> result) {
                mView.vCounselorGetTeam(result.body);
            }
        });
    }

}
