/*
 * Handles the WeChat login callback and turns it into the user's open id and nickname, posted as
 * one MsgEvent on RxBus. onCreate hands the launching intent to the SDK, and the SDK calls onResp,
 * which asks the presenter to trade the auth code for an access token. vAccessToken then requests
 * the user info, and vWxUserinfo posts the event and finishes. infoEvent is filled across these
 * two callbacks, so the openId stored first is still there when the nickname arrives. Every
 * failure path finishes the activity without posting anything.
 */
package com.prirara.greatlearning.wxapi;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.WxBean;
import com.prirara.greatlearning.entity.WxUserBean;
import com.prirara.greatlearning.mvp.contract.WXEntryContract;
import com.prirara.greatlearning.mvp.presenter.WXEntryPresenterImpl;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WXEntryActivity extends BaseMVPActivity<WXEntryPresenterImpl> implements WXEntryContract.View,IWXAPIEventHandler {

    /**
     * One event per activity instance, filled by both network replies, with the EVENT_WX_INFO
     * type.
     */
    public MsgEvent infoEvent = new MsgEvent(MsgEvent.EVENT_WX_INFO);

    /**
     * Static, so the API object created last stays reachable from other classes after this
     * activity finishes.
     */
    public static IWXAPI iwxapi;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // handleIntent needs the API object created just above, and it passes the intent's payload
        // to onReq or onResp on this activity.
        iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), WXConfig.APP_ID_WX, false);
        iwxapi.handleIntent(getIntent(), this);
    }


    @Override
    public WXEntryPresenterImpl createPresenter() {
        return new WXEntryPresenterImpl(this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        afterInitView();
    }

    @Override
    public void fAccessToken() {
        finish();
    }

    @Override
    public void vAccessToken(String body) {
        WxBean wxBean = new Gson().fromJson(body, new TypeToken<WxBean>() {
        }.getType());
        // The user-info URL needs both fields, so a missing or empty token or open id ends the
        // flow with a toast instead of a request.
        if (wxBean == null || wxBean.getAccess_token() == null || wxBean.getOpenid() == null
                || wxBean.getAccess_token().isEmpty() || wxBean.getOpenid().isEmpty()) {
            ToastUtil.getInstance().showNormal(this, "获取微信信息失败");
            finish();
        } else {
            infoEvent.put("openId",wxBean.getOpenid());
            // The token and the open id are joined straight into the query string, unlike the
            // token request, which passes a parameter map.
            String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + wxBean.getAccess_token() + "&openid=" + wxBean.getOpenid();
            presenter.pWxUserinfo(userInfoUrl);
        }

    }

    @Override
    public void fWxUserinfo() {
        finish();
    }

    @Override
    public void vWxUserinfo(String body) {
        WxUserBean wxUserBean = new Gson().fromJson(body, new TypeToken<WxUserBean>() {
        }.getType());
        infoEvent.put("nickName",wxUserBean.getNickname());
        // The posted event carries both openId and nickName, and it is posted only after both
        // requests have succeeded.
        RxBus.getInstance().post(infoEvent);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A cancelled or denied authorization carries no code: nothing to exchange.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        // The cast expects an OK response to be a SendAuth.Resp, and any other response type would
        // throw ClassCastException here.
        SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
        // Exchange the authorization code for an access token
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("appid", WXConfig.APP_ID_WX);
        map.put("secret", WXConfig.APP_SECRET_WX);
        map.put("code", authResp.code);
        map.put("grant_type", WXConfig.GRAN_TYPE);
        String tokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token";
        // The reply comes back through vAccessToken on success or fAccessToken on failure, and
        // fAccessToken just finishes the activity.
        presenter.pAccessToken(tokenUrl,map);
    }

    @Override
    public void onRetry() {

    }
}
