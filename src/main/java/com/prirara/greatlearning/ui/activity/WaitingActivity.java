/*
 * Shows the chosen tutor's details while a request waits for that tutor to accept it, then moves
 * on when the answer arrives. initView takes the RecordsBean from the launch intent; if there is
 * none, it starts with an empty one and asks the presenter, which answers through vGetTutorInfo
 * (refill the views) or fGetTutorInfo (back to login). It also registers two NIM observers: online
 * status, which handles being kicked or forbidden, and custom notifications, which spot acceptance
 * or refusal by matching text in the content. onDestroy removes both observers. Back needs two
 * presses within two seconds, and the second opens the login screen.
 */
package com.prirara.greatlearning.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.mvp.contract.WaitingContract;
import com.prirara.greatlearning.mvp.presenter.WaitingPresenterImpl;
import com.prirara.greatlearning.ui.dialog.HintDialog;
import com.prirara.greatlearning.util.NotificationUtil;
import com.prirara.greatlearning.util.PermissionContract;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * @desc 正在等待审批
 */
public class WaitingActivity extends BaseMVPActivity<WaitingPresenterImpl> implements WaitingContract.View {
    /**
     * Filled by WaitingActivity_ViewBinding from the layout; initInfo writes the tutor record into
     * these views.
     */
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.icon_iv)
    public ShapedImageView iconIv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.intro_tv)
    public TextView introTv;
    @BindView(R.id.graduation_num_tv)
    public TextView graduationNumTv;
    @BindView(R.id.score_tv)
    public TextView scoreTv;
    @BindView(R.id.member_num_tv)
    public TextView memberNumTv;
    /**
     * Read by initInfo and by the contact click; initView replaces a missing intent extra with an
     * empty bean before either can run.
     */
    public RecordsBean recordsBean;


    /**
     * Copies each record field into its view and appends a unit suffix to the counts, so a
     * referrer count of 3 shows as "3人". With the empty bean from initView, this shows whatever an
     * empty bean's getters return until vGetTutorInfo calls it again.
     */
    @SuppressLint("SetTextI18n")
    private void initInfo() {
        LoadImageUtils.loadImage(PathUtil.imgPath(recordsBean.getAvatar()), iconIv);
        nameTv.setText(recordsBean.getName());
        introTv.setText(recordsBean.getIntroduction());
        graduationNumTv.setText(recordsBean.getReferrer() + "人");
        scoreTv.setText(recordsBean.getScore() + "分");
        memberNumTv.setText(recordsBean.getTeam() + "人");
    }

    /**
     **********监听被踢下线***********
     */
    public RxPermissions rxPermissions;
    /**
     * Passing true registers the observer. onDestroy passes false with the same field instance to
     * remove it, so onlineStatusObserver must keep the same object.
     */
    private void judgeKicked() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
    }
    /**
     * Both kick codes show a dialog whose message names the other client type, and its right
     * button opens login. FORBIDDEN shows a toast, opens login and finishes at once. Any other
     * status code is ignored.
     */
    public Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code == StatusCode.KICK_BY_OTHER_CLIENT || code == StatusCode.KICKOUT) {
                String client = KeyWordsHelper.clientStr(
                        NIMClient.getService(AuthService.class).getKickedClientType());
                HintDialog hintDialog = new HintDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", WaitingActivity.this.getResources().getString(R.string.kickout_notify));
                // The client_kicked string is used as a format with the client name as its
                // argument.
                bundle.putString("hint", String.format(getString(R.string.client_kicked), client));
                bundle.putBoolean("singleRight", true);
                hintDialog.setArguments(bundle);
                // Only onRightClick acts; onLeftClick is empty, which matches the singleRight flag
                // in the arguments.
                hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {

                    @Override
                    public void onRightClick() {
                        // Unlike the FORBIDDEN branch, this path does not call finish().
                        LoginActivity.startThis(WaitingActivity.this);
                    }

                    @Override
                    public void onLeftClick() {
                    }
                });
                hintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
            } else if (code == StatusCode.FORBIDDEN) {
                ToastUtil.getInstance().showLong(WaitingActivity.this, "该账号已被禁用，请联系管理员");
                LoginActivity.startThis(WaitingActivity.this);
                finish();
            }
        }
    };


    /**
     **********监听辅导师接受状态***********
     */
    public boolean started = false;

    /**
     * Same flag meaning as judgeKicked: true in initView, false in onDestroy.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(orderStatusObserver, register);
    }

    /**
     * Decides by substring match of the content against two string resources, and content
     * containing neither is ignored. The accept check runs first, so content containing both texts
     * counts as accepted.
     */
    public Observer<CustomNotification> orderStatusObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            String content = message.getContent();
            if (content.contains(getString(R.string.system_turn_practice))) {
                /**
                 * 接受
                 */
                NotificationUtil.processCustomMessage(WaitingActivity.this, message);
                // The cached user is changed in place: its type is set to the practise role and
                // its mentor id is emptied. It is then saved back through AppHelper so later
                // screens read the new role.
                UserInfoBean userInfoBean = AppHelper.getUser();
                UserInfoBean.UserBean bean = userInfoBean.getUser();
                bean.setType(getString(R.string.practise_role_type));
                bean.setMentorId("");
                userInfoBean.setUser(bean);
                AppHelper.putUser(userInfoBean);
                ToastUtil.getInstance().showNormal(WaitingActivity.this, getString(R.string.request_accepted));
                // Other screens subscribed to RxBus reload their main, group, team list and mine
                // data before MainActivity opens.
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MAIN));
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_GROUP));
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_TEAM_LIST_REGET));
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_TEAM_LIST_REGET));
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));

                MainActivity.startThis(WaitingActivity.this);
                finish();
            } else if (content.contains(getString(R.string.system_refuse_practice))) {
                /**
                 * 拒绝
                 */
                NotificationUtil.processCustomMessage(WaitingActivity.this, message);
                ToastUtil.getInstance().showNormal(WaitingActivity.this, getString(R.string.request_refused));
                // A refusal returns the user to mentor selection and closes this waiting screen.
                MentorSelectActivity.startThis(WaitingActivity.this);
                finish();
            }
        }
    };


    @Override
    public void fGetTutorInfo() {
        LoginActivity.startThis(WaitingActivity.this);
        finish();
    }

    @Override
    public void vGetTutorInfo(RecordsBean recordsBean) {
        // Replaces the empty placeholder bean from initView, then redraws every field.
        this.recordsBean = recordsBean;
        initInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.waiting_activity;
    }

    @Override
    public WaitingPresenterImpl createPresenter() {
        return new WaitingPresenterImpl(this);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        subscribeMsgEvents();
        // startThis stores the record under this key. Without it, the empty bean keeps initInfo
        // and onClick off null while pGetTutorInfo loads the real record.
        recordsBean = getIntent().getParcelableExtra("recordsBean");
        if (recordsBean == null) {
            recordsBean = new RecordsBean();
            presenter.pGetTutorInfo();
        }

        // Html.fromHtml is needed so the font tag colours part of the title.
        titleTv.setText(Html.fromHtml("申请已发送，<font color='#5AB6F1'>带教老师</font>确认中"));
        initInfo();
        judgeKicked();
        // Both observers are registered only after the views hold data, because their callbacks
        // navigate away from this screen.
        registerObservers(true);
    }

    /**
     * The application context only builds the component name; the caller's own context starts the
     * activity. The cast picks the Parcelable overload of putExtra.
     */
    public static void startThis(Context context, RecordsBean recordsBean) {
        Intent intent = new Intent(context.getApplicationContext(), WaitingActivity.class);
        intent.putExtra("recordsBean", (Parcelable) recordsBean);
        context.startActivity(intent);
    }

    /**
     * Time of the last back press that showed the hint; it starts at 0, so the first press always
     * shows it.
     */
    public long mExitTime;

    /**
     * Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 is 1500 ms
     * later, so it opens login and runs the default back handling. A press at 12500 would instead
     * show the toast again and reset the timer.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.getInstance().showNormal(WaitingActivity.this, "再次返回后退出登录");
            mExitTime = System.currentTimeMillis();
        } else {
            LoginActivity.startThis(WaitingActivity.this);
            super.onBackPressed();
        }
    }


    @OnClick({R.id.contact_tv, R.id.cancel_tv})
    @SuppressLint("CheckResult")
    public void onClick(View view) {
        // When AntiShake.check reports this click should be dropped, nothing happens.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.contact_tv:   //立即联系
                if (!recordsBean.getPhone().isEmpty()) {
                    rxPermissions = new RxPermissions(this);
                    // accept ignores the granted flag. ACTION_DIAL only opens the dialer with the
                    // number filled in; it does not place the call.
                    rxPermissions.request(PermissionContract.CALLPHONE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + recordsBean.getPhone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                } else {
                    ToastUtil.getInstance().showNormal(WaitingActivity.this, getString(R.string.no_phone));
                }
                break;
            case R.id.cancel_tv:    //重新选择
                // Opens mentor selection without finishing this screen.
                MentorSelectActivity.startThis(this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both observers with the same instances they were registered with.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
        registerObservers(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press reaches exit, so holding the key does not count
        // twice. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
