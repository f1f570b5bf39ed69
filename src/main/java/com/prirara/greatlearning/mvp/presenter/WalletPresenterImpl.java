/*
 * Loads a wallet summary and a page of wallet entries through the model, each decoded into
 * BaseObjectModel of its bean type, and hands only the body to the view. The two requests are
 * independent; neither call waits for the other.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.WalletBean;
import com.prirara.greatlearning.entity.WalletListBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.WalletContract;
import com.prirara.greatlearning.mvp.model.WalletModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class WalletPresenterImpl extends BasePresenterImpl<WalletContract.View, WalletContract.Model> implements WalletContract.Presenter {

    public WalletPresenterImpl(WalletContract.View view) {
        super(view);
    }

    @Override
    public WalletContract.Model createModel() {
        return new WalletModelImpl();
    }

    @Override
    public void pCounselorWallet() {
        mModel.mCounselorWallet(new CommonObserver<BaseObjectModel<WalletBean>>(new TypeToken<BaseObjectModel<WalletBean>>(){}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<WalletBean> model) {
                mView.vCounselorWallet(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                // Errors only prompt; no failure callback reaches the view, so it keeps whatever
                // state it had.
                mView.doPrompt(msg);
            }
        });
    }

    @Override
    public void pWalletList(int currentPage) {
        mModel.mWalletList(new CommonObserver<BaseObjectModel<WalletListBean>>(new TypeToken<BaseObjectModel<WalletListBean>>(){}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<WalletListBean> model) {
                mView.vWalletList(model.body);
            }

            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }
        },currentPage);
    }


}
