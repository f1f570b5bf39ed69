/*
 * Shows RecordsBean replies as rows of response text separated by dividers, with single-choice
 * selection kept in each bean's select flag. The first bind of position 0 preselects that reply; a
 * tap runs the select helper with false over the list, flips the tapped reply, tells the optional
 * listener and rebinds all rows.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.view.View;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.util.SelectHelper;

import java.util.List;

public class GrabReplyAdapter extends CommonAdapter<RecordsBean> {

    /**
     * Cleared once position 0 is first bound, so the preselect happens once per adapter instance
     * and later rebinds of row 0 keep whatever the user chose.
     */
    private boolean isFirst = true;

    private OnDialogReplyClickListener onDialogReplyClickListener;

    public GrabReplyAdapter(Context context, List<RecordsBean> data) {
        super(context, data, R.layout.item_grab_reply);
    }

    public void setOnDialogReplyClickListener(OnDialogReplyClickListener onDialogReplyClickListener) {
        this.onDialogReplyClickListener = onDialogReplyClickListener;

    }

    @Override
    public void bindItem(final ViewHolder holder, int position) {
        final RecordsBean reply = data.get(position);
        if (isFirst && position == 0) {
            reply.setSelect(true);
            isFirst = false;
        }
        holder.setText(R.id.reply_tv, reply.getResponse());
        // Hides the divider under the last row only; with three replies, rows 0 and 1 show it and
        // row 2 does not.
        holder.getView(R.id.divider_view).setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        holder.getView(R.id.reply_tv).setSelected(reply.isSelect());
        holder.getView(R.id.reply_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection changes even when no listener is set, and the listener receives the
                // reply after its flag has flipped.
                SelectHelper.selectAllSelectBeans(data, false);
                holder.getView(R.id.reply_tv).setSelected(!reply.isSelect());
                reply.setSelect(!reply.isSelect());
                if (onDialogReplyClickListener != null) {
                    onDialogReplyClickListener.OnSelect(reply);
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnDialogReplyClickListener {
        void OnSelect(RecordsBean reply);
    }
}
