/*
 * Loads the data of the order detail screen: an order, its summary, a grade record, the user's
 * order history and system info, each through its own request to the model. Every p-method passes
 * the model an observer typed by a Gson TypeToken. On failure that observer shows the message via
 * doPrompt, and on success it hands bean.body to the view method of the same name. None of the
 * calls reads another's result, and the presenter keeps no state of its own between them.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.HistoryOrderBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.SystemBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.OrderDetailContract;
import com.prirara.greatlearning.mvp.model.OrderDetailModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class OrderDetailPresenterImpl extends BasePresenterImpl
        <OrderDetailContract.View, OrderDetailContract.Model> implements OrderDetailContract.Presenter
{
    public OrderDetailPresenterImpl(OrderDetailContract.View view) {
        super(view);
    }

    @Override
    public OrderDetailContract.Model createModel() {
        // A new model instance is returned on each call.
        return new OrderDetailModelImpl();
    }


   @Override
   public void pFindOrdersByUserId(String userId,int page){
        // userId and page pass straight to the model, and no range of page is enforced here.
        mModel.mFindOrdersByUserId(new CommonObserver<BaseObjectModel<HistoryOrderBean>>(new TypeToken<BaseObjectModel<HistoryOrderBean>>() {}.getType()) {
            @Override
            public void onError(int errorCode, String message) {
                mView
                        .doPrompt(message);
            }

            @Override
            public void onSuccess(BaseObjectModel<HistoryOrderBean> bean) {
                   mView
                           .vFindOrdersByUserId(bean.body);
            }
        },userId,page);
   }

   @Override
   public void pFindSummaryById(String id){
        // Unlike the String responses of delete, collect and like, the summary's String is read
        // from body, not msg, so body is what vFindSummaryById receives.
        mModel.mFindSummaryById(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {}.getType()) {
            @Override
            public void onError(int errorCode, String message) {
                mView
                        .doPrompt(message);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> bean) {
                   mView
                           .vFindSummaryById(bean.body);
            }
        },id);
   }

   @Override
   public void pGetGradById(String id){
        // Grade and order detail both decode into RecordsBean, so the view gets the same record
        // type from vGetGradById and vOrderDetail.
        mModel.mGetGradById(new CommonObserver<BaseObjectModel<RecordsBean>>(new TypeToken<BaseObjectModel<RecordsBean>>() {}.getType()) {
            @Override
            public void onError(int errorCode, String message) {
                mView
                        .doPrompt(message);
            }

            @Override
            public void onSuccess(BaseObjectModel<RecordsBean> bean) {
                   mView
                           .vGetGradById(bean.body);
            }
        },id);
   }

   @Override
   public void pGetSystemInfo(){
        // Takes no id, so the model call gets only the observer.
        mModel.mGetSystemInfo(new CommonObserver<BaseObjectModel<SystemBean>>(new TypeToken<BaseObjectModel<SystemBean>>() {}.getType()) {
            @Override
            public void onError(int errorCode, String message) {
                // As in the other methods, errorCode is discarded and only the message is shown.
                mView
                        .doPrompt(message);
            }

            @Override
            public void onSuccess(BaseObjectModel<SystemBean> bean) {
                   mView
                           .vGetSystemInfo(bean.body);
            }
        });
   }

   @Override
   public void pOrderDetail(String id){
        // The order's RecordsBean body goes to vOrderDetail unchanged.
        mModel.mOrderDetail(new CommonObserver<BaseObjectModel<RecordsBean>>(new TypeToken<BaseObjectModel<RecordsBean>>() {}.getType()) {
            @Override
            public void onError(int errorCode, String message) {
                mView
                        .doPrompt(message);
            }

            @Override
            public void onSuccess(BaseObjectModel<RecordsBean> bean) {
                   mView
                           .vOrderDetail(bean.body);
            }
        },id);
   }
}
