package com.prirara.greatlearning.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.PagerAdapterHome;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.mvp.contract.MainContract;
import com.prirara.greatlearning.mvp.presenter.MainPresenterImpl;
import com.prirara.greatlearning.ui.dialog.AGHintDialog;
import com.prirara.greatlearning.ui.dialog.HintDialog;
import com.prirara.greatlearning.ui.fragment.ConsultationListFragment;
import com.prirara.greatlearning.ui.fragment.HomeFragment;
import com.prirara.greatlearning.ui.fragment.MineFragment;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.greatlearning.yx.session.SessionHelper;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ActivityManager;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.widget.UnScrollViewPager;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

public class MainActivity extends BaseMVPActivity<MainPresenterImpl> implements MainContract.View {


    public HintDialog loginHintDialog;
    public AGHintDialog agreementDialog;

    public View[] tabViewArray;
    public long mExitTime;
    public ArrayList<Fragment> fragmentList = new ArrayList<>();
    public final int BASIC_PERMISSION_REQUEST_CODE = 110;
    public int currentPosition = 0;
    public boolean resumeJumped = false;

    public static void startThis(Context context) {
        context.startActivity(new Intent(context.getApplicationContext(), MainActivity.class));
    }

    @Override
    public void fIsMentor(String failMag) {
        MentorSelectActivity.startThis(this);
    }

    @Override
    public void fWaitMentor(String failMag) {
        WaitingActivity.startThis(this,null);
    }

