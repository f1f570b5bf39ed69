/*
 * Submits a report built from a map of fields through the report model and passes the returned
 * ReportBean to the view. A loading indicator is shown before the request and hidden in both the
 * error and success callbacks, and errors are shown through doPrompt. The anonymous TypeToken lets
 * Gson keep the generic response type BaseObjectModel<ReportBean> at runtime.
 */
package com.prirara.greatlearning.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.entity.ReportBean;
import com.prirara.greatlearning.entity.base.BaseObjectModel;
import com.prirara.greatlearning.mvp.contract.ReportContract;
import com.prirara.greatlearning.mvp.model.ReportModelImpl;
import com.prirara.lib_commom.mvp.BasePresenterImpl;

import java.util.Map;

/**
 * 咨询员订单提交报告
 */
public class ReportPresenterImpl extends BasePresenterImpl<ReportContract.View, ReportContract.Model> implements ReportContract.Presenter {

    public ReportPresenterImpl(ReportContract.View view) {
        super(view);
    }

    @Override
    public ReportContract.Model createModel() {
        return new ReportModelImpl();
    }

    @Override
    public void pSubmitReport(Map<String, Object> map) {
        mView.showLoading(true, "提交中");
        mModel.mSubmitReport(new CommonObserver<BaseObjectModel<ReportBean>>(
                new TypeToken<BaseObjectModel<ReportBean>>() {}.getType()) {
            @Override
            public void onError(int code, String msg) {
                mView.doPrompt(msg);
                mView.showLoading(false, "");
            }

            @Override
            public void onSuccess(BaseObjectModel<ReportBean> bean) {
                mView.vSubmitReport(bean.body);
                mView.showLoading(false, "");
            }
        }, map);
    }
}
