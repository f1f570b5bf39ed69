/*
 * Bridges the message screen to its model: each p-method starts a model request with an observer,
 * and that observer's callbacks pass the result or the error text back to the view. Deleting and
 * fetching one message take a String id, and the list takes a page number. A failure in any call
 * goes to doPrompt with the message, while a success hands the view either the response's msg text
 * or its body.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.MessageBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.MyMessageContract;
import com.prirara.greatlearning.mvp.model.MyMessageModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class MyMessagePresenterImpl extends BasePresenterImpl
        <MyMessageContract.View, MyMessageContract.Model> implements MyMessageContract.Presenter
{
    /**
     * The view goes to the base constructor, and the callbacks below reach it through mView.
     */
    public MyMessagePresenterImpl(MyMessageContract.View view) {
        super(view);
    }

    @Override
    public MyMessageContract.Model createModel() {
        // A new model instance is returned on each call.
        return new MyMessageModelImpl();
    }


   @Override
   public void pMyMsgDel(String id){
        // The anonymous TypeToken subclass keeps the full generic type BaseObjectModel<String> at
        // runtime, which a plain class literal would erase, and that type is handed to the
        // observer.
        mModel.mMyMsgDel(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {}.getType()) {
            @Override
            public void onError(int errorCode, String message) {
                mView
                        .doPrompt(message);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> bean) {
                   // A delete returns no record, so the view gets the msg text rather than the
                   // body.
                   mView
                           .vMyMsgDel(bean.msg);
            }
        },id);
   }

   @Override
   public void pMyMsgGetById(String id){
        // Same pattern with RecordsBean as the body type, and the record goes to vMyMsgGetById.
        mModel.mMyMsgGetById(new CommonObserver<BaseObjectModel<RecordsBean>>(new TypeToken<BaseObjectModel<RecordsBean>>() {}.getType()) {
            @Override
            public void onError(int errorCode, String message) {
                mView
                        .doPrompt(message);
            }

            @Override
            public void onSuccess(BaseObjectModel<RecordsBean> bean) {
                   mView
                           .vMyMsgGetById(bean.body);
            }
        },id);
   }

   @Override
   public void pMyMsgList(int page){
        mModel.mMyMsgList(new CommonObserver<BaseObjectModel<MessageBean>>(new TypeToken<BaseObjectModel<MessageBean>>() {}.getType()) {
            @Override
            public void onError(int errorCode, String message) {
                mView
                        .doPrompt(message);
            }

            @Override
            public void onSuccess(BaseObjectModel<MessageBean> bean) {
                   // The page arrives as a single MessageBean body.
                   mView
                           .vMyMsgList(bean.body);
            }
        },page);
   }
}
