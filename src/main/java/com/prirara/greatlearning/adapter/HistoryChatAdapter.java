/*
 * Shows a chat history as a RecyclerView of sent and received message bubbles, using the layout
 * resource id itself as the view type. getItemViewType picks the send layout for messages whose
 * sender equals the counselor status string, onCreateViewHolder inflates that id directly, and the
 * ViewHolder looks up only the views of that layout. onBindViewHolder fills the bubble, an
 * optional avatar and a time header that appears on the first message and after gaps of more than
 * 30 minutes as measured by minutesBetween. Long presses on text bubbles report the view and its
 * shown text to the listener.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.HistoryBean;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.TimeUtils;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryChatAdapter extends RecyclerView.Adapter<HistoryChatAdapter.ViewHolder> {

    /**
     * When true, each row hides its icon text and loads the sender avatar into icSv; when false
     * those views keep the visibility their layout gives them.
     */
    private boolean isNeedIcon;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * The constructor replaces this empty default with the caller's list as passed, so the adapter
     * reads whatever that list holds at bind time.
     */
    private List<HistoryBean> mData = new ArrayList<>();
    private OnChatItemClickListener onChatItemClickListener;

    public interface OnChatItemClickListener {
        void onLongChatClick(View view, String msg);
    }

    public HistoryChatAdapter(Context context, List<HistoryBean> mData, boolean isNeedIcon) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = mData;
        this.isNeedIcon = isNeedIcon;
    }

    public void setOnChatItemClickListener(OnChatItemClickListener onChatItemClickListener) {
        this.onChatItemClickListener = onChatItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning a layout id doubles as the view type, letting onCreateViewHolder inflate it
        // without a lookup; any sender value other than the counselor string, even one differing
        // only in case, gets the receive layout.
        if (mData.get(position).getSend().equals(context.getString(R.string.status_counselor))) {
            return R.layout.item_send_msg;
        } else {
            return R.layout.item_receive_msg;
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(viewType, viewGroup, false);
        return new ViewHolder(view, viewType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView msgTimeTv;
        ShapedImageView icSv;
        TextView sendTv;
        TextView sendIconTv;
        TextView receiveTv;
        TextView receiveIconTv;

        public ViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            // Send holders leave receiveTv and receiveIconTv null and receive holders leave sendTv
            // and sendIconTv null, so binding must branch on the same view type used here.
            if (type == R.layout.item_send_msg) {
                sendTv = itemView.findViewById(R.id.send_tv);
                sendIconTv = itemView.findViewById(R.id.send_icon_tv);
                msgTimeTv = itemView.findViewById(R.id.msg_time_tv);
                icSv = itemView.findViewById(R.id.ic_sv);
            } else {
                receiveTv = itemView.findViewById(R.id.receive_tv);
                receiveIconTv = itemView.findViewById(R.id.receive_icon_tv);
                msgTimeTv = itemView.findViewById(R.id.msg_time_tv);
                icSv = itemView.findViewById(R.id.ic_sv);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryBean historyBean = mData.get(position);
        if (getItemViewType(position) == R.layout.item_send_msg) {
            if (isNeedIcon) {
                holder.sendIconTv.setVisibility(View.GONE);
                holder.icSv.setVisibility(View.VISIBLE);
                LoadImageUtils.loadImage(historyBean.getAvatar(), holder.icSv);
            }
            // The header shows on row 0 and when this message is more than 30 minutes after the
            // previous one; for example 10:00:00 then 10:31:00 gives 31 and shows it, while
            // 10:30:00 gives exactly 30 and hides it.
            if (position == 0) {
                holder.msgTimeTv.setVisibility(View.VISIBLE);
                holder.msgTimeTv.setText(TimeUtil.getTimeShowString(historyBean.getMsgTimestamp(),true));
            } else {
                if (minutesBetween(mData.get(position - 1).getMsgTimestamp(),
                        historyBean.getMsgTimestamp()) > 30) {
                    holder.msgTimeTv.setVisibility(View.VISIBLE);
                    holder.msgTimeTv.setText(TimeUtil.getTimeShowString(historyBean.getMsgTimestamp(),true));
                } else {
                    holder.msgTimeTv.setVisibility(View.GONE);
                    // Text is reset while the header is hidden, so a recycled row never carries an
                    // older time into view.
                    holder.msgTimeTv.setText("0:00");
                }
            }
            // A sent TEXT message shows its body only when its attachment string is empty; any
            // other combination shows the attachment string.
            holder.sendTv.setText(historyBean.getMsgType().equals("TEXT") && historyBean.getAttach().isEmpty() ? historyBean.getBody() : historyBean.getAttach());
            if (historyBean.getMsgType().equals("TEXT")) {
                // Long press is wired only for text messages; others drop a recycled one.
                holder.sendTv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onChatItemClickListener.onLongChatClick(holder.sendTv, String.valueOf(holder.sendTv.getText()));
                        return true;
                    }
                });
            } else {
                holder.sendTv.setOnLongClickListener(null);
            }
        } else {
            if (isNeedIcon) {
                holder.receiveIconTv.setVisibility(View.GONE);
                holder.icSv.setVisibility(View.VISIBLE);
                LoadImageUtils.loadImage(historyBean.getAvatar(), holder.icSv);
            }
            if (position == 0) {
                holder.msgTimeTv.setVisibility(View.VISIBLE);
                holder.msgTimeTv.setText(TimeUtil.getTimeShowString(historyBean.getMsgTimestamp(),true));
            } else {
                if (minutesBetween(mData.get(position - 1).getMsgTimestamp(),
                        historyBean.getMsgTimestamp()) > 30) {
                    holder.msgTimeTv.setVisibility(View.VISIBLE);
                    holder.msgTimeTv.setText(TimeUtil.getTimeShowString(historyBean.getMsgTimestamp(),true));
                } else {
                    holder.msgTimeTv.setVisibility(View.GONE);
                    holder.msgTimeTv.setText("0:00");
                }
            }
            // Received messages use the body for every TEXT message whatever the attachment holds,
            // unlike the sent branch.
            holder.receiveTv.setText(historyBean.getMsgType().equals("TEXT") ? historyBean.getBody() : historyBean.getAttach());
            if (historyBean.getMsgType().equals("TEXT")) {
                holder.receiveTv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onChatItemClickListener.onLongChatClick(holder.receiveTv, String.valueOf(holder.receiveTv.getText()));
                        return true;
                    }
                });
            } else {
                holder.receiveTv.setOnLongClickListener(null);
            }
        }

    }

    /**
     * Both timestamps are formatted to "yyyy-MM-dd HH:mm:ss" strings with TimeUtils.long2String,
     * parsed back with that same pattern and subtracted, so the pattern's whole-second precision
     * applies before dividing by 60000; a 90-second gap yields 1.5. The first argument is the
     * earlier message, so the result is negative when it is later, and any format or parse
     * exception leaves the value at 0, which never exceeds 30 and so hides the header in the
     * callers.
     */
    private static double minutesBetween(long currentTime, long sendTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeInMillis1;
        long timeInMillis2;
        double minutes = 0;
        try {
            String startTime = TimeUtils.long2String(currentTime, "yyyy-MM-dd HH:mm:ss");
            String endTime = TimeUtils.long2String(sendTime, "yyyy-MM-dd HH:mm:ss");
            Calendar calendar1 = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            calendar1.setTime(simpleDateFormat.parse(startTime));
            timeInMillis1 = calendar1.getTimeInMillis();
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(format.parse(endTime));
            timeInMillis2 = calendar2.getTimeInMillis();
            minutes = (timeInMillis2 - timeInMillis1) / (1000 * 60.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minutes;
    }
}
