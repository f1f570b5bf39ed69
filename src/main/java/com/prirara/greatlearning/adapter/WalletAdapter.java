/*
 * Shows a wallet screen in one RecyclerView. Row 0 summarises the WalletBean amounts, and the
 * following rows are the transaction records from the WalletListBean, or a single empty view when
 * there are none. getItemViewType returns a layout resource id, which onCreateViewHolder inflates
 * and the ViewHolder uses to choose which views to find. Each record row is styled as income or
 * withdrawal by comparing its type with earnings.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.WalletBean;
import com.prirara.greatlearning.entity.WalletDataBean;
import com.prirara.greatlearning.entity.WalletListBean;

/**
 * 钱包适配器
 */
public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.ViewHolder> {

    public LayoutInflater mInflater;
    public WalletDataBean mDataBean;
    public Context mContext;

    public WalletAdapter(Context context, WalletDataBean dataBean) {
        mInflater = LayoutInflater.from(context);
        this.mDataBean = dataBean;
        this.mContext = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        //adapter_text
        public TextView financialSummaryTv, frozenTv, availableTv, idTv, timeTv, typeTv, moneyTv;
        //adapter_image
        public ImageView typeIv;

        /**
         * Every layout other than the top one, including the empty view, takes the record branch;
         * the empty view is never bound, so those lookups go unused for it.
         */
        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            if (viewType == R.layout.item_wallet_top) {//钱包顶部
                financialSummaryTv = itemView.findViewById(R.id.financial_summary_tv);
                frozenTv = itemView.findViewById(R.id.frozen_tv);
                availableTv = itemView.findViewById(R.id.available_tv);
            } else {//流水列表
                idTv = itemView.findViewById(R.id.id_tv);
                timeTv = itemView.findViewById(R.id.time_tv);
                typeIv = itemView.findViewById(R.id.type_iv);
                typeTv = itemView.findViewById(R.id.type_tv);
                moneyTv = itemView.findViewById(R.id.money_tv);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With no records there are still two rows, the header and the empty view; otherwise there
        // is one header plus one row per record, so 3 records give 4 rows.
        if (mDataBean.getWalletListBean().getRecords().isEmpty()) {
            return 2;//顶部2个 顶部 + 空view
        } else {
            return mDataBean.getWalletListBean().getRecords().size() + 1;//+1为顶部的钱包
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Row 0 shows the summary amounts, and list rows read the record at position minus one.
        // The empty-view type matches neither branch, so it is left as inflated.
        if (type == R.layout.item_wallet_top) {//总出入
            WalletBean walletBean = mDataBean.getWalletBean();
            holder.financialSummaryTv.setText(String.valueOf(walletBean.getAmount()));//累计提取财务
            holder.frozenTv.setText(String.valueOf(walletBean.getBlocked()));//冻结
            holder.availableTv.setText(String.valueOf(walletBean.getBalance()));//可用
        } else if (type == R.layout.item_wallet_list) {
            //明细
            WalletListBean.RecordsBean recordsBean = mDataBean.getWalletListBean().getRecords().get(position - 1);
            holder.idTv.setText(recordsBean.getId());//编号
            // Dashes become dots, so a yyyy-MM-dd date shows as yyyy.MM.dd.
            holder.timeTv.setText(recordsBean.getCreateTime().replace("-", "."));//时间
            // Only the exact type earnings counts as income; any other type shows the withdrawal
            // icon, label, minus sign and orange colour.
            holder.typeIv.setImageResource(recordsBean.getType().equals("earnings") ? R.mipmap.ic_income : R.mipmap.ic_withdraw);
            holder.typeTv.setText(recordsBean.getType().equals("earnings") ? "收入" : "提现");
            holder.moneyTv.setText((recordsBean.getType().equals("earnings") ? "+" : "-") + recordsBean.getMoney());//钱
            holder.moneyTv.setTextColor(recordsBean.getType().equals("earnings") ? mContext.getResources().getColor(R.color.color_main)
                    : mContext.getResources().getColor(R.color.color_FB913C));
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(viewType, parent, false);
        return new ViewHolder(inflate, viewType);
    }

    /**
     * 视图类型
     */
    @Override
    public int getItemViewType(int position) {
        // This empty check matches getItemCount, so row 1 is the empty view exactly when the
        // record list is empty.
        if (position == 0) {
            return R.layout.item_wallet_top;//钱包顶部
        } else {
            if (mDataBean.getWalletListBean().getRecords().isEmpty()) {
                return R.layout.custom_empty_view;//空view
            } else {
                return R.layout.item_wallet_list;//流水列表
            }
        }
    }
}
