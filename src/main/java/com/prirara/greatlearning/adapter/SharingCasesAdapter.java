/*
 * Binds each RecordsBean to an item_sharing_cases row through CommonAdapter. Each row shows the
 * avatar and name, the problem tag, the visitor description, the date and the counts for
 * communication, collects, likes and replies. Taps on the collect, like and comment counts and on
 * the whole row are passed to OnItemClickListener with the position of the row as bound.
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

public class SharingCasesAdapter extends CommonAdapter<RecordsBean> {

    public OnItemClickListener onItemClickListener;

    public SharingCasesAdapter(Context context, List<RecordsBean> data) {
        super(context, data, R.layout.item_sharing_cases);
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        RecordsBean bean = data.get(position);
        LoadImageUtils.loadImage(PathUtil.urlPath(bean.getAvatar()), holder.getView(R.id.icon_iv));
        holder.setText(R.id.name_tv, bean.getName());
        holder.setText(R.id.character_tv, context.getString(R.string.character_teacher));
        // The tag view is hidden when the problem type is empty.
        holder.getView(R.id.tips_tv).setVisibility(bean.getProblemType().isEmpty() ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tips_tv, bean.getProblemType());
        CustomTextView describeContentTv = holder.getView(R.id.describe_content_tv);
        // The blue label and the intro are joined into one HTML-styled string before
        // CustomTextView.getSpannableString processes it.
        describeContentTv.setText(CustomTextView.getSpannableString(context, 23, Html.fromHtml("<font color='#5AB6F1'>来访者描述：</font>" + bean.getIntro())));
        holder.setText(R.id.communication_time_tv, "交流次数：" + bean.getFrequency());
        TextView collectCountTv = holder.getView(R.id.collect_count_tv);
        collectCountTv.setText(bean.getCollect());
        // An isCollect of 1 selects the collect count and any other value clears it, so a recycled
        // row never keeps a stale state.
        collectCountTv.setSelected(bean.getIsCollect() == 1);
        collectCountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null&&!AntiShake.check(view.getId())) {
                    onItemClickListener.onCollect(position);//收藏
                }
            }
        });
        TextView phraseCountTv = holder.getView(R.id.phrase_count_tv);
        phraseCountTv.setSelected(bean.getIsLike()==1);
        phraseCountTv.setText(String.valueOf(bean.getLikenum()));
        phraseCountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other taps here, the like tap does not go through AntiShake, so quick
                // repeated taps each reach onPhrase.
                if (onItemClickListener != null) {
                    onItemClickListener.onPhrase(position);//点赞
                }
            }
        });
        holder.setText(R.id.comment_count_tv, String.valueOf(bean.getReply()));
        holder.getView(R.id.comment_count_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null&&!AntiShake.check(view.getId())) {
                    onItemClickListener.onComment(bean, position);//评论
                }
            }
        });
        // createTime is parsed with the yyyy-MM-dd HH:mm:ss pattern into a long, then formatted
        // for display by TimeUtil.getTimeShowString2 with the yyyy.MM.dd pattern.
        holder.setText(R.id.date_tv, TimeUtil.getTimeShowString2(TimeUtils.str2Long(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), true, "yyyy.MM.dd"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null&&!AntiShake.check(view.getId())) {
                    onItemClickListener.onDetails(bean, position);//查看详情
                }
            }
        });
    }

    /**
     * Each callback gets the position as bound, and onDetails and onComment also get the record
     * itself.
     */
    public interface OnItemClickListener {
        void onDetails(RecordsBean bean, int position);

        void onCollect(int position);

        void onPhrase(int position);

        void onComment(RecordsBean bean, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
