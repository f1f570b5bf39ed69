/*
 * Presenter for choosing a mentor: it forwards a paged, keyword-filtered mentor search and a
 * mentor selection to the model. Each request carries an observer that returns the results or
 * error messages to the view. Only the selection request wraps itself in a loading dialog.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.MentorBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.MentorSelectContract;
import com.prirara.greatlearning.mvp.model.MentorSelectModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class MentorSelectPresenterImpl extends BasePresenterImpl<MentorSelectContract.View, MentorSelectContract.Model> implements MentorSelectContract.Presenter {
    public MentorSelectPresenterImpl(MentorSelectContract.View baseView) {
        super(baseView);
    }

    @Override
    public MentorSelectContract.Model createModel() {
        return new MentorSelectModelImpl();
    }

    @Override
    public void pGetMentor(int page, int size, String keyword) {
        // page, size and keyword pass straight through to the model after the observer; nothing
        // here checks their range or null.
        mModel.mGetMentor(new CommonObserver<BaseObjectModel<MentorBean>>(new TypeToken<BaseObjectModel<MentorBean>>() {

        }.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<MentorBean> bean) {
                mView.vGetMentor(bean.body);
            }

            @Override
            public void onError(int code, String message) {
                mView.doPrompt(message);
            }
        }, page, size, keyword);
    }

    @Override
    public void pChooseMentor(String mentorId, String userId) {
        // The dialog opens before the request, and both onSuccess and onError hide it, so it
        // closes however the call ends.
        mView.showLoadDialog();
        mModel.mChooseMentor(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>(){}.getType()) {
            @Override
            public void onSuccess(BaseObjectModel<String> bean) {
                // The reply body is not read; the view learns only that the selection succeeded.
                mView.vChooseMentor();
                mView.hideLoadDialog();
            }

            @Override
            public void onError(int code, String message) {
                mView.doPrompt(message);
                mView.hideLoadDialog();
            }
        }, mentorId, userId);
    }
}
