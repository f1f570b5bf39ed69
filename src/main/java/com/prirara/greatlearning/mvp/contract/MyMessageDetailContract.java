/*
 * Declares empty View, Model and Presenter interfaces that add nothing to the BaseContract types
 * they extend.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.lib_commom.mvp.BaseContract;

/**
 * Description： 我的消息详情
 */
public interface MyMessageDetailContract {
    interface View extends BaseContract.BaseView {

    }


    interface Model extends BaseContract.BaseModel {

    }

    interface Presenter extends BaseContract.BasePresenter {

    }

}
