/*
 * Shows each order RecordsBean as an item_unfinished_order row with its id, start time, team
 * avatar and name, and intro. The isFinished flag given at construction decides whether the status
 * label appears. The label's text and colour both come from the record's status through
 * KeyWordsHelper. A row tap hands the whole record to OnOrderClickListener.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.TimeUtils;

import java.util.List;

/**
 * 未完成订单
 */
public class UnfinishedOrderAdapter extends CommonAdapter<RecordsBean> {

    public OnOrderClickListener onOrderClickListener;
    /**
     * True hides the status label on every row; it is set once in the constructor and read in
     * bindItem.
     */
    public boolean isFinished;

    public UnfinishedOrderAdapter(Context context, List<RecordsBean> data, boolean isFinished) {
        super(context, data, R.layout.item_unfinished_order);
        this.isFinished = isFinished;

    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        // Each text view gets one field of the record, and the start time goes through
        // TimeUtils.getTimeRange instead of being shown raw.
        RecordsBean record = data.get(position);
        //id
        holder.setText(R.id.no_tv, record.getId());
        //time
        holder.setText(R.id.time_tv, TimeUtils.getTimeRange(record.getStartTime()));
        //icon
        LoadImageUtils.loadImage(PathUtil.urlPath(record.getTeamAvatar()), holder.getView(R.id.icon_iv));
        //name
        holder.setText(R.id.name_tv, record.getTeamName());
        //content
        holder.setText(R.id.content_tv, record.getIntro());

        TextView statusTv = holder.getView(R.id.status_tv);
        statusTv.setVisibility(isFinished ? View.GONE : View.VISIBLE);
        statusTv.setText(KeyWordsHelper.getOrderStatus(record.getStatus()));
        // KeyWordsHelper supplies a colour resource id, which is resolved to an actual colour
        // here.
        statusTv.setTextColor(context.getResources().getColor(KeyWordsHelper.getOrderStatusColor(record.getStatus())));
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is ignored when no listener is set or when AntiShake.check returns true
                // for this view id.
                if (onOrderClickListener != null&&!AntiShake.check(view.getId())) {
                    onOrderClickListener.onItemClick(record);
                }
            }
        });
    }

    public interface OnOrderClickListener {
        void onItemClick(RecordsBean record);
    }

    public void setOnOrderClickListener(OnOrderClickListener onOrderClickListener) {
        this.onOrderClickListener = onOrderClickListener;
    }
}
