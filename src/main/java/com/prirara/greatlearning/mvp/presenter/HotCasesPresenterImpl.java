/*
 * Passes the hot-cases screen's three requests to the model from createModel and hands each reply
 * back to the view. The three requests are a paged, filtered case list, collecting a case and
 * liking a case. Each call wraps an anonymous CommonObserver built with a Gson TypeToken for the
 * expected BaseObjectModel payload. On success the view gets the reply body or its message, and on
 * any error it shows the error message through doPrompt.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.CasesBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.HotCasesContract;
import com.prirara.greatlearning.mvp.model.HotCasesModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class HotCasesPresenterImpl extends BasePresenterImpl<HotCasesContract.View, HotCasesContract.Model> implements HotCasesContract.Presenter {
    public HotCasesPresenterImpl(HotCasesContract.View view) {
        super(view);
    }

    @Override
    public HotCasesContract.Model createModel() {
        return new HotCasesModelImpl();
    }

    @Override
    public void pCaseList(int page, int type, String keyword) {
        // The anonymous TypeToken subclass keeps the full generic type BaseObjectModel<CasesBean>,
        // which a class literal cannot express, and the observer receives it. The case list itself
        // arrives in body.
        mModel.mCaseList(new CommonObserver<BaseObjectModel<CasesBean>>(new TypeToken<BaseObjectModel<CasesBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<CasesBean> m) {
                mView.vCaseList(m.body);
            }

            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }
        }, page, type, keyword);
    }

    @Override
    public void pCollectCase(String caseId) {
        mModel.mCollectCase(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> m) {
                // Collect and like replies are typed as String payloads, but only the server
                // message msg is passed to the view.
                mView.vCollectCase(m.msg);
            }

            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }
        }, caseId);
    }

    @Override
    public void pLikeCase(String caseId) {
        mModel.mLikeCase(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> m) {
                mView.vLikeCase(m.msg);
            }

            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }
        }, caseId);
    }
}
