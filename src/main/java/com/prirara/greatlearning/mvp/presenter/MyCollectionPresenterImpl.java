/*
 * Turns the collection screen's actions into model requests and forwards each reply to the view: a
 * page of collected cases for paging, and a server message for collect, like and delete. Each
 * method follows the same steps. It builds a Gson Type for the response envelope and hands the
 * model a CommonObserver made with that Type. In the callbacks, errorMsg goes to doPrompt and the
 * parsed result goes to a matching view method. mModel and mView come from the base class, and
 * createModel names the concrete model.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.CasesBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.MyCollectionContract;
import com.prirara.greatlearning.mvp.model.MyCollectionModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import java.lang.reflect.Type;

public class MyCollectionPresenterImpl extends BasePresenterImpl<MyCollectionContract.View, MyCollectionContract.Model> implements MyCollectionContract.Presenter {

    public MyCollectionPresenterImpl(MyCollectionContract.View view) {
        super(view);
    }

    @Override
    public void pMyCollection(int pageNo) {

        // The anonymous TypeToken subclass keeps the full generic type, BaseObjectModel of
        // CasesBean, which a class literal would lose to erasure; the observer is built with it to
        // read the reply.
        Type type = new TypeToken<BaseObjectModel<CasesBean>>() {
        }.getType();

        mModel.mMyCollection(new CommonObserver<BaseObjectModel<CasesBean>>(type) {
            @Override
            public void onError(int code, String errorMsg) {
                mView.doPrompt(errorMsg);
            }

            @Override
            public void onSuccess(BaseObjectModel<CasesBean> model) {
                // Only the body, the page's CasesBean, reaches the view; no onError in this file
                // uses the error code, so every failure is just a prompt.
                mView.vMyCollection(model.body);
            }
        }, pageNo);
    }

    @Override
    public void pCollectCase(String caseId) {

        Type type = new TypeToken<BaseObjectModel<String>>() {
        }.getType();

        mModel.mCollectCase(new CommonObserver<BaseObjectModel<String>>(type) {
            @Override
            public void onError(int code, String errorMsg) {
                mView.doPrompt(errorMsg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                // For the write actions here the reply is typed with a String body, but only its
                // msg is passed on to the view.
                mView.vCollectCase(model.msg);
            }
        }, caseId);
    }

    @Override
    public void pLikeCase(String caseId) {

        Type type = new TypeToken<BaseObjectModel<String>>() {
        }.getType();

        mModel.mLikeCase(new CommonObserver<BaseObjectModel<String>>(type) {
            @Override
            public void onError(int code, String errorMsg) {
                mView.doPrompt(errorMsg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                mView.vLikeCase(model.msg);
            }
        }, caseId);
    }

    @Override
    public void pDelCollect(String caseIds) {

        Type type = new TypeToken<BaseObjectModel<String>>() {
        }.getType();

        mModel.mDelCollect(new CommonObserver<BaseObjectModel<String>>(type) {
            @Override
            public void onError(int code, String errorMsg) {
                mView.doPrompt(errorMsg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                mView.vDelCollect(model.msg);
            }
        }, caseIds);
    }

    @Override
    public MyCollectionContract.Model createModel() {
        return new MyCollectionModelImpl();
    }
}
