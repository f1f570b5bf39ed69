/*
 * Shows the signed-in user's profile panel: avatar, name, online switch, role label and
 * unread-message badge, plus entries that open other screens. initView reads the online state from
 * the stored user and asks the presenter for fresh info, which arrives in vCounselorGetInfo.
 * MsgEvents later update the online state or badge, or trigger another fetch. The avatar is
 * reloaded from the stored user on every resume, so a new avatar appears when the user returns to
 * this screen.
 */
package com.prirara.greatlearning.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.fragment.BaseMVPFragment;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.mvp.contract.MineContract;
import com.prirara.greatlearning.mvp.presenter.MinePresenterImpl;
import com.prirara.greatlearning.ui.activity.AgreementActivity;
import com.prirara.greatlearning.ui.activity.EditReplyActivity;
import com.prirara.greatlearning.ui.activity.MineSettingActiity;
import com.prirara.greatlearning.ui.activity.MyCollectionActivity;
import com.prirara.greatlearning.ui.activity.MyGroupActivity;
import com.prirara.greatlearning.ui.activity.MyMessageActivity;
import com.prirara.greatlearning.ui.activity.OrderActivity;
import com.prirara.greatlearning.ui.activity.WalletActivity;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.entity.UserInfoBean;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;

public class MineFragment extends BaseMVPFragment<MinePresenterImpl> implements MineContract.View {
    @BindView(R.id.icon_iv)
    public ShapedImageView iconIv;
    @BindView(R.id.name_tv)
    public TextView nameTv;
    @BindView(R.id.ivselect_tv)
    public TextView ivselectTv;
    @BindView(R.id.character_tv)
    public TextView characterTv;
    @BindView(R.id.character_pr_tv)
    public TextView characterPrTv;
    @BindView(R.id.message_consultation_hintTv)
    public TextView messageConsultationHintTv;
    @BindView(R.id.service_tv)
    public TextView serviceTv;
    @BindView(R.id.privacy_tv)
    public TextView privacyTv;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public MinePresenterImpl createPresenter() {
        return new MinePresenterImpl(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        subscribeMsgEvent();
        serviceTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ivselectTv.setSelected(!AppHelper.getUser().getUser().getOffLine().equals("OFF"));
        presenter.pCounselorGetInfo();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onMsgEvent(MsgEvent event) {
        super.onMsgEvent(event);
        switch (event.getEvent()) {
            case MsgEvent.EVENT_ONLINE_STATE:
                // The event must carry a Boolean under "isOnline"; setSelected unboxes it.
                Boolean isOnline = (Boolean) event.get("isOnline");
                ivselectTv.setSelected(isOnline);
                break;
            case MsgEvent.EVENT_UNREAD_TRANS:
                // A null count is treated as empty and leaves the badge as it was. A numeric count
                // shows the badge when it is above zero, for example "3" shows it and "0" hides
                // it.
                String count = (String) event.get("count");
                if (count == null) {
                    count = "";
                }
                if (!count.isEmpty()) {
                    if (Integer.parseInt(count) > 0) {
                        messageConsultationHintTv.setVisibility(View.VISIBLE);
                    } else {
                        messageConsultationHintTv.setVisibility(View.GONE);
                    }
                }
                break;
            case MsgEvent.EVENT_REFRESH_MINE:
                // Refetches profile info, which redraws avatar, name and role label through
                // vCounselorGetInfo.
                presenter.pCounselorGetInfo();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.message_cl, R.id.self_cl, R.id.wallet_ll, R.id.team_ll, R.id.collect_ll, R.id.order_ll, R.id.quick_reply_ll, R.id.privacy_tv, R.id.service_tv})
    public void onClick(View view) {
        // When AntiShake.check reports true for this view id, the tap is dropped before any screen
        // opens.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.collect_ll://我的收藏
                MyCollectionActivity.startThis(context);
                break;
            case R.id.order_ll://我的订单
                OrderActivity.startThis(context);
                break;
            case R.id.privacy_tv://隐私政策
                // Both agreement entries open the same activity with a title string and a raw
                // resource holding the text.
                AgreementActivity.startThis(context, getResources().getString(R.string.ag_privacy_title), R.raw.privacy);
                break;
            case R.id.quick_reply_ll://快捷回复
                EditReplyActivity.startThis(context, EditReplyActivity.REVIEW);
                break;
            case R.id.self_cl:
                MineSettingActiity.startThis(context);
                break;
            case R.id.service_tv://服务协议
                AgreementActivity.startThis(context, getResources().getString(R.string.ag_service_title), R.raw.service);
                break;
            case R.id.team_ll://我的团队
                MyGroupActivity.startThis(context);
                break;
            case R.id.wallet_ll://我的钱包
                WalletActivity.startThis(context);
                break;
            case R.id.message_cl://消息
                MyMessageActivity.startThis(context);
                break;
        }
    }

    @Override
    public void onResume() {
        // Reloads the avatar from the stored user rather than from the last presenter reply, so
        // changes saved in other screens show on return.
        super.onResume();
        LoadImageUtils.loadImage(PathUtil.urlPath(AppHelper.getUser().getUser().getAvatar()), iconIv);
    }

    @Override
    public void vCounselorGetInfo(UserInfoBean.UserBean user) {
        LoadImageUtils.loadImage(PathUtil.urlPath(user.getAvatar()), iconIv);
        nameTv.setText(user.getName());
        judgeCharacter();
    }

    /**
     * Shows characterPrTv only when the stored role type equals no_practice_role_type or
     * practise_role_type, and hides it for any other type. When shown, the no-practice type makes
     * it enabled with the character_no_practice text, and the practice type makes it disabled with
     * character_practice. characterTv is not changed here.
     */
    private void judgeCharacter() {
        String type = AppHelper.getUser().getUser().getType();
        boolean noPractice = type.equals(context.getString(R.string.no_practice_role_type));
        boolean isTutor = type.equals(context.getString(R.string.no_practice_role_type));
        isTutor = isTutor || type.equals(context.getString(R.string.practise_role_type));
        characterPrTv.setVisibility(isTutor ? View.VISIBLE : View.GONE);
        if (isTutor) {
            characterPrTv.setEnabled(noPractice);
        }
        if (isTutor) {
            characterPrTv.setText(noPractice ? context.getString(R.string.character_no_practice) : context.getString(R.string.character_practice));
        }
    }
}
