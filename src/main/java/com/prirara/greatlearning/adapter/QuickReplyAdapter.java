/*
 * Lists quick reply texts taken from each record's response, hiding the divider under the last
 * row. A tap passes the record to OnItemClick, unless no listener is set or AntiShake.check
 * returns true for the view id.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.view.View;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;

import java.util.List;

public class QuickReplyAdapter extends CommonAdapter<RecordsBean> {
    public QuickReplyAdapter(Context context, List<RecordsBean> mDatas) {
        super(context, mDatas, R.layout.item_quick_reply);
    }

    public interface OnItemClick {
        void onItem(RecordsBean recordsBean);
    }

    public OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void bindItem(ViewHolder holder, int position) {
        RecordsBean item = data.get(position);
        // Only the last row loses its divider; with 3 replies, position 2 hides it and positions 0
        // and 1 show it.
        holder.getView(R.id.divider).setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.content_tv, item.getResponse());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick == null || AntiShake.check(v.getId())) {
                    return;
                }
                onItemClick.onItem(item);
            }
        });
    }

}
