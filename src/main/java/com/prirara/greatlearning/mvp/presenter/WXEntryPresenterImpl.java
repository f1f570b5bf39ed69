/*
 * Requests an access token, then WeChat user info, through the model as raw ResponseBody streams
 * observed with RxJava, and ends every outcome with one final view call. On success that call is
 * the v-method with the body text, and after a failure it is the f-method. Both methods handle
 * responses the same way: read the body as a string and treat an empty string, a read failure or a
 * stream error as failure. Nothing is parsed here; the view receives the raw text.
 */
package com.prirara.greatlearning.mvp.presenter;

import android.text.TextUtils;

import com.prirara.greatlearning.mvp.contract.WXEntryContract;
import com.prirara.greatlearning.mvp.model.WXEntryModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class WXEntryPresenterImpl extends BasePresenterImpl<WXEntryContract.View, WXEntryContract.Model> implements WXEntryContract.Presenter {

    public WXEntryPresenterImpl(WXEntryContract.View view) {
        super(view);
    }

    @Override
    public WXEntryContract.Model createModel() {
        return new WXEntryModelImpl();
    }

    @Override
    public void pAccessToken(final String url, final Map<String, Object> params) {
        mModel.mAccessToken(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final ResponseBody response) {
                try {
                    // string() reads the whole body at once; a read failure lands in the catch
                    // below, which reports failure without any prompt.
                    String responseBody = response.string();
                    if (!TextUtils.isEmpty(responseBody)) {
                        mView.vAccessToken(responseBody);
                        // The return keeps a non-empty body from also reaching the failure path
                        // below.
                        return;
                    }
                    mView.doPrompt("数据错误");
                    mView.fAccessToken();
                } catch (IOException e) {
                    e.printStackTrace();
                    mView.fAccessToken();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The prompt shows the throwable's message, which can be null, and the failure
                // callback still follows.
                mView.doPrompt(e.getMessage());
                mView.fAccessToken();
            }

            @Override
            public void onComplete() {

            }
        },url,params);
    }

    @Override
    public void pWxUserinfo(String url) {
        mModel.mWxUserinfo(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final ResponseBody response) {
                try {
                    String responseBody = response.string();
                    if (!TextUtils.isEmpty(responseBody)) {
                        mView.vWxUserinfo(responseBody);
                        return;
                    }
                    mView.doPrompt("数据错误");
                    mView.fWxUserinfo();
                } catch (IOException e) {
                    e.printStackTrace();
                    mView.fWxUserinfo();
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.doPrompt(e.getMessage());
                mView.fWxUserinfo();
            }

            @Override
            public void onComplete() {

            }
        },url);
    }
}
