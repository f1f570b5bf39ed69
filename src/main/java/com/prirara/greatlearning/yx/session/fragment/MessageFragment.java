/*
 * Runs the chat screen of a consultation order on top of the NIM UI kit panels, and adds order
 * rules: a reply-deadline countdown, a per-send cooldown and a cap on counted sends.
 * onActivityCreated calls parseIntent to build the panels from the fragment arguments; the order
 * arrives later as an EVENT_ORDER_INFO_GET event, whose status decides the buttons and whether
 * input is locked. Sends go through sendMessage and messageSend, which post each sent message on
 * RxBus. The end, transfer and appeal buttons fetch history through the presenter, compute
 * statistics in countHistories, then post the event that onMsgEvent turns into a dialog.
 */
package com.prirara.greatlearning.yx.session.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.PagerAdapterHome;
import com.prirara.greatlearning.dialog.LoadDialog;
import com.prirara.greatlearning.entity.CourseBean;
import com.prirara.greatlearning.entity.HistoryBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.helper.Contract;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.mvp.contract.MessageContract;
import com.prirara.greatlearning.mvp.presenter.MessagePresenterImpl;
import com.prirara.greatlearning.ui.activity.ConsultationHistoryActivity;
import com.prirara.greatlearning.ui.dialog.EndChatDialog;
import com.prirara.greatlearning.ui.dialog.HintDialog;
import com.prirara.greatlearning.ui.fragment.TListenFragment;
import com.prirara.greatlearning.ui.fragment.TQuickFragment;
import com.prirara.greatlearning.util.JsonUtil;
import com.prirara.greatlearning.util.TimeCountRefresh;
import com.prirara.greatlearning.util.ToastUtils;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.greatlearning.yx.input.InputPanel;
import com.prirara.greatlearning.yx.input.MessageListPanelEx;
import com.prirara.greatlearning.yx.session.extention.CourseAttachment;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.L;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.TimeUtils;
import com.prirara.lib_commom.util.ToastUtil;
import com.prirara.lib_commom.widget.UnScrollViewPager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.ait.AitManager;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as ModuleProxy for the list and input panels, as the View its presenter reports to, as
 * the input panel's click listener and as the listener told when the reply-deadline timer runs
 * out.
 */
public class MessageFragment extends BaseTMVPFragment<MessagePresenterImpl> implements ModuleProxy, MessageContract.View, InputPanel.OnPanelClickListener, TimeCountRefresh.OnTimerFinished {
    public static final int REQUEST_CODE_FORWARD_PERSON = 1;
    /**
     * Request code for the team selector opened from the long-click forward item; the chosen team
     * comes back through onActivityResult to messageListPanel.
     */
    public static final int REQUEST_CODE_FORWARD_TEAM = 2;
    public View rootView;
    public String account;
    public SessionTypeEnum sessionType;
    public InputPanel inputPanel;
    /**
     * Chooses what a tab click does to the input: false clears its focus, true keeps the focus and
     * moves the cursor to the end. EVENT_UNFULLSCREEN sets it back to false.
     */
    public boolean fullScreen = false;
    public MessageListPanelEx messageListPanel;
    public CustomAitManager aitManager;
    public SessionCustomization customization;
    public Unbinder unbinder;
    /**
     * Reply-deadline countdown drawn into leftTipTv. It is replaced for each new deadline,
     * cancelled when the mentor replies or a message is sent, and calls onTimerFinish when it runs
     * out.
     */
    public TimeCountRefresh timer;
    public EndChatDialog endChatDialog;
    public HintDialog hintDialog;
    public ArrayList<Fragment> fragmentList = new ArrayList<>();
    public LoadDialog loadingDialog;
    /**
     * Minutes allowed for a reply after the user's last message. It starts at 1 and is overwritten
     * by the orderEndTime value of every EVENT_ORDER_INFO_GET.
     */
    public int orderEndTime = 1;
    /**
     * Current order, replaced by each EVENT_ORDER_INFO_GET; its status, isSimple flag and team id
     * gate most of the send, count and lock logic.
     */
    public RecordsBean recordsBean = new RecordsBean();
    /**
     * Keywords that countHistories looks for; filled by EVENT_KEY_WORDS_GET, which turns a missing
     * list into an empty one.
     */
    public List<String> keyWordsList = new ArrayList<>();
    /**
     * Statistics from the last history fetch: getHistory resets them, countHistories fills them,
     * and the end-consultation dialog sends them to pFinishAdvisory.
     */
    public int sameKeyWords = 0;
    public List<Long> replyIntervalList = new ArrayList<>();
    public double intervalMinute = 0;
    public int frequency = 0;
    /**
     * Bracketed course name waiting in the input, or empty when none is pending. A send that
     * contains it is swapped for a course attachment, and each send outcome empties it again.
     */
    public String courseContent = "";
    /**
     * Tab icons in the same order as fragmentList, so an icon's index is also its pager page in
     * selectTab.
     */
    public View[] tabViewArray;
    /**
     * Team id of a pending forward check; vGetOrderBytid sets it and EVENT_GET_TANSORDER reads it
     * and empties it.
     */
    public String transTid = "";

    /**
     * The views below are bound by ButterKnife in onCreateView and released through unbinder in
     * onDestroy.
     */
    @BindView(R.id.top_card_ct)
    public ConstraintLayout topCardCt;

    @BindView(R.id.left_tip_tv)
    public TextView leftTipTv;

    @BindView(R.id.name_tv)
    public TextView nameTv;

    @BindView(R.id.frequency_tv)
    public TextView frequencyTv;

    @BindView(R.id.finished_percent_tv)
    public TextView finishedPercentTv;

    @BindView(R.id.describe_short_tv)
    public TextView describeShortTv;

    @BindView(R.id.describe_content_tv)
    public TextView describeContentTv;

    @BindView(R.id.right_enter_tv)
    public TextView rightEnterTv;

    @BindView(R.id.left_enter_tv)
    public TextView leftEnterTv;

    @BindView(R.id.messageListView)
    public RecyclerView messageListView;

    @BindView(R.id.mUnScrollViewPager)
    public UnScrollViewPager mUnScrollViewPager;

    @BindView(R.id.listen_iv)
    public ImageView listenIv;

    @BindView(R.id.reply_iv)
    public ImageView replyIv;

    @BindView(R.id.icon_iv)
    public ShapedImageView iconIv;

    @BindView(R.id.messageActivityBottomLayout)
    public LinearLayout messageActivityBottomLayout;

    @BindView(R.id.order_buttons_ll)
    public LinearLayout orderButtonLl;

    @BindView(R.id.bottom_divider_v)
    public View bottomDividerV;

    @BindView(R.id.left_tip_ll)
    public LinearLayout leftTipLl;

    @BindView(R.id.history_tv)
    public TextView historyTv;

    @BindView(R.id.count_iv)
    public ImageView countIv;

    /**
     * Mention manager whose only added behaviour is in afterTextChanged, which keeps a pending
     * course tag alone in the input; the other overrides only delegate to AitManager.
     */
    public class CustomAitManager extends AitManager {

