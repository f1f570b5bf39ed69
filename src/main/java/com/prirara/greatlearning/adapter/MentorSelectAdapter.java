/*
 * Lists RecordsBean mentors as selectable cards with avatar, name, referrer count, team count,
 * score, phone and introduction. Selection lives in each bean's select flag: a row tap runs the
 * select helper with false over the list, flips the tapped record, passes it to the optional
 * listener and rebinds every row so all cards redraw from their flags.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.view.View;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.SelectHelper;

import java.util.List;

public class MentorSelectAdapter extends CommonAdapter<RecordsBean> {

    private OnItemClickListener onItemClickListener;

    public MentorSelectAdapter(Context context, List<RecordsBean> data) {
        super(context, data, R.layout.item_mentorselect);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void bindItem(final ViewHolder holder, int position) {
        final RecordsBean record = data.get(position);
        // The avatar path goes through PathUtil.imgPath before loading into the icon view.
        LoadImageUtils.loadImage(PathUtil.imgPath(record.getAvatar()), holder.getView(R.id.icon_iv));
        holder.setText(R.id.name_tv, record.getName());
        // The referrer count and score each follow a fixed label prefix as raw values, with no
        // formatting here.
        holder.setText(R.id.finished_tv, "出师人数：" + record.getReferrer() + "人");
        holder.setText(R.id.team_count_tv, String.valueOf(record.getTeam()));
        holder.setText(R.id.consultation_tv, "咨询评分：" + record.getScore());
        holder.setText(R.id.tel_tv, record.getPhone());
        holder.setText(R.id.content_tv, record.getIntroduction());
        holder.getView(R.id.itemselect_tv).setSelected(record.isSelect());
        // The second indicator's selected state mirrors the record's offline flag and does not
        // change when the user taps the card.
        holder.getView(R.id.ivselect_tv).setSelected(record.getOffLine());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectHelper.selectAllSelectBeans(data, false);
                // The view is set from the negated flag just before the flag flips, keeping both
                // equal; selection updates even when no listener is registered.
                holder.getView(R.id.itemselect_tv).setSelected(!record.isSelect());
                record.setSelect(!record.isSelect());
                if (onItemClickListener != null) {
                    onItemClickListener.OnSelect(record);
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnItemClickListener {
        void OnSelect(RecordsBean record);
    }
}
