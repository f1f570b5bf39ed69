/*
 * Contract for editing personal info: it fetches the counselor info as MineContract does and saves
 * changes sent as a field map. Model calls pass the raw ResponseBody to an Observer, and the save
 * ends in a String View callback.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 *  个人信息
 */
public interface MineSettingContract {
    interface View extends BaseContract.BaseView {

        void vCounselorSave(String s);

        void vCounselorGetInfo(UserInfoBean.UserBean userBean);
    }

    interface Model extends BaseContract.BaseModel {

        void mCounselorGetInfo(Observer<ResponseBody> observer);

        void mCounselorSave(Observer<ResponseBody> observer, Map<String, Object> map);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void pCounselorGetInfo();

        void pCounselorSave(Map<String, Object> map);
    }
}
