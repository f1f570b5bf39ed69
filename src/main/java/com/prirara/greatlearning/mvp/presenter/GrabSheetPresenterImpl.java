/*
 * Presenter for two reply lookups. pQuickReply fetches a plain array of reply strings and converts
 * it into a list of RecordsBean before handing it to the view. pGetQuickReplyQuick fetches a paged
 * QuickReplyBean for a type and passes it straight through. Both pass errors to doPrompt, and only
 * the paged lookup also reports the failure message through a separate view call.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.QuickReplyBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.GrabSheetContract;
import com.prirara.greatlearning.mvp.model.GrabSheetModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

/***********************************************************************
 * module   :抢单
 ***********************************************************************/
public class GrabSheetPresenterImpl extends BasePresenterImpl<GrabSheetContract.View, GrabSheetContract.Model>
        implements GrabSheetContract.Presenter {

    public GrabSheetPresenterImpl(GrabSheetContract.View view) {
        super(view);
    }

    @Override
    public GrabSheetContract.Model createModel() {
        return new GrabSheetModelImpl();
    }

    @Override
    public void pQuickReply() {
        mModel.mQuickReply(new CommonObserver<BaseObjectModel<String[]>>(new TypeToken<BaseObjectModel<String[]>>() {
        }.getType()) {
            @Override
            public void onError(int errCode, String errMsg) {
                mView.doPrompt(errMsg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String[]> result) {
                // wrap each reply text in a RecordsBean for the view
                String[] quickReply = result.body;
                List<RecordsBean> list = new ArrayList<>();
                // A null array yields an empty list, so vQuickReply always receives a non-null
                // list. For example, a body of two strings gives two beans in the same order, each
                // with only its response set.
                if (quickReply != null) {
                    for (int i = 0; i < quickReply.length; i++) {
                        RecordsBean bean = new RecordsBean();
                        bean.setResponse(quickReply[i]);
                        list.add(bean);
                    }
                }
                mView.vQuickReply(list);
            }
        });
    }

    @Override
    public void pGetQuickReplyQuick(int page, String type) {
        // The model takes page before type, matching the order of this method's parameters.
        mModel.mGetQuickReplyQuick(new CommonObserver<BaseObjectModel<QuickReplyBean>>(new TypeToken<BaseObjectModel<QuickReplyBean>>() {
        }.getType()) {
            @Override
            public void onError(int errCode, String errMsg) {
                mView.doPrompt(errMsg);
                // Called after doPrompt with the same message; errCode is not passed on.
                mView.fGetQuickReplyQuick(errMsg);
            }

            @Override
            public void onSuccess(BaseObjectModel<QuickReplyBean> result) {
                // A null body is passed to vGetQuickReplyQuick unchanged, unlike the null check in
                // pQuickReply.
                mView.vGetQuickReplyQuick(result.body);
            }
        }, page, type);
    }
}
