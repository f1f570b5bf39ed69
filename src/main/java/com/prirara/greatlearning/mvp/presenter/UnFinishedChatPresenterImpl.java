/*
 * Presenter for the unfinished chat view that forwards five model requests: an order list by type,
 * a timeout check for one order and for all orders, system info, and a timeout action on one
 * order. Every failure shows the server message through doPrompt, and only the single-order
 * timeout check also reports the error code. Of the successes, only the order list and system info
 * pass a response body to the view; the three timeout calls signal completion with no data.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.SystemBean;
import com.prirara.greatlearning.entity.base.BaseListModel;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.UnFinishedChatContract;
import com.prirara.greatlearning.mvp.model.UnFinishedChatModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class UnFinishedChatPresenterImpl extends BasePresenterImpl<UnFinishedChatContract.View, UnFinishedChatContract.Model> implements UnFinishedChatContract.Presenter {
    public UnFinishedChatPresenterImpl(UnFinishedChatContract.View view) {
        super(view);
    }


    @Override
    public void pOrderList(String type) {
        // The TypeToken subclass keeps the generic list type after erasure; type is passed to the
        // model unchanged.
        mModel.mOrderList(new CommonObserver<BaseListModel<RecordsBean>>(new TypeToken<BaseListModel<RecordsBean>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseListModel<RecordsBean> observableResponse) {
                mView.vOrderList(observableResponse.body);
            }
        }, type);
    }

    @Override
    public void pIsTimeOut(String orderID) {
        mModel.mIsTimeOut(new CommonObserver<BaseObjectModel<RecordsBean>>(new TypeToken<BaseObjectModel<RecordsBean>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                // The error code follows the prompt so the view can choose its next step by code
                // rather than by message text.
                mView.fIsTimeOut(code);
            }

            @Override
            public void onSuccess(BaseObjectModel<RecordsBean> observableResponse) {
                mView.vIsTimeOut();
            }
        }, orderID);
    }

    @Override
    public void pIsTimeOutAll() {
        // The string body of a successful response is parsed but not passed on, since
        // vIsTimeOutAll takes no arguments.
        mModel.mIsTimeOutAll(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> observableResponse) {
                mView.vIsTimeOutAll();
            }
        });
    }

    @Override
    public void pGetSystemInfo() {
        mModel.mGetSystemInfo(new CommonObserver<BaseObjectModel<SystemBean>>(new TypeToken<BaseObjectModel<SystemBean>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<SystemBean> observableResponse) {
                mView.vGetSystemInfo(observableResponse.body);
            }
        });
    }

    @Override
    public void pTimeout(String orderId) {
        // As with pIsTimeOutAll, success carries no data to the view, and a failure only prompts,
        // with no separate failure callback.
        mModel.mTimeout(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> observableResponse) {
                mView.vTimeout();
            }
        }, orderId);
    }

    @Override
    public UnFinishedChatContract.Model createModel() {
        // Returns a new model instance on each call.
        return new UnFinishedChatModelImpl();
    }
}
