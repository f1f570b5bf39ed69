/*
 * Runs the withdrawal form. The starting balance comes from the arguments, and the minimum,
 * maximum and allowed time window come from the system info reply. MyWatcher checks each edit of
 * the amount, updates the remaining-balance text, and enables or disables the submit button.
 * Submitting sends the amount with the user's id; on success the field is cleared, a hint dialog
 * is shown and a balance-update event is posted. Bus events keep balance and the bound-account
 * display current, and needBind and outOfTime stop the watcher from enabling the button.
 */
package com.prirara.greatlearning.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.fragment.BaseMVPFragment;
import com.prirara.greatlearning.entity.SystemBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.WithdrawApplyContract;
import com.prirara.greatlearning.mvp.presenter.WithdrawApplyPresenterImpl;
import com.prirara.greatlearning.ui.dialog.HintDialog;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.greatlearning.util.input.CashierInputFilterIn2;
import com.prirara.greatlearning.util.input.MoneyWatcherUtils;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.StrUtil;
import com.prirara.lib_commom.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 提现申请
 */
public class WithdrawApplyFragment extends BaseMVPFragment<WithdrawApplyPresenterImpl> implements WithdrawApplyContract.View {

    @BindView(R.id.withdraw_numEdt)
    public EditText withdrawNumEdt;

    @BindView(R.id.balance_tv)
    public TextView balanceTv;

    @BindView(R.id.all_tv)
    public TextView allTv;

    @BindView(R.id.wx_iv)
    public ImageView wxIv;

    @BindView(R.id.account_tv)
    public TextView accountTv;

    @BindView(R.id.withdraw_tv)
    public TextView withdrawTv;

    @BindView(R.id.error_tv)
    public TextView errorTv;

    /**
     * Available balance, set from the arguments and replaced on EVENT_BALANCE. Typed amounts above
     * it are cut back to it.
     */
    public double balance = 0.0;

    /**
     * Lower limit parsed from the system info. It stays 0.0 until vGetSystemInfo runs.
     */
    public double minWithdraw = 0.0;

    /**
     * Upper limit parsed from the system info. It is 0.0 until vGetSystemInfo runs, so any
     * positive amount exceeds it before then.
     */
    public double maxWithdraw = 0.0;

    /**
     * Set from the EVENT_UPDATE_WX payload. While true, the watcher leaves the button state
     * unchanged apart from its range checks.
     */
    public boolean needBind = false;

    /**
     * Set by vGetSystemInfo when now lies outside the withdrawal window; the button then stays
     * disabled whatever amount is entered.
     */
    public boolean outOfTime = false;

    /**
     * Kept so that an earlier success dialog is dismissed before a new one is shown.
     */
    public HintDialog hintDialog;

    public static WithdrawApplyFragment newInstance(double balance) {
        WithdrawApplyFragment fragment = new WithdrawApplyFragment();
        Bundle bundle = new Bundle();
        // Stored under "balance", the key initView reads back, with 0.0 used when it is absent.
        bundle.putDouble("balance", balance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        subscribeMsgEvent();
        Bundle bundle = getArguments();
        if (bundle != null) {
            balance = bundle.getDouble("balance", 0.0);
        }
        balanceTv.setText("可用余额 " + balance + "元");

        withdrawNumEdt.setFilters(new CashierInputFilterIn2[]{new CashierInputFilterIn2()});
        // The watcher is added after the input filter. Its two arguments go to MoneyWatcherUtils
        // as beforeLength and afterPointLenght.
        withdrawNumEdt.addTextChangedListener(new MyWatcher(7, 2));
        // The limits and time window arrive later in vGetSystemInfo, so amounts typed before then
        // are checked against limits of 0.0.
        presenter.pGetSystemInfo();
    }

    @Override
    public void loadData() {

    }

    @Override
    public WithdrawApplyPresenterImpl createPresenter() {
        return new WithdrawApplyPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdraw_apply;
    }

    @Override
    public void onRetry() {

    }

    @OnClick({R.id.all_tv, R.id.withdraw_tv})
    public void onClick(View v) {
        // A click is dropped when AntiShake.check reports true for that view id.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.all_tv:
                //全部提现
                withdrawNumEdt.setText(String.valueOf(balance));
                balanceTv.setText("可用余额 0.0元");
                withdrawNumEdt.setSelection(String.valueOf(balance).length());

                // A zero balance fills in "0.0", which disables the button, and so do a balance
                // outside the limits and a time outside the window.
                if (Double.parseDouble(String.valueOf(withdrawNumEdt.getText())) == 0) {
                    withdrawTv.setEnabled(false);
                } else {
                    // Example: with a balance of 50, a minimum of 10 and a maximum of 200, the
                    // button is enabled; with a balance of 5 it is disabled.
                    withdrawTv.setEnabled(!outOfTime && balance >= minWithdraw && balance <= maxWithdraw);
                }
                break;
            case R.id.withdraw_tv:
                Map<String, Object> map = new HashMap<>();
                // The amount is parsed from the field text and sent with the current user's id
                // under "cashAccount". The reply comes back through vWithdrawApply.
                map.put("amount", Double.parseDouble(String.valueOf(withdrawNumEdt.getText())));
                map.put("cashAccount", AppHelper.getUser().getUser().getId());
                presenter.pWithdrawApply(map);
                break;
            default:
                break;
        }
    }

    /**
     * Accepts an optional sign followed by any mix of digits and dots, so "12.5", "-3", "" and
     * "1.2.3" all match, while "abc" does not.
     */
    public static boolean isDoubleOrFloat(String str){
        Pattern pattern = Pattern.compile("^[-\\+]?[.\\d]*$");
        return pattern.matcher(str).matches();
    }

