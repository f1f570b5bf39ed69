/*
 * Drives the my-group screen: it loads pages of team members, reviews, recommends and
 * un-recommends students, deletes practices and fetches the tutor. Each of these goes through one
 * model call whose CommonObserver reply ends in a matching view method. Every call first builds a
 * Gson Type for its BaseObjectModel envelope so the observer can parse the body. Student actions
 * take a position that never goes to the model and is handed back unchanged with the reply
 * message. Errors normally end in doPrompt, while the review and tutor calls add branches for
 * specific codes.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.GroupBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.MyGroupContract;
import com.prirara.greatlearning.mvp.model.MyGroupModelImpl;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import java.lang.reflect.Type;

public class MyGroupPresenterImpl extends BasePresenterImpl<MyGroupContract.View, MyGroupContract.Model> implements MyGroupContract.Presenter {

    public MyGroupPresenterImpl(MyGroupContract.View view) {
        super(view);
    }

    @Override
    public void pMyTeamList(int pageNo) {

        Type type = new TypeToken<BaseObjectModel<GroupBean>>() {
        }.getType();

        mModel.mMyTeamList(new CommonObserver<BaseObjectModel<GroupBean>>(type) {
            @Override
            public void onError(int code, String errorMsg) {
                mView.doPrompt(errorMsg);
            }

            @Override
            public void onSuccess(BaseObjectModel<GroupBean> model) {
                // The whole GroupBean body of the page is passed on; pageNo is sent as given, with
                // no range check here.
                mView.vMyTeamList(model.body);
            }
        }, pageNo);
    }

    @Override
    public void pMyTeamReview(String studentId, String status, int position) {

        Type type = new TypeToken<BaseObjectModel<String>>() {
        }.getType();

        // Only studentId and status go to the model. The position stays on this side for the
        // callback.
        mModel.mMyTeamReview(new CommonObserver<BaseObjectModel<String>>(type) {
            @Override
            public void onError(int code, String errorMsg) {
                // Error code 201 is handled as its own outcome, routed to vMyTeamRefused with the
                // position. Every other code only shows errorMsg as a prompt.
                if (code == 201)
                    mView.vMyTeamRefused(errorMsg, position);
                else
                    mView.doPrompt(errorMsg);
            }

            // Because equals is called on the literal, a null status cannot throw here and takes
            // the vMyTeamReview branch.
            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                // A refusal that succeeds is shown as refused too, not as agreed.
                if ("FAIL".equals(status))
                    mView.vMyTeamRefused(model.msg, position);
                else
                    mView.vMyTeamReview(model.msg, position);
            }
        }, studentId, status);
    }

    @Override
    public void pRecommend(String studentId, int position) {

        Type type = new TypeToken<BaseObjectModel<String>>() {
        }.getType();

        // Only studentId is sent. The position is used just for the success callback.
        mModel.mRecommend(new CommonObserver<BaseObjectModel<String>>(type) {
            @Override
            public void onError(int code, String errorMsg) {
                mView.doPrompt(errorMsg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                // position is captured by the anonymous observer, so it must stay effectively
                // final, which it does as an unchanged parameter.
                mView.vRecommend(model.msg, position);
            }
        }, studentId);
    }

    @Override
    public void pCancelRecommend(String studentId, int position) {

        Type type = new TypeToken<BaseObjectModel<String>>() {
        }.getType();

        // Same flow as pRecommend: only studentId goes out, and on failure the view gets just the
        // prompt with no position.
        mModel.mCancelRecommend(new CommonObserver<BaseObjectModel<String>>(type) {
            @Override
            public void onError(int code, String errorMsg) {
                mView.doPrompt(errorMsg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                mView.vCancelRecommend(model.msg, position);
            }
        }, studentId);
    }

    @Override
    public void pDelPractice(String studentId, int position) {

        Type type = new TypeToken<BaseObjectModel<String>>() {
        }.getType();

        // On failure no position is reported back; only a success names the item, through
        // vDelPractice.
        mModel.mDelPractice(new CommonObserver<BaseObjectModel<String>>(type) {
            @Override
            public void onError(int code, String errorMsg) {
                mView.doPrompt(errorMsg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> model) {
                mView.vDelPractice(model.msg, position);
            }
        }, studentId);
    }

    @Override
    public void pGetTutor() {

        Type type = new TypeToken<BaseObjectModel<UserInfoBean.UserBean>>() {
        }.getType();

        // This is the only call in this file with no argument besides the observer, and its reply
        // body is a UserBean rather than a String.
        mModel.mGetTutor(new CommonObserver<BaseObjectModel<UserInfoBean.UserBean>>(type) {
            @Override
            public void onError(int code, String errorMsg) {
                // There is no else: for code -1, noTutor runs and then doPrompt still shows the
                // same errorMsg, so that code causes two view calls.
                if (code == -1)//-1,暂时没老师
                    mView.noTutor(errorMsg);
                mView.doPrompt(errorMsg);
            }

            @Override
            public void onSuccess(BaseObjectModel<UserInfoBean.UserBean> model) {
                mView.vGetTutor(model.body);
            }
        });
    }

    @Override
    public MyGroupContract.Model createModel() {
        // Returns a new model instance on each call; createModel is declared by the base presenter
        // type.
        return new MyGroupModelImpl();
    }
}
