/*
 * Lets the user page through and search a list of mentor records, pick one, and submit that choice
 * through the presenter. The presenter answers with vGetMentor for each page and with
 * vChooseMentor when the choice succeeds. The fields current, size and search are shared by
 * refresh, load-more and vGetMentor: a refresh clears the rows and resets current to 1, and
 * vGetMentor appends rows and advances current only while fewer rows than the total are loaded.
 * NIM observers are registered in initView and removed in onDestroy; they react to accept or
 * refuse notifications and to kick or ban status. Leaving by the back key takes two presses within
 * 2000 ms.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.MentorSelectAdapter;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.entity.MentorBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.mvp.contract.MentorSelectContract;
import com.prirara.greatlearning.mvp.presenter.MentorSelectPresenterImpl;
import com.prirara.greatlearning.ui.dialog.HintDialog;
import com.prirara.greatlearning.ui.dialog.SelectedMentorHintDialog;
import com.prirara.greatlearning.util.NotificationUtil;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择实习指导老师
 */
public class MentorSelectActivity extends BaseMVPActivity<MentorSelectPresenterImpl> implements MentorSelectContract.View, MentorSelectAdapter.OnItemClickListener, TextView.OnEditorActionListener {

    /**
     * The bound views are assigned by MentorSelectActivity_ViewBinding's constructor and set back
     * to null by its unbind.
     */
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.submit_bt)
    public TextView submitBt;
    @BindView(R.id.search_edt)
    public EditText searchEdit;
    /**
     * The adapter is built on this same list, so clearing it or appending to it and then calling
     * notifyDataSetChanged is how the list on screen changes.
     */
    public List<RecordsBean> mData = new ArrayList<>();
    public MentorSelectAdapter mAdapter;
    /**
     * Starts as an empty bean and is replaced by OnSelect. The submit button is enabled there and
     * disabled again on refresh or on an empty first page.
     */
    public RecordsBean recordsBean = new RecordsBean();//选中的recordsBean
    /**
     * current is the next page to request, not the last one received; size is the number of rows
     * asked for per page.
     */
    public int current = 1, size = 4;//页数
    public String search = "";//搜索关键词
    public SelectedMentorHintDialog hintDialog;
    /**
     * Holds the last focused EditText that isShouldHideInput saw, so dispatchTouchEvent can clear
     * its focus.
     */
    public EditText editText;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    public long mExitTime;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mentorselect;
    }

    @Override
    public MentorSelectPresenterImpl createPresenter() {
        return new MentorSelectPresenterImpl(this);
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initRefreshLayout();
        titleTv.setText(Html.fromHtml("恭喜,你现在是<font color=\'#5AB6F1\'>实习指导师</font>"));
        searchEdit.setOnEditorActionListener(this);
        mAdapter = new MentorSelectAdapter(this, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        //默认为第一页，数量为4，关键词为空
        presenter.pGetMentor(current, size, search);
        // Only this observer and orderStatusObserver are registered here, and onDestroy removes
        // both.
        judgeKicked();
        registerObservers(true);
    }

    private void judgeKicked() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Rows are cleared and submit is disabled before the request, because the previous
        // selection may not be in the new results. Resetting current to 1 makes vGetMentor take
        // its first-page path.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        submitBt.setEnabled(false);
        current = 1;
        presenter.pGetMentor(current, size, search);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Requests page current, which vGetMentor has already advanced past the last page it
        // appended.
        presenter.pGetMentor(current, size, search);
    }

    @Override
    public void onRetry() {
        // A retry is a full refresh from page 1 with the current keyword.
        onRefresh(refreshLayout);
    }

    @Override
    public void OnSelect(RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
        submitBt.setEnabled(true);
    }


    @OnClick({R.id.search_tv, R.id.submit_bt})
    public void onClick(View v) {
        // When AntiShake.check returns true for this view id, the click is dropped before any
        // request is made.
        if (AntiShake.check(v.getId())) return;
        switch (v.getId()) {
            case R.id.search_tv:
                // The keyword is stored first; autoRefresh then leads to onRefresh, which reloads
                // page 1 with it.
                search = String.valueOf(searchEdit.getText());
                refreshLayout.autoRefresh();
                break;
            case R.id.submit_bt:
                // Sends the selected record's id together with the logged-in user's id. On success
                // the presenter calls vChooseMentor.
                presenter.pChooseMentor(recordsBean.getId(), AppHelper.getUser().getUser().getId());
                break;
        }
    }


    @Override
    public void vGetMentor(MentorBean mentorBean) {
        // Example with size 4 and total 10: page 1 adds 4 rows (4 < 10, current becomes 2), page 2
        // reaches 8 (current 3), and page 3 adds 2 to make 10. Because 10 is not below 10, current
        // stays 3 and more is passed as false.
        if (current == 1) {
            if (mentorBean == null) {
                showEmpty();
                finishRefreshLoad(true, false);
                submitBt.setEnabled(false);
                return;
            } else if (mentorBean.getRecords().size() == 0) {
                showEmpty();
                finishRefreshLoad(true, false);
                submitBt.setEnabled(false);
            } else {
                showContent();
            }
        } else if (mentorBean == null) {
            // A later page that did not arrive ends the load-more as failed; the rows stay.
            finishRefreshLoad(false, true);
            return;
        }
        // mentorBean is non-null here, because both null cases above return first.
        mData.addAll(mentorBean.getRecords());
        // The second argument of finishRefreshLoad is true only while the loaded row count is
        // below the reported total.
        if (mData.size() < mentorBean.getTotal()) {
            finishRefreshLoad(true, true);
            current++;
        } else {
            finishRefreshLoad(true, false);
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void vChooseMentor() {
        // The stored user is marked as a mentor before the dialog opens. Confirming the dialog
        // opens WaitingActivity with the chosen record and closes this screen.
        UserInfoBean userInfoBean = AppHelper.getUser();
        userInfoBean.getUser().setMentor(true);
        AppHelper.putUser(userInfoBean);
        hintDialog = new SelectedMentorHintDialog();
        Bundle bundle = new Bundle();
        // The chosen record reaches the dialog as a Parcelable under the key "dataBean".
        bundle.putParcelable("dataBean", recordsBean);
        hintDialog.setArguments(bundle);
        hintDialog.setOnClickListener(new SelectedMentorHintDialog.OnClickListener() {
            @Override
            public void onCertain() {
                WaitingActivity.startThis(MentorSelectActivity.this, recordsBean);
                finish();
            }
        });
        hintDialog.show(getSupportFragmentManager(), SelectedMentorHintDialog.class.getSimpleName());
    }

    @Override
    public void fChooseMentor() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event counts, not its auto-repeats; all other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出登录方法
     */
    public void exit() {
        // Example: a press at t=10000 with mExitTime 0 shows the toast and stores 10000. A press
        // at 11500 (a gap of 1500) opens login and leaves; a press at 13000 instead (a gap of
        // 3000) shows the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.getInstance().showNormal(this, "再次返回后退出登录");
            mExitTime = System.currentTimeMillis();
        } else {
            LoginActivity.startThis(MentorSelectActivity.this);
            // super.onBackPressed is called directly, so this class's own back-key handling is not
            // run again.
            super.onBackPressed();
        }
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed. Other actions return false, so the editor's default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏键盘
            closeKeyBord();
            search = String.valueOf(searchEdit.getText());
            refreshLayout.autoRefresh();
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, a touch outside the focused EditText hides the keyboard and clears
        // focus. The event is then dispatched normally either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(getCurrentFocus(), ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    closeKeyBord();
                    if (editText != null) {
                        editText.clearFocus();
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window bounds.
     * Because the checks are strict, an edge counts as outside: with left 20 and width 300, right
     * is 320, so x=320 hides. It also stores v in editText as a side effect.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean hide = false;
        if ((v != null) && (v instanceof EditText)) {
            editText = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            hide = !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return hide;
    }

    /*******************NIM开始***********************/
    public Observer<CustomNotification> orderStatusObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            String content = customNotification.getContent();
            if (content.contains(getString(R.string.system_turn_practice))) {
                NotificationUtil.processCustomMessage(MentorSelectActivity.this, customNotification);
                //改变角色类型为实习生，清空MentorId
                UserInfoBean info = AppHelper.getUser();
                UserInfoBean.UserBean user = info.getUser();
                user.setType(getString(R.string.practise_role_type));
                user.setMentorId("");
                info.setUser(user);
                AppHelper.putUser(info);
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MAIN));
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_GROUP));
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_TEAM_LIST_REGET));
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_TEAM_LIST_REGET));
                RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_REFRESH_MINE));
                ToastUtil.getInstance().showNormal(MentorSelectActivity.this, getString(R.string.request_accepted));
                MainActivity.startThis(MentorSelectActivity.this);
                finish();
            } else if (content.contains(getString(R.string.system_refuse_practice))) {
                NotificationUtil.processCustomMessage(MentorSelectActivity.this, customNotification);
                ToastUtil.getInstance().showNormal(MentorSelectActivity.this, getString(R.string.request_refused));
                MentorSelectActivity.startThis(MentorSelectActivity.this);
                finish();
            }


        }
    };

    /**
     * Being kicked shows a dialog that names the kicking client type, and its right button opens
     * login. A forbidden status shows a long toast, opens login and finishes.
     */
    public Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code == StatusCode.KICK_BY_OTHER_CLIENT || code == StatusCode.KICKOUT) {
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
                        LoginActivity.startThis(MentorSelectActivity.this);

                    }
                });
                loginHintDialog.show(getSupportFragmentManager(), HintDialog.class.getSimpleName());
            } else if (code == StatusCode.FORBIDDEN) {
                ToastUtil.getInstance().showLong(MentorSelectActivity.this, "该账号已被禁用，请联系管理员");
                LoginActivity.startThis(MentorSelectActivity.this);
                finish();
            }

        }
    };

    public HintDialog loginHintDialog;

    /**
     * true subscribes and false unsubscribes. Removal needs the same orderStatusObserver instance
     * that was registered.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(orderStatusObserver, register);
    }

    /*******************NIM结束***********************/

    @Override
    public void onDestroy() {
        // Both observers are removed before super.onDestroy, so NIM events no longer reach this
        // activity once it is destroyed.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
        registerObservers(false);
        super.onDestroy();
    }

    /**
     * Starts this activity with an Intent that carries no extras.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), MentorSelectActivity.class);
        context.startActivity(intent);
    }
}
