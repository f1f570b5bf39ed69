package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.CasesBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Description： 最新案例
 */
public interface NewCasesContract {
    interface View extends BaseContract.BaseView {
        //首页精选案例列表成功
        void vCaseList(CasesBean bean);
        //收藏案例
        void vCollectCase(String bean);
        //练习案例
        void vLikeCase(String bean);

    }


    interface Model extends BaseContract.BaseModel {
        void mCaseList(Observer<ResponseBody> observer,int page, int type, String keyword);

        void mCollectCase(Observer<ResponseBody> observer,String id);

        void mLikeCase(Observer<ResponseBody> observer,String id);
    }

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * page, type and keyword match mCaseList in the same order; the View gets the whole result as
         * one CasesBean.
         */
        void pCaseList(int page, int type, String keyword);

        /**
         * Collect and like both report back a plain string rather than a bean.
         */
        void pCollectCase(String id);

        void pLikeCase(String id);
    }


}
