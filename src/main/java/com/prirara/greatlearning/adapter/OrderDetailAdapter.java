/*
 * Drives an order detail screen as a list. Row 0 is a single summary header built from mDataBean's
 * current record, and one row follows per record in its history order list. Layout resource ids
 * double as view types, so onCreateViewHolder inflates the type directly and ViewHolder looks up
 * only that layout's views. The header bind derives a resolved flag and the order status, hides
 * the optional sections, then reveals them per branch. It also wires chat, chat history, case
 * sharing and report taps to OnItemClickListener. History rows forward their record on tap.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.ConsultationHistoryBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.TimeUtils;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {
    public LayoutInflater mInflater;
    public ConsultationHistoryBean mDataBean;
    /**
     * Appended to the appeal-failed hint as the customer service number to contact.
     */
    public String serviceTel = "";


    /**
     * Callbacks for the tappable controls. Each one is invoked only when a listener has been set
     * and AntiShake.check returns false for the tapped view id.
     */
    public interface OnItemClickListener {
        void onChat(String id, String orderId);

        void onHistoryItemClick(RecordsBean dataBean);

        void onChatHistory(String id);

        void onShareDetailClick(RecordsBean dataBean);

        void onReport(RecordsBean dataBean);
    }

    public Context mContext;

    public OrderDetailAdapter(Context context, ConsultationHistoryBean consultationHistoryBean, String serviceTel) {
        this.mInflater = LayoutInflater.from(context);
        this.mDataBean = consultationHistoryBean;
        this.serviceTel = serviceTel;
        mContext = context;
    }

    @NonNull
    @Override
    public OrderDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is the layout resource id returned by getItemViewType. It can be inflated as
        // is, and it is passed on so the holder looks up the matching views.
        View view = mInflater.inflate(viewType, viewGroup, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, and every later position is a history record.
        if (position == 0) {
            return R.layout.item_order_detail_top;
        } else {
            return R.layout.item_consultation_history;
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus the history records; for example, 3 records give 4 rows. The history
        // order bean and its records list must be non-null.
        return mDataBean.getHistoryOrderBean().getRecords().size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener onItemClickListener;

    @Override
    public void onBindViewHolder(@NonNull OrderDetailAdapter.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == R.layout.item_order_detail_top) {
            // Set only for a resolved order in the completed status, which reveals the score
            // section. The score and amount texts are filled only when it is true.
            boolean second = false;
            String status = mDataBean.getRecordsBean().getStatus();
            // Resolved only when the record's solve text equals the order_solved string. getSolve
            // must return non-null because isEmpty is called on it, and getStatus must too because
            // equals is called on status.
            boolean resolved = !mDataBean.getRecordsBean().getSolve().isEmpty() && mDataBean.getRecordsBean().getSolve().equals(mContext.getString(R.string.order_solved));

            // Hides every optional section first so each bind starts from the same state and only
            // the branches below reveal parts.
            viewHolder.hint.setVisibility(View.GONE);
            viewHolder.sharingCases.setVisibility(View.GONE);

            viewHolder.secondTitle.setVisibility(View.GONE);
            viewHolder.secondPart.setVisibility(View.GONE);
            viewHolder.thirdTitle.setVisibility(View.GONE);
            viewHolder.consultation.setVisibility(View.GONE);

            // For resolved orders, an attached appeal means the appeal succeeded and shows a fixed
            // green label. Without one, the status label and its color come from KeyWordsHelper.
            if (resolved) {
                viewHolder.currentStatus.setText("已解决");
                //已解决
                if (mDataBean.getRecordsBean().getAppealBean() != null) {
                    viewHolder.currentStatus.setText("已解决");
                    viewHolder.status.setVisibility(View.VISIBLE);
                    viewHolder.status.setText(mContext.getString(R.string.status_appeal_success));
                    viewHolder.status.setTextColor(mContext.getResources().getColor(R.color.color_79D8AC));
                } else {
                    viewHolder.status.setVisibility(View.VISIBLE);
                    viewHolder.status.setText(KeyWordsHelper.getOrderStatus(status));
                    viewHolder.status.setTextColor(mContext.getResources().getColor(KeyWordsHelper.getOrderStatusColor(status)));
                }

                // Only a resolved order in the completed status reveals case sharing, the score
                // section and the consultation content.
                if (status.equals(mContext.getString(R.string.status_completed))) {
                    viewHolder.sharingCases.setVisibility(View.VISIBLE);
                    second = true;
                    viewHolder.secondTitle.setVisibility(View.VISIBLE);
                    viewHolder.secondPart.setVisibility(View.VISIBLE);
                    viewHolder.thirdTitle.setVisibility(View.VISIBLE);
                    viewHolder.consultation.setVisibility(View.VISIBLE);
                }
            } else {
                // For unresolved orders with an appeal, a non-empty appeal solve text means the
                // appeal failed: it shows the failed label and the service number hint. An empty
                // solve text shows the ordinary status label. Both cases reveal the consultation
                // content.
                if (mDataBean.getRecordsBean().getAppealBean() != null) {
                    // 申诉
                    if (!mDataBean.getRecordsBean().getAppealBean().getSolve().isEmpty()) {
                        viewHolder.currentStatus.setText("未解决");
                        // 申诉失败
                        viewHolder.status.setVisibility(View.VISIBLE);
                        viewHolder.status.setText(mContext.getString(R.string.status_appeal_failed));
                        viewHolder.status.setTextColor(mContext.getResources().getColor(R.color.color_FB913C));
                        viewHolder.hint.setVisibility(View.VISIBLE);
                        viewHolder.hint.setText("有疑问请联系客服：" + serviceTel);
                    } else {
                        viewHolder.currentStatus.setText("未解决");
                        viewHolder.status.setVisibility(View.VISIBLE);

                        viewHolder.status.setText(KeyWordsHelper.getOrderStatus(status));
                        viewHolder.status.setTextColor(mContext.getResources().getColor(KeyWordsHelper.getOrderStatusColor(status)));
                    }
                    viewHolder.thirdTitle.setVisibility(View.VISIBLE);
                    viewHolder.consultation.setVisibility(View.VISIBLE);
                } else if (status.equals(mContext.getString(R.string.status_consultation)) || status.equals(mContext.getString(R.string.status_waiting))) {
                    viewHolder.currentStatus.setText(KeyWordsHelper.getOrderStatus(status));
                    viewHolder.status.setVisibility(View.GONE);
                } else {
                    viewHolder.currentStatus.setText("未解决");
                    viewHolder.status.setVisibility(View.VISIBLE);

                    viewHolder.status.setText(KeyWordsHelper.getOrderStatus(status));
                    viewHolder.status.setTextColor(mContext.getResources().getColor(KeyWordsHelper.getOrderStatusColor(status)));
                }
            }

            viewHolder.orderNum.setText(mDataBean.getRecordsBean().getId());
            viewHolder.consultationDate.setText(mDataBean.getRecordsBean().getStartTime());
            // Scores get the 分 suffix and the amount a ¥ prefix; for example, a total of 90 shows
            // as 90分.
            if (second) {
                viewHolder.replyTimeScore.setText(mDataBean.getRecordsBean().getRespondPoints() + "分");
                viewHolder.replyQualityScore.setText(mDataBean.getRecordsBean().getQualityScore() + "分");
                viewHolder.replyTotalScore.setText(mDataBean.getRecordsBean().getTotalPoints() + "分");

                viewHolder.money.setText("¥" + mDataBean.getRecordsBean().getAmount());
            }

            // During consultation the header shows the chat button, the first tips view, the time
            // range, the user's name and the avatar. Otherwise it shows the chat history button,
            // the second tips view and a fixed info icon. Both tips views receive the same problem
            // type, so only their visibility differs.
            boolean inConsultation = mDataBean.getRecordsBean().getStatus().equals(mContext.getString(R.string.status_consultation));
            viewHolder.chat.setVisibility(inConsultation ? View.VISIBLE : View.GONE);
            viewHolder.chatHistory.setVisibility(inConsultation ? View.GONE : View.VISIBLE);
            viewHolder.tips.setVisibility(inConsultation ? View.VISIBLE : View.GONE);
            viewHolder.tips.setText(mDataBean.getRecordsBean().getProblemType());
            viewHolder.tip2.setVisibility(inConsultation ? View.GONE : View.VISIBLE);
            viewHolder.tip2.setText(mDataBean.getRecordsBean().getProblemType());

            viewHolder.timeRange.setVisibility(inConsultation ? View.VISIBLE : View.GONE);
            viewHolder.timeRange.setText(TimeUtils.getTimeRange(mDataBean.getRecordsBean().getStartTime()));
            if (inConsultation) {
                // The avatar path goes through PathUtil.urlPath before loading. getUser must be
                // non-null in every state, because the name is read from it on every bind.
                LoadImageUtils.loadImage(PathUtil.urlPath(mDataBean.getRecordsBean().getUser().getAvatar()), viewHolder.icon);
            } else {
                viewHolder.icon.setImageResource(R.mipmap.ic_base_info);
            }
            viewHolder.name.setVisibility(inConsultation ? View.VISIBLE : View.GONE);
            viewHolder.name.setText(mDataBean.getRecordsBean().getUser().getName());

            viewHolder.describeShort.setText(mDataBean.getRecordsBean().getIntro());
            // The consultation count and the solved rate appear twice: as labelled text here and
            // as bare values in amount, solved and percent below. The percentage string is shown
            // exactly as received.
            viewHolder.frequency.setText("咨询次数：" + mDataBean.getTotal());
            viewHolder.finishedPercent.setText("咨询解决率：" + mDataBean.getCompletedPercentage());
            viewHolder.describeContent.setText(mDataBean.getRecordsBean().getInformation());

            viewHolder.consultation.setText(mDataBean.getRecordsBean().getContent());

            viewHolder.amount.setText(String.valueOf(mDataBean.getTotal()));
            viewHolder.solved.setText(String.valueOf(mDataBean.getCompletedTotal()));
            viewHolder.percent.setText(mDataBean.getCompletedPercentage());

            // Each header listener drops the tap when no listener is set or when AntiShake.check
            // returns true for the view id.
            viewHolder.sharingCases.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener == null || AntiShake.check(v.getId())) {
                        return;
                    }
                    onItemClickListener.onShareDetailClick(mDataBean.getRecordsBean());
                }
            });

            // An order waiting for its report (待提交咨询报告) opens the report from its status.
            boolean reportDue = mDataBean.getRecordsBean().getConsultingReport().isEmpty() && (status.equals(mContext.getString(R.string.status_consultation_report))
                    || status.equals(mContext.getString(R.string.status_appeal_completed)) || status.equals(mContext.getString(R.string.status_reply_timeout)));
            // reportDue is captured when the header is bound. A status tap reports only if, at
            // that bind, the record had no consulting report and one of the three statuses.
            viewHolder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener == null || !reportDue || AntiShake.check(v.getId())) {
                        return;
                    }
                    onItemClickListener.onReport(mDataBean.getRecordsBean());
                }
            });

            viewHolder.chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener == null || AntiShake.check(v.getId())) {
                        return;
                    }
                    // Chat opens with the record's team id and its order id, while chat history
                    // below needs only the order id.
                    onItemClickListener.onChat(mDataBean.getRecordsBean().getTeamId(), mDataBean.getRecordsBean().getId());
                }
            });
            viewHolder.chatHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener == null || AntiShake.check(v.getId())) {
                        return;
                    }
                    onItemClickListener.onChatHistory(mDataBean.getRecordsBean().getId());
                }
            });

        } else {
            // The header takes position 0, so row n shows record n-1; for example, position 1
            // binds the first record.
            RecordsBean record = mDataBean.getHistoryOrderBean().getRecords().get(position - 1);
            viewHolder.intro.setText(String.valueOf(record.getIntro()));
            viewHolder.historyTime.setText(record.getStartTime());
            viewHolder.historyTips.setText(record.getProblemType());
            // The tap forwards the record captured at bind time, behind the same listener and
            // AntiShake checks as the header.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener == null || AntiShake.check(v.getId())) {
                        return;
                    }
                    onItemClickListener.onHistoryItemClick(record);
                }
            });
        }
    }

    /**
     * Holds views for either layout. The constructor fills only the fields of the layout matching
     * type, so the other layout's fields stay null, and onBindViewHolder reads only its own
     * branch's fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //        order_detail_top
        public TextView currentStatus;
        public TextView status;
        public TextView hint;
        public TextView sharingCases;

        public TextView orderNum;
        public TextView consultationDate;
        public TextView secondTitle;
        public TextView thirdTitle;
        public LinearLayout secondPart;
        public ShapedImageView icon;
        public TextView name;
        public TextView describeShort;
        public TextView tips;
        public TextView frequency;
        public TextView finishedPercent;
        public TextView describeContent;
        public TextView timeRange;
        public TextView tip2;
        public TextView chat;
        public TextView chatHistory;

        public TextView replyTimeScore;
        public TextView replyQualityScore;
        public TextView replyTotalScore;
        public TextView money;
        public TextView consultation;

        public TextView amount;
        public TextView solved;
        public TextView percent;

        //        item_consultation_history
        public ConstraintLayout item;
        public TextView intro;
        public TextView historyTime;
        public TextView historyTips;


        public ViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            // Both layouts use the ids time_tv and tips_tv. The header maps them to timeRange and
            // tips, and the history row maps them to historyTime and historyTips.
            if (type == R.layout.item_order_detail_top) {
                currentStatus = itemView.findViewById(R.id.current_status_tv);
                status = itemView.findViewById(R.id.status_tv);
                hint = itemView.findViewById(R.id.hint_tv);
                sharingCases = itemView.findViewById(R.id.sharing_cases_tv);
                orderNum = itemView.findViewById(R.id.order_num_tv);
                consultationDate = itemView.findViewById(R.id.consultation_date_tv);
                secondTitle = itemView.findViewById(R.id.second_title_tv);
                secondPart = itemView.findViewById(R.id.second_part_ll);
                icon = itemView.findViewById(R.id.icon_iv);
                name = itemView.findViewById(R.id.name_tv);
                describeShort = itemView.findViewById(R.id.describe_short_tv);
                tips = itemView.findViewById(R.id.tips_tv);
                frequency = itemView.findViewById(R.id.frequency_tv);
                finishedPercent = itemView.findViewById(R.id.finished_percent_tv);
                describeContent = itemView.findViewById(R.id.describe_content_tv);
                timeRange = itemView.findViewById(R.id.time_tv);
                tip2 = itemView.findViewById(R.id.tip2_tv);
                chat = itemView.findViewById(R.id.chat_tv);
                chatHistory = itemView.findViewById(R.id.chat_history_tv);

                replyTimeScore = itemView.findViewById(R.id.reply_time_score);
                replyQualityScore = itemView.findViewById(R.id.reply_quality_score);
                replyTotalScore = itemView.findViewById(R.id.reply_total_score);
                money = itemView.findViewById(R.id.money_tv);
                thirdTitle = itemView.findViewById(R.id.third_title_tv);
                consultation = itemView.findViewById(R.id.consultation_tv);

                amount = itemView.findViewById(R.id.amount_tv);
                solved = itemView.findViewById(R.id.solved_tv);
                percent = itemView.findViewById(R.id.percent_tv);
            } else {
                item = itemView.findViewById(R.id.item_ct);
                intro = itemView.findViewById(R.id.intro_tv);
                historyTime = itemView.findViewById(R.id.time_tv);
                historyTips = itemView.findViewById(R.id.tips_tv);
            }
        }


    }
}
