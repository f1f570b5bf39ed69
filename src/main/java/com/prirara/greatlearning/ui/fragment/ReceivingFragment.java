/*
 * Shows the user's WeChat receiving account and lets them bind or change it after confirming with
 * an SMS code. initView fills in the user's phone and name, creates the countdown handler and asks
 * the presenter for the current account. vShroffAccount then picks view mode or edit mode
 * depending on whether an account came back. In edit mode the bind row starts a WeChat
 * authorization, and an EVENT_WX_INFO message supplies openId and nickName. The code button
 * triggers a send followed by countdown ticks through MyHandler and the static codeTv, and save
 * hands a field map to the presenter. Both the load and the save results post the shared
 * EVENT_UPDATE_WX event.
 */
package com.prirara.greatlearning.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.fragment.BaseMVPFragment;
import com.prirara.greatlearning.entity.OffAccountBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.ReceivingContract;
import com.prirara.greatlearning.mvp.presenter.ReceivingPresenterImpl;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ReceivingFragment extends BaseMVPFragment<ReceivingPresenterImpl> implements ReceivingContract.View {

    @BindView(R.id.bind_ll)
    public LinearLayout bindLl;
    @BindView(R.id.bind_iv)
    public ImageView bindIv;
    @BindView(R.id.account_tv)
    public TextView accountTv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.phone_tv)
    public TextView phoneTv;
    @BindView(R.id.code_edt)
    public EditText codeEdt;
    @BindView(R.id.update_tv)
    public TextView updateTv;
    @BindView(R.id.edit_part_ll)
    public LinearLayout editPartLl;

    /**
     * Static so that the static MyHandler can reach it. It is reassigned on every initView and
     * cleared in onDestroy.
     */
    public static TextView codeTv;
    /**
     * Sent unchanged as the second argument of every pGetCode request.
     */
    public String loginType = "VERIFY";
    /**
     * When true, the update button reads "保存" and saves on click; when false, it reads "修改" and a
     * click switches into edit mode.
     */
    public boolean editMode = false;
    /**
     * True when the presenter returned no account; posted with every nickEvent and reset to false
     * after a successful save.
     */
    public boolean needBind = false;
    public MyHandler myHandler;
    public String phone = "";
    public String openId = "";
    public String nickName = "";
    /**
     * Empty until an account exists. While empty, the save map carries no "id" key; after a load
     * or save it holds the account id, which goes into later saves.
     */
    public String id = "";
    /**
     * One event object is reused, so each post overwrites the same "nickName" and "needBind" keys
     * before sending.
     */
    public MsgEvent nickEvent = new MsgEvent(MsgEvent.EVENT_UPDATE_WX);

    /**
     * Runs countdown ticks on the thread whose looper it was created on (initView, so the UI
     * thread). It holds the activity only weakly, for resource strings, and writes to the static
     * codeTv.
     */
    public static class MyHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public MyHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The seconds left travel in msg.what, so showCodeTime(5) shows the countdown text for
            // 5 and keeps the button disabled.
            int time = msg.what;
            codeTv.setText(activityRef.get().getString(R.string.tips_mobile_code_countdown, time));
            codeTv.setEnabled(false);
            // The last tick (0) overrides the countdown text with the normal label and re-enables
            // the button, so the user can ask for another code.
            if (time == 0) {
                codeTv.setText(R.string.get_code);
                codeTv.setEnabled(true);
            }
        }
    }


    @OnClick({R.id.code_tv, R.id.update_tv, R.id.bind_ll})
    public void onClick(View view) {
        // Returns early when AntiShake.check reports the click for this view id should be ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.bind_ll:
                // 绑定微信--通过WXAPIFactory工厂获取IWXApI的示例
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
                // 将应用的appId注册到微信
                api.registerApp("YOUR_WX_APP_ID");
                // An auth request with user-info scope and the "wx_login" state. No result comes
                // back here; openId and nickName used for saving are filled in later by
                // onMsgEvent.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wx_login";
                api.sendReq(req);
                break;
            case R.id.code_tv:
                // The phone comes from the logged-in user in initView; without it no code can be
                // requested, so a toast is shown instead.
                if (phone.isEmpty()) {
                    ToastUtil.getInstance().showNormal(context, "获取手机号码失败");
                    return;
                }
                presenter.pGetCode(phone, loginType);
                break;
            case R.id.update_tv:
                if (editMode) {
                    // Saving needs the WeChat openId, which is only set by an EVENT_WX_INFO
                    // message, so the save is refused until one has arrived.
                    if (openId.isEmpty()) {
                        ToastUtil.getInstance().showNormal(context, "获取微信openid失败");
                        return;
                    }
                    // The real name and phone are taken from the user shown on screen, and the
                    // code is whatever is typed in the code field at the moment of saving.
                    Map<String,Object> map = new HashMap<>();
                    map.put("accountType","WeiXin");
                    map.put("openId",openId);
                    map.put("nickName",nickName);
                    map.put("realName",String.valueOf(nameTv.getText()));
                    map.put("phone", phone);
                    map.put("code",String.valueOf(codeEdt.getText()));
                    // With no id the save is sent without one; once an account exists, its id is
                    // added so the same record is sent again.
                    if (!id.isEmpty()) {
                        map.put("id",id);
                    }
                    presenter.pShroffAccountSave(map);
                } else {
                    // The first click only switches into edit mode. The save button stays disabled
                    // until the text watcher sees both a typed code and an openId.
                    editMode = true;
                    updateTv.setText("保存");
                    editPartLl.setVisibility(View.VISIBLE);
                    bindIv.setVisibility(View.VISIBLE);
                    bindLl.setClickable(true);
                    updateTv.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.release();
        // The countdown has stopped: its queued ticks go and the static view is let go of this
        // screen.
        myHandler.removeCallbacksAndMessages(null);
        codeTv = null;
    }

    @Override
    public void showCodeTime(int time) {
        // Each tick from the presenter becomes a message whose what is the seconds left, so the
        // view is updated on the handler's thread.
        myHandler.sendEmptyMessage(time);
    }

    @Override
    public void vGetCode() {
        ToastUtil.getInstance().showNormal(context, "验证码已发送");
    }

    @Override
    public void vShroffAccount(OffAccountBean value) {
        // A null value means no account. Then needBind and editMode are both true, the button
        // reads "保存" disabled and the edit area shows. Otherwise the button reads "修改" enabled and
        // the edit area is hidden.
        needBind = value == null;
        editMode = value == null;
        updateTv.setText(editMode?"保存":"修改");
        updateTv.setEnabled(!editMode);
        accountTv.setText(editMode?"未绑定":value.getNickName());
        editPartLl.setVisibility(editMode?View.VISIBLE:View.GONE);
        bindIv.setVisibility(editMode?View.VISIBLE:View.GONE);
        bindLl.setClickable(editMode);
        // Because needBind and editMode are set from the same null test, a null account clears id,
        // openId and nickName, and a non-null one copies all three from it.
        id = needBind?"":value.getId();
        openId = needBind||editMode?"":value.getOpenId();
        nickName = needBind||editMode?"":value.getNickName();
        accountTv.setText(nickName);
        // Tells other screens the current nickname and whether binding is still needed.
        nickEvent.put("nickName",nickName);
        nickEvent.put("needBind",needBind);
        RxBus.getInstance().post(nickEvent);
    }

    @Override
    public void vShroffAccountSave(String value) {
        // Save is only reachable in edit mode, so this flips editMode back to false and the screen
        // returns to view mode.
        editMode = !editMode;
        updateTv.setText("修改");
        updateTv.setEnabled(true);
        accountTv.setText(nickName);
        editPartLl.setVisibility(View.GONE);
        bindIv.setVisibility(View.GONE);
        bindLl.setClickable(false);
        // The save result is stored as the account id, so a second save in the same session
        // includes "id".
        id = value;
        needBind = false;
        codeEdt.setText("");
        updateTv.setEnabled(true);
        nickEvent.put("nickName",nickName);
        nickEvent.put("needBind",needBind);
        RxBus.getInstance().post(nickEvent);
    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        if (msgEvent.getEvent() == MsgEvent.EVENT_WX_INFO) {
            // Stores the WeChat identity that the save map and the save-button check depend on,
            // and shows the nickname at once.
            openId = (String)msgEvent.get("openId");
            nickName = (String)msgEvent.get("nickName");
            accountTv.setText(nickName);
        }
    }

    @Override
    public ReceivingPresenterImpl createPresenter() {
        return new ReceivingPresenterImpl(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        subscribeMsgEvent();
        // Looked up by hand rather than bound, because the static field must be reachable from the
        // static MyHandler.
        codeTv = view.findViewById(R.id.code_tv);
        phone = AppHelper.getUser().getUser().getPhone();
        phoneTv.setText(phone);
        nameTv.setText(AppHelper.getUser().getUser().getName());
        // Must exist before any showCodeTime call, since that method sends to it directly.
        myHandler = new MyHandler(getActivity());
        codeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // Recomputed after every edit: for example, an empty code or a missing openId
                // leaves save disabled.
                updateTv.setEnabled(!code.isEmpty()&&!openId.isEmpty());
            }
        });
        // Asks for the existing account; the answer arrives in vShroffAccount and sets the
        // starting mode.
        presenter.pShroffAccount();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_receiving;
    }

    public static ReceivingFragment newInstance() {
        return new ReceivingFragment();
    }
}