        public CustomAitManager(Context context, String teamId, boolean IMRobotAitEnable) {
            super(context, teamId, IMRobotAitEnable);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 输入框中已有课程内容时，只保留课程内容
            String content = s.toString();
            // Example with courseContent "[Math]": "[Math]ab" starts with the tag, so delete(6, 8)
            // leaves "[Math]". When the tag is not at the start, the other branch deletes from
            // index 0 as many characters as the text has without the tag, so "ab[Math]" loses
            // "ab". Blank text, an empty tag or text without the tag pass to the base class
            // untouched.
            if (!content.trim().isEmpty()) {
                if (!courseContent.trim().isEmpty()) {
                    if (content.contains(courseContent)) {
                        // contains has already proved the text is at least as long as the tag, so
                        // this substring stays in range.
                        String prefix = content.substring(0, courseContent.length());
                        if (prefix.equals(courseContent)) {
                            s.delete(courseContent.length(), content.length());
                        } else {
                            s.delete(0, content.replace(courseContent, "").length());
                        }
                        super.afterTextChanged(s);
                    } else {
                        super.afterTextChanged(s);
                    }
                } else {
                    super.afterTextChanged(s);
                }
            } else {
                super.afterTextChanged(s);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Treats the keyboard as shown when the decor view is taller than the bottom of the visible
     * display frame. Example: decor height 2000 and visible bottom 1200 gives true; equal values
     * give false. Any exception, such as no attached activity, counts as shown.
     */
    private boolean isKeyboardShowing() {
        try {
            int softHeight = getActivity().getWindow().getDecorView().getHeight();
            Rect r = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int deviceHeight = r.bottom;
            return !(softHeight <= deviceHeight);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * True while a send-cooldown worker should keep ticking; releaseTimer clears it to stop the
     * loop.
     */
    public boolean mWorking = false;
    /**
     * TIME_LIMIT is the cooldown length in seconds. countTime is where the next countdown starts;
     * it is reset to TIME_LIMIT after a countdown finishes or is released, and
     * EVENT_ORDER_INFO_GET may set it lower to resume one. Being static, both are shared by every
     * instance.
     */
    public static int TIME_LIMIT = 10;
    public static int countTime = TIME_LIMIT;
    /**
     * Static view references let the static MyHandler reach the input and send button;
     * onActivityCreated of each new instance points them at its own views.
     */
    public static EditText inputEditText;
    /**
     * Seconds left of a cooldown that the message list reported through onTimeLimitFounded; -1
     * means nothing to resume. EVENT_ORDER_INFO_GET consumes it.
     */
    public static int currentLeft = -1;
    public static TextView sendButton;
    /**
     * True during a cooldown. With messageLimited it makes course inserts and quick sends return
     * early and locks the input in consultation status.
     */
    public static boolean sending = false;
    /**
     * Becomes true once messageSendCount reaches Contract.LIMITED_COUNT and is cleared when the
     * order's user writes again.
     */
    public static boolean messageLimited = false;
    /**
     * Sends counted for a non-simple consultation order since the user last wrote; onLimitFounded
     * can also seed it from the list.
     */
    public int messageSendCount = 0;
    /**
     * Receives the seconds left as msg.what from the cooldown worker and shows them on the
     * disabled send button. It keeps the activity only through a weak reference, used to look up
     * the countdown string.
     */
    public static class MyHandler extends Handler {
        public WeakReference<Activity> activityRef;
        public MyHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int currentSecond = msg.what;
            sendButton.setText(activityRef.get().getString(R.string.tips_mobile_send_countdown, currentSecond));
            sendButton.setEnabled(false);
            // At zero the input reopens only when the message limit is not reached. The button
            // label and state, sending and countTime are reset in either case, so the next send starts a
            // full TIME_LIMIT countdown.
            if (currentSecond == 0) {
                if (!messageLimited) {
                    inputEditText.setFocusable(true);
                    inputEditText.setFocusableInTouchMode(true);
                    inputEditText.setEnabled(true);
                    inputEditText.setHint("");
                }
                sendButton.setText(R.string.send_btn);
                sendButton.setEnabled(true);
                sending = false;
                countTime = TIME_LIMIT;
            }
        }

    }

    /**
     * Created lazily by startSendTimer on the thread that calls it, which is then the thread that
     * runs handleMessage.
     */
    public MyHandler myHandler;
    /**
     * Current cooldown worker; releaseTimer interrupts and joins it.
     */
    public Thread mThread;

    /**
     * Handles the tab icons, top card, history link and the two order buttons. AntiShake.check
     * returning true drops a repeated click on the same view. The tab and history branches reset
     * buttonEvent to 0, so a history count arriving later posts no dialog event.
     */
    @OnClick({R.id.listens_list_rl,
            R.id.quick_reply_rl,
            R.id.top_card_ct,
            R.id.right_enter_tv,
            R.id.left_enter_tv,
            R.id.history_tv
    })
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.listens_list_rl:
                // Without full screen the input loses focus so the keyboard can go; in full screen
                // it keeps focus and the cursor moves to the end of the text.
                if (!fullScreen){
                    inputEditText.clearFocus();
                } else {
                    inputEditText.requestFocus();
                    inputEditText.setSelection(inputEditText.getText().toString().length());
                }
                buttonEvent = 0;
                hideKeyboard(view);
                selectTab(listenIv);
                mUnScrollViewPager.setVisibility(View.VISIBLE);
                messageListPanel.scrollToBottom();
                break;
            case R.id.quick_reply_rl:
                if (!fullScreen){
                    inputEditText.clearFocus();
                } else {
                    inputEditText.requestFocus();
                    inputEditText.setSelection(inputEditText.getText().toString().length());
                }
                buttonEvent = 0;
                hideKeyboard(view);
                selectTab(replyIv);
                mUnScrollViewPager.setVisibility(View.VISIBLE);
                messageListPanel.scrollToBottom();
                break;
            case R.id.history_tv:
                buttonEvent = 0;
                // Opens the history screen for the current order and closes the tab panel and its
                // selection.
                ConsultationHistoryActivity.startThis(context, recordsBean);
                mUnScrollViewPager.setVisibility(View.GONE);
                hideKeyboard(view);
                listenIv.setSelected(false);
                replyIv.setSelected(false);
                break;
            case R.id.left_enter_tv:
                // The event follows the current label, which EVENT_ORDER_INFO_GET sets from the
                // status: unsolved orders show the appeal label, others the transfer label (申请转移).
                // getHistory then refreshes the statistics, and countHistories posts this event
                // once the records arrive.
                buttonEvent = String.valueOf(leftEnterTv.getText()).equals("申请转移") ? MsgEvent.EVENT_TRANSFER_REQUEST : MsgEvent.EVENT_APPEAL_REQUEST;
                getHistory();
                break;
            case R.id.right_enter_tv:
                // Same flow for the right button: the end-consultation label (结束咨询) picks
                // EVENT_ENDING_CONSULTATION, any other label the no-appeal event.
                buttonEvent = String.valueOf(rightEnterTv.getText()).equals("结束咨询") ? MsgEvent.EVENT_ENDING_CONSULTATION : MsgEvent.EVENT_UNAPPEAL_REQUEST;
                getHistory();
                break;
            // Tapping the order card closes the tab panel, clears both tab selections and hides
            // the keyboard.
            case R.id.top_card_ct:
                mUnScrollViewPager.setVisibility(View.GONE);
                listenIv.setSelected(false);
                replyIv.setSelected(false);
                hideKeyboard(mUnScrollViewPager);
                break;
            default:
                buttonEvent = 0;
                break;
        }
    }

    /**
     * Marks the given tab selected, clears the others and shows the pager page at the tab's index,
     * without animation. Example: replyIv sits at index 1, so page 1, the quick-reply list,
     * appears. Before onActivityCreated builds tabViewArray it does nothing.
     */
    private void selectTab(View view) {
        if (tabViewArray != null) {
            view.setSelected(true);
            for (int i = 0; i < tabViewArray.length; i++) {
                if (tabViewArray[i] != view) {
                    tabViewArray[i].setSelected(false);
                } else {
                    mUnScrollViewPager.setCurrentItem(i, false);
                }
            }
        }
    }

    @Override
    public boolean isLongClickEnabled() {
        return true;
    }

    /**
     * Inflates the chat layout and binds the annotated view fields; the panels are built later in
     * onActivityCreated from this rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nim_message, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        getLayoutId();
        return rootView;
    }

    /**
     * The static views are assigned first, so later listeners and events use this instance's input
     * and send button. The order card stays hidden until order data arrives.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sendButton = rootView.findViewById(R.id.send_tv);
        inputEditText = rootView.findViewById(R.id.editTextMessage);
        topCardCt.setVisibility(View.GONE);
        parseIntent();
        // Tab order must match the fragment order below: index 0 is the listen page, index 1 the
        // quick-reply page.
        tabViewArray = new View[]{
                listenIv, replyIv
        };

        fragmentList.add(TListenFragment.newInstance());
        fragmentList.add(TQuickFragment.newInstance());
        mUnScrollViewPager.setAdapter(new PagerAdapterHome(getChildFragmentManager(), fragmentList));
        /**
         * 注册软键盘隐藏或者弹出监听
         */
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each layout pass schedules a check 50 ms later, so the frame is measured after
                // the change settles. When the keyboard is up for the chat input, the tab panel is
                // hidden so the two do not show together.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (inputEditText != null && isKeyboardShowing() && inputEditText.isFocused()) {
                            mUnScrollViewPager.setVisibility(View.GONE);
                            listenIv.setSelected(false);
                            replyIv.setSelected(false);
                        }
                    }
                }, 50);
            }
        });
    }

    /**
     * Hands results to the mention manager, input panel and message list in turn; the team chosen
     * for a forward comes back this way with REQUEST_CODE_FORWARD_TEAM.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (aitManager != null) {
            aitManager.onActivityResult(requestCode, resultCode, data);
        }

        inputPanel.onActivityResult(requestCode, resultCode, data);

        messageListPanel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * While the screen is in front the SDK is told which session is being viewed, and the volume
     * keys control the voice-call stream; onPause sets the session back to
     * MSG_CHATTING_ACCOUNT_NONE.
     */
    @Override
    public void onResume() {
        super.onResume();
        messageListPanel.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(account, sessionType);
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL); // 设置音量控制
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        inputPanel.onPause();
        messageListPanel.onPause();
    }


    public boolean onBackPressed() {
        return messageListPanel.onBackPressed();
    }

    public void refreshMessageList() {
        messageListPanel.refreshMessageList();
    }

    /**
     * Stops the reply countdown, tears down the panels, unregisters the SDK observers registered
     * in parseIntent and stops any send cooldown. releaseTimer joins the worker, so that thread
     * has ended before super.onDestroy runs.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        messageListPanel.onDestroy();
        registerObservers(false);
        if (inputPanel != null) {
            inputPanel.onDestroy();
        }

        if (aitManager != null) {
            aitManager.reset();
        }

        unbinder.unbind();

        releaseTimer();

        super.onDestroy();
    }

    /**
     * Image, video and location actions come first, followed by any actions from the session
     * customization in their given order.
     */
    public List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new VideoAction());
        actions.add(new LocationAction());
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        return actions;
    }

    /**
     * Reads account, type, anchor and customization from the fragment arguments, which must be
     * set. The panels are created on the first call and reloaded with the new container on later
     * calls, so the list listener is attached once. Ends by wiring mentions, robot mode, the SDK
     * observers and the list background.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void parseIntent() {
        Bundle b = getArguments();
        account = b.getString("account");
        sessionType = (SessionTypeEnum) b.getSerializable("type");
        IMMessage anchor =  (IMMessage) b.getSerializable("anchor");
        customization = (SessionCustomization) b.getSerializable("customization");

        Container container = new Container(getActivity(), account, sessionType, this, true);
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(container, rootView, anchor, false, false);
            // Callbacks from the message list: frame taps, cooldown and send-count findings, the
            // long-click menu, resends and forwarding.
            messageListPanel.setOnLongClickListener(new MessageListPanelEx.OnLongClickListener() {

                @Override
                public void onFrameClick() {
                    mUnScrollViewPager.setVisibility(View.GONE);
                    listenIv.setSelected(false);
                    replyIv.setSelected(false);
                    hideKeyboard(mUnScrollViewPager);
                }

                // Keeps the seconds left so EVENT_ORDER_INFO_GET can resume the cooldown, and
                // scrolls to the newest message.
                @Override
                public void onTimeLimitFounded(int left) {
                    currentLeft = left;
                    messageListPanel.scrollToBottom();
                }

                // Seeds the send counter from a count found in the list; the limit holds once it
                // reaches Contract.LIMITED_COUNT.
                @Override
                public void onLimitFounded(int msgCount) {
                    messageLimited = msgCount >= Contract.LIMITED_COUNT;
                    messageSendCount = msgCount;
                }

                // API 23 is needed for setOnScrollChangeListener below. Only one menu lives at a
                // time: an open one is dismissed before the checks and the new popup.
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onLongClick(View v, IMMessage m) {
                    if (m == null){
                        return;
                    }
                    if(morePopup != null){
                        morePopup.dismiss();
                    }
                    // Messages whose text contains an order status phrase get no menu.
                    // hasOrderStatusText returns true for them.
                    if (m.getContent() != null) {
                        if (hasOrderStatusText(m)){
                            return;
                        }
                    }
                    if (m.getAttachStr() != null) {
                        if (hasOrderStatusText(m)){
                            return;
                        }
                    }
                    // The popup is placed 100 px above the pressed view's screen position; when
                    // copy, forward and collect are all hidden it keeps the view's x, otherwise it
                    // also moves 100 px left.
                    int[] XY = new int[2];
                    v.getLocationOnScreen(XY);
                    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View contentView = layoutInflater.inflate(R.layout.item_more, null,false);
                    morePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
                    TextView copyTv = contentView.findViewById(R.id.copy_tv);
                    TextView resendTv = contentView.findViewById(R.id.resend_tv);
                    TextView collectTv = contentView.findViewById(R.id.collect_tv);
                    TextView deleteTv = contentView.findViewById(R.id.delete_tv);
                    // Copy and collect appear for text messages; forward is hidden for messages
                    // whose attachment holds the order-info marker.
                    if (m.getMsgType() == MsgTypeEnum.text){
                        collectTv.setVisibility(View.VISIBLE);
                        copyTv.setVisibility(View.VISIBLE);
                    }
                    if (m.getAttachStr() != null) {
                        if (m.getAttachStr().contains(getString(R.string.orderInfoJson))) {
                            resendTv.setVisibility(View.GONE);
                        }
                    }
                    if (copyTv.getVisibility() == View.GONE && resendTv.getVisibility() == View.GONE && collectTv.getVisibility() == View.GONE){
                        morePopup.showAtLocation(v, Gravity.NO_GRAVITY , XY[0], XY[1] - 100);
                    } else {
                        morePopup.showAtLocation(v, Gravity.NO_GRAVITY , XY[0] - 100, XY[1] - 100);
                    }
                    // Copies the text to the clipboard and closes the menu; a message without text
                    // does nothing.
                    copyTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (m.getContent() == null){
                                return;
                            }
                            ClipboardUtil.clipboardCopyText(container.activity, m.getContent());
                            ToastUtil.getInstance().showNormal(context, "复制成功");
                            morePopup.dismiss();
                        }
                    });
                    // Forwarding stores the message in the list panel, then opens a team selector
                    // limited to one choice; the choice returns through onActivityResult.
                    resendTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            messageListPanel.setForwardMessage(m);
                            ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                            option.title = "选择转发的群";
                            option.type = ContactSelectActivity.ContactSelectType.TEAM;
                            option.multi = false;
                            option.maxSelectNum = 1;
                            NimUIKit.startContactSelector(container.activity, option, REQUEST_CODE_FORWARD_TEAM);
                            morePopup.dismiss();
                        }
                    });
                    // Saves the text as a quick reply, with "response" holding it and "type" set
                    // to YES; vQuickReplySave or fQuickReplySave reports the outcome.
                    collectTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (m.getContent() == null){
                                return;
                            }
                            String content = m.getContent();
                            Map<String, Object> map = new HashMap<>();
                            map.put("response", content);
                            map.put("type", "YES");
                            presenter.pQuickReplySave(map);
                            morePopup.dismiss();
                        }
                    });
                    // Deletes the item when it has either text or an attachment string; a message
                    // with neither leaves the menu open.
                    deleteTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (m.getContent() == null && m.getAttachStr() == null){
                                return;
                            }
                            messageListPanel.deleteItem(m, true);
                            morePopup.dismiss();
                        }
                    });
                    // Any scroll of the list closes the menu, because its position came from the
                    // pressed view's place on screen.
                    messageListView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            morePopup.dismiss();
                        }
                    });

                }

                // Reposts a message on RxBus as if just sent: the team event for simple orders,
                // the plain send event otherwise. A missing body is filled with the pending course
                // text. In consultation status the tip also switches to waiting for the user. Both
                // branches clear the pending course.
                @Override
                public void onResend(IMMessage m) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (recordsBean.getStatus().equals(getString(R.string.status_consultation))) {
                        leftTipTv.setText("等待用户回复");
                        leftTipTv.setTextColor(context.getResources().getColor(R.color.color_79D8AC));
                        if (m.getContent() == null) {
                            m.setContent(courseContent);
                        }
                        if (recordsBean.isSimple()) {
                            MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_SEND_TEAM_MESSAGE);
                            msgEvent.put("IMMessage", m);
                            RxBus.getInstance().post(msgEvent);
                        } else {
                            MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_SEND_MESSAGE);
                            msgEvent.put("IMMessage", m);
                            RxBus.getInstance().post(msgEvent);
                        }
                        courseContent = "";
                        currentCourseBean = new CourseBean();
                    } else {
                        if (m.getContent() == null) {
                            m.setContent(courseContent);
                        }
                        if (recordsBean.isSimple()) {
                            MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_SEND_TEAM_MESSAGE);
                            msgEvent.put("IMMessage", m);
                            RxBus.getInstance().post(msgEvent);
                        } else {
                            MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_SEND_MESSAGE);
                            msgEvent.put("IMMessage", m);
                            RxBus.getInstance().post(msgEvent);
                        }
                        courseContent = "";
                        currentCourseBean = new CourseBean();
                    }
                }

                // First step of forwarding: remembers the message and asks the presenter for the
                // order of tid. vGetOrderBytid keeps the tid and posts EVENT_START_TRANSORDER; the
                // status answer comes back as EVENT_GET_TANSORDER.
                @Override
                public void onTransCheck(String tid, IMMessage m) {
                    onTransCheckMessage = m;
                    presenter.pGetOrderBytid(tid);
                }

                // Posts a forwarded message on RxBus, as a team message when it went to the user's
                // own group.
                @Override
                public void onTransMsg(IMMessage m) {
                    if (m.getSessionId().equals(AppHelper.getMyGroupId())) {
                        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_SEND_TEAM_MESSAGE);
                        msgEvent.put("IMMessage", m);
                        RxBus.getInstance().post(msgEvent);
                    } else {
                        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_SEND_MESSAGE);
                        msgEvent.put("IMMessage", m);
                        RxBus.getInstance().post(msgEvent);
                    }
                }

                @Override
                public void onTransFailed() {
                    ToastUtil.getInstance().showNormal(context, getString(R.string.trans_failed));
                }

                @Override
                public void onTransLimited() {
                    ToastUtil.getInstance().showNormal(context, getString(R.string.message_limited));
                }
            });
        } else {
            messageListPanel.reload(container, anchor);
        }

        // The input panel follows the same create-once, reload-later rule, and it must exist
        // before initAitManager attaches its mention watcher to it.
        if (inputPanel == null) {
            inputPanel = new InputPanel(container, rootView, getActionList());
            inputPanel.setCustomization(customization);
            inputPanel.setOnPanelClickListener(this);
        } else {
            inputPanel.reload(container, customization);
        }

        initAitManager();

        // Robot mode is on only when the session account belongs to a known robot.
        inputPanel.switchRobotMode(NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(account) != null);

        registerObservers(true);

        // 初始化消息区域背景
        messageListPanel.setChattingBackground(null, context.getResources().getColor(R.color.color_F7F7F7));
        // The plain background is set first; a customization, when present, then overrides it.
        if (customization != null) {
            messageListPanel.setChattingBackground(customization.backgroundUri, customization.backgroundColor);
        }
        messageListPanel.scrollToBottom();
    }

    /**
     * Creates the mention manager only when the kit options enable mentions. The team id is passed
     * only for team sessions with aitTeamMember on, otherwise null. The manager watches the input
     * text and reports changes back to inputPanel.
     */
    private void initAitManager() {
        UIKitOptions options = NimUIKitImpl.getOptions();
        if (options.aitEnable) {
            aitManager = new CustomAitManager(getContext(), options.aitTeamMember && sessionType == SessionTypeEnum.Team ? account : null, options.aitIMRobot);
            inputPanel.addAitTextWatcher(aitManager);
            aitManager.setTextChangeListener(inputPanel);
        }
    }

    private boolean isChatWithRobot() {
        return NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(account) != null;
    }

    // 消息内容包含订单状态文字时返回 true
    private boolean hasOrderStatusText(IMMessage message) {
        // Null text never matches; any one of the six status strings found in the text is enough
        // for true.
        if (message.getContent() == null) {
            return false;
        }
        return message.getContent().contains(context.getString(R.string.status_unsolved))
                || message.getContent().contains(context.getString(R.string.status_waiting))
                || message.getContent().contains(context.getString(R.string.status_completed))
                || message.getContent().contains(context.getString(R.string.status_reply_timeout))
                || message.getContent().contains(context.getString(R.string.status_consultation_report))
                || message.getContent().contains(context.getString(R.string.status_appeal_completed));
    }

    /**
     * Returns the message unchanged when there is no mention manager or it is already a robot
     * message. In a robot chat a text message becomes a robot message to the session account.
     * Elsewhere only a message that mentions a robot is converted: the full text and a copy with
     * the mention removed are both passed. An empty body becomes one space in both paths.
     */
    private IMMessage changeToRobotMsg(IMMessage message) {
        if (aitManager == null) {
            return message;
        }
        if (message.getMsgType() == MsgTypeEnum.robot) {
            return message;
        }
        if (isChatWithRobot()) {
            if (message.getMsgType() == MsgTypeEnum.text && message.getContent() != null) {
                String content = !message.getContent().equals("") ? message.getContent() : " ";
                message = MessageBuilder.createRobotMessage(message.getSessionId(), message.getSessionType(), message.getSessionId(), content, "01", content, null, null);
            }
        } else {
            String robotAccount = aitManager.getAitRobot();
            if (TextUtils.isEmpty(robotAccount)) {
                return message;
            }
            String content = message.getContent();
            String sendContent = aitManager.removeRobotAitString(content, robotAccount);
            sendContent = sendContent.equals("") ? " " : sendContent;
            message = MessageBuilder.createRobotMessage(message.getSessionId(), message.getSessionType(), robotAccount, content, "01", sendContent, null, null);
        }
        return message;
    }

    /**
     * true registers and false unregisters the incoming-message observer. The receipt observer is
     * only touched when shouldHandleReceipt is on, so the option must read the same at both calls.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageObserver, register);
        // 已读回执监听
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, register);
        }
    }

    /**
     * Called by the SDK with each batch of received messages.
     */
    public Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            onMessageIncoming(messages);
        }
    };

    /**
     * A batch of read receipts only asks the list to refresh its receipt marks.
     */
    public Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            messageListPanel.receiveReceipt();
        }
    };

    /**
     * Applies order rules before the list sees the batch. For a non-simple order with a status,
     * when the last message of the batch is from the order's user, the cooldown stops and the send
     * count and limit reset so the mentor can write again; a limited input is also cleared.
     */
    private void onMessageIncoming(List<IMMessage> messages) {
        if (CommonUtil.isEmpty(messages)) {
            return;
        }
        String userId = AppHelper.getUser().getUser().getMentorId();
        if (!recordsBean.getStatus().isEmpty() && !recordsBean.isSimple()) {
            if (messages.get(messages.size() - 1).getFromAccount().equals(recordsBean.getUserId())) {
                if (messageLimited) {
                    inputEditText.setText("");
                    inputEditText.setHint("");
                }
                releaseTimer();
                messageLimited = false;
                messageSendCount = 0;
                inputEditText.setFocusable(true);
                inputEditText.setFocusableInTouchMode(true);
                inputEditText.setEnabled(true);
            }
            // In consultation status the first message from the mentor or the user ends the scan.
            // A mentor message stops the deadline and shows the status. A user message restarts it
            // from that message's time: sent at 10:00:00 with orderEndTime 30, the deadline is
            // 10:30:00, and at 10:05:00 the timer runs 1,500,000 ms.
            for (int i = 0; i < messages.size(); i++) {
                if (recordsBean.getStatus().equals(getString(R.string.status_consultation))) {
                    if (messages.get(i).getFromAccount().equals(userId)) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        leftTipTv.setText(KeyWordsHelper.getOrderStatus(recordsBean.getStatus()));
                        leftTipTv.setTextColor(context.getResources().getColor(KeyWordsHelper.getOrderStatusColor(recordsBean.getStatus())));
                        break;
                    } else if (messages.get(i).getFromAccount().equals(recordsBean.getUserId())) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        String expriredTime = TimeUtils.long2String(messages.get(i).getTime(), "yyyy-MM-dd HH:mm:ss");
                        String nextTime = expriredDate(expriredTime, orderEndTime);
                        long nextTimeSstamp = TimeUtils.str2Long(nextTime, "yyyy-MM-dd HH:mm:ss");
                        long currentTime = System.currentTimeMillis();
                        long time = Math.abs(currentTime - nextTimeSstamp);
                        timer = new TimeCountRefresh(time, 1000, leftTipTv);
                        timer.setOnTimerFinished(this);
                        timer.start();
                        leftTipTv.setTextColor(context.getResources().getColor(R.color.color_FB913C));
                        break;
                    }
                }
            }
        }
        // The list gets the batch in every case, then read receipts are sent for it.
        messageListPanel.onIncomingMessage(messages);
        messageListPanel.sendReceipt();
    }

    /**
     * Any custom notification for a known non-simple order asks for its order info to be fetched
     * again; the mention state is reset either way.
     */
    private void onEventCustomSystem(CustomNotification customNotification) {
        if (!recordsBean.getId().isEmpty()) {
            if (!recordsBean.isSimple()) {
                MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_ORDER_INFO_REGET);
                msgEvent.put("orderId", recordsBean.getId());
                RxBus.getInstance().post(msgEvent);
            }
        }
        if (aitManager != null) {
            aitManager.reset();
        }
    }

    /**
     * Keeps the newest message in view when the input panel grows.
     */
    @Override
    public void onInputPanelExpand() {
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
    }

    /**
     * Tapping a robot reply's footer inserts a mention of that robot at the cursor; it needs a
     * mention manager and session mode.
     */
    @Override
    public void onItemFooterClick(IMMessage message) {
        if (aitManager == null) {
            return;
        }

        if (messageListPanel.isSessionMode()) {
            RobotAttachment robotAttachment = (RobotAttachment)message.getAttachment();
            UserInfo userInfo = NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(robotAttachment.getFromRobotAccount());
            String nick = userInfo.getName();
            String account = userInfo.getAccount();
            aitManager.insertAitRobot(account, nick, inputPanel.getEditSelectionStart());
        }
    }

    /**
     * In team sessions, members mentioned in the input get a forced push carrying the message
     * text; no manager, another session type or no mentions leave the message unchanged.
     */
    private void appendTeamMemberPush(IMMessage message) {
        if (aitManager == null) {
            return;
        }

        if (sessionType == SessionTypeEnum.Team) {
            List<String> pushList = aitManager.getAitTeamMember();
            if (pushList == null || pushList.isEmpty()) {
                return;
            }
            MemberPushOption memberPushOption = new MemberPushOption();
            memberPushOption.setForcePush(true);
            memberPushOption.setForcePushContent(message.getContent());
            memberPushOption.setForcePushList(pushList);
            message.setMemberPushOption(memberPushOption);
        }
    }

    /**
     * Applies the app-wide push content and payload provider when one is registered; empty content
     * or a null payload leaves that field of the message as it was.
     */
    private void appendPushConfig(IMMessage message) {
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        if (customConfig == null) {
            return;
        }
        String content = customConfig.getPushContent(message);
        Map<String, Object> payload = customConfig.getPushPayload(message);
        if (!TextUtils.isEmpty(content)) {
            message.setPushContent(content);
        }
        if (payload != null) {
            message.setPushPayload(payload);
        }
    }

    /**
     * ModuleProxy entry for each send, from the input panel and from quick replies. After sending,
     * or after the local tip when the customization refuses the message, it updates the send
     * counter for messages to the order's team. Returns true in every case.
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        if (isAllowSendMessage(message)) {
            // contains("") is always true, so the isEmpty check is what ties this branch to a
            // pending course. When the message holds it, the typed message is replaced by a team
            // message carrying a course attachment built from currentCourseBean.
            if (message.getContent().contains(courseContent) && !courseContent.isEmpty()) {
                String name = currentCourseBean.getName();
                String image = currentCourseBean.getImage();
                String domain = currentCourseBean.getDomain();
                String path = currentCourseBean.getPath();
                CourseAttachment attachment = new CourseAttachment(name, image, domain, path);
                MessageFragment.this.messageSend(MessageBuilder.createCustomMessage(recordsBean.getTeamId(), SessionTypeEnum.Team, attachment), false);
            } else {
                MessageFragment.this.messageSend(message, false);
            }
        } else {
            // A refused message is not sent; a tip saying so is saved locally with success status
            // and shown as if just sent.
            IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
            tip.setContent("该消息无法发送");
            tip.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, false);
            messageListPanel.onMsgSend(tip);
        }

        if (aitManager != null) {
            aitManager.reset();
        }

        // Counting applies only to the order's team. A non-simple consultation order adds one per
        // send; reaching Contract.LIMITED_COUNT locks the input with the limit hint, otherwise the
        // input locks for the TIME_LIMIT cooldown. releaseTimer stops any running countdown first,
        // so one worker ticks at a time.
        if (message.getSessionId().equals(recordsBean.getTeamId())){
            if (!recordsBean.isSimple() && recordsBean.getStatus().equals(getString(R.string.status_consultation))){
                messageSendCount += 1;
            }
            messageLimited = messageSendCount >= Contract.LIMITED_COUNT;
            if (!recordsBean.isSimple() && recordsBean.getStatus().equals(getString(R.string.status_consultation)) && messageLimited){
                inputEditText.setFocusable(false);
                inputEditText.setFocusableInTouchMode(false);
                inputEditText.setEnabled(false);
                inputEditText.setText("");
                inputEditText.setHint(context.getString(R.string.message_limited));
            } else if (!recordsBean.isSimple() && recordsBean.getStatus().equals(getString(R.string.status_consultation))){
                inputEditText.setFocusable(false);
                inputEditText.setFocusableInTouchMode(false);
                inputEditText.setEnabled(false);
                releaseTimer();
                startSendTimer();
            }
        }

        return true;
    }

    @Override
    public void onSendClick() {
    }

    public boolean isAllowSendMessage(IMMessage message) {
        return customization == null || customization.isAllowSendMessage(message);
    }

    /**
     * 发送消息后，更新本地消息列表
     */
    private void messageSend(IMMessage message, boolean noPush) {
        // Push options must be on the message before it goes to the SDK, so both are applied
        // first.
        appendTeamMemberPush(message);
        // 发送消息。如果需要关心发送结果，可设置回调函数。发送完成时，会收到回调。如果失败，会有具体的错误码。
        appendPushConfig(message);
        // The result arrives asynchronously. On success the tip changes only when the status is
        // exactly "consultation", a course message with a null body gets courseContent as its
        // text, and the message is posted on RxBus by order type. Success, failure and exception
        // all hand the message to the list and clear the pending course.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (timer != null) {
                    timer.cancel();
                }
                if (recordsBean.getStatus().equals("consultation")) {
                    if (!noPush) {
                        leftTipTv.setText("等待用户回复");
                        leftTipTv.setTextColor(context.getResources().getColor(R.color.color_79D8AC));
                    } else {
                        leftTipTv.setText("等待用户确认");
                        leftTipTv.setTextColor(context.getResources().getColor(R.color.color_5AB6F1));
                    }
                }
                if (message.getContent() == null) {
                    message.setContent(courseContent);
                }
                if (recordsBean.isSimple()) {
                    MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_SEND_TEAM_MESSAGE);
                    msgEvent.put("IMMessage", message);
                    RxBus.getInstance().post(msgEvent);
                } else {
                    MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_SEND_MESSAGE);
                    msgEvent.put("IMMessage", message);
                    RxBus.getInstance().post(msgEvent);
                }
                messageListPanel.onMsgSend(message);
                courseContent = "";
                currentCourseBean = new CourseBean();
            }

            @Override
            public void onFailed(int code) {
                sendFailWithBlackList(code, message);
                messageListPanel.onMsgSend(message);
                courseContent = "";
                currentCourseBean = new CourseBean();
            }

            @Override
            public void onException(Throwable exception) {
                messageListPanel.onMsgSend(message);
                courseContent = "";
                currentCourseBean = new CourseBean();
            }
        });

        // Runs right after the send is started: with a course pending and a body that is valid
        // JSON, the local body becomes the bracketed course name.
        if (!courseContent.isEmpty()) {
            if (message.getContent() != null) {
                if (JsonUtil.getInstance().validate(message.getContent())){
                    message.setContent(courseContent);
                }
            }
        }

    }

    /**
     * Acts on a single refusal code: the message is marked successful and stored, the list
     * refreshes, and a local tip that does not raise the unread count is saved. Other codes do
     * nothing here.
     */
    private void sendFailWithBlackList(int code, IMMessage message) {
        if (code == 7101) {
            // 操作被拒绝
            message.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            messageListPanel.refreshMessageList();
            // 同时，本地插入被对方拒收的tip消息
            IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
            tip.setContent(getActivity().getString(R.string.black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            tip.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
        }
    }

    /**
     * The long-click menu currently shown, if any; it is kept only so the next long click or a
     * scroll can dismiss it.
     */
    public PopupWindow morePopup;

    /**
     * Clears the statistics and asks the presenter for the order's chat records; vGetChats then
     * hands them to countHistories.
     */
    private void getHistory() {
        sameKeyWords = 0;
        replyIntervalList.clear();
        intervalMinute = 0;
        frequency = 0;
        presenter.pGetChats(recordsBean.getId());
    }

    /**
     * Counts the messages sent from this app's IM account, skipping order-info attachments.
     * frequency counts them, sameKeyWords adds one per keyword found in each, and intervalMinute
     * is minutes since the order start divided by their count. Example: two such messages, one
     * holding two keywords, 90 minutes after start give frequency 2, sameKeyWords 2 and
     * intervalMinute 45.0.
     */
    private void countHistories(List<HistoryBean> historyBeans) {
        showLoading(true, "");
        frequency = 0;
        for (int i = 0; i < historyBeans.size(); i++) {
            if (historyBeans.get(i).getFromAccount().equals(AppHelper.getImAccount())) {
                if (!historyBeans.get(i).getAttachStr().contains(getString(R.string.orderInfoJson))) {
                    frequency += 1;
                }
            }
            for (int j = 0; j < keyWordsList.size(); j++) {
                if (historyBeans.get(i).getFromAccount().equals(AppHelper.getImAccount())) {
                    if (historyBeans.get(i).getBody().indexOf(keyWordsList.get(j)) != -1) {
                        if (!historyBeans.get(i).getAttachStr().contains(getString(R.string.orderInfoJson))){
                            sameKeyWords += 1;
                        }
                    }
                }
            }
            if (historyBeans.get(i).getFromAccount().equals(AppHelper.getImAccount())) {
                if (!historyBeans.get(i).getAttachStr().contains(getString(R.string.orderInfoJson))) {
                    replyIntervalList.add(historyBeans.get(i).getMsgTimestamp());
                }
            }
        }
        // With no such messages intervalMinute stays 0 and the division is skipped.
        if (replyIntervalList.size() > 0) {
            intervalMinute = MessageFragment.minutesBetween(System.currentTimeMillis(), TimeUtils.str2Long(recordsBean.getStartTime(), "yyyy-MM-dd HH:mm:ss"))/replyIntervalList.size();
            intervalMinute = keepTwoDecimals(intervalMinute);
        }
        // buttonEvent decides whether a dialog follows: the tab and history clicks set it to 0, so
        // only the order buttons lead on to onMsgEvent.
        if (buttonEvent != 0) {
            RxBus.getInstance().post(new MsgEvent(buttonEvent));
        }
        showLoading(false, "");
    }

    // 两个时间之间相差的分钟数
    public static double minutesBetween(long endTime, long startTime) {
        // Both times pass through a second-precision string and back, which drops milliseconds:
        // 12:00:00.900 minus 11:30:00.100 gives 30.0, not 29.9867. The result is negative when
        // endTime is earlier, and 0.0 on any parse failure.
        double end;
        long start;
        try {
            String endStr = TimeUtils.long2String(endTime, "yyyy-MM-dd HH:mm:ss");
            String startStr = TimeUtils.long2String(startTime, "yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(format.parse(endStr));
            end = endCalendar.getTimeInMillis();
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(format.parse(startStr));
            start = startCalendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
        return (end - start) / 60000.0;
    }

    // 保留两位小数
    public static double keepTwoDecimals(double value) {
        // Formats with two decimals and parses back: 22.456 becomes 22.46, and 22.5 stays 22.5
        // because the double drops the trailing zero. DecimalFormat rounds half-even by default,
        // so 0.125 gives 0.12.
        return Double.parseDouble(new DecimalFormat("0.00").format(value));
    }

    // 在给定时间上加上若干分钟
    public static String expriredDate(String time, int minutes) {
        // Parses a second-precision time, adds the minutes in milliseconds and formats it back:
        // 10:00:00 plus 30 gives 10:30:00, rolling over midnight into the next day when needed.
        // Text that does not parse gives null.
        String result;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(time);
            date.setTime(date.getTime() + minutes * 60 * 1000);
            result = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Event to post after the next history count; 0 means none.
     */
    public int buttonEvent = 0;

    /**
     * Receives the ten team messages that loadHistory pulls from the current time. A null or empty
     * result, or a first message without the order-info marker, goes on to getHistory. A marker on
     * the first message shows a retry toast whose wording depends on whether the attachment
     * mentions 转移.
     */
    public RequestCallback<List<IMMessage>> historyCallback = new RequestCallback<List<IMMessage>>() {
        @Override
        public void onSuccess(List<IMMessage> param) {
            if (param == null) {
                getHistory();
                return;
            } else if (param.size() == 0) {
                getHistory();
                return;
            } else if (param.get(0).getAttachStr() != null) {
                if (param.get(0).getAttachStr().contains(getString(R.string.orderInfoJson))) {
                    ToastUtil.getInstance().showNormal(context, param.get(0).getAttachStr().contains("转移") ? "当前订单正在转移，请稍后再试": "当前订单正在结束，请稍后再试");
                } else {
                    getHistory();
                }
            } else {
                getHistory();
            }
        }

        @Override
        public void onFailed(int code) {
            L.e("messageHistory error", code);
            ToastUtil.getInstance().showNormal(context, getString(R.string.history_pull_err));
        }

        @Override
        public void onException(Throwable exception) {
            L.e("messageHistory error", exception.getMessage());
            ToastUtil.getInstance().showNormal(context, getString(R.string.history_pull_err));
        }
    };



    /**
     * Resets the statistics like getHistory, but first pulls server history into historyCallback,
     * which only continues to getHistory when the first message carries no order-info marker.
     */
    private void loadHistory() {
        sameKeyWords = 0;
        replyIntervalList.clear();
        intervalMinute = 0;
        frequency = 0;
        IMMessage anchor = MessageBuilder.createEmptyMessage(recordsBean.getTeamId(), SessionTypeEnum.Team, System.currentTimeMillis());
        NIMClient.getService(MsgService.class).pullMessageHistory(anchor, 10, true).setCallback(historyCallback);
    }

    /**
     * Starts a countdown from countTime. The worker sleeps one second before each report, so from
     * 10 it posts 10, 9 … 0 over eleven seconds, and MyHandler reopens the input at 0. An
     * interrupted sleep is caught; once mWorking is false the remaining loop steps end without
     * sleeping.
     */
    private void startSendTimer() {
        if(null==myHandler)
            myHandler = new MyHandler(getActivity());
        sendButton.setEnabled(false);
        inputEditText.setFocusable(false);
        inputEditText.setFocusableInTouchMode(false);
        inputEditText.setEnabled(false);
        sending = true;
        mWorking = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = countTime; i >= 0; i--) {
                    try {
                        if (mWorking) {
                            Thread.sleep(1000);
                            showCodeTime(i);
                        }
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        mThread.start();
    }

    /**
     * Stops a running cooldown and restores the input and send button at once; with none running
     * it does nothing. join returns only after the worker thread has ended.
     */
    private void releaseTimer() {
        if (mWorking) {
            countTime = TIME_LIMIT;
            mWorking = false;
            mThread.interrupt();
            try {
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            inputEditText.setFocusable(true);
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.setEnabled(true);
            sendButton.setText(R.string.send_btn);
            sendButton.setEnabled(true);
            sending = false;
        }
    }

    /**
     * Runs on the worker thread; the handler carries the seconds to the thread that created it.
     */
    private void showCodeTime(int time) {
        myHandler.sendEmptyMessage(time);
    }

    @Override
    public MessagePresenterImpl createPresenter() {
        return new MessagePresenterImpl(this);
    }

    @Override
    public void loadData() {
    }

    /**
     * After a successful appeal the order and the team list are both requested again.
     */
    @Override
    public void vAppealAdvisory(String message) {
        showToastCenter(message);
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_ORDER_INFO_REGET);
        msgEvent.put("orderId", recordsBean.getId());
        RxBus.getInstance().post(msgEvent);
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_TEAM_LIST_REGET));
    }

    /**
     * Asks for the order to be fetched again after it has been ended.
     */
    @Override
    public void vFinishAdvisory() {
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_ORDER_INFO_REGET);
        msgEvent.put("orderId", recordsBean.getId());
        RxBus.getInstance().post(msgEvent);
    }

    @Override
    public void vTransferAdvisory() {
        showToastCenter("申请转移成功");
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_ORDER_INFO_REGET);
        msgEvent.put("orderId", recordsBean.getId());
        RxBus.getInstance().post(msgEvent);
    }

    /**
     * Reopens and clears the input, then requests the order and the team list again.
     */
    @Override
    public void vNotAppeal(String message) {
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.setEnabled(true);
        inputEditText.setText("");
        inputEditText.setHint("");
        showToastCenter(getString(R.string.appeal_cancel_hint_success));
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_ORDER_INFO_REGET);
        msgEvent.put("orderId", recordsBean.getId());
        RxBus.getInstance().post(msgEvent);
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_TEAM_LIST_REGET));
    }

    @Override
    public void vQuickReplySave(String success) {
        ToastUtil.getInstance().showNormal(context, (success));
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_QUICK_COLLECT_CHANGED));
    }

    @Override
    public void fQuickReplySave(String message) {
        ToastUtil.getInstance().showNormal(context, (message));
    }

    /**
     * Shows the error in a dialog with a single right button.
     */
    @Override
    public void showFailed(String message) {
        HintDialog hintDialog = new HintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", message);
        bundle.putBoolean("singleRight", true);
        hintDialog.setArguments(bundle);
        hintDialog.show(getChildFragmentManager(), HintDialog.class.getSimpleName());
    }

    /**
     * Any existing dialog is dismissed first, so at most one is open. show true then opens a new
     * one whose text line appears only for a non-empty message.
     */
    @Override
    public void showLoading(boolean show, String message) {
        if (loadingDialog != null) {
            loadingDialog.dismissThis(loadingDialog.isResumed());
        }
        if (show) {
            loadingDialog = new LoadDialog();
            loadingDialog.setLoadingListener(new LoadDialog.LoadingListener() {
                @Override
                public void txtShow(TextView textView) {
                    if (!message.isEmpty()) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(message);
                    }
                }
            });
            loadingDialog.showThis(getChildFragmentManager(), LoadDialog.class.getSimpleName());

        } else {
            if (loadingDialog != null) {
                loadingDialog.dismissThis(loadingDialog.isResumed());
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        switch (msgEvent.getEvent()) {
            // 确认结束咨询
            case MsgEvent.EVENT_ENDING_CONSULTATION: {
                // The end time is taken when the dialog opens and reused on confirm, so the
                // request carries that moment. A dialog still resumed from before is dismissed
                // first.
                String endTime = TimeUtils.long2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                if (endChatDialog != null && endChatDialog.isResumed()) {
                    endChatDialog.dismiss();
                }
                endChatDialog = new EndChatDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("recordsData", recordsBean);
                bundle.putInt("frequency", frequency);
                bundle.putString("endTime", endTime);
                bundle.putString("title", getString(R.string.order_ensure_ending));
                bundle.putInt("status", EndChatDialog.STATUS_END);
                endChatDialog.setArguments(bundle);
                endChatDialog.setOnEndChatListener(new EndChatDialog.OnEndChatListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onCertain() {
                        Map<String, Object> params = new HashMap<>();
                        params.put("orderId", recordsBean.getId());
                        params.put("endTime", endTime);
                        params.put("frequency", frequency);
                        params.put("sameKeyWords", sameKeyWords);
                        params.put("intervalMinute", intervalMinute);
                        presenter.pFinishAdvisory(params);
                    }
                });
                endChatDialog.show(getChildFragmentManager(), EndChatDialog.class.getSimpleName());
            }
            break;
            // 确认申请转移
            case MsgEvent.EVENT_TRANSFER_REQUEST: {
                // Transfer uses the same dialog in transfer mode and sends only the order id and
                // the end time.
                String endTime = TimeUtils.long2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                if (endChatDialog != null && endChatDialog.isResumed()) {
                    endChatDialog.dismiss();
                }
                endChatDialog = new EndChatDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("recordsData", recordsBean);
                bundle.putInt("frequency", frequency);
                bundle.putString("endTime", endTime);
                bundle.putString("title", getString(R.string.order_ensure_trans));
                bundle.putInt("status", EndChatDialog.STATUS_TRANS);
                endChatDialog.setArguments(bundle);
                endChatDialog.setOnEndChatListener(new EndChatDialog.OnEndChatListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onCertain() {
                        Map<String, Object> params = new HashMap<>();
                        params.put("orderId", recordsBean.getId());
                        params.put("endTime", endTime);
                        presenter.pTransferAdvisory(params);
                    }
                });
                endChatDialog.show(getChildFragmentManager(), EndChatDialog.class.getSimpleName());
            }
            break;
            // 确认申诉
            case MsgEvent.EVENT_APPEAL_REQUEST: {
                // The right button confirms the appeal through the presenter; the left button does
                // nothing here.
                if (hintDialog != null && hintDialog.isResumed()) {
                    hintDialog.dismiss();
                }
                hintDialog = new HintDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.hint_txt));
                bundle.putString("hint", getString(R.string.appealing_hint));
                bundle.putString("leftText", getString(R.string.hint_cancel_txt));
                bundle.putString("rightText", getString(R.string.appeal_txt));
                hintDialog.setArguments(bundle);
                hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                    @Override
                    public void onRightClick() {
                        presenter.pAppealAdvisory(recordsBean.getId());
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
                hintDialog.show(getChildFragmentManager(), HintDialog.class.getSimpleName());
            }
            break;
            // 确认不申诉
            case MsgEvent.EVENT_UNAPPEAL_REQUEST: {
                // The right button confirms giving up the appeal through the presenter; the left
                // button does nothing here.
                if (hintDialog != null && hintDialog.isResumed()) {
                    hintDialog.dismiss();
                }
                hintDialog = new HintDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.hint_txt));
                bundle.putString("hint", getString(R.string.un_appealing_hint));
                bundle.putString("leftText", getString(R.string.hint_cancel_txt));
                bundle.putString("rightText", getString(R.string.hint_certain_txt));
                hintDialog.setArguments(bundle);
                hintDialog.setOnHintClickListener(new HintDialog.OnHintClickListener() {
                    @Override
                    public void onRightClick() {
                        presenter.pNotAppeal(recordsBean.getId());
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
                hintDialog.show(getChildFragmentManager(), HintDialog.class.getSimpleName());
            }
            break;

            // 在输入框中插入课程
            case MsgEvent.EVENT_COURSE:
                // Non-simple orders accept a course only in consultation or completed status;
                // otherwise the status text is toasted. In consultation, a running cooldown or a
                // reached limit makes the request return with no message.
                if (!recordsBean.isSimple() &&
                        !recordsBean.getStatus().equals(getString(R.string.status_consultation)) &&
                        !recordsBean.getStatus().equals(getString(R.string.status_completed))
                ) {
                    ToastUtil.getInstance().showNormal(context, KeyWordsHelper.getOrderStatus(recordsBean.getStatus()));
                    return;
                }
                if ((sending || messageLimited) && recordsBean.getStatus().equals(getString(R.string.status_consultation))) {
                    return;
                }
                // After 200 ms the tab panel closes and the input takes focus with the cursor at
                // the end.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mUnScrollViewPager.getVisibility() == View.VISIBLE) {
                            listenIv.setSelected(false);
                            replyIv.setSelected(false);
                            mUnScrollViewPager.setVisibility(View.GONE);
                        }
                        inputEditText.requestFocus();
                        inputEditText.setSelection(inputEditText.getText().toString().length());
                    }
                }, 200);
                // The course becomes the pending tag: a name of Algebra gives "[Algebra]", placed
                // alone in the input. CustomAitManager then keeps typing from adding to it, and
                // sendMessage swaps it for a course attachment.
                currentCourseBean = (CourseBean) msgEvent.get("courseBean");
                String name = currentCourseBean.getName();
                courseContent = "[" + name + "]";
                inputEditText.setText(courseContent);
                break;
            // 发送快捷回复
            case MsgEvent.EVENT_QUICK_SEND:
                // Same status and cooldown gates as the course insert.
                if (!recordsBean.isSimple() &&
                        !recordsBean.getStatus().equals(getString(R.string.status_consultation)) &&
                        !recordsBean.getStatus().equals(getString(R.string.status_completed))
                ) {
                    ToastUtil.getInstance().showNormal(context, KeyWordsHelper.getOrderStatus(recordsBean.getStatus()));
                    return;
                }
                if ((sending || messageLimited) && recordsBean.getStatus().equals(getString(R.string.status_consultation))) {
                    return;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mUnScrollViewPager.getVisibility() == View.VISIBLE) {
                            listenIv.setSelected(false);
                            replyIv.setSelected(false);
                            mUnScrollViewPager.setVisibility(View.GONE);
                        }
                        inputEditText.requestFocus();
                        inputEditText.setSelection(inputEditText.getText().toString().length());
                    }
                }, 200);
                // The reply goes at once as a text message to the order's team, through
                // sendMessage, so counting and the cooldown apply.
                String response = (String) msgEvent.get("response");
                IMMessage iMMessage = MessageBuilder.createTextMessage(recordsBean.getTeamId(), sessionType, response);
                sendMessage(iMMessage);
                break;
            // 自定义通知
            case MsgEvent.EVENT_CUSTOM_SYSTEM_MESSAGE:
                // A missing notification is ignored.
                CustomNotification customNotification = (CustomNotification) msgEvent.get("customNotification");
                if (customNotification != null) {
                    onEventCustomSystem(customNotification);
                }
                break;
            // 关键词列表
            case MsgEvent.EVENT_KEY_WORDS_GET:
                // A missing list becomes empty so countHistories can loop over it.
                keyWordsList = (List<String>) msgEvent.get("keyWordsList");
                if (keyWordsList == null) {
                    keyWordsList = new ArrayList<>();
                }
                break;
            // 刷新订单信息
            case MsgEvent.EVENT_ORDER_INFO_GET: {
                recordsBean = (RecordsBean) msgEvent.get("recordsBean");
                // Without order data the screen is left through the activity's onBackPressed.
                if (recordsBean == null) {
                    ToastUtil.getInstance().showNormal(context, "获取群信息失败");
                    getActivity().onBackPressed();
                } else {
                    // Simple orders show neither the order card nor the tab icons and skip all the
                    // status locks below.
                    if (recordsBean.isSimple()) {
                        topCardCt.setVisibility(View.GONE);
                        listenIv.setVisibility(View.GONE);
                        replyIv.setVisibility(View.GONE);
                    } else {
                        // The bottom input area shows for the no-practice role, or for anyone once
                        // the order is completed.
                        messageActivityBottomLayout.setVisibility(AppHelper.getUser().getUser().getType().equals(getString(R.string.no_practice_role_type)) || recordsBean.getStatus().equals(getString(R.string.status_completed)) ? View.VISIBLE : View.GONE);
                        // A completed order ends any cooldown and leaves the input open, empty and
                        // visible.
                        if (recordsBean.getStatus().equals(getString(R.string.status_completed))) {
                            releaseTimer();
                            inputEditText.setFocusable(true);
                            inputEditText.setFocusableInTouchMode(true);
                            inputEditText.setEnabled(true);
                            inputEditText.setText("");
                            inputEditText.setHint("");
                            if (inputEditText.getVisibility() == View.GONE) {
                                inputEditText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A send countdown that was cut off earlier resumes from currentLeft,
                            // which is consumed here. A running countdown is released first (it
                            // resets countTime), then sending is set so the consultation lock
                            // below applies.
                            if (!recordsBean.getStatus().equals(getString(R.string.status_completed)) && !messageLimited) {
                                if (currentLeft != -1) {
                                    releaseTimer();
                                    sending = true;
                                    countTime = currentLeft;
                                    currentLeft = -1;
                                    startSendTimer();
                                }
                            }
                        }
                        // In consultation the input follows the flags: a reached limit gives a
                        // locked input with the limit hint, a running cooldown a locked empty
                        // input, and otherwise an open empty one.
                        if (recordsBean.getStatus().equals(getString(R.string.status_consultation))) {
                            if (messageLimited) {
                                inputEditText.setFocusable(false);
                                inputEditText.setFocusableInTouchMode(false);
                                inputEditText.setEnabled(false);
                                inputEditText.setText("");
                                inputEditText.setHint(context.getString(R.string.message_limited));
                            } else if (sending) {
                                inputEditText.setFocusable(false);
                                inputEditText.setFocusableInTouchMode(false);
                                inputEditText.setEnabled(false);
                                inputEditText.setText("");
                            } else {
                                inputEditText.setFocusable(true);
                                inputEditText.setFocusableInTouchMode(true);
                                inputEditText.setEnabled(true);
                                inputEditText.setText("");
                                inputEditText.setHint("");
                            }
                        }
                        // Any status other than completed or consultation locks the input with the
                        // status text as its hint.
                        if (!recordsBean.getStatus().equals(getString(R.string.status_completed)) && !recordsBean.getStatus().equals(getString(R.string.status_consultation))) {
                            inputEditText.setFocusable(false);
                            inputEditText.setFocusableInTouchMode(false);
                            inputEditText.setEnabled(false);
                            inputEditText.setText("");
                            inputEditText.setHint(KeyWordsHelper.getOrderStatus(recordsBean.getStatus()));
                        }
                        // The order buttons and their divider appear only for consultation,
                        // waiting and unsolved orders, and only for the no-practice role.
                        if (recordsBean.getStatus().equals(getString(R.string.status_consultation)) || recordsBean.getStatus().equals(getString(R.string.status_waiting)) || recordsBean.getStatus().equals(getString(R.string.status_unsolved))) {
                            orderButtonLl.setVisibility(AppHelper.getUser().getUser().getType().equals(getString(R.string.no_practice_role_type)) ? View.VISIBLE : View.GONE);
                            bottomDividerV.setVisibility(AppHelper.getUser().getUser().getType().equals(getString(R.string.no_practice_role_type)) ? View.VISIBLE : View.GONE);
                        } else {
                            orderButtonLl.setVisibility(View.GONE);
                            bottomDividerV.setVisibility(View.GONE);
                        }
                        // Unsolved orders relabel the buttons to appeal and no appeal; onClick
                        // picks the event from these labels.
                        leftEnterTv.setText(recordsBean.getStatus().equals(getString(R.string.status_unsolved)) ? "申诉" : "申请转移");
                        leftEnterTv.setTextColor(recordsBean.getStatus().equals(getString(R.string.status_unsolved)) ? context.getResources().getColor(R.color.color_F75050) : context.getResources().getColor(R.color.color_5AB6F1));

                        rightEnterTv.setText(recordsBean.getStatus().equals(getString(R.string.status_unsolved)) ? "不申诉" : "结束咨询");
                        rightEnterTv.setTextColor(recordsBean.getStatus().equals(getString(R.string.status_unsolved)) ? context.getResources().getColor(R.color.color_FB913C) : context.getResources().getColor(R.color.color_FB913C));
                        topCardCt.setVisibility(View.VISIBLE);

                        // The team avatar is used when present, else the order's avatar.
                        if (recordsBean.getTeamAvatar().isEmpty()) {
                            LoadImageUtils.loadImage(PathUtil.urlPath(recordsBean.getAvatar()), iconIv);
                        } else {
                            LoadImageUtils.loadImage(PathUtil.urlPath(recordsBean.getTeamAvatar()), iconIv);
                        }
                        nameTv.setText(recordsBean.getTeamName());
                        describeShortTv.setText(recordsBean.getInformation());
                        frequencyTv.setText("咨询次数：" + recordsBean.getTotal());
                        finishedPercentTv.setText("咨询解决率：" + recordsBean.getCompletedPercentage());
                        describeContentTv.setText(recordsBean.getIntro());

                        // orderEndTime must be in the event as an Integer; a missing value fails
                        // when unboxed.
                        orderEndTime = (int) msgEvent.get("orderEndTime");
                        if (timer != null) {
                            timer.cancel();
                        }
                        // A deadline runs only when the user sent last in consultation: latest
                        // message time plus orderEndTime minutes. Example: latest 10:00:00, 30
                        // minutes, now 10:10:00 gives a 20-minute timer; at 10:31:00 the deadline
                        // has passed and overJudge shows the status instead. Every other case also
                        // ends in overJudge.
                        if (!recordsBean.getLatestNewsTime().isEmpty() && recordsBean.getSend().equals("USER") && recordsBean.getStatus().equals(getString(R.string.status_consultation))) {
                            String expriredTime = recordsBean.getLatestNewsTime();
                            String nextTime = expriredDate(expriredTime, orderEndTime);
                            long nextTimeSstamp = TimeUtils.str2Long(nextTime, "yyyy-MM-dd HH:mm:ss");
                            long currentTime = System.currentTimeMillis();
                            if ((currentTime - nextTimeSstamp) > 0) {
                                overJudge(recordsBean);
                                break;
                            } else {
                                leftTipTv.setTextColor(context.getResources().getColor(R.color.color_FB913C));
                                long time = Math.abs(currentTime - nextTimeSstamp);
                                timer = new TimeCountRefresh(time, 1000, leftTipTv);
                                timer.setOnTimerFinished(this);
                                timer.start();
                                break;
                            }
                        } else {
                            overJudge(recordsBean);
                            break;
                        }
                    }
                }
                break;
            }

            // 转发前订单状态检查结果
            case MsgEvent.EVENT_GET_TANSORDER: {
                // Needs both the tid from vGetOrderBytid and the message from onTransCheck.
                // Completed orders forward directly; consultation orders forward through the
                // checked path only for the no-practice role; other statuses are refused. Both
                // pending values are cleared afterwards, whatever the outcome.
                RecordsBean transRecordsBean = (RecordsBean) msgEvent.get("recordsBean");
                if (!transTid.isEmpty() && onTransCheckMessage != null) {
                    if (transRecordsBean.getStatus().equals(getString(R.string.status_completed))) {
                        messageListPanel.startTrans(transTid, onTransCheckMessage);
                    } else if (transRecordsBean.getStatus().equals(getString(R.string.status_consultation))) {
                        if (AppHelper.getUser().getUser().getType().equals(getString(R.string.no_practice_role_type))) {
                            messageListPanel.startCheckedTrans(transTid);
                        } else {
                            ToastUtil.getInstance().showNormal(context, getString(R.string.cant_trans_practice));
                        }
                    } else {
                        ToastUtil.getInstance().showNormal(context, getString(R.string.cant_trans_order));
                    }
                } else {
                    ToastUtil.getInstance().showNormal(context, getString(R.string.team_message_error));
                }
                transTid = "";
                onTransCheckMessage = null;
            }
            break;
            // Ends full-screen mode for the tab clicks in onClick.
            case MsgEvent.EVENT_UNFULLSCREEN:
                fullScreen = false;
                break;
            default:
                break;
        }
    }

    /**
     * Course behind courseContent; replaced by a fresh CourseBean each time the pending course is
     * cleared.
     */
    public CourseBean currentCourseBean = new CourseBean();

    /**
     * Shows the text in a dark toast built from a custom layout.
     */
    private void showToastCenter(String str) {
        //初始化ToastUtils，并显示
        ToastUtils toast = new ToastUtils(context, R.layout.toast_dark_layout, R.id.toast_message, 0, 0, str, null);
        toast.show();
    }

    /**
     * Hides the order card when the order timed out or completed; otherwise shows it with the
     * status text and its colour in the tip.
     */
    private void overJudge(RecordsBean recordsBean) {
        if (recordsBean.getStatus().equals(getString(R.string.status_reply_timeout)) ||
                recordsBean.getStatus().equals(getString(R.string.status_completed))
        ) {
            topCardCt.setVisibility(View.GONE);
        } else {
            topCardCt.setVisibility(View.VISIBLE);
            leftTipTv.setText(KeyWordsHelper.getOrderStatus(recordsBean.getStatus()));
            leftTipTv.setTextColor(getResources().getColor(KeyWordsHelper.getOrderStatusColor(recordsBean.getStatus())));
        }
    }

    /**
     * When the reply deadline runs out, the tip shows the timeout label and the card hides. Only
     * the no-practice role reports the timeout through pTimeout, which vTimeout answers with a
     * toast.
     */
    @Override
    public void onTimerFinish() {
        leftTipTv.setText("已超时");
        leftTipTv.setTextColor(context.getResources().getColor(R.color.color_F75050));
        topCardCt.setVisibility(View.GONE);
        if (AppHelper.getUser().getUser().getType().equals(getString(R.string.no_practice_role_type))) {
            presenter.pTimeout(recordsBean.getId());
        }
    }

    @Override
    public void vTimeout() {
        ToastUtil.getInstance().showNormal(context, "订单已超时");
    }

    @Override
    public void vIsTimeOut() {
    }

    @Override
    public void fIsTimeOut(int errCode) {
    }

    /**
     * Continues the flow started by getHistory.
     */
    @Override
    public void vGetChats(List<HistoryBean> message) {
        countHistories(message);
    }

    /**
     * Second step of forwarding: keeps the tid for EVENT_GET_TANSORDER and posts the order id so
     * its status can be checked.
     */
    @Override
    public void vGetOrderBytid(String tid, String orderId) {
        MsgEvent msgEvent = new MsgEvent(MsgEvent.EVENT_START_TRANSORDER);
        transTid = tid;
        msgEvent.put("orderId", orderId);
        RxBus.getInstance().post(msgEvent);
    }

    @Override
    public void onRetry() {

    }

    /**
     * Message waiting for a forward check, set by onTransCheck; null when none is pending.
     */
    public IMMessage onTransCheckMessage;
}
