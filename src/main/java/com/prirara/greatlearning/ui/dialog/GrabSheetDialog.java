/*
 * Shows one record's avatar, name and texts above a list of quick replies, and hands the chosen
 * reply back through OnGrabDialogClickListener. initArguments takes the record from the
 * "recordsData" parcelable. initView fills the header from that record and asks the presenter for
 * replies, and vQuickReply puts the returned replies into mData behind the adapter. The adapter's
 * selection callback stores the picked reply, and the reply button falls back to the first reply
 * when none was picked.
 */
package com.prirara.greatlearning.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.adapter.GrabReplyAdapter;
import com.prirara.greatlearning.base.dialog.BaseMVPDialog;
import com.prirara.greatlearning.entity.QuickReplyBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.mvp.contract.GrabSheetContract;
import com.prirara.greatlearning.mvp.presenter.GrabSheetPresenterImpl;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.ruffian.library.RTextView;

import java.util.ArrayList;
import java.util.List;

public class GrabSheetDialog extends BaseMVPDialog<GrabSheetPresenterImpl> implements GrabSheetContract.View {

    public ShapedImageView iconIv;
    public TextView nameTv, describeShortTv, describeContentTv;
    public RecyclerView mRecyclerView;
    public RTextView cancelRtv, replyRtv;
    public GrabReplyAdapter mAdapter;
    /**
     * mAdapter is built on this same list, so vQuickReply changes it in place rather than swapping
     * in a new list.
     */
    public List<RecordsBean> mData = new ArrayList<>();
    /**
     * Set by the adapter's selection callback; while it is false, the reply button sends the first
     * reply instead of replyBean.
     */
    public boolean hasClicked = false;

    public RecordsBean replyBean = new RecordsBean();
    public RecordsBean recordsBean = new RecordsBean();
    public int current = 1;
    public String type = "NO";

    public OnGrabDialogClickListener onGrabDialogClickListener;

    @Override
    public GrabSheetPresenterImpl createPresenter() {
        return new GrabSheetPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_grab_sheet;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public Float getWidthRatio() {
        return 0.8f;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        iconIv = rootView.findViewById(R.id.icon_iv);
        nameTv = rootView.findViewById(R.id.name_tv);
        describeShortTv = rootView.findViewById(R.id.describe_short_tv);
        describeContentTv = rootView.findViewById(R.id.describe_content_tv);
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        cancelRtv = rootView.findViewById(R.id.cancelRtv);
        replyRtv = rootView.findViewById(R.id.replyRtv);

        // The header shows whatever recordsBean holds at this point, so the record from
        // initArguments has to be in place before the view is built.
        LoadImageUtils.loadImage(PathUtil.urlPath(recordsBean.getAvatar()), iconIv);
        nameTv.setText(recordsBean.getName());
        describeShortTv.setText(recordsBean.getInformation());
        describeContentTv.setText(recordsBean.getIntro());

        mAdapter = new GrabReplyAdapter(context, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnDialogReplyClickListener(new GrabReplyAdapter.OnDialogReplyClickListener() {
            @Override
            public void OnSelect(RecordsBean replyBean) {
                hasClicked = true;
                GrabSheetDialog.this.replyBean = replyBean;
            }
        });

        cancelRtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        replyRtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the reply button does nothing, and in both cases the dialog
                // stays open; closing it is left to the listener or the cancel button.
                if (onGrabDialogClickListener != null) {
                    if (!hasClicked) {
                        // With no pick and an empty list, replyBean keeps the empty RecordsBean it
                        // got at creation or from onDismiss.
                        if (mData.size() > 0) {
                            GrabSheetDialog.this.replyBean = mData.get(0);
                        }
                    }
                    // The listener gets the reply plus the id and version read from the record
                    // shown in the header.
                    onGrabDialogClickListener.onCertainReply(replyBean, recordsBean.getId(), recordsBean.getVersions());
                }
            }
        });
        // The inherited refreshLayout is switched off in both directions, because the reply list
        // is loaded by the single presenter call below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        presenter.pQuickReply();
    }

    public void setOnGrabDialogClickListener(OnGrabDialogClickListener onGrabDialogClickListener) {
        this.onGrabDialogClickListener = onGrabDialogClickListener;
    }

    @Override
    public void initArguments(Bundle bundle) {
        recordsBean = bundle.getParcelable("recordsData");
        // Clearing the bundle after reading means a second read of the same bundle finds no
        // "recordsData" and yields null.
        bundle.clear();
    }

    @Override
    public void fGetQuickReplyQuick(String error) {

    }

    @Override
    public void vGetQuickReplyQuick(QuickReplyBean bean) {

    }

    @Override
    public void vQuickReply(List<RecordsBean> dataBean) {
        // The list is replaced rather than appended to, so repeated loads never duplicate replies,
        // and an empty result empties the list.
        mData.clear();
        mData.addAll(dataBean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This clears the list, the record and the pick, so a reused instance shows and sends
        // nothing stale until initArguments runs again.
        mData.clear();
        recordsBean = new RecordsBean();
        hasClicked = false;
        replyBean = new RecordsBean();
    }

    public interface OnGrabDialogClickListener {
        void onCertainReply(RecordsBean replyBean, String id, int versions);
    }
}
