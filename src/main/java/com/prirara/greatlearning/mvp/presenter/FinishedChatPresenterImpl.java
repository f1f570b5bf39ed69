/*
 * Presenter with three independent model requests, each routed through an observer to the view: an
 * order list filtered by type, a timeout check for one order, and system info. Every failure
 * passes errMsg to doPrompt first, and only the timeout check also hands the view its error code.
 * The presenter holds no fields of its own, so the requests share no state here.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.SystemBean;
import com.prirara.greatlearning.entity.base.BaseListModel;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.FinishedChatContract;
import com.prirara.greatlearning.mvp.model.FinishedChatModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class FinishedChatPresenterImpl extends BasePresenterImpl<FinishedChatContract.View, FinishedChatContract.Model>
        implements FinishedChatContract.Presenter {

    public FinishedChatPresenterImpl(FinishedChatContract.View view) {
        super(view);
    }

    @Override
    public FinishedChatContract.Model createModel() {
        return new FinishedChatModelImpl();
    }


    @Override
    public void pOrderList(String type) {
        // This request uses BaseListModel rather than BaseObjectModel, so the token must name
        // BaseListModel<RecordsBean> to match the body type given to vOrderList.
        mModel.mOrderList(new CommonObserver<BaseListModel<RecordsBean>>(new TypeToken<BaseListModel<RecordsBean>>() {
        }.getType()) {
            @Override
            public void onError(int errCode, String errMsg) {
                mView.doPrompt(errMsg);
            }

            @Override
            public void onSuccess(BaseListModel<RecordsBean> result) {
                mView.vOrderList(result.body);
            }
        }, type);
    }

    @Override
    public void pIsTimeOut(String orderId) {
        mModel.mIsTimeOut(new CommonObserver<BaseObjectModel<RecordsBean>>(
                new TypeToken<BaseObjectModel<RecordsBean>>() {
                }.getType()) {

            // Success carries no data to the view: the returned RecordsBean is ignored and only
            // vIsTimeOut is signalled.
            @Override
            public void onSuccess(BaseObjectModel<RecordsBean> result) {
                mView.vIsTimeOut();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                mView.doPrompt(errMsg);
                // fIsTimeOut runs after the prompt and passes errCode, so the view receives the
                // code as well as the message.
                mView.fIsTimeOut(errCode);
            }
        }, orderId);
    }


    @Override
    public void pGetSystemInfo() {
        mModel.mGetSystemInfo(new CommonObserver<BaseObjectModel<SystemBean>>(
                new TypeToken<BaseObjectModel<SystemBean>>() {
                }.getType()) {

            @Override
            public void onSuccess(BaseObjectModel<SystemBean> result) {
                mView.vGetSystemInfo(result.body);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                mView.doPrompt(errMsg);
            }
        });
    }
}
