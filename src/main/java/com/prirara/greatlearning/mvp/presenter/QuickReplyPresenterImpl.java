/*
 * Loads, saves and deletes quick replies through the quick-reply model and relays each outcome to
 * the view. Each call wraps its response in an anonymous CommonObserver whose Gson TypeToken fixes
 * the generic response type. List loads carry a QuickReplyBean body, while save and delete read
 * only the response's msg string. Save and delete show a loading indicator before sending and hide
 * it in both the success and error callbacks, so either outcome clears it.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.QuickReplyBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.QuickReplyContract;
import com.prirara.greatlearning.mvp.model.QuickReplyModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import java.util.Map;

/**
 * 快捷回复
 */
public class QuickReplyPresenterImpl extends BasePresenterImpl<QuickReplyContract.View, QuickReplyContract.Model> implements QuickReplyContract.Presenter {

    public QuickReplyPresenterImpl(QuickReplyContract.View view) {
        super(view);
    }

    @Override
    public QuickReplyContract.Model createModel() {
        return new QuickReplyModelImpl();
    }

    @Override
    public void pGetQuickReplyQuick(int page, String type) {
        // The paging and type arguments are passed after the observer, as page, then type.
        mModel.mGetQuickReplyQuick(new CommonObserver<BaseObjectModel<QuickReplyBean>>(
                new TypeToken<BaseObjectModel<QuickReplyBean>>() {}.getType()) {
            @Override
            public void onError(int code, String msg) {
                // Failure both prompts and calls fGetQuickReplyQuick, so the view can handle a
                // failed page load separately from the prompt.
                mView.doPrompt(msg);
                mView.fGetQuickReplyQuick(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<QuickReplyBean> bean) {
                mView.vGetQuickReplyQuick(bean.body);
            }
        }, page, type);
    }

    @Override
    public void pQuickReplySave(Map<String, Object> map) {
        mView.showLoading(true, "");
        // The map is sent as given, and its keys are whatever the model and server expect for a
        // saved reply.
        mModel.mQuickReplySave(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>() {}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                mView.fQuickReplySave(msg);
                mView.showLoading(false, "");
            }

            @Override
            public void onSuccess(BaseObjectModel<String> bean) {
                // Success hands the view the server's msg text rather than the body, which is
                // typed only as String.
                mView.vQuickReplySave(bean.msg);
                mView.showLoading(false, "");
            }
        }, map);
    }

    @Override
    public void pQuickReplyDel(String id) {
        mView.showLoading(true, "");
        mModel.mQuickReplyDel(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>() {}.getType()) {
            @Override
            public void onError(int code, String msg) {
                // Delete has no failure callback on the view, so an error just prompts and hides
                // the indicator.
                mView.doPrompt(msg);
                mView.showLoading(false, "");
            }

            @Override
            public void onSuccess(BaseObjectModel<String> bean) {
                mView.vQuickReplyDel(bean.msg);
                mView.showLoading(false, "");
            }
        }, id);
    }

}