    @Override
    public void vGetHaveRead(String count) {
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_UNREAD_TRANS);
        msgEvent.put("count",count);
        RxBus.getInstance().post(msgEvent);
        if (count != null) {
            if (Integer.parseInt(count) > 0) {
                messageMineHintTv.setVisibility(View.VISIBLE);
            } else {
                messageMineHintTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void vGetTutor(UserInfoBean.UserBean userBean) {
        UserInfoBean user = AppHelper.getUser();
        UserInfoBean.UserBean bean = user.getUser();
        bean.setMentorId(userBean.getIm());
        user.setUser(bean);
        AppHelper.putUser(user);
    }

    @Override
    public void vGetOrderBytid(String orderId) {
        if (orderId != null) {
            SessionHelper.startTeamSession(this, intentTeam, orderId);
        }
        intentTeam = "";
    }

    @Override
    public void isPractice(String msg) {
        presenter.pGetTutor();
    }

    // 基本权限管理
    public final String[] BASIC_PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    @BindView(R.id.tb1)
    public TextView tb1;
    @BindView(R.id.tb2)
    public TextView tb2;
    @BindView(R.id.tb3)
    public TextView tb3;

    @BindView(R.id.tab_ll)
    public LinearLayoutCompat tabLl;
    @BindView(R.id.message_mine_hintTv)
    public TextView messageMineHintTv;
    @BindView(R.id.message_consultation_hintTv)
    public TextView messageConsultationHintTv;
    @BindView(R.id.mUnScrollViewPager)
    public UnScrollViewPager mUnScrollViewPager;



    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        subscribeMsgEvents();

        //判断是否同意协议
        judgeAgreement(this);
        //判断自己在线状态
        judgeOnlineStatus();
        //判断是否被踢下线
        judgeKicked();

        if (AppHelper.getUser() == null){
            LoginActivity.startThis(this);
            this.finish();
            return;
        }

        tabViewArray = new View[] {tb1, tb2, tb3};

        fragmentList.add(HomeFragment.newInstance());
        fragmentList.add(ConsultationListFragment.newInstance());
        fragmentList.add(MineFragment.newInstance());
        mUnScrollViewPager.setAdapter(new PagerAdapterHome(getSupportFragmentManager(), fragmentList));
        mUnScrollViewPager.setOffscreenPageLimit(3);

        selectTab(tb1);

        requestBasicPermission();
        presenter.pGetHaveRead();
    }

    public Observer<StatusCode> onlineStatusObserver = statusCode -> {
        if (statusCode == StatusCode.KICK_BY_OTHER_CLIENT || statusCode == StatusCode.KICKOUT) {
            String client = KeyWordsHelper.clientStr(NIMClient.getService(AuthService.class).getKickedClientType());
            loginHintDialog = new HintDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.kickout_notify));
            bundle.putString("hint", String.format(getString(R.string.client_kicked), client));
            bundle.putBoolean("singleRight", true);
            loginHintDialog.setArguments(bundle);
            loginHintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    LoginActivity.startThis(MainActivity.this);
                }
            });
            loginHintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
        } else if (statusCode == StatusCode.FORBIDDEN) {
            ToastUtil.getInstance().showLong(MainActivity.this, "该账号已被禁用，请联系管理员");
            LoginActivity.startThis(MainActivity.this);
            finish();
        }
    };

    private void judgeKicked() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
    }


    /**
     * 基本权限管理
     */
    private void requestBasicPermission() {

        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        ToastHelper.showToast(this, "授权失败");
    }

    public String intentTeam = "";

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);

        if (intent != null) {
            ArrayList notify_content = (ArrayList) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (notify_content == null) return;

            if (!((IMMessage) notify_content.get(0)).getSessionType().name().equals("P2P")) {
                // 群通知
                selectTab(tb2);
                String tid = "";
                IMMessage imMessage = null;
                for (int i = 0; i < notify_content.size(); i++) {
                    if (i == notify_content.size() - 1) {
                        tid = ((IMMessage) notify_content.get(i)).getSessionId();
                        imMessage = (IMMessage) notify_content.get(i);
                    }
                }
                NIMSDK.getTeamService().sendTeamMessageReceipt(imMessage);

                intentTeam = tid;

                if (intentTeam.equals(AppHelper.getMyGroupId())) {
                    SessionHelper.startTeamSession(MainActivity.this, tid, "");
                } else {
                    presenter.pGetOrderBytid(intentTeam);
                }
            } else {
                // 系统通知 和 预约通知


                if (((IMMessage) notify_content.get(0)).getRemoteExtension() != null) {
                    selectTab(tb1);
                    RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_GRAB_REGET));
                    NIMSDK.getTeamService().sendTeamMessageReceipt((IMMessage) notify_content.get(0));
                    MainActivity.startThis(this);
                } else {
                    selectTab(tb3);
                    MyMessageActivity.startThis(this);
                    NIMSDK.getTeamService().sendTeamMessageReceipt((IMMessage) notify_content.get(0));
                }
            }
        }
    }


    @Override
    public MainPresenterImpl createPresenter() {
        return new MainPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.pIsMentor();

        if(currentPosition == 0){
            RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_STATISTICS));
        }
    }

    @Override
    public void onRetry() {

    }

    @OnClick({R.id.tb1, R.id.tb2, R.id.tb3})
    public void onClick(View view) {
        if (!AntiShake.check(view.getId())) {
            switch (view.getId()) {
                case R.id.tb1:
                    selectTab(tb1);

                    RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_STATISTICS));
                    break;
                case R.id.tb2:
                    selectTab(tb2);
                    break;
                case R.id.tb3:
                    selectTab(tb3);
                    RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REQUEST_USER));
                    break;
            }
        }
    }

    private void selectTab(View view) {
        if (tabViewArray != null) {
            view.setSelected(true);
            for (int i = 0; i < tabViewArray.length; i++) {
                if (tabViewArray[i] != view) {
                    tabViewArray[i].setSelected(false);
                } else {
                    mUnScrollViewPager.setCurrentItem(i, false);
                    currentPosition = i;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.getInstance().showNormal(this, "再次返回后退出");
            mExitTime = System.currentTimeMillis();
        } else {
            ActivityManager.getInstance().exit();
            super.onBackPressed();
        }
    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        switch (event.getEvent()) {
            case MsgEvent.EVENT_UNREAD_COUNT:
                presenter.pGetHaveRead();
                break;
            case MsgEvent.EVENT_CONSUL_COUNT:
                // 咨询未读提示
                boolean show = (boolean) event.get("show");
                messageConsultationHintTv.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
            case MsgEvent.EVENT_BOTTOM_TAB_SHADOW:
                // 底部标签栏半透明切换
                boolean state = (boolean) event.get("state");
                if (state) {
                    tabLl.setAlpha(0.6f);
                } else {
                    tabLl.setAlpha(1.0f);
                }
                break;
            case MsgEvent.EVENT_REFRESH_MAIN:
                presenter.pIsMentor();
                presenter.pGetHaveRead();

                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_GRAB_REGET));
                break;

            case MsgEvent.EVENT_SEND_TEAM_MESSAGE:
                // 转发会话消息
                IMMessage imMessage = (IMMessage) event.get("IMMessage");
                MsgEvent forwardEvent = new MsgEvent(MsgEvent.EVENT_SEND_TEAM_MESSAGE_GET);
                forwardEvent.put("IMMessage", imMessage);
                RxBus.getInstance().post(forwardEvent);
                break;
        }
    }
}
