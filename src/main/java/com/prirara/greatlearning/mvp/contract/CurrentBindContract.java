/*
 * Declares empty View, Model and Presenter roles that add nothing to the BaseContract interfaces
 * they extend.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;

/**
 *  正在进行的病案
 */
public interface CurrentBindContract {
    interface View extends BaseContract.BaseView {

    }

    interface Model extends BaseContract.BaseModel {

    }

    interface Presenter extends BaseContract.BasePresenter {

    }
}
