/*
 * Declares View, Model and Presenter interfaces for three requests. Each Model method takes an
 * Observer<ResponseBody> and at most an id, and the View receives a RecordsBean, a List<String> or
 * a SystemBean.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.SystemBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Description： 添加团队信息
 */
public interface TeamMessageContract {
    interface View extends BaseContract.BaseView {
        //获取预约类型or修改
        void vGetGradById(RecordsBean bean,boolean isMod);
        //获取所有标签关键字
        void vGetKeyWord(List<String> bean);
        //获取系统通用管理信息
        void vGetSystemInfo(SystemBean bean);

    }


    interface Model extends BaseContract.BaseModel {
        void mGetGradById(Observer<ResponseBody> observer,String id);

        void mGetKeyWord(Observer<ResponseBody> observer);

        void mGetSystemInfo(Observer<ResponseBody> observer);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pGetGradById(String id,boolean isModify);

        void pGetKeyWord();

        void pGetSystemInfo();
    }

}
