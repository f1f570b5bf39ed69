/*
 * Submits a comment reply: pReply shows the loading indicator, forwards the request map to the
 * model, and either prompts the error or hands the server's message to vReply, hiding the
 * indicator in both cases.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.CommentSendContract;
import com.prirara.greatlearning.mvp.model.CommentSendModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import java.util.Map;

/**
 * 评论回复
 */

public class CommentSendPresenterImpl extends BasePresenterImpl<
        CommentSendContract.View, CommentSendContract.Model>
        implements CommentSendContract.Presenter {

    public CommentSendPresenterImpl(CommentSendContract.View view) {
        super(view);
    }

    @Override
    public CommentSendContract.Model createModel() {
        return new CommentSendModelImpl();
    }

    @Override
    public void pReply(Map<String, Object> map) {
        //通知有异步请求发出
        mView.showLoading(true, "");
        //调用Model提交回复
        mModel.mReply(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {

            @Override
            public void onError(int errorCode, String errorMsg) {
                mView.doPrompt(errorMsg);
                mView.showLoading(false, "");
            }

            @Override
            public void onSuccess(BaseObjectModel<String> data) {
                // Only the server's message reaches the view; the response body is ignored.
                mView.vReply(data.msg);
                mView.showLoading(false, "");
            }
        }, map);
    }

}
