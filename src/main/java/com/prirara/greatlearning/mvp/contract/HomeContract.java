/*
 * Contract for the home screen's requests: statistics, online counselors by type, sending an
 * entrance map, a team lookup, grabbing orders, grab info and a paged grab list. Model calls take
 * only request arguments and pass the raw ResponseBody to an Observer. Several Presenter methods
 * also take RecordsBean arguments that the Model never receives, and the matching View callbacks
 * receive RecordsBean parameters of the same names.
 */
package com.prirara.greatlearning.mvp.contract;

import com.prirara.greatlearning.entity.GrabSheetBean;
import com.prirara.greatlearning.entity.MyTeamBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.StatisticsBean;
import com.prirara.lib_commom.mvp.BaseContract;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 *  首页
 */
public interface HomeContract {
    interface View extends BaseContract.BaseView {

        void vStatistics(StatisticsBean statisticsBean);

        void vOnlineCounselor(String s);

        void vSendEntrance();

        void vGetTeam(MyTeamBean myTeamBean, RecordsBean recordsBean);

        void vOrdersGrab(RecordsBean needSalesSheetBean, RecordsBean needServeSheetBean);

        void vGrabInfo(String s, RecordsBean grabSingleBean);

        void fGrabInfo();

        void vGrabList(GrabSheetBean grabSheetBean);

        void fGrabList();
    }

    interface Model extends BaseContract.BaseModel {
        void mStatistics(Observer<ResponseBody> observer);

        void mOnlineCounselor(Observer<ResponseBody> observer, String type);

        /**
         * The Model names this map map; pSendEntrance names it params.
         */
        void mSendEntrance(Observer<ResponseBody> observer, Map<String, Object> map);

        void mGetTeam(Observer<ResponseBody> observer, String teamId);

        void mOrdersGrab(Observer<ResponseBody> observer, Map<String, Object> params);

        void mGrabInfo(Observer<ResponseBody> observer, String id);

        /**
         * page is the only argument; unlike FinishedOrderContract's paged list, there is no type.
         */
        void mGrabList(Observer<ResponseBody> observer, int page);
    }

    interface Presenter extends BaseContract.BasePresenter {
        void pStatistics();

        void pOnlineCounselor(String type);

        void pSendEntrance(Map<String, Object> params);

        /**
         * The Presenter calls the team id id, while mGetTeam calls it teamId.
         */
        void pGetTeam(String id, RecordsBean recordsBean);

        void pOrdersGrab(Map<String, Object> params, RecordsBean needSalesSheetBean, RecordsBean needServeSheetBean);

        void pGrabInfo(String id, RecordsBean grabSingleBean);

        void pGrabList(int page);
    }
}
