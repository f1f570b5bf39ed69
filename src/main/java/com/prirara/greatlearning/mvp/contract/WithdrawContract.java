/*
 * Declares empty View, Model and Presenter interfaces that add nothing to the BaseContract types
 * they extend.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;

/**
 * Description： 提现
 */
public interface WithdrawContract {
    interface View extends BaseContract.BaseView {

    }


    interface Model extends BaseContract.BaseModel {

    }

    interface Presenter extends BaseContract.BasePresenter {

    }

}
