/*
 * Runs a paged keyword search for courses through TListenModelImpl and reports the result to the
 * view. On success the course list body goes to vQuickReplyCourse. On failure the view gets both
 * the message prompt and a separate failure callback, so it can undo whatever it set up for the
 * request.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.CourseBean;
import com.prirara.greatlearning.entity.base.BaseListModel;
import com.prirara.greatlearning.mvp.contract.TListenContract;
import com.prirara.greatlearning.mvp.model.TListenModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class TListenPresenterImpl extends BasePresenterImpl<TListenContract.View, TListenContract.Model> implements TListenContract.Presenter {

    public TListenPresenterImpl(TListenContract.View view) {
        super(view);
    }

    @Override
    public void pQuickReplyCourse(String keyword, int page) {
        // The anonymous TypeToken keeps the generic list type after erasure; keyword and page go to
        // the model unchanged.
        mModel.mQuickReplyCourse(new CommonObserver<BaseListModel<CourseBean>>(new TypeToken<BaseListModel<CourseBean>>(){}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                // Called after the prompt so the view learns the request failed even though no
                // list arrives; without it the view would only see the message.
                mView.fQuickReplyCourse();
            }

            @Override
            public void onSuccess(BaseListModel<CourseBean> observableResponse) {
                mView.vQuickReplyCourse(observableResponse.body);
            }
        },keyword,page);
    }

    @Override
    public TListenContract.Model createModel() {
        return new TListenModelImpl();
    }
}
