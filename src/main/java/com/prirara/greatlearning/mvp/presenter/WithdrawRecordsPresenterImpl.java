/*
 * Loads one page of withdrawal records at a time through the model and passes the decoded body to
 * the view; errors only show a prompt.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.WithdrawListBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.WithdrawRecordsContract;
import com.prirara.greatlearning.mvp.model.WithdrawRecordsModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class WithdrawRecordsPresenterImpl extends BasePresenterImpl<WithdrawRecordsContract.View, WithdrawRecordsContract.Model> implements WithdrawRecordsContract.Presenter {

    public WithdrawRecordsPresenterImpl(WithdrawRecordsContract.View view) {
        super(view);
    }

    @Override
    public WithdrawRecordsContract.Model createModel() {
        return new WithdrawRecordsModelImpl();
    }

    @Override
    public void pWithdrawList(int currentPage) {
        mModel.mWithdrawList(new CommonObserver<BaseObjectModel<WithdrawListBean>>(new TypeToken<BaseObjectModel<WithdrawListBean>>(){}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<WithdrawListBean> model) {
                mView.vWithdrawList(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                // No failure callback follows, so the view gets no signal beyond the prompt.
                mView.doPrompt(msg);
            }
        },currentPage);
    }
}
