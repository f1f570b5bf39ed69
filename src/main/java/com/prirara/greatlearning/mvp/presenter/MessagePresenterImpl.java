/*
 * Sends each consultation-chat action from the view to MessageContract.Model and routes the
 * outcome back to the view. Every p-method gives the model a CommonObserver, built from the Gson
 * type of the expected response envelope, together with the caller's tid, id or params map. Every
 * failure shows the server message through doPrompt, and two methods also report the failure to
 * their own view callback. Finishing, transferring and loading chats show a spinner first and hide
 * it in both callbacks; the other calls run without one.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.HistoryBean;
import com.prirara.greatlearning.entity.base.BaseListModel;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.MessageContract;
import com.prirara.greatlearning.mvp.model.MessageModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import java.util.Map;

public class MessagePresenterImpl extends BasePresenterImpl<MessageContract.View, MessageContract.Model> implements MessageContract.Presenter {

    public MessagePresenterImpl(MessageContract.View mView) {
        super(mView);
    }

    @Override
    public MessageContract.Model createModel() {
        return new MessageModelImpl();
    }

    @Override
    public void pAppealAdvisory(String tid) {
        // The anonymous TypeToken subclass keeps BaseObjectModel<String> with its generic
        // argument, which a plain class literal would lose to erasure, and that Type is handed to
        // the observer as the response's target type.
        mModel.mAppealAdvisory(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> baseObjectModel) {
                // Only the envelope's msg text reaches the view, not its body.
                mView.vAppealAdvisory(baseObjectModel.msg);
            }
        }, tid);
    }

    @Override
    public void pFinishAdvisory(Map<String, Object> params) {
        // The spinner goes up before the request, and both onError and onSuccess take it down, so
        // any new exit path also needs showLoading(false) or the spinner stays visible.
        mView.showLoading(true, "");
        mModel.mFinishAdvisory(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {

        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                mView.showLoading(false, "");
            }

            @Override
            public void onSuccess(BaseObjectModel<String> baseObjectModel) {
                // The view is notified before the spinner is hidden, and no response data is
                // passed.
                mView.vFinishAdvisory();
                mView.showLoading(false, "");
            }
        }, params);
    }

    @Override
    public void pGetChats(String id) {
        mView.showLoading(true, "");
        mModel.mGetChats(new CommonObserver<BaseListModel<HistoryBean>>(new TypeToken<BaseListModel<HistoryBean>>() {

        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                mView.showLoading(false, "");
            }

            @Override
            public void onSuccess(BaseListModel<HistoryBean> baseListModel) {
                // The list envelope's body holds the HistoryBean chat history that is handed to
                // the view.
                mView.vGetChats(baseListModel.body);
                mView.showLoading(false, "");
            }
        }, id);
    }

    @Override
    public void pGetOrderBytid(String tid) {
        mModel.mGetOrderBytid(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {

        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> baseObjectModel) {
                // tid is captured from the enclosing call, so the view gets the order body paired
                // with the id it was requested for.
                mView.vGetOrderBytid(tid, baseObjectModel.body);
            }
        }, tid);
    }

    @Override
    public void pIsTimeOut(String tid) {
        mModel.mIsTimeOut(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {

        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                // Only here is the numeric error code forwarded, which lets the view react
                // differently to each failure code.
                mView.fIsTimeOut(code);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> baseObjectModel) {
                // Success carries no data, so the view learns only that no error came back.
                mView.vIsTimeOut();
            }
        }, tid);
    }

    @Override
    public void pNotAppeal(String tid) {
        mModel.mNotAppeal(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> baseObjectModel) {
                mView.vNotAppeal(baseObjectModel.msg);
            }
        }, tid);
    }

    @Override
    public void pQuickReplySave(Map<String, Object> params) {
        mModel.mQuickReplySave(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {

        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                // The message goes both to the generic prompt and to fQuickReplySave, so the view
                // can handle a failed save separately.
                mView.fQuickReplySave(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> baseObjectModel) {
                mView.vQuickReplySave(baseObjectModel.msg);
            }
        }, params);
    }

    @Override
    public void pTimeout(String tid) {
        mModel.mTimeout(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {

        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> baseObjectModel) {
                mView.vTimeout();
            }
        }, tid);
    }

    @Override
    public void pTransferAdvisory(Map<String, Object> params) {
        // This uses the same spinner bracket as pFinishAdvisory, and it is cleared on both
        // outcomes.
        mView.showLoading(true, "");
        mModel.mTransferAdvisory(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {

        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                mView.showLoading(false, "");
            }

            @Override
            public void onSuccess(BaseObjectModel<String> baseObjectModel) {
                mView.vTransferAdvisory();
                mView.showLoading(false, "");
            }
        }, params);
    }
}
