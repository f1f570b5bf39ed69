/*
 * Collects a comment typed into one text field, sends it through the presenter, then tells other
 * screens over RxBus that a comment was added and closes itself. startThis packs jumpFrom, caseId
 * and superiorId into the intent, and initView reads them back. onClick uses caseId and superiorId
 * to build the request map. When the presenter reports the result through vReply, jumpFrom picks
 * which refresh event is posted. replierId comes from the logged-in user at the moment the
 * activity object is constructed.
 */
package com.prirara.greatlearning.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.mvp.contract.CommentSendContract;
import com.prirara.greatlearning.mvp.presenter.CommentSendPresenterImpl;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.entity.MsgEvent;
import com.prirara.lib_commom.net.RxBus;
import com.prirara.lib_commom.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CommentSendActivity extends BaseMVPActivity<CommentSendPresenterImpl> implements CommentSendContract.View {

    @BindView(R.id.comment_edt)
    public EditText commentEdt;

    /**
     * This is a field initializer, so it runs at construction, before onCreate, and is never
     * re-read if the user changes while this screen is open.
     */
    public String replierId = AppHelper.getUser().getUser().getId();
    public String content = "";

    public String jumpFrom;
    public String caseId;
    public String superiorId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_send;
    }

    /**
     * The intent is built from the application context but started from the caller's context. The
     * id argument travels under the key caseId.
     */
    public static void startThis(Context mContext, String jumpFrom, String id, String superiorId) {
        Intent intent = new Intent(mContext.getApplicationContext(), CommentSendActivity.class);
        intent.putExtra("jumpFrom", jumpFrom);
        intent.putExtra("caseId", id);
        intent.putExtra("superiorId", superiorId);
        mContext.startActivity(intent);

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initBaseView();

        commentEdt.requestFocus();

        // 延迟弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(commentEdt);
            }
        }, 200);

        // The extras are read after the keyboard is scheduled. They are only needed later, when
        // send is pressed or vReply runs.
        jumpFrom = getIntent().getStringExtra("jumpFrom");
        caseId = getIntent().getStringExtra("caseId");
        superiorId = getIntent().getStringExtra("superiorId");


    }


    @Override
    public void onRetry() {

    }

    @OnClick({R.id.send_tv})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.send_tv) {
            // The blank check trims, but the text sent below is not trimmed. For example, "   " is
            // refused with a toast, while "  hi " is sent with its spaces.
            if (String.valueOf(commentEdt.getText()).trim().isEmpty()) {
                ToastUtil.getInstance().showNormal(CommentSendActivity.this, "请输入评论内容");
            } else {
                content = String.valueOf(commentEdt.getText());
                Map<String, Object> params = new HashMap<>();
                params.put("consultingReport", caseId);
                // The superior key is left out of the request when superiorId is empty, so the map
                // then holds only consultingReport, replier and content.
                if (!superiorId.isEmpty()) {
                    params.put("superior", superiorId);
                }
                params.put("replier", replierId);
                params.put("content", content);
                presenter.pReply(params);
            }

        }

    }


    @Override
    public void vReply(String msg) {
        ToastUtil.getInstance().showNormal(CommentSendActivity.this, msg);


        // Each branch posts exactly one event and then finishes the activity. Any jumpFrom that
        // matches none of the three keys falls through to EVENT_CASE_REFRESH.
        if (jumpFrom.equals(KeyWordsHelper.NEW_SHARE_COMMENT)) {
            RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_SHARING_NEW_COMMENTED));
            finish();
        } else if (jumpFrom.equals(KeyWordsHelper.HOT_SHARE_COMMENT)) {
            RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_SHARING_HOT_COMMENTED));
            finish();
        } else if (jumpFrom.equals(KeyWordsHelper.COLLECT_COMMENT)) {
            RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_COLLECT_COMMENTED));
            finish();
        } else {
            RxBus.getInstance().post(new MsgEvent(MsgEvent.EVENT_CASE_REFRESH));
            finish();
        }

    }


    @Override
    public CommentSendPresenterImpl createPresenter() {
        return new CommentSendPresenterImpl(this);
    }
}
