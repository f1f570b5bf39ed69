/*
 * Binds the message-detail view to a new MyMessageDetailModelImpl through createModel; the class
 * declares no request methods of its own beyond what BasePresenterImpl and the contract give it.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.prirara.greatlearning.mvp.contract.MyMessageDetailContract;
import com.prirara.greatlearning.mvp.model.MyMessageDetailModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class MyMessageDetailPresenterImpl extends BasePresenterImpl<MyMessageDetailContract.View, MyMessageDetailContract.Model> implements MyMessageDetailContract.Presenter {
    public MyMessageDetailPresenterImpl(MyMessageDetailContract.View view) {
        super(view);
    }

    @Override
    public MyMessageDetailContract.Model createModel() {
        return new MyMessageDetailModelImpl();
    }
}
