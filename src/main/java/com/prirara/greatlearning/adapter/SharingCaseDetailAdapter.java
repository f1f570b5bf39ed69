/*
 * Shows one case in a single RecyclerView. Row 0 is a header holding the case record, its chat
 * history and a summary that can be opened and closed, and each later row is one comment.
 * getItemViewType returns a layout resource id as the view type; onCreateViewHolder inflates that
 * layout, and the ViewHolder constructor uses the same id to decide which views to look up. Every
 * row reads from the one CaseDetailBean passed in. A tap on the popup opened by a long press in
 * the nested chat list, and a tap on a comment's reply area, are both reported through
 * OnItemClickListener.
 */
package com.prirara.greatlearning.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.CaseDetailBean;
import com.prirara.greatlearning.entity.CommentBean;
import com.prirara.greatlearning.entity.HistoryBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharingCaseDetailAdapter extends RecyclerView.Adapter<SharingCaseDetailAdapter.ViewHolder> {

    /**
     * Source for every row: the header reads its RecordsBean, history list, summary and comment
     * total, and comment rows read its CommentBean records.
     */
    public CaseDetailBean mDataBean;
    public LayoutInflater mInflater;
    public Context mContext;
    public OnItemClickListener onItemClickListener;
    /**
     * Chat adapter for the nested list, replaced by a new instance each time the header is bound.
     */
    public HistoryChatAdapter mAdapter;
    /**
     * The long-press popup currently on screen, shared by the long-press, popup-tap and scroll
     * listeners so the latest one can be dismissed.
     */
    public PopupWindow morePopup;

    public SharingCaseDetailAdapter(Context context, CaseDetailBean caseDetailBean) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mDataBean = caseDetailBean;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        //adapter_text
        public TextView titleTv, consultationNumTv, finishedPercentTv, describeContentTv, visitorTipTv,
                showHideTv, summaryTv, commentTitleTv, nameTv, timeTv, characterTv, commentContentTv;
        //adapter_image
        public ShapedImageView iconIv;
        public RecyclerView recyclerView;

        public View dividerV;

        public RelativeLayout replyCommentRl;

        /**
         * type is the layout id from getItemViewType, and only the views of that layout are looked
         * up, so the other group of fields stays null for this holder.
         */
        public ViewHolder(@NonNull View itemView, int type) {
            super(itemView);

            if (type == R.layout.item_sharing_case_detail) {//微词案例详情
                titleTv = itemView.findViewById(R.id.base_title_tv);
                consultationNumTv = itemView.findViewById(R.id.consultation_num_tv);
                finishedPercentTv = itemView.findViewById(R.id.finished_percent_tv);
                describeContentTv = itemView.findViewById(R.id.describe_content_tv);
                visitorTipTv = itemView.findViewById(R.id.visitor_tip_tv);
                showHideTv = itemView.findViewById(R.id.show_hide_tv);
                summaryTv = itemView.findViewById(R.id.summary_tv);
                recyclerView = itemView.findViewById(R.id.mRecyclerView);
                commentTitleTv = itemView.findViewById(R.id.comment_title_tv);
            } else {//评论
                iconIv = itemView.findViewById(R.id.icon_iv);
                nameTv = itemView.findViewById(R.id.name_tv);
                timeTv = itemView.findViewById(R.id.time_tv);
                characterTv = itemView.findViewById(R.id.character_tv);
                commentContentTv = itemView.findViewById(R.id.comment_content_tv);
                replyCommentRl = itemView.findViewById(R.id.reply_comment_rl);
                dividerV = itemView.findViewById(R.id.divider_v);
            }

        }

    }

    @Override
    public int getItemCount() {
        // Comment rows follow the single header row, so with no comments only the header is shown;
        // for example, 3 comments give 4 rows.
        if (mDataBean.getCommentBean().getCommentRecords().size() == 0) {
            return 1;
        } else {
            return mDataBean.getCommentBean().getCommentRecords().size() + 1;//+1为顶部的案例详情
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == R.layout.item_sharing_case_detail) {//微词案例详情

            RecordsBean recordsBean = mDataBean.getRecordsBean();
            List<HistoryBean> historyBeanList = mDataBean.getHistoryBeanList();

            holder.titleTv.setText(recordsBean.getInformation());//标题
            holder.consultationNumTv.setText("咨询次数：" + recordsBean.getTotal());
            holder.finishedPercentTv.setText("咨询解决率：" + recordsBean.getCompletedPercentage());
            holder.describeContentTv.setText(recordsBean.getIntro());//问题描述
            holder.visitorTipTv.setVisibility(recordsBean.getProblemType().isEmpty() ? View.GONE : View.VISIBLE);
            holder.visitorTipTv.setText(recordsBean.getProblemType());//来访者关键词
            // The toggle appears only when a summary exists.
            holder.showHideTv.setVisibility(mDataBean.getSummary().isEmpty() ? View.GONE : View.VISIBLE);
            // The summary follows the toggle's selected state, on every header bind as on each tap.
            holder.summaryTv.setVisibility(holder.showHideTv.isSelected() ? View.VISIBLE : View.GONE);
            holder.summaryTv.setText(mDataBean.getSummary());//指导师总结
            holder.showHideTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is ignored when AntiShake.check returns true for this view id.
                    if (AntiShake.check(view.getId())) return;
                    // The selected state alone drives both the label text and the summary
                    // visibility, so the two stay in step.
                    holder.showHideTv.setSelected(!holder.showHideTv.isSelected());
                    holder.showHideTv.setText(holder.showHideTv.isSelected() ? "收起指导师总结" : "查看指导师总结");
                    holder.summaryTv.setVisibility(holder.showHideTv.isSelected() ? View.VISIBLE : View.GONE);
                }
            });

            // A fresh chat adapter is built on every header bind and stored in mAdapter, so the
            // listener below is attached to the instance the list actually uses.
            mAdapter = new HistoryChatAdapter(mContext, historyBeanList, false);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            holder.recyclerView.setAdapter(mAdapter);
            // The chat list is hidden when there is no history.
            holder.recyclerView.setVisibility(historyBeanList.size() > 0 ? View.VISIBLE : View.GONE);
            mAdapter.setOnChatItemClickListener(new HistoryChatAdapter.OnChatItemClickListener() {
                // View.setOnScrollChangeListener, used below, exists only from API 23 (M).
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onLongChatClick(View view, String content) {
                    // Closing any earlier popup before morePopup is reassigned keeps at most one
                    // on screen.
                    if (morePopup != null) {
                        morePopup.dismiss();
                    }
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View inflate = inflater.inflate(R.layout.item_collect, null, false);
                    morePopup = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // The popup is placed at the pressed view's on-screen left edge, 100 pixels
                    // above its top, and the true passed to the constructor makes it focusable.
                    morePopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - 100);

                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the popup sends the pressed message as response, with type
                            // YES, to onReplySaveClick. The popup then closes even when no
                            // listener is set or the tap is debounced.
                            Map<String, Object> map = new HashMap<>();
                            map.put("response", content);
                            map.put("type", "YES");
                            if (onItemClickListener != null&&!AntiShake.check(view.getId())) {
                                onItemClickListener.onReplySaveClick(map);
                            }
                            morePopup.dismiss();
                        }
                    });
                    // Any scroll of the chat list closes the popup, since it is pinned to screen
                    // coordinates and would no longer sit over its message.
                    holder.recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                            morePopup.dismiss();
                        }
                    });
                }
            });

            // Starts the chat list at its last entry; this is skipped when the list is empty,
            // where the index would be -1.
            if (historyBeanList.size() > 0) {
                holder.recyclerView.scrollToPosition(historyBeanList.size() - 1);
            }

            // The count shown comes from the CommentBean total, not from the size of the loaded
            // records list.
            holder.commentTitleTv.setText("评论(" + mDataBean.getCommentBean().getTotal() + ")");

        } else {//评论
            if (mDataBean.getCommentBean().getCommentRecords().size() > 0) {
                // Row position minus one is the comment index, and the divider is hidden under the
                // last comment; for example, with 3 comments row 3 maps to index 2 and gets no
                // divider.
                holder.dividerV.setVisibility(position - 1 == mDataBean.getCommentBean().getCommentRecords().size() - 1 ? View.GONE : View.VISIBLE);
                CommentBean.CommentRecordsBean bean = mDataBean.getCommentBean().getCommentRecords().get(position - 1);
                LoadImageUtils.loadImage(PathUtil.urlPath(bean.getCounselorReplier().getAvatar()), holder.iconIv);
                holder.nameTv.setText(bean.getCounselorReplier().getName());
                holder.timeTv.setText(TimeUtils.getTimeRange(bean.getUpdateTime()));
                holder.characterTv.setText(mContext.getString(R.string.character_teacher));
                // A comment with an empty superior shows its plain content; otherwise the content
                // is prefixed with 回复 @ and the superior replier's name in blue, rendered through
                // Html.fromHtml.
                if (bean.getSuperior().isEmpty()) {
                    holder.commentContentTv.setText(bean.getContent());
                } else {
                    holder.commentContentTv.setText(Html.fromHtml("回复 @<font color='#5AB6F1'>" + bean.getSuperiorReplier().getName() + "</font> ："
                            + bean.getContent()));
                }
                holder.replyCommentRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position passed on is the one captured when this row was bound.
                        if (onItemClickListener != null&&!AntiShake.check(view.getId())) {
                            // Sends the report id as caseId, this comment's id as replyId and the
                            // row's list position.
                            onItemClickListener.onReplyClick(bean.getConsultingReport(), bean.getId(), position);//回复评论
                        }
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public SharingCaseDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is itself a layout id, so it is inflated directly and then handed to the
        // ViewHolder to pick its views.
        View inflate = mInflater.inflate(viewType, parent, false);
        return new ViewHolder(inflate, viewType);
    }

    /**
     * 视图类型
     */
    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, and every other position is a comment row.
        if (position == 0) {
            return R.layout.item_sharing_case_detail;//微词案例详情
        }
        return R.layout.item_sharing_case_detail_comment;
    }

    /**
     * Callbacks for the host: onReplyClick for replying to a comment, and onReplySaveClick with a
     * map holding response and type for a long-pressed chat message.
     */
    public interface OnItemClickListener {
        void onReplyClick(String caseId, String replyId, int position);

        void onReplySaveClick(Map<String, Object> map);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
