/*
 * Declares View, Model and Presenter interfaces for two requests. One takes no arguments and
 * returns a WalletBean, and the other is paged by an int and returns a WalletListBean. Each Model
 * method takes an Observer<ResponseBody> first.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.WalletBean;
import com.prirara.greatlearning.entity.WalletListBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

/**
 * Description： 钱包
 */
public interface WalletContract {
    interface View extends BaseContract.BaseView {
        //顾问钱包
        void vCounselorWallet(WalletBean bean);
        //流水记录
        void vWalletList(WalletListBean bean);

    }


    interface Model extends BaseContract.BaseModel {
        void mCounselorWallet(Observer<ResponseBody> observer);
        /**
         * page is the only value sent, and the View receives the page as one WalletListBean.
         */
        void mWalletList(Observer<ResponseBody> observer,int page);
    }

    interface Presenter extends BaseContract.BasePresenter {

        void pCounselorWallet();

        void pWalletList(int page);
    }

}
