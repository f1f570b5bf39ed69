/*
 * Forwards each request about a shared case's data or actions to the model, paired with an
 * observer that passes the response to the view. Every failure goes to doPrompt, and every success
 * passes either the response body or its msg to the matching v-method. The presenter holds no
 * state of its own, so the calls are independent of each other and need no particular order.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.CommentBean;
import com.prirara.greatlearning.entity.CurrentCaseBean;
import com.prirara.greatlearning.entity.HistoryBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.base.BaseListModel;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.SharingCaseDetailContract;
import com.prirara.greatlearning.mvp.model.SharingCaseDetailModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import java.util.Map;

/**
 * Each observer gets an anonymous TypeToken subclass because it captures the full parameterized
 * response type at runtime, which a class literal cannot express after generic erasure.
 */
public class SharingCaseDetailPresenterImpl extends BasePresenterImpl<SharingCaseDetailContract.View,
        SharingCaseDetailContract.Model> implements SharingCaseDetailContract.Presenter {

    public SharingCaseDetailPresenterImpl(SharingCaseDetailContract.View mView) {
        super(mView);
    }

    @Override
    public SharingCaseDetailContract.Model createModel() {
        return new SharingCaseDetailModelImpl();
    }

    @Override
    public void pReportDetails(String id) {
        mModel.mReportDetails(new CommonObserver<BaseObjectModel<CurrentCaseBean>>(
                new TypeToken<BaseObjectModel<CurrentCaseBean>>(){}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<CurrentCaseBean> result) {
                // Hands over the parsed body. Only the like, collect and quick-reply calls report
                // msg instead.
                mView.vReportDetails(result.body);
            }
        }, id);
    }

    @Override
    public void pLikeCase(String id) {
        mModel.mLikeCase(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>(){}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> result) {
                // The like result is the server's msg text rather than a body, so the view
                // receives a message string.
                mView.vLikeCase(result.msg);
            }
        }, id);
    }

    @Override
    public void pCollectCase(String id) {
        mModel.mCollectCase(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>(){}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> result) {
                mView.vCollectCase(result.msg);
            }
        }, id);
    }

    @Override
    public void pQuickReplySave(Map<String, Object> param) {
        mModel.mQuickReplySave(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>(){}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                // Unlike the other failures, a failed save gets its own view callback after the
                // prompt, so the view can react beyond showing the message.
                mView.fQuickReplySave(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> result) {
                mView.vQuickReplySave(result.msg);
            }
        }, param);
    }

    @Override
    public void pGetCaseDetailReply(String id, int page) {
        mModel.mGetCaseDetailReply(new CommonObserver<BaseObjectModel<CommentBean>>(
                new TypeToken<BaseObjectModel<CommentBean>>(){}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<CommentBean> result) {
                // The page value is passed to the model unchanged, and this presenter keeps no
                // paging state.
                mView.vGetCaseDetailReply(result.body);
            }
        }, id, page);
    }

    @Override
    public void pGetGradById(String orderId) {
        mModel.mGetGradById(new CommonObserver<BaseObjectModel<RecordsBean>>(
                new TypeToken<BaseObjectModel<RecordsBean>>(){}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<RecordsBean> result) {
                mView.vGetGradById(result.body);
            }
        }, orderId);
    }

    @Override
    public void pFindSummaryById(String caseId) {
        mModel.mFindSummaryById(new CommonObserver<BaseObjectModel<String>>(
                new TypeToken<BaseObjectModel<String>>(){}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> result) {
                // The summary arrives as a plain string body.
                mView.vFindSummaryById(result.body);
            }
        }, caseId);
    }

    @Override
    public void pGetChats(String orderId) {
        // Chat loading is the only call here that shows the loading indicator, and both the
        // success and error paths hide it again.
        mView.showLoading(true, "正在加载聊天记录...");
        mModel.mGetChats(new CommonObserver<BaseListModel<HistoryBean>>(
                new TypeToken<BaseListModel<HistoryBean>>(){}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                mView.showLoading(false, "");
            }

            @Override
            public void onSuccess(BaseListModel<HistoryBean> result) {
                // The chat list reaches the view before the indicator is hidden.
                mView.vGetChats(result.body);
                mView.showLoading(false, "");
            }
        }, orderId);
    }
}
