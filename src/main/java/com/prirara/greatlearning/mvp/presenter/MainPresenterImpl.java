/*
 * Presenter for the main screen: each p-method sends one request to the model, together with an
 * observer that parses the reply using a Gson type. The observer then hands the result or the
 * error message back to the view. mModel and mView come from the base class, and createModel
 * supplies a MainModelImpl as the model. Nothing here enforces an order among the four requests.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.MainContract;
import com.prirara.greatlearning.mvp.model.MainModelImpl;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class MainPresenterImpl extends BasePresenterImpl<MainContract.View, MainContract.Model> implements MainContract.Presenter {
    public MainPresenterImpl(MainContract.View baseView) {
        super(baseView);
    }

    @Override
    public MainContract.Model createModel() {
        return new MainModelImpl();
    }

    @Override
    public void pIsMentor() {
        // The anonymous TypeToken subclass keeps the full generic type BaseObjectModel<String>,
        // which erasure would otherwise lose, so the observer can deserialize the reply into it.
        mModel.mIsMentor(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {

            }

            @Override
            public void onError(int code, String message) {
                if (code == 4004){
                    mView.fIsMentor(message);
                    mView.doPrompt(message);
                }else if (code==4){
                    mView.isPractice(message);
                }else if (code == 6){
                    mView.fWaitMentor(message);
                    mView.doPrompt(message);
                }
            }
        });
    }

    @Override
    public void pGetHaveRead() {
        mModel.mGetHaveRead(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                mView.vGetHaveRead(model.body);
            }

            @Override
            public void onError(int code, String message) {
                mView.doPrompt(message);
            }
        });
    }

    @Override
    public void pGetOrderBytid(String tid) {
        mModel.mGetOrderBytid(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                mView.vGetOrderBytid(model.body);
            }

            @Override
            public void onError(int code, String message) {
                mView.doPrompt(message);
            }
        }, tid);
    }

    @Override
    public void pGetTutor() {
        mModel.mGetTutor(new CommonObserver<BaseObjectModel<UserInfoBean.UserBean>>(new TypeToken<BaseObjectModel<UserInfoBean.UserBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<UserInfoBean.UserBean> model) {
                // body is typed as UserInfoBean.UserBean, matching the TypeToken given to the
                // observer.
                mView.vGetTutor(model.body);
            }

            @Override
            public void onError(int code, String message) {
                mView.doPrompt(message);
            }
        });
    }
}
