/*
 * Presents a chat history and saves quick replies: each method hands a typed CommonObserver to the
 * model, and its callbacks pass the result or the error message to the view.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.HistoryBean;
import com.prirara.greatlearning.entity.base.BaseListModel;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.CaseChatHistoryContract;
import com.prirara.greatlearning.mvp.model.CaseChatHistoryModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import java.util.Map;

/**
 * 查看聊天记录
 */

public class CaseChatHistoryPresenterImpl extends BasePresenterImpl<
        CaseChatHistoryContract.View, CaseChatHistoryContract.Model>
        implements CaseChatHistoryContract.Presenter {

    public CaseChatHistoryPresenterImpl(CaseChatHistoryContract.View view) {
        super(view);
    }

    @Override
    public CaseChatHistoryContract.Model createModel() {
        return new CaseChatHistoryModelImpl();
    }

    /**
     * Loads the chat history for the given order. The loading message stays up until one of the
     * callbacks hides it.
     */
    @Override
    public void pGetChats(String orderId) {
        //通知有异步请求发出
        mView.showLoading(true, "正在加载聊天记录...");
        //调用Model获取客户聊天记录
        mModel.mGetChats(new CommonObserver<BaseListModel<HistoryBean>>(new TypeToken<BaseListModel<HistoryBean>>() {
        }.getType()) {

            @Override
            public void onError(int errorCode, String errorMsg) {
                mView.doPrompt(errorMsg);
                mView.showLoading(false, "");
            }

            @Override
            public void onSuccess(BaseListModel<HistoryBean> data) {
                // The view receives the list body first; the indicator is hidden only after it has
                // been handed over.
                mView.vGetChats(data.body);
                mView.showLoading(false, "");
            }
        }, orderId);
    }

    /**
     * Saving a quick reply shows no loading indicator, so neither callback hides one.
     */
    @Override
    public void pQuickReplySave(Map<String, Object> map) {
        //调用Model保存快捷回复
        mModel.mQuickReplySave(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {

            @Override
            public void onError(int errorCode, String errorMsg) {
                mView.doPrompt(errorMsg);
                // On failure the message is both prompted and passed to fQuickReplySave, so the
                // view learns of the failure beyond the prompt.
                mView.fQuickReplySave(errorMsg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> data) {
                // Success hands only the server's message to the view; the response body is not
                // used.
                mView.vQuickReplySave(data.msg);
            }
        }, map);
    }

}
