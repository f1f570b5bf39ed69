/*
 * Presenter for the team message view that issues three independent model requests: a record
 * looked up by order id, system info, and a keyword list. Each request builds a CommonObserver
 * with a Gson TypeToken describing the wrapped response. On failure it shows the error message
 * through doPrompt; on success it passes only the response body to the matching view method. None
 * of the methods depends on another's result.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.SystemBean;
import com.prirara.greatlearning.entity.base.BaseListModel;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.TeamMessageContract;
import com.prirara.greatlearning.mvp.model.TeamMessageModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

public class TeamMessagePresenterImpl extends BasePresenterImpl<TeamMessageContract.View, TeamMessageContract.Model> implements TeamMessageContract.Presenter {
    public TeamMessagePresenterImpl(TeamMessageContract.View view) {
        super(view);
    }

    @Override
    public void pGetGradById(String orderId, final boolean isModify) {
        mModel.mGetGradById(new CommonObserver<BaseObjectModel<RecordsBean>>(new TypeToken<BaseObjectModel<RecordsBean>>(){}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<RecordsBean> observableResponse) {
                mView.vGetGradById(observableResponse.body,isModify);
            }
        },orderId);
    }

    @Override
    public void pGetSystemInfo() {
        mModel.mGetSystemInfo(new CommonObserver<BaseObjectModel<SystemBean>>(new TypeToken<BaseObjectModel<SystemBean>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<SystemBean> observableResponse) {
                mView.vGetSystemInfo(observableResponse.body);
            }
        });
    }

    @Override
    public void pGetKeyWord() {
        // The keyword list arrives as a BaseListModel of plain strings, and its body goes to the
        // view as is.
        mModel.mGetKeyWord(new CommonObserver<BaseListModel<String>>(new TypeToken<BaseListModel<String>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseListModel<String> observableResponse) {
                mView.vGetKeyWord(observableResponse.body);
            }
        });
    }

    @Override
    public TeamMessageContract.Model createModel() {
        return new TeamMessageModelImpl();
    }
}