    @Override
    public void vGetSystemInfo(SystemBean data) {
        String nowTime = TimeUtils.getCurrentHms();
        String startTime = data.getWithdrawalStartTime();
        String endTime = data.getWithdrawalEndTime();
        // The limits are parsed before the empty-window check, so they are set even when no time
        // window is given.
        minWithdraw = Double.parseDouble(data.getMinimumAmount());
        maxWithdraw = Double.parseDouble(data.getPlatformAmount());
        if (startTime.isEmpty()|| endTime.isEmpty()) {
            return;
        }
        // All three times are parsed with the same "HH:mm:ss" pattern, so the comparison works on
        // time of day. Example: a window of 09:00:00 to 18:00:00 with the current time 20:15:00 is
        // past the end, so the error is shown and the button is disabled.
        long currentDate = TimeUtils.str2Long(nowTime, "HH:mm:ss");
        long startDate = TimeUtils.str2Long(startTime, "HH:mm:ss");
        long endDate = TimeUtils.str2Long(endTime, "HH:mm:ss");
       if (currentDate < startDate || currentDate > endDate) {
           errorTv.setText(getString(R.string.withdraw_time_wrong));
           errorTv.setVisibility(View.VISIBLE);
           withdrawTv.setEnabled(false);
           outOfTime = true;
       }
    }

    @Override
    public void vWithdrawApply(String data) {
        // Clearing the field runs the watcher. It resets the balance text and, unless needBind or
        // outOfTime is set, disables the button.
        withdrawNumEdt.setText("");
        withdrawNumEdt.setHint("0.00");
        if (hintDialog != null) {
            hintDialog.dismiss();
        }
        // The dialog shows a single button that uses the main color.
        hintDialog = new HintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.apply_success));
        bundle.putString("hint", getString(R.string.hint_withdraw_apply_success));
        bundle.putBoolean("singleLeft", true);
        bundle.putString("leftText", getString(R.string.know_value));
        bundle.putInt("leftColor", R.color.color_main);
        hintDialog.setArguments(bundle);
        hintDialog.show(getChildFragmentManager(), HintDialog.class.getSimpleName());
        RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_BALANCE_UPDATE));
    }

    @Override
    public void onMsgEvent(MsgEvent msgEvent) {
        super.onMsgEvent(msgEvent);
        switch (msgEvent.getEvent()) {
            case MsgEvent.EVENT_BALANCE:
                // The payload value is cast to double. The field text is not re-checked against
                // the new balance here.
                balance = (double) msgEvent.get("balance");
                balanceTv.setText("可用余额 " + balance + "元");
                break;
            case MsgEvent.EVENT_UPDATE_WX:
                String nickName = (String) msgEvent.get("nickName");
                needBind = (boolean) msgEvent.get("needBind");
                // An empty nickname clears the account text and shows "未绑定" as a hint.
                if (nickName.isEmpty()){
                    accountTv.setText("");
                    accountTv.setHint("未绑定");
                } else {
                    accountTv.setText(nickName);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 监听金额输入并实现相关逻辑
     */
    public class MyWatcher extends MoneyWatcherUtils {

        /**
         * 有参构造
         */
        public MyWatcher(int beforeLength, int afterPointLenght) {
            super(beforeLength, afterPointLenght);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void afterTextChanged(Editable s) {
            // The parent watcher runs first, and the checks below read the text it leaves.
            super.afterTextChanged(s);
            String str = s.toString();
            // Empty or non-numeric text shows the full balance as available.
            if (str.isEmpty() || !isDoubleOrFloat(str)) {
                balanceTv.setText("可用余额" + balance + "元");
            } else {
                if (Double.parseDouble(str) > balance) {
                    // Example: with a balance of 50, typing 80 replaces the text with "50.0". That
                    // setText runs this watcher again, and the nested run sets the remaining
                    // balance and the button, so the outer run returns.
                    withdrawNumEdt.setText(String.valueOf(balance));
                    withdrawNumEdt.setSelection(withdrawNumEdt.length());
                    return;
                }
                double withdraw = Double.parseDouble(String.valueOf(withdrawNumEdt.getText()));
                // The remaining balance is the balance minus the typed amount, computed by
                // StrUtil.sub.
                balanceTv.setText("可用余额 " + StrUtil.sub(balance, withdraw) + "元");
            }
            // While needBind is true or the time is outside the window, this block does not change
            // the button's state. The range checks below can still disable it.
            if (!needBind && !outOfTime) {
                if (str.length() > 0) {
                    // A trailing dot such as "12." keeps the button disabled until a digit
                    // follows, as do zero and empty text.
                    if (str.substring(str.length() - 1).equals(".")) {
                        withdrawTv.setEnabled(false);
                    } else if (Double.parseDouble(str) == 0) {
                        withdrawTv.setEnabled(false);
                    } else {
                        withdrawTv.setEnabled(true);
                    }
                } else {
                    withdrawTv.setEnabled(false);
                }
            }
            if (str.isEmpty() || !isDoubleOrFloat(str)) {
                return;
            }
            // Example: with a minimum of 10 and a maximum of 200, "250" shows the maximum error,
            // "5" shows the minimum error and "50" hides the error. The two error cases also
            // disable the button.
            if (Double.parseDouble(str) > maxWithdraw) {
                errorTv.setText("最大提现金额不得超过" + maxWithdraw + "元");
                errorTv.setVisibility(View.VISIBLE);
                withdrawTv.setEnabled(false);
            } else if (Double.parseDouble(str) < minWithdraw) {
                errorTv.setText("最小提现金额不得低于" + minWithdraw + "元");
                errorTv.setVisibility(View.VISIBLE);
                withdrawTv.setEnabled(false);
            } else {
                errorTv.setVisibility(View.GONE);
            }
        }
    }
}
