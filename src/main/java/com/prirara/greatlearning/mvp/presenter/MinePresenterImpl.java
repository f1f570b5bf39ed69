/*
 * Loads the counselor's profile from MineContract.Model and keeps the cached user in step with it.
 * On success the returned profile's type is copied into the user held by AppHelper, that user is
 * written back, and only then does the view get the full profile. A failure only shows the server
 * message.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.MineContract;
import com.prirara.greatlearning.mvp.model.MineModelImpl;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class MinePresenterImpl extends BasePresenterImpl<MineContract.View, MineContract.Model> implements MineContract.Presenter {
    public MinePresenterImpl(MineContract.View mView) {
        super(mView);
    }

    @Override
    public MineContract.Model createModel() {
        return new MineModelImpl();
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
                // This is a read-modify-write of the cached user: only the type field is merged,
                // every other stored field stays as cached, and putUser saves the result before
                // the view sees the new profile.
                UserInfoBean user=AppHelper.getUser();
                UserInfoBean.UserBean userBean=user.getUser();
                userBean.setType(baseObjectModel.body.getType());
                user.setUser(userBean);
                AppHelper.putUser(user);

                mView.vCounselorGetInfo(baseObjectModel.body);
            }
        });
    }
}
