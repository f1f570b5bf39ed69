/*
 * Binds message rows: each RecordsBean fills a type icon, an unread dot, a title, the content and
 * a date. The public deleteMode flag decides what a row tap does. changeMode flips that flag and
 * redraws every row, which shows or hides each row's select marker. In delete mode a tap toggles
 * the record's select flag and reports it through onSelected. Otherwise the tap goes to onDetail
 * with the record and its position. Taps do nothing until a listener is set.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.view.View;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.TimeUtils;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.List;

public class MyMessageAdapter extends CommonAdapter<RecordsBean> {
    /**
     * Read on every bind, so change it through changeMode so that the rows are redrawn.
     */
    public boolean deleteMode;

    public MyMessageAdapter(Context context, List<RecordsBean> mDatas) {
        super(context, mDatas, R.layout.item_my_message);
    }

    public void changeMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyDataSetChanged();
    }

    public interface OnDeletModeListener {
        void onSelected(RecordsBean recordsBean);

        void onDetail(RecordsBean recordsBean, int position);
    }

    public OnDeletModeListener onDeletModeListener;

    public void setOnDeletModeListener(OnDeletModeListener onDeletModeListener) {
        this.onDeletModeListener = onDeletModeListener;
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        RecordsBean item = data.get(position);
        LoadImageUtils.loadImage("", holder.getView(R.id.message_type_iv), KeyWordsHelper.getSystemMessageImg(item.getType()));
        holder.getView(R.id.red_iv).setVisibility(item.isHaveRead() ? View.GONE : View.VISIBLE);
        holder.setText(R.id.title_tv, item.getTitle());
        holder.setText(R.id.content_tv, item.getContent());
        // Assumes createTime arrives as yyyy-MM-dd HH:mm:ss; it is parsed to a long and handed to
        // TimeUtil with yyyy/MM/dd as the display pattern.
        holder.setText(R.id.date_tv, TimeUtil.getTimeShowString2(TimeUtils.str2Long(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss") , false, "yyyy/MM/dd"));
        holder.getView(R.id.item_select_tv).setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        holder.getView(R.id.item_select_tv).setSelected(item.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeletModeListener != null) {
                    // Toggles the record's own flag, so the selection survives rebinding. For
                    // example, an unselected record becomes selected and onSelected receives it
                    // with isSelect true.
                    if (deleteMode) {
                        holder.getView(R.id.item_select_tv).setSelected(!item.isSelect());
                        item.setSelect(!item.isSelect());
                        onDeletModeListener.onSelected(item);
                        notifyDataSetChanged();
                    } else {
                        onDeletModeListener.onDetail(item, position);
                    }
                }
            }
        });
    }
}
