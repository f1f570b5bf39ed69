/*
 * Sends a credential to the model for verification and returns the resulting user info to the
 * view.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.IdentityContract;
import com.prirara.greatlearning.mvp.model.IdentityModelImpl;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class IdentityPresenterImpl extends BasePresenterImpl<IdentityContract.View, IdentityContract.Model> implements IdentityContract.Presenter {
    public IdentityPresenterImpl(IdentityContract.View view) {
        super(view);
    }

    @Override
    public IdentityContract.Model createModel() {
        return new IdentityModelImpl();
    }

    @Override
    public void pVerifyCredential(String credential) {
        mModel.mVerifyCredential(new CommonObserver<BaseObjectModel<UserInfoBean>>(new TypeToken<BaseObjectModel<UserInfoBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<UserInfoBean> m) {
                mView.vVerifyCredential(m.body);
            }

            @Override
            public void onError(int code, String msg) {
                // Every error prompts and hides the loading dialog, but only code -1 also reports
                // a verification failure through fVerifyCredential. Other codes stop at the
                // prompt.
                mView.doPrompt(msg);
                mView.hideLoadDialog();
                if (code == -1) mView.fVerifyCredential(msg);
            }
        }, credential);
    }
}
