/*
 * Binds withdrawal records to list rows. CommonAdapter inflates item_withdraw_record and calls
 * bindItem for each position, which fills the row's text views from the record and colours the
 * status through KeyWordsHelper.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.WithdrawListBean;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;

import java.util.List;

/**
 * 提现记录: one row per withdrawal with amount, fee, time, review status and payment number.
 */
public class WithdrawRecordsAdapter extends CommonAdapter<WithdrawListBean.RecordsBean> {

    public WithdrawRecordsAdapter(Context context, List<WithdrawListBean.RecordsBean> data) {
        super(context, data, R.layout.item_withdraw_record);
    }

    @Override
    public void bindItem(@NonNull ViewHolder holder, int position) {
        // data and context are fields inherited from CommonAdapter.
        WithdrawListBean.RecordsBean item = data.get(position);
        holder.setText(R.id.withdraw_amount_tv, "提现金额：" + item.getAmount() + "元");
        holder.setText(R.id.withdraw_commission_tv, "手续费：" + item.getCommission() + "元");
        holder.setText(R.id.withdraw_time_tv, item.getCreateTime());
        holder.setText(R.id.withdraw_status_tv, KeyWordsHelper.getExamineStatus(item.getStatus()));
        TextView statusTv = holder.getView(R.id.withdraw_status_tv);
        // The same status code picks both the label set above and the colour resource here, so
        // text and colour stay in step. ContextCompat turns the resource id into a colour value.
        statusTv.setTextColor(ContextCompat.getColor(context, KeyWordsHelper.getExamineStatusColor(item.getStatus())));
        holder.setText(R.id.withdraw_payment_no_tv, "流水号：" + item.getPaymentNo());
    }
}
