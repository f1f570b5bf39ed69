/*
 * Loads and saves data for a history-detail screen: the chat history for an order, saving a quick
 * reply, and looking up a user. Each request goes to the model with an anonymous CommonObserver,
 * and the observer's result is routed back to the view. onSuccess passes the response body or
 * message to a v-prefixed view method. onError shows the message through doPrompt. The view and
 * model fields come from BasePresenterImpl, and createModel returns a new HistoryDetailModelImpl.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.HistoryBean;
import com.prirara.greatlearning.entity.UserGetBean;
import com.prirara.greatlearning.entity.base.BaseListModel;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.HistoryDetailContract;
import com.prirara.greatlearning.mvp.model.HistoryDetailModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import java.util.Map;

public class HistoryDetailPresenterImpl extends BasePresenterImpl<HistoryDetailContract.View, HistoryDetailContract.Model> implements HistoryDetailContract.Presenter {

    public HistoryDetailPresenterImpl(HistoryDetailContract.View view) {
        super(view);
    }

    //获取聊天记录
    @Override
    public void pGetChats(String orderId) {
        // The loading indicator is raised before the request, and both callbacks lower it, so it
        // is cleared whether the call fails or succeeds.
        mView.showLoading(true, "正在加载聊天记录...");

        // The anonymous TypeToken subclass keeps the full generic type BaseListModel<HistoryBean>,
        // which erasure would otherwise drop, so the observer is given the exact response type.
        mModel.mGetChats(new CommonObserver<BaseListModel<HistoryBean>>(new TypeToken<BaseListModel<HistoryBean>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                mView.showLoading(false, "");
            }

            @Override
            public void onSuccess(BaseListModel<HistoryBean> response) {
                mView.vGetChats(response.body);
                mView.showLoading(false, "");
            }
        }, orderId);
    }

    //保存快捷回复
    @Override
    public void pQuickReplySave(Map<String, Object> parameter) {
        mModel.mQuickReplySave(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                // On failure the message is both prompted and passed to fQuickReplySave, so the
                // view can undo or flag the save. No loading indicator is used for this call.
                mView.fQuickReplySave(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> response) {
                // The server's message is handed to the view, not the body.
                mView.vQuickReplySave(response.msg);
            }
        }, parameter);
    }

    //获取用户信息
    @Override
    public void pUserGetById(String userId) {
        mModel.mUserGetById(new CommonObserver<BaseObjectModel<UserGetBean>>(new TypeToken<BaseObjectModel<UserGetBean>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                // Failure only prompts, so vUserGetById is never called and the view keeps
                // whatever it showed before.
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<UserGetBean> response) {
                mView.vUserGetById(response.body);
            }
        }, userId);
    }

    @Override
    public HistoryDetailContract.Model createModel() {
        return new HistoryDetailModelImpl();
    }

}
