/*
 * Renders RecordsBean consultation requests as cards with avatar, name, short and long
 * description, problem tag, two counters and create time, plus a grab button that hands the record
 * to an optional listener. One adapter-wide shadow flag dims every card at once: shadowChanged
 * stores it and rebinds all rows, and bindItem reads it for the card background's selected state,
 * the avatar and button alpha and the intro text color.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.TimeUtils;

import java.util.List;

public class GrabSheetAdapter extends CommonAdapter<RecordsBean> {

    private OnSheetItemClickListener onSheetItemClickListener;

    /**
     * Shared by all rows rather than kept per record; false until shadowChanged is first called.
     */
    private boolean shadowState;

    public GrabSheetAdapter(Context context, List<RecordsBean> data) {
        super(context, data, R.layout.item_grab_sheet);
    }

    public void setOnSheetItemClickListener(OnSheetItemClickListener onSheetItemClickListener) {
        this.onSheetItemClickListener = onSheetItemClickListener;
    }

    public void shadowChanged(boolean shadowState) {
        this.shadowState = shadowState;
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        final RecordsBean record = data.get(position);
        // The leftover tip appears only when the field is exactly "YES"; any other value,
        // including a lowercase one, hides it.
        holder.getView(R.id.left_tip_tv).setVisibility(record.getLeftover().equals("YES") ? View.VISIBLE : View.GONE);
        ShapedImageView imageView = holder.getView(R.id.icon_iv);
        LoadImageUtils.loadImage(PathUtil.urlPath(record.getAvatar()), imageView);
        holder.setText(R.id.name_tv, record.getName());
        holder.setText(R.id.describe_short_tv, record.getInformation());
        // An empty problem type hides the tag; otherwise it is shown and refilled, so a recycled
        // row never keeps an earlier record's tag.
        if (record.getProblemType().isEmpty()) {
            holder.getView(R.id.tips_tv).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tips_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.tips_tv, record.getProblemType());
        }
        // Both counters are a fixed label prefix followed by the raw value from the record, with
        // no number formatting applied here.
        holder.setText(R.id.frequency_tv, "咨询次数：" + record.getTotal());
        holder.setText(R.id.finished_percent_tv, "咨询解决率：" + record.getCompletedPercentage());
        TextView textView = holder.getView(R.id.describe_content_tv);
        textView.setText(record.getIntro());
        // time_tv is filled only when a create time is present, and emptied otherwise.
        if (!record.getCreateTime().isEmpty()) {
            holder.setText(R.id.time_tv,TimeUtils.getTimeRange(record.getCreateTime()));
        } else {
            holder.setText(R.id.time_tv, "");
        }
        holder.getView(R.id.item_grab_bg_ct).setSelected(shadowState);
        // Shadowed cards drop avatar and grab button to 60% opacity and switch the intro to the
        // color_999999 resource; unshadowed ones restore full opacity and color_666666.
        imageView.setAlpha(shadowState ? 0.6f : 1f);
        textView.setTextColor(shadowState ? context.getResources().getColor(R.color.color_999999) : context.getResources().getColor(R.color.color_666666));
        holder.getView(R.id.grab_tv).setAlpha(shadowState ? 0.6f : 1f);
        // The click is wired regardless of shadow state, so a dimmed card still forwards its
        // record when grab is tapped.
        holder.getView(R.id.grab_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSheetItemClickListener != null) {
                    onSheetItemClickListener.onGrabClick(record);
                }
            }
        });
    }

    public interface OnSheetItemClickListener {

        void onGrabClick(RecordsBean record);

    }
}
