/*
 * Drives the case list screen: pCaseList fetches a page filtered by type and keyword, while
 * pCollectCase and pLikeCase act on one case by id. Each call hands the model a CommonObserver
 * built with a TypeToken for its response type. That observer routes failures to doPrompt and
 * results to the matching v-method. The list passes on its CasesBean body, while collect and like
 * pass on only the msg text.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.CasesBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.NewCasesContract;
import com.prirara.greatlearning.mvp.model.NewCasesModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class NewCasesPresenterImpl extends BasePresenterImpl
        <NewCasesContract.View, NewCasesContract.Model> implements NewCasesContract.Presenter
{
    public NewCasesPresenterImpl(NewCasesContract.View view) {
        super(view);
    }

    @Override
    public NewCasesContract.Model createModel() {
        // Returns a new NewCasesModelImpl each time it is called.
        return new NewCasesModelImpl();
    }


   @Override
   public void pCaseList(int page,int type,String keyword){
        // page, type and keyword are forwarded unchanged, with no paging bounds or
        // empty-keyword check here.
        mModel.mCaseList(new CommonObserver<BaseObjectModel<CasesBean>>(new TypeToken<BaseObjectModel<CasesBean>>() {}.getType()) {
            // errorCode is ignored, so the view sees only the message text.
            @Override
            public void onError(int errorCode, String message) {
                mView
                        .doPrompt(message);
            }

            @Override
            public void onSuccess(BaseObjectModel<CasesBean> bean) {
                   // The whole CasesBean body goes to the view in a single call.
                   mView
                           .vCaseList(bean.body);
            }
        },page,type,keyword);
   }

   @Override
   public void pCollectCase(String id){
        // Collecting and liking share one shape: a String-typed response whose msg, not body, is
        // shown, so the view learns only the reply text.
        mModel.mCollectCase(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {}.getType()) {
            @Override
            public void onError(int errorCode, String message) {
                mView
                        .doPrompt(message);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> bean) {
                   mView
                           .vCollectCase(bean.msg);
            }
        },id);
   }

   @Override
   public void pLikeCase(String id){
        // Identical to pCollectCase except for the model method called and the view callback,
        // vLikeCase.
        mModel.mLikeCase(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {}.getType()) {
            @Override
            public void onError(int errorCode, String message) {
                mView
                        .doPrompt(message);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> bean) {
                   mView
                           .vLikeCase(bean.msg);
            }
        },id);
   }
}
