/*
 * Presenter with no request methods of its own: it only supplies a new WithdrawModelImpl as its
 * model, so the withdraw screen gets the shared presenter setup and nothing more.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.prirara.greatlearning.mvp.contract.WithdrawContract;
import com.prirara.greatlearning.mvp.model.WithdrawModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class WithdrawPresenterImpl extends BasePresenterImpl<WithdrawContract.View, WithdrawContract.Model> implements WithdrawContract.Presenter {

    public WithdrawPresenterImpl(WithdrawContract.View view) {
        super(view);
    }

    @Override
    public WithdrawContract.Model createModel() {
        return new WithdrawModelImpl();
    }
}
