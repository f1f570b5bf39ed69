/*
 * Declares the app's HTTP calls as a Retrofit service interface, in which each method maps to one
 * request and returns an RxJava Observable of the raw ResponseBody, so every caller parses the
 * body itself. Relative paths resolve against the base URL of whatever Retrofit instance builds
 * the interface, while the two WeChat calls take an absolute @Url that replaces that base. @Path
 * values fill the matching {placeholders}, @Query and @QueryMap entries go into the query string,
 * and @Body maps are serialized by the configured converter. The request runs when the Observable
 * is subscribed.
 */
package com.prirara.greatlearning;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface Api {


    /**
     * 微信Token
     */
    @GET
    Observable<ResponseBody> wxAccessToken(@Url String url, @QueryMap Map<String, Object> params);


    /**
     * 微信用户信息
     */
    @GET
    Observable<ResponseBody> wxUserinfo(@Url String url);


    /**
     * 登录
     */
    @POST("register/login")
    Observable<ResponseBody> login(@Body Map<String, Object> map);

    /**
     * 导师手机号
     */
    @GET("counselor/phone/{phone}")
    Observable<ResponseBody> counselorPhone(@Path("phone") String phone);


    /**
     * 导师信息
     * counselor/getinfo
     */
    @GET("counselor/getinfo")
    Observable<ResponseBody> counselorGetInfo();


    /**
     * 是否导师
     * isMentor
     */
    @GET("isMentor")
    Observable<ResponseBody> isMentor();

    /**
     * 用户信息
     */
    @GET("user/get/{id}")
    Observable<ResponseBody> userGetById(@Path("id") String id);

    /**
     * 获取订单
     * orders/details/{orderId}
     */
    @GET("orders/details/{orderId}")
    Observable<ResponseBody> orderDetail(@Path("orderId") String orderId);

    /**
     * 获取渠道
     * launch/channel
     */
    @GET("launch/channel")
    Observable<ResponseBody> channel();

    /**
     * 订单列表
     * url=orders/list
     */
    @GET("orders/list")
    Observable<ResponseBody> orderList(@Query("type") String type);

    /**
     * 订单列表 分页
     * url=orders/listPages
     */
    @GET("orders/listPages")
    Observable<ResponseBody> ordersListPages(@Query("type") String type, @Query("current") Integer current);


    /**
     * 抢单信息
     * orders/grabInfo
     */
    @GET("orders/grabInfo")
    Observable<ResponseBody> grabInfo(@Query("orderId") String orderId);

    /**
     * 抢单
     * orders/grab
     */
    @POST("orders/grab")
    Observable<ResponseBody> ordersGrab(@Body Map<String, Object> map);

    /**
     * 抢单列表
     * /grabList
     */
    @GET("grabList")
    Observable<ResponseBody> grabList(@Query("current") Integer current);


    /**
     * 验证证书
     * /register/verifyCredential
     */
    @GET("register/verifyCredential")
    Observable<ResponseBody> verifyCredential(@Query("credential") String credential);

    /**
     * 用户提交导师信息
     * counselor/save
     */
    @POST("counselor/save")
    Observable<ResponseBody> counselorSave(@Body Map<String, Object> map);


    /**
     * 获取指导教师
     * register/getMentor
     */
    @GET("register/getMentor")
    Observable<ResponseBody> getMentor(@Query("current") Integer current, @Query("size") Integer size, @Query("keyWord") String keyWord);


    /**
     * 选择专家
     * register/chooseMentor
     */
    @GET("register/chooseMentor")
    Observable<ResponseBody> chooseMentor(@Query("fCounselor") String fCounselor, @Query("internship") String internship);


    /**
     * 导师团队
     * counselor/getTeam
     */
    @GET("counselor/getTeam")
    Observable<ResponseBody> counselorGetTeam();

    /**
     * 导师信息
     * getTutorInfo
     */
    @GET("getTutorInfo")
    Observable<ResponseBody> getTutorInfo();


    /**
     * 关键词搜索
     * advisory/getKeyWord
     */
    @GET("advisory/getKeyWord")
    Observable<ResponseBody> getKeyWord();


    /**
     * 发送消息
     * advisory/entrance
     */
    @POST("advisory/entrance")
    Observable<ResponseBody> sendEntrance(@Body Map<String, Object> map);

    /**
     * 会话相应订单id
     * advisory/getOrdersBytid/{tid}
     */
    @GET("advisory/getOrdersBytid/{tid}")
    Observable<ResponseBody> getOrderBytid(@Path("tid") String tid);


    /**
     * 结束咨询
     * advisory/finish
     */
    @POST("advisory/finish")
    Observable<ResponseBody> finishAdvisory(@Body Map<String, Object> map);


    /**
     * 获取聊天记录
     * advisory/getChats/{orderId}
     */
    @GET("advisory/getChats/{orderId}")
    Observable<ResponseBody> getChats(@Path("orderId") String orderId);


    /**
     * 订单超时
     * advisory/isTimeOut/{orderId}
     */
    @GET("advisory/isTimeOut/{orderId}")
    Observable<ResponseBody> isTimeOut(@Path("orderId") String orderId);


    /**
     * 订单超时
     * advisory/isTimeOutAll
     */
    @GET("advisory/isTimeOutAll")
    Observable<ResponseBody> isTimeOutAll();

    /**
     * 专家不申诉
     * advisory/notAppeal/{orderId}
     */
    @GET("advisory/notAppeal/{orderId}")
    Observable<ResponseBody> notAppeal(@Path("orderId") String orderId);

    /**
     * 专家申诉
     * advisory/appeal/{orderId}
     */
    @GET("advisory/appeal/{orderId}")
    Observable<ResponseBody> appealAdvisory(@Path("orderId") String orderId);

    /**
     * advisory/timeout/{orderId}
     */
    @GET("advisory/timeout/{orderId}")
    Observable<ResponseBody> timeout(@Path("orderId") String orderId);

    /**
     * 导师在线状态
     * counselor/online/{online}
     */
    @GET("counselor/online/{online}")
    Observable<ResponseBody> onlineCounselor(@Path("online") String online);


    /**
     * 快捷回复
     * quickReply
     */
    @GET("quickReply")
    Observable<ResponseBody> quickReply();

    /**
     * 保存快捷回复
     * quickReply/save
     */
    @POST("quickReply/save")
    Observable<ResponseBody> quickReplySave(@Body Map<String, Object> map);

    /**
     * quickReply/course
     */
    @GET("quickReply/course")
    Observable<ResponseBody> quickReplyCourse(@Query("keyWord") String keyWord, @Query("pageCurrent") Integer pageCurrent);

    /**
     * 快捷回复列表
     * quickReply/getQuickReply
     */
    @GET("quickReply/getQuickReply")
    Observable<ResponseBody> getQuickReplyQuick(@Query("current") Integer current, @Query("type") String type);

    /**
     * 删除快捷回复
     * quickReply/del/{replyId}
     */
    @GET("quickReply/del/{replyId}")
    Observable<ResponseBody> quickReplyDel(@Path("replyId") String replyId);


    /**
     * 发送案例
     * advisory/submitReport
     */
    @POST("advisory/submitReport")
    Observable<ResponseBody> submitReport(@Body Map<String, Object> map);


    /**
     * 转导
     * advisory/transfer
     */
    @POST("advisory/transfer")
    Observable<ResponseBody> transferAdvisory(@Body Map<String, Object> map);

    /**
     * 获取验证码
     * code/getCode/{phone}/{type}
     */
    @GET("code/getCode/{phone}/{type}")
    Observable<ResponseBody> getCode(@Path("phone") String phone, @Path("type") String type);


    /**
     * 校验验证码
     * code/verify
     */
    @GET("code/verify")
    Observable<ResponseBody> codeVertify(@Query("phone") String phone, @Query("code") String code, @Query("type") String type);


    /**
     * 校验手机号
     * register/verifyPhone/{phone}
     */
    @GET("register/verifyPhone/{phone}")
    Observable<ResponseBody> vertifyPhone(@Path("phone") String phone);


    /**
     * 启动屏
     */
    @GET("launch/getScreen")
    Observable<ResponseBody> getScreen();


    /**
     * 订单统计
     */
    @GET("counselor/order/stats")
    Observable<ResponseBody> orderStats(@Query("date") String date);


    /**
     * 统计
     */
    @GET("statistics")
    Observable<ResponseBody> statistics();

    /**
     * 消息列表
     */
    @GET("myMsg/list")
    Observable<ResponseBody> myMsgList(@Query("current") Integer current);

    /**
     * 消息标记已读
     */
    @GET("myMsg/getHaveRead")
    Observable<ResponseBody> getHaveRead();

    /**
     * 消息详情
     */
    @GET("myMsg/get/{id}")
    Observable<ResponseBody> myMsgGetById(@Path("id") String id);

    /**
     * 删除消息
     */
    @GET("myMsg/del")
    Observable<ResponseBody> myMsgDel(@Query("ids") String ids);

    /**
     * 我的收藏
     */
    @GET("counselor/collect/list")
    Observable<ResponseBody> myCollection(@Query("current") Integer current);

    /**
     * 删除收藏
     */
    @GET("counselor/collect/del")
    Observable<ResponseBody> delCollect(@Query("id") String id);

    /**
     * 保存手机号
     */
    @POST("counselor/save/phone")
    Observable<ResponseBody> savePhone(@Body Map<String, Object> map);

    /**
     * 可提现额度
     */
    @GET("counselor/wallet")
    Observable<ResponseBody> counselorWallet();

    /**
     * 提现记录
     */
    @GET("counselor/withdraw/list")
    Observable<ResponseBody> withdrawList(@Query("current") Integer current);

    /**
     * 收款账户
     */
    @GET("counselor/withdraw/shroffAccount")
    Observable<ResponseBody> shroffAccount();

    /**
     * 保存收款账户
     */
    @POST("counselor/withdraw/shroffAccount/save")
    Observable<ResponseBody> shroffAccountSave(@Body Map<String, Object> map);

    /**
     * 申请提现
     */
    @POST("counselor/withdraw/apply")
    Observable<ResponseBody> withdrawApply(@Body Map<String, Object> map);

    /**
     * 钱包明细
     */
    @GET("counselor/wallet/list")
    Observable<ResponseBody> walletList(@Query("current") Integer current);

    /**
     * 系统信息
     */
    @GET("systemInfo/getSystem")
    Observable<ResponseBody> getSystemInfo();


    /**
     * 点赞案例
     * case
     */
    @GET("counselor/collect/like/{id}")
    Observable<ResponseBody> likeCase(@Path("id") String id);

    /**
     * 收藏案例
     * case
     */
    @GET("counselor/collect/collect/{id}")
    Observable<ResponseBody> collectCase(@Path("id") String id);


    /**
     * 用户订单
     */
    @GET("user/findOrders/{id}")
    Observable<ResponseBody> findOrdersByUserId(@Path("id") String id, @Query("current") Integer current);

    /**
     * 案例列表
     * case
     */
    @GET("consultingReport/list")
    Observable<ResponseBody> caseList(@Query("current") Integer current, @Query("type") Integer type, @Query("searchProperties") String searchProperties, @Query("searchValue") String searchValue);

    /**
     * 案例摘要
     */
    @GET("consultingReport/findSummary/{id}")
    Observable<ResponseBody> findSummaryById(@Path("id") String id);

    /**
     * 我的团队
     */
    @GET("myTeam/list")
    Observable<ResponseBody> myTeamList(@Query("current") Integer current);

    /**
     * 审核团队成员
     */
    @GET("myTeam/review/{counselorId}/{status}")
    Observable<ResponseBody> myTeamReview(@Path("counselorId") String counselorId, @Path("status") String status);

    /**
     * 取消推荐
     */
    @GET("myTeam/cancelRecommend/{counselorId}")
    Observable<ResponseBody> cancelRecommend(@Path("counselorId") String counselorId);

    /**
     * 推荐
     */
    @GET("myTeam/recommend/{counselorId}")
    Observable<ResponseBody> recommend(@Path("counselorId") String counselorId);


    /**
     * 删除团队成员
     */
    @GET("myTeam/del/{counselorId}")
    Observable<ResponseBody> delPractice(@Path("counselorId") String counselorId);

    /**
     * 获取导师
     */
    @GET("myTeam/getTutor")
    Observable<ResponseBody> getTutor();


    /**
     * 案例详情
     */
    @GET("consultingReport/details/{caseId}")
    Observable<ResponseBody> reportDetails(@Path("caseId") String caseId);


    /**
     * 案例回复列表
     */
    @GET("consultingReport/getReply/{id}")
    Observable<ResponseBody> getCaseDetailReply(@Path("id") String caseId, @Query("current") Integer current);

    /**
     * 回复案例
     */
    @POST("consultingReport/reply")
    Observable<ResponseBody> reply(@Body Map<String, Object> map);

    /**
     * 咨询团队
     * advisory/getTeam
     */
    @GET("advisory/getTeam")
    Observable<ResponseBody> getTeam(@Query("orderId") String orderId);


    /**
     * advisory/getGradById/{id}
     */
    @GET("advisory/getGradById/{id}")
    Observable<ResponseBody> getGradById(@Path("id") String id);

    /**
     * counselor/order/index
     */
    @GET("counselor/order/index")
    Observable<ResponseBody> counselorOrderIndex();

}
