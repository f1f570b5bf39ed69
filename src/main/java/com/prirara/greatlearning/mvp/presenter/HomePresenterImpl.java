/*
 * Runs the home screen's requests: team info, grab info, paged grab lists, the online-status
 * toggle, grabbing an order, sending a join request and statistics. Each p-method makes one model
 * call with an anonymous CommonObserver typed through a Gson TypeToken. Results come back through
 * v-prefixed view methods, and failures go through doPrompt and, for some calls, an f-prefixed
 * method. RecordsBean arguments are never sent to the model. The callbacks capture them and return
 * them to the view, so it knows which record a result belongs to. Only the online toggle changes
 * stored state, through AppHelper.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.GrabSheetBean;
import com.prirara.greatlearning.entity.MyTeamBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.StatisticsBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.HomeContract;
import com.prirara.greatlearning.mvp.model.HomeModelImpl;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import java.util.Map;

public class HomePresenterImpl extends BasePresenterImpl<HomeContract.View, HomeContract.Model> implements HomeContract.Presenter {

    //获取群信息
    @Override
    public void pGetTeam(String teamId, RecordsBean recordsBean) {
        mView.showLoading(true, "正在进入...");

        mModel.mGetTeam(new CommonObserver<BaseObjectModel<MyTeamBean>>(new TypeToken<BaseObjectModel<MyTeamBean>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                // Failure passes a failure text to showLoading(false, ...), while success passes
                // an empty string.
                mView.showLoading(false, "获取群信息失败");
            }

            @Override
            public void onSuccess(BaseObjectModel<MyTeamBean> response) {
                // recordsBean is the caller's argument, captured by the callback and returned with
                // the fetched team.
                mView.vGetTeam(response.body, recordsBean);
                mView.showLoading(false, "");
            }
        }, teamId);
    }

    //获取抢单信息
    @Override
    public void pGrabInfo(String ordersId, RecordsBean recordsBean) {
        mModel.mGrabInfo(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                // The nested ifs prompt only when the message is non-empty and the code is not
                // 4004. For example, code 4004 with message "x" shows nothing, but fGrabInfo is
                // still called in every failure case.
                if (!msg.isEmpty())
                    if (code != 4004) mView.doPrompt(msg);
                mView.fGrabInfo();
            }

            @Override
            public void onSuccess(BaseObjectModel<String> response) {
                mView.vGrabInfo(response.body, recordsBean);
            }
        }, ordersId);
    }

    //获取抢单列表
    @Override
    public void pGrabList(int page) {
        // The page number is forwarded unchanged, and no loading indicator is shown.
        mModel.mGrabList(new CommonObserver<BaseObjectModel<GrabSheetBean>>(new TypeToken<BaseObjectModel<GrabSheetBean>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                // fGrabList follows the prompt so the view can close out the failed page load.
                mView.fGrabList();
            }

            @Override
            public void onSuccess(BaseObjectModel<GrabSheetBean> response) {
                mView.vGrabList(response.body);
            }
        }, page);
    }

    //切换在线状态
    @Override
    public void pOnlineCounselor(String status) {
        mModel.mOnlineCounselor(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> response) {
                // The response body is the new token. It is stored here and also set as the
                // authorization on both the user bean and the info bean below.
                AppHelper.putToken(response.body);

                // The stored OffLine value is read before any change and then flipped: "ON"
                // becomes "OFF", and any other value becomes "ON". The status argument plays no
                // part in this flip.
                String state = AppHelper.getUser().getUser().getOffLine();

                UserInfoBean.UserBean userBean = AppHelper.getUser().getUser();
                userBean.setAuthorization(response.body);
                userBean.setOffLine(state.equals("ON") ? "OFF" : "ON");

                UserInfoBean infoBean = AppHelper.getUser();
                infoBean.setAuthorization(response.body);
                infoBean.setUser(userBean);

                // The updated info is written back, so later AppHelper.getUser calls see the new
                // token and status.
                AppHelper.putUser(infoBean);
                mView.vOnlineCounselor(response.msg);
            }
        }, status);
    }

    //抢单
    @Override
    public void pOrdersGrab(Map<String, Object> parameter, RecordsBean recordsBean, RecordsBean replyBean) {
        // The loading indicator is raised here, and both callbacks lower it.
        mView.showLoading(true, "抢单中...");

        mModel.mOrdersGrab(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                mView.showLoading(false, "");
            }

            @Override
            public void onSuccess(BaseObjectModel<String> response) {
                // Both beans come from the caller and are returned only on success. Failure just
                // prompts.
                mView.vOrdersGrab(recordsBean, replyBean);
                mView.showLoading(false, "");
            }
        }, parameter);
    }

    //发送入群请求
    @Override
    public void pSendEntrance(Map<String, Object> parameter) {
        // No loading indicator is used, and success carries no data to the view.
        mModel.mSendEntrance(new CommonObserver<BaseObjectModel<String>>(new TypeToken<BaseObjectModel<String>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<String> response) {
                mView.vSendEntrance();
            }
        }, parameter);
    }

    //获取统计信息
    @Override
    public void pStatistics() {
        // Statistics take no parameters, and a failure only prompts.
        mModel.mStatistics(new CommonObserver<BaseObjectModel<StatisticsBean>>(new TypeToken<BaseObjectModel<StatisticsBean>>() {
        }.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
            }

            @Override
            public void onSuccess(BaseObjectModel<StatisticsBean> response) {
                mView.vStatistics(response.body);
            }
        });
    }

    public HomePresenterImpl(HomeContract.View view) {
        super(view);
    }

    @Override
    public HomeContract.Model createModel() {
        // A new HomeModelImpl is built on each call.
        return new HomeModelImpl();
    }

}
