/*
 * MVP contracts shared by screens. The view shows loading, content, empty, failure, network-error
 * and not-logged-in states, plus upload results. The presenter starts file uploads and detaches
 * its view. The model runs HTTP observables and uploads files, handing the raw ResponseBody to an
 * Observer.
 */
package com.prirara.lib_commom.mvp;

import com.prirara.lib_commom.entity.MultipleFileIm;
import com.prirara.lib_commom.entity.NetFielBean;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

import okhttp3.ResponseBody;

public interface BaseContract {
    interface BaseView {
        void onNoLogin();
        void onNetError(String error);
        void showEmpty();   // 显示空数据
        void showFailed(String message);
        void showLoading(boolean show, String text);
        void showContent();
        void doPrompt(String prompt);
        /**
         * 显示加载框
         */
        void showLoadDialog();
        /**
         * 隐藏加载框
         */
        void hideLoadDialog();
        /**
         * Upload outcome callbacks: the list of NetFielBean on success, a message on failure.
         */
        void upLoadFiels(List<NetFielBean> list);
        void upLoadFielsFail(String error);
    }

    interface BasePresenter {
        /**
         * 销毁传消息的mView
         */
        void detachView();
        void pUpLoadFiel(List<MultipleFileIm> list);
    }

    interface BaseModel {
        void mUpLoadFiel(Observer<ResponseBody> observer, List<MultipleFileIm> list);
        void doHttp(Observer<ResponseBody> observer, Observable<ResponseBody> observable);
    }
}
