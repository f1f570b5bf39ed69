/*
 * Backs the counselor settings screen with two requests. One fetches the profile and passes it
 * straight to the view without touching the cached user. The other saves the edited params and, on
 * success, stores the returned value both as the app token and as the cached user's authorization.
 * The save shows a "保存中..." spinner, which is hidden in either callback before the view is
 * notified or prompted.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.MineSettingContract;
import com.prirara.greatlearning.mvp.model.MineSettingModelImpl;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import java.util.Map;

public class MineSettingPresenterImpl extends BasePresenterImpl<MineSettingContract.View, MineSettingContract.Model> implements MineSettingContract.Presenter {
    public MineSettingPresenterImpl(MineSettingContract.View mView) {
        super(mView);
    }

    @Override
    public MineSettingContract.Model createModel() {
        return new MineSettingModelImpl();
    }

    @Override
    public void pCounselorGetInfo() {
        mModel.mCounselorGetInfo(new CommonObserver<BaseObjectModel<UserInfoBean.UserBean>>(new TypeToken<BaseObjectModel<UserInfoBean.UserBean>>() {

        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<UserInfoBean.UserBean> baseObjectModel) {
                // Unlike MinePresenterImpl, this does not merge the fetched type into the cached
                // user.
                mView.vCounselorGetInfo(baseObjectModel.body);
            }
        });
    }

    @Override
    public void pCounselorSave(Map<String, Object> params) {
        mView.showLoading(true, "保存中...");
        mModel.mCounselorSave(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.showLoading(false, "");
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> baseObjectModel) {
                // The response body is the new authorization token
                AppHelper.putToken(baseObjectModel.body);
                // The token is also written into the cached user so the two stored copies agree,
                // and putUser saves it before the spinner is cleared and the view receives the
                // token.
                UserInfoBean user=AppHelper.getUser();
                UserInfoBean.UserBean userBean=user.getUser();
                userBean.setAuthorization(baseObjectModel.body);
                AppHelper.putUser(user);

                mView.showLoading(false, "");
                mView.vCounselorSave(baseObjectModel.body);
            }
        }, params);
    }
}
