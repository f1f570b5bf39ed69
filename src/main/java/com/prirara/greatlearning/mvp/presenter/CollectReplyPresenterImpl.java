/*
 * Lists and deletes quick replies: each method hands a typed CommonObserver to the model, and its
 * callbacks report the result or the error to the view. Listing runs without a loading indicator,
 * while deleting shows one until a callback hides it.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.QuickReplyBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.CollectReplyContract;
import com.prirara.greatlearning.mvp.model.CollectReplyModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

/**
 * 快捷回复
 */

public class CollectReplyPresenterImpl extends BasePresenterImpl<
        CollectReplyContract.View, CollectReplyContract.Model>
        implements CollectReplyContract.Presenter {

    public CollectReplyPresenterImpl(CollectReplyContract.View view) {
        super(view);
    }

    @Override
    public CollectReplyContract.Model createModel() {
        return new CollectReplyModelImpl();
    }

    /**
     * Fetches a page of quick replies of a type without a loading indicator. The view must not
     * wait for showLoading(false).
     */
    @Override
    public void pGetQuickReplyQuick(int page, String type) {
        //调用Model获取快捷回复
        mModel.mGetQuickReplyQuick(new CommonObserver<BaseObjectModel<QuickReplyBean>>(new TypeToken<BaseObjectModel<QuickReplyBean>>() {
        }.getType()) {

            @Override
            public void onError(int errorCode, String errorMsg) {
                mView.doPrompt(errorMsg);
                // Besides the prompt, the view is told through fGetQuickReplyQuick, which is its
                // only failure signal since no indicator was shown.
                mView.fGetQuickReplyQuick();
            }

            @Override
            public void onSuccess(BaseObjectModel<QuickReplyBean> data) {
                // The whole QuickReplyBean body goes to the view, which handles the page it holds.
                mView.vGetQuickReplyQuick(data.body);
            }
        }, page, type);
    }

    /**
     * Deleting shows the indicator; both callbacks inform the view before hiding it, and success
     * passes the server's message to vQuickReplyDel.
     */
    @Override
    public void pQuickReplyDel(String replyId) {
        //通知有异步请求发出
        mView.showLoading(true, "");
        //调用Model删除快捷回复
        mModel.mQuickReplyDel(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {

            @Override
            public void onError(int errorCode, String errorMsg) {
                mView.doPrompt(errorMsg);
                mView.showLoading(false, "");
            }

            @Override
            public void onSuccess(BaseObjectModel<String> data) {
                mView.vQuickReplyDel(data.msg);
                mView.showLoading(false, "");
            }
        }, replyId);
    }
}
