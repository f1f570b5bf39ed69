/*
 * Fetches a counselor's order index and order statistics through the order model and passes each
 * result body to the view. Each request passes an anonymous CommonObserver built with a Gson
 * TypeToken, which keeps the generic response type BaseObjectModel<OrderIndexBean> at runtime
 * despite erasure. Its onError routes the message to doPrompt, and its onSuccess calls the
 * matching v-method on the view.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.OrderIndexBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.OrderContract;
import com.prirara.greatlearning.mvp.model.OrderModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

/**
 * 订单
 */
public class OrderPresenterImpl extends BasePresenterImpl<OrderContract.View, OrderContract.Model> implements OrderContract.Presenter {

    public OrderPresenterImpl(OrderContract.View view) {
        super(view);
    }

    @Override
    public OrderContract.Model createModel() {
        return new OrderModelImpl();
    }

    @Override
    public void pCounselorOrderIndex() {
        // Failure here only shows the message, and the view gets no separate failure callback for
        // the index.
        mModel.mCounselorOrderIndex(new CommonObserver<BaseObjectModel<OrderIndexBean>>(
                new TypeToken<BaseObjectModel<OrderIndexBean>>() {}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<OrderIndexBean> bean) {
                mView.vCounselorOrderIndex(bean.body);
            }
        });
    }

    @Override
    public void pOrderStats(String date) {
        mModel.mOrderStats(new CommonObserver<BaseObjectModel<OrderIndexBean>>(
                new TypeToken<BaseObjectModel<OrderIndexBean>>() {}.getType()) {
            @Override
            public void onError(int code, String msg) {
                // Unlike the index request, failure also calls fOrderStats, so the view learns
                // that the stats load for this date failed and not just that a prompt appeared.
                mView.doPrompt(msg);
                mView.fOrderStats(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<OrderIndexBean> bean) {
                mView.vOrderStats(bean.body);
            }
        }, date);
    }

}
