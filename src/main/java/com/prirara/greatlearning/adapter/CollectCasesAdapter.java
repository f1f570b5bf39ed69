/*
 * Lists collected case records with collect, like and comment counters and a delete-selection
 * mode. deleteMode, switched by changeMode, shows a selection column on each row and turns row
 * taps from opening details into toggling the record's select flag. Counter taps are ignored while
 * deleteMode is on. Every action is reported to the OnItemClickListener as a position, a record or
 * both.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.util.CustomTextView;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.TimeUtils;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.List;

public class CollectCasesAdapter extends CommonAdapter<RecordsBean> {
    public OnItemClickListener onItemClickListener;
    /**
     * When true, rows show their selection column and taps select rows instead of opening them.
     */
    public boolean deleteMode;

    public interface OnItemClickListener {
        void onCollect(int position);

        void onPhrase(int position);

        void onComment(RecordsBean recordsBean, int position);

        void onDetails(RecordsBean recordsBean, int position);

        void onSelected(RecordsBean recordsBean);
    }

    /**
     * Rebinds every row so the selection column and click behaviour follow the new mode at once.
     */
    public void changeMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public CollectCasesAdapter(Context context, List<RecordsBean> mData) {
        super(context, mData, R.layout.item_sharing_cases_select);
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        RecordsBean record = data.get(position);
        holder.getView(R.id.item_select_rl).setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        // The selected state comes from the record, so it survives row reuse.
        holder.getView(R.id.item_select_tv).setSelected(record.isSelect());
        LoadImageUtils.loadImage(PathUtil.urlPath(record.getAvatar()), holder.getView(R.id.icon_iv));
        holder.setText(R.id.name_tv, record.getName());
        holder.setText(R.id.character_tv, context.getString(R.string.character_teacher));
        // The problem-type tag is hidden when the type string is empty.
        holder.getView(R.id.tips_tv).setVisibility(!record.getProblemType().isEmpty() ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tips_tv, record.getProblemType());
        CustomTextView contentCTV = holder.getView(R.id.describe_content_tv);
        // The intro is prefixed with a coloured label as HTML, and the parsed text goes through
        // CustomTextView.getSpannableString with 23.0F before display.
        String contentText="<font color='#5AB6F1'>来访者描述：</font>" + record.getIntro();
        contentCTV.setText(CustomTextView.getSpannableString(context,23.0F,Html.fromHtml(contentText)));
        holder.setText(R.id.communication_time_tv, "交流次数：" + record.getFrequency());
        TextView collectCountTv = holder.getView(R.id.collect_count_tv);
        collectCountTv.setText(record.getCollect());
        // The collect counter looks selected only when getIsCollect returns 1; the like counter
        // uses getIsLike the same way.
        collectCountTv.setSelected(record.getIsCollect() == 1);
        collectCountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && !AntiShake.check(v.getId()) && !deleteMode) {
                    onItemClickListener.onCollect(position);
                }
            }
        });
        TextView phraseCountTv = holder.getView(R.id.phrase_count_tv);
        phraseCountTv.setSelected(record.getIsLike() == 1);
        phraseCountTv.setText(String.valueOf(record.getLikenum()));
        phraseCountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the collect and comment counters, this like click is not throttled by
                // AntiShake.
                if (onItemClickListener != null && !deleteMode) {
                    onItemClickListener.onPhrase(position);
                }
            }
        });
        holder.setText(R.id.comment_count_tv, String.valueOf(record.getReply()));
        holder.getView(R.id.comment_count_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && !AntiShake.check(v.getId()) && !deleteMode) {
                    onItemClickListener.onComment(record, position);
                }
            }
        });
        // createTime is parsed as "yyyy-MM-dd HH:mm:ss" into milliseconds, then formatted by
        // TimeUtil.getTimeShowString2 with the "yyyy.MM.dd" pattern.
        holder.setText(R.id.date_tv, TimeUtil.getTimeShowString2(TimeUtils.str2Long(record.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), true,"yyyy.MM.dd"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    if (deleteMode) {
                        // In delete mode the tapped view is updated directly, the record's flag
                        // flipped, the listener given the record, then all rows rebound.
                        holder.getView(R.id.item_select_tv).setSelected(!record.isSelect());
                        record.setSelect(!record.isSelect());
                        onItemClickListener.onSelected(record);
                        notifyDataSetChanged();
                    } else {
                        if (!AntiShake.check(v.getId())) {
                            // Hides the selection column before the details callback, which runs
                            // only when AntiShake lets the tap through.
                            holder.getView(R.id.item_select_rl).setVisibility(View.GONE);
                            onItemClickListener.onDetails(record, position);
                        }

                    }

                }
            }
        });
    }
}
