/*
 * Fetches the tutor record on request and hands the body of the decoded wrapper to the view, or on
 * error gives the view a prompt plus a failure callback.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.WaitingContract;
import com.prirara.greatlearning.mvp.model.WaitingModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class WaitingPresenterImpl extends BasePresenterImpl<WaitingContract.View, WaitingContract.Model> implements WaitingContract.Presenter {

    public WaitingPresenterImpl(WaitingContract.View view) {
        super(view);
    }

    @Override
    public WaitingContract.Model createModel() {
        return new WaitingModelImpl();
    }

    @Override
    public void pGetTutorInfo() {
        // The anonymous TypeToken subclass captures the full generic type
        // BaseObjectModel<RecordsBean>, which erasure would drop from a plain class literal.
        mModel.mGetTutorInfo(new CommonObserver<BaseObjectModel<RecordsBean>>(new TypeToken<BaseObjectModel<RecordsBean>>(){}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<RecordsBean> model) {
                mView.vGetTutorInfo(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                // Unlike a success, an error reaches the view twice: the message first, then
                // fGetTutorInfo.
                mView.doPrompt(msg);
                mView.fGetTutorInfo();
            }
        });
    }
}
