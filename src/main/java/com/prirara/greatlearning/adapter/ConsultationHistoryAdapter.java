/*
 * Shows a summary header followed by one row for each historical order record of a single
 * ConsultationHistoryBean. Position 0 is the header, and position n maps to record index n-1.
 * getItemViewType returns layout ids, which onCreateViewHolder inflates directly and ViewHolder
 * uses to decide which child views to look up. Row taps pass the record to the listener, throttled
 * by AntiShake.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.ConsultationHistoryBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.util.clickCheck.AntiShake;

public class ConsultationHistoryAdapter extends RecyclerView.Adapter<ConsultationHistoryAdapter.ViewHolder> {

    public LayoutInflater mInflater;
    /**
     * Holds both the header totals and the record list; it is read on every count and bind.
     */
    public ConsultationHistoryBean mDataBean;
    public Context mContext;

    public interface OnItemClickListener{
        void onItemClick(RecordsBean record);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener onItemClickListener;

    public ConsultationHistoryAdapter(Context context, ConsultationHistoryBean consultationHistoryBean) {
        this.mInflater=LayoutInflater.from(context);
        this.mDataBean=consultationHistoryBean;
        this.mContext=context;
    }

    @Override
    public int getItemCount() {
        // One extra item for the header; 3 records give 4 items, and an empty record list still
        // shows the header.
        return mDataBean.getHistoryOrderBean().getRecords().size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final ConsultationHistoryAdapter.ViewHolder holder, final int position) {
        // The view type is compared with the header layout id to pick which fields to fill.
        if(getItemViewType(position) == R.layout.item_consultation_history_top){
            holder.amountTv.setText(String.valueOf(mDataBean.getTotal()));
            holder.solvedTv.setText(String.valueOf(mDataBean.getCompletedTotal()));
            // The percentage is shown as the bean returns it.
            holder.percentTv.setText(mDataBean.getCompletedPercentage());
        }else {
            // The header takes position 0, so records are read at position-1.
            final RecordsBean record = mDataBean.getHistoryOrderBean().getRecords().get(position-1);
            holder.introTv.setText(String.valueOf(record.getIntro()));
            holder.timeTv.setText(record.getStartTime());
            holder.tipsTv.setText(record.getProblemType());
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null && !AntiShake.check(v.getId())){
                        onItemClickListener.onItemClick(record);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ConsultationHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is itself a layout resource id, so it is inflated as it is.
        View view= mInflater.inflate(viewType,parent,false);
        return new ViewHolder(view,viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return R.layout.item_consultation_history_top;
        }
        return R.layout.item_consultation_history;
    }

    /**
     * Only the fields for its own layout are looked up; the fields for the other layout stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView amountTv;
        public TextView solvedTv;
        public TextView percentTv;
        public TextView introTv;
        public TextView timeTv;
        public TextView tipsTv;
        public ConstraintLayout itemLayout;

        public ViewHolder(@NonNull View itemView,int layoutId) {
            super(itemView);
            // Header holders get only the three total views; row holders get only the row views
            // and the clickable container.
            if(layoutId ==  R.layout.item_consultation_history_top){
                amountTv=itemView.findViewById(R.id.amount_tv);
                solvedTv=itemView.findViewById(R.id.solved_tv);
                percentTv=itemView.findViewById(R.id.percent_tv);
            }else {
                itemLayout=itemView.findViewById(R.id.item_ct);
                introTv=itemView.findViewById(R.id.intro_tv);
                timeTv=itemView.findViewById(R.id.time_tv);
                tipsTv=itemView.findViewById(R.id.tips_tv);
            }
        }

    }

}
