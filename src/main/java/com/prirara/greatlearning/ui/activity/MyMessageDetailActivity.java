/*
 * Shows one message center entry. startThis packs the time, content and title into Intent extras,
 * and initView reads them back into the three bound TextViews, hiding the title view when its text
 * is empty. The base activity uses createPresenter for the presenter and getLayoutId for the
 * layout.
 */
package com.prirara.greatlearning.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.base.activity.BaseMVPActivity;
import com.prirara.greatlearning.mvp.contract.MyMessageDetailContract;
import com.prirara.greatlearning.mvp.presenter.MyMessageDetailPresenterImpl;

/**
 * @describe : 消息中心消息详情页
 */
public class MyMessageDetailActivity extends BaseMVPActivity<MyMessageDetailPresenterImpl> implements MyMessageDetailContract.View {
    @BindView(R.id.time_tv)
    public TextView timeTv;
    @BindView(R.id.content_tv)
    public TextView contentTv;

    @BindView(R.id.title_tv)
    public TextView titleTv;

    public String timeStr;
    public String contentStr;
    public String titleStr;

    /**
     * Builds the Intent on the application context but starts it through the caller's context; the
     * three extra keys must match those read in initView.
     */
    public static void startThis(Context context, String timeStr, String contentStr, String titleStr) {
        Intent intent = new Intent(context.getApplicationContext(), MyMessageDetailActivity.class);
        intent.putExtra("timeStr", timeStr);
        intent.putExtra("contentStr", contentStr);
        intent.putExtra("titleStr", titleStr);
        context.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        subscribeMsgEvents();
        // These keys are the ones written by startThis; any other caller must supply the same
        // names.
        timeStr = getIntent().getStringExtra("timeStr");
        contentStr = getIntent().getStringExtra("contentStr");
        titleStr = getIntent().getStringExtra("titleStr");
        timeTv.setText(timeStr);
        contentTv.setText(contentStr);
        // An empty title sets the view GONE, so it takes no space instead of leaving a blank line
        // above the content.
        if (!titleStr.isEmpty()) {
            titleTv.setText(titleStr);
        } else {
            titleTv.setVisibility(View.GONE);
        }
    }


    @Override
    public MyMessageDetailPresenterImpl createPresenter() {
        return new MyMessageDetailPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_message_detail;
    }

    /**
     * Left empty: the page shows only the Intent extras and fetches nothing that could be retried.
     */
    @Override
    public void onRetry() {

    }
}
