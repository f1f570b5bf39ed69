/*
 * Loads system settings and submits a withdrawal request through the model. The submit path wraps
 * the request in a loading indicator that both outcomes turn off, while the settings fetch shows
 * none.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.SystemBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.WithdrawApplyContract;
import com.prirara.greatlearning.mvp.model.WithdrawApplyModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import java.util.Map;

public class WithdrawApplyPresenterImpl extends BasePresenterImpl<WithdrawApplyContract.View, WithdrawApplyContract.Model> implements WithdrawApplyContract.Presenter {

    public WithdrawApplyPresenterImpl(WithdrawApplyContract.View view) {
        super(view);
    }

    @Override
    public WithdrawApplyContract.Model createModel() {
        return new WithdrawApplyModelImpl();
    }

    @Override
    public void pGetSystemInfo() {
        mModel.mGetSystemInfo(new CommonObserver<BaseObjectModel<SystemBean>>(new TypeToken<BaseObjectModel<SystemBean>>(){}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<SystemBean> model) {
                mView.vGetSystemInfo(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                // No failure callback follows; the view only sees the prompt.
                mView.doPrompt(msg);
            }
        });
    }

    @Override
    public void pWithdrawApply(Map<String, Object> params) {
        mView.showLoading(true,"");
        mModel.mWithdrawApply(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>(){}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                // The view gets the wrapper's msg field, not body, as the result text.
                mView.vWithdrawApply(model.msg);
                mView.showLoading(false,"");
            }

            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                // Hiding the loader on the error path too keeps it from staying up after a failed
                // submit.
                mView.showLoading(false,"");
            }
        },params);
    }
}
