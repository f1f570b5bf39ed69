/*
 * Shows consultation team records with a per-row countdown of the reply time left. setNewData
 * stops any running timer, copies the records, works out each row's remaining milliseconds from
 * its latest message time plus limitTime minutes, then starts a Timer that fires MyTask every
 * second. MyTask runs on the timer's thread, subtracts 1000 ms from each running row and posts to
 * a main-looper Handler: what 1 rebinds that row with the payload "update-time", and what 2 passes
 * the record id to onTimeout. bindItem draws each row from the record, from incommingList (message
 * previews matched by team id) and from typeWords (the current tab). destroy stops the ticking.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.CourseMessageBean;
import com.prirara.greatlearning.entity.IncommingBean;
import com.prirara.greatlearning.entity.RecordsBean;
import com.prirara.greatlearning.entity.SystemMessageBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.helper.KeyWordsHelper;
import com.prirara.greatlearning.util.JsonUtil;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;
import com.prirara.lib_commom.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChatListAdapter extends CommonAdapter<RecordsBean> {
    /**
     * Incoming message entries; bindItem matches them to rows by team id to pick the preview text.
     * Replaced as a whole by setCurrent.
     */
    public List<IncommingBean> incommingList = new ArrayList<>();

    /**
     * Null until setNewData schedules a task; destroy cancels it and sets it back to null.
     */
    public Timer mTimer;
    public ChatListAdapter.MyTask mTask;
    public Handler mHandler;
    /**
     * Compared with KeyWordsHelper.UNFINISHED and COMPLETE in bindItem to choose which time,
     * countdown and status views a row shows.
     */
    public String typeWords = "";

    public interface OnListClickListener {
        void onLongClick(View view, String id);

        void onTeamClick(RecordsBean recordsBean, int position);

        void onTimeout(String orderId);
    }


    public OnListClickListener onListClickListener;

    public ChatListAdapter(Context context, List<RecordsBean> mData, String types) {
        super(context, mData, R.layout.item_chat_list);
        this.typeWords = types;
        // Bound to the main looper, so row refreshes and listener calls run on the UI thread even
        // though MyTask posts from the Timer's thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        notifyItemChanged(msg.arg1, "update-time");
                        break;
                    case 2:
                        if (onListClickListener != null) {
                            onListClickListener.onTimeout((String) msg.obj);
                        }
                        break;
                }
            }

        };
        // Created here but not scheduled; setNewData builds a fresh MyTask before each schedule,
        // because a TimerTask can be scheduled only once.
        mTask = new ChatListAdapter.MyTask();
    }


    public void bindAdapterToRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void destroy() {
        // Drops queued row refreshes (what 1); timeout messages (what 2) already queued are still
        // delivered.
        mHandler.removeMessages(1);
        if (mTimer != null) {
            // cancel stops future ticks and purge removes cancelled tasks from the queue; clearing
            // the field lets destroy run again with no effect.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    public void setCurrent(List<IncommingBean> list, @NonNull List<RecordsBean> records, int limitTime, String typeWords) {
        this.incommingList = list;
        this.typeWords = typeWords;
        setNewData(records, limitTime);
    }

    public void setNewData(@NonNull List<RecordsBean> records, int limitTime) {
        // Stops the previous timer first, so no second task ticks over the old list alongside the
        // new one.
        destroy();
        // A copy: the caller refills its own list on the main thread while MyTask reads this one.
        data = new ArrayList<>(records);
        for (int i = 0; i < data.size(); i++) {
            // Only rows that have a latest message time, were last sent by "USER" and have the
            // consultation status get a running countdown; all other rows are paused.
            if (!data.get(i).getLatestNewsTime().isEmpty() && data.get(i).getSend().equals("USER") && data.get(i).getStatus().equals(context.getString(R.string.status_consultation))) {
                // Example with limitTime 15: latest message at 10:00:00 gives a deadline of
                // 10:15:00. At 10:05:00 the difference is -600000, so the row gets 600000 ms and
                // runs; at 10:20:00 it is +300000, so the row is set to 0 and paused.
                long timeDifference = System.currentTimeMillis() - TimeUtils.str2Long(expriredDate(data.get(i).getLatestNewsTime(), limitTime), "yyyy-MM-dd HH:mm:ss");
                if (timeDifference <= 0) {
                    data.get(i).setLastest(Math.abs(timeDifference));
                    data.get(i).setPause(false);
                } else {
                    data.get(i).setLastest(0L);
                    data.get(i).setPause(true);
                }
            } else {
                data.get(i).setPause(true);
            }

        }
        // Rows are drawn with their starting values before the first tick.
        notifyDataSetChanged();

        mTask = new MyTask();
        mTimer = new Timer();
        // Delay 0 makes the first tick run at once, so each running row loses its first 1000 ms
        // right after it is drawn.
        mTimer.schedule(mTask, 0, 1000);

    }

    public class MyTask extends TimerTask {
        @Override
        public void run() {
            if (data.isEmpty()) {
                return;
            }

            // One tick works on the list it started with: setNewData may swap in another list
            // on the main thread meanwhile.
            List<RecordsBean> records = data;
            int count = records.size();
            for (int index = 0; index < count; index++) {
                RecordsBean consultationResultBean = records.get(index);

                // Rows with no message time, a zero remainder or the pause flag are left
                // untouched.
                if (!consultationResultBean.getLatestNewsTime().isEmpty() && consultationResultBean.getLastest() != 0) {
                    long latest = consultationResultBean.getLastest();
                    if (!consultationResultBean.isPause()) {
                        latest -= 1000;
                        // Values need not be whole seconds: 1500 ms becomes 500, then -500, which
                        // pauses the row, zeroes it and reports its id through a what 2 message
                        // instead of a row refresh.
                        if (latest <= 0) {
                            consultationResultBean.setPause(true);
                            consultationResultBean.setLastest(0L);
                            Message messageTimeout = mHandler.obtainMessage(2);
                            messageTimeout.obj = consultationResultBean.getId();
                            mHandler.sendMessage(messageTimeout);
                        } else {
                            consultationResultBean.setLastest(latest);
                            Message messages = mHandler.obtainMessage(1);
                            // The index refers to the list this tick started with.
                            messages.arg1 = index;
                            mHandler.sendMessage(messages);
                        }
                    }
                }

            }
        }
    }

    /**
     * Parses timeString as "yyyy-MM-dd HH:mm:ss", adds time minutes and formats the result back;
     * for example "… 10:00:00" with 15 gives "… 10:15:00". Returns null if the string does not
     * parse.
     */
    public static String expriredDate(String timeString, int time) {
        String formatDate = null;//格式化后的日期
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dt = sdf.parse(timeString);//将字符串转换为date类型
            dt.setTime(dt.getTime() + time * 60 * 1000);
            formatDate = sdf.format(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    /**
     * Formats the current moment with the same "yyyy-MM-dd HH:mm:ss" pattern.
     */
    public static String createDate(String timeString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String time = format.format(date);
        return time;
    }

    public void setOnListClickListener(OnListClickListener listener) {
        this.onListClickListener = listener;
    }


    @Override
    public void bindItem(ViewHolder holder, int position) {
        RecordsBean record = data.get(position);
        // The unread hint shows while the record is not marked as read.
        holder.getView(R.id.message_hintTv).setVisibility(record.isHaveRead() ? View.GONE : View.VISIBLE);
        // The long-press handler is attached only outside the UNFINISHED tab (a reused row loses it there).
        if (!typeWords.equals(KeyWordsHelper.UNFINISHED)) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onListClickListener != null) {
                        // The long press reaches the listener only when the current user's mentor
                        // id is empty; it returns true, so it consumes the event either way.
                        if (AppHelper.getUser()
                                .getUser()
                                .getMentorId()
                                .isEmpty()) onListClickListener.onLongClick(holder.itemView, record.getTeamId());
                    }
                    return true;
                }
            });
        } else {
            holder.itemView.setOnLongClickListener(null);
        }


        holder.getView(R.id.item_ct).setVisibility(View.VISIBLE);
        LoadImageUtils.loadImage(PathUtil.urlPath(record.getTeamAvatar()), holder.getView(R.id.team_iv));
        holder.setText(R.id.name_tv, record.getTeamName());
        // The first incoming entry with this row's team id supplies the preview, and the loop
        // stops there; each non-matching entry before it sets the record's own latest message,
        // which a later match overwrites. Valid JSON becomes the course name, the custom-info msg,
        // or a generic system notice; other content is shown as it is.
        for (int i = 0; i < incommingList.size(); i++) {
            if (incommingList.get(i).getTeamId().equals(record.getTeamId())) {
                String jsonString = incommingList.get(i).getContent();
                String msgNotice = jsonString;
                if (JsonUtil.getInstance().validate(jsonString)) {
                    Gson gson = new Gson();
                    if (jsonString.contains(context.getString(R.string.courseJson))) {
                        msgNotice = ((CourseMessageBean) gson.fromJson(jsonString, new TypeToken<CourseMessageBean>() {
                        }.getType())).getMsg().getName();
                    } else if (jsonString.contains(context.getString(R.string.customInfoJson))) {
                        msgNotice = gson.fromJson(jsonString, SystemMessageBean.class).getMsg();
                    } else {
                        msgNotice = context.getString(R.string.system_notice_message);
                    }
                }
                holder.setText(R.id.content_tv, msgNotice);
                break;
            } else {
                holder.setText(R.id.content_tv, record.getLatestNewsMsg());
            }
        }
        // With no incoming entries the loop never runs, so the preview falls back to the record's
        // latest message here.
        if (incommingList.size() == 0) {
            holder.setText(R.id.content_tv, record.getLatestNewsMsg());
        }
        if (!record.getSolve().isEmpty()) {
            holder.getView(R.id.order_status_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.order_status_tv, KeyWordsHelper.getSolve(record.getSolve()));
            // The label "未解决" gets the yellow background; any other label gets the green one.
            if (KeyWordsHelper.getSolve(record.getSolve()).equals("未解决")) {
                holder.getView(R.id.order_status_tv)
                        .setBackground(context.getResources().getDrawable(R.drawable.bg_yellow_round_2));
            } else {
                holder.getView(R.id.order_status_tv)
                        .setBackground(context.getResources().getDrawable(R.drawable.bg_green_round_2));
            }
        } else {
            holder.getView(R.id.order_status_tv).setVisibility(View.GONE);
        }

        holder.setText(R.id.communication_time_tv, "交流次数:" + record.getFrequency());
        TextView statusTv = holder.getView(R.id.status_tv);
        if (!record.getLatestNewsTime().isEmpty() && !record.isPause()) {
            final long millis = record.getLastest();
            // Example: 3,725,000 ms gives days 0, hours 1, mins 2, s 5, shown as "2′5″"; hours and
            // days are not displayed. When minutes and seconds are both 0 the text is empty.
            long days = (millis / (1000 * 60 * 60 * 24));
            long hours = (millis / (1000 * 60 * 60) - days * 24);
            long mins = (millis / (1000 * 60) - days * 24 * 60 - hours * 60);
            long s = (millis / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - mins * 60);
            holder.setText(R.id.count_down_tv, mins == 0 && s == 0 ? "" : (mins) + "′" + (s) + "″");
            // In the UNFINISHED tab the countdown shows while it is non-zero and the status shows
            // once it reaches zero; other tabs show the relative chat time instead.
            if (typeWords.equals(KeyWordsHelper.UNFINISHED)) {
                holder.getView(R.id.count_down_tv).setVisibility(mins == 0 && s == 0 ? View.GONE : View.VISIBLE);
                statusTv.setVisibility(mins == 0 && s == 0 ? View.VISIBLE : View.GONE);
                holder.getView(R.id.chat_time_tv).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.count_down_tv).setVisibility(View.GONE);
                statusTv.setVisibility(View.GONE);
                holder.getView(R.id.chat_time_tv).setVisibility(View.VISIBLE);
                holder.setText(R.id.chat_time_tv, TimeUtils.getTimeRange(record.getLatestNewsTime()));
            }
            statusTv.setText(KeyWordsHelper.getOrderStatus(record.getStatus()));
            statusTv.setTextColor(context.getResources().getColor(KeyWordsHelper.getOrderStatusColor(record.getStatus())));

            // The out-of-time marker appears only in the COMPLETE tab, for records with the
            // reply-timeout status.
            if (typeWords.equals(KeyWordsHelper.COMPLETE) && record.getStatus().equals(context.getString(R.string.status_reply_timeout))) {
                holder.getView(R.id.out_of_time_tv).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.out_of_time_tv).setVisibility(View.GONE);
            }
        } else {
            // Paused or timeless rows in the UNFINISHED tab show only the status text, which is
            // chosen from who sent last and the record status.
            if (typeWords.equals(KeyWordsHelper.UNFINISHED)) {
                holder.getView(R.id.out_of_time_tv).setVisibility(View.GONE);
                holder.getView(R.id.chat_time_tv).setVisibility(View.GONE);
                holder.setText(R.id.count_down_tv, "");
                holder.getView(R.id.count_down_tv).setVisibility(View.GONE);
                statusTv.setVisibility(View.VISIBLE);
                // Rows whose user no longer exists and that are not timed out get an empty status.
                if (record.isUserExist() || record.getStatus().equals(context.getString(R.string.status_reply_timeout))) {
                    if (record.getSend().equals(context.getString(R.string.status_counselor)) && record.getStatus().equals(context.getString(R.string.status_consultation))) {
                        statusTv.setText("等待用户回复");
                        statusTv.setTextColor(context.getResources().getColor(R.color.color_79D8AC));
                    } else {
                        if (record.getStatus().equals(context.getString(R.string.status_reply_timeout))) {
                            statusTv.setText("回复超时，等待报告提交");
                        } else {
                            statusTv.setText(KeyWordsHelper.getOrderStatus(record.getStatus()));
                        }
                        statusTv.setTextColor(context.getResources().getColor(KeyWordsHelper.getOrderStatusColor(record.getStatus())));
                    }
                } else {
                    statusTv.setText("");
                }
            } else {
                holder.getView(R.id.count_down_tv).setVisibility(View.GONE);
                statusTv.setVisibility(View.GONE);
                holder.getView(R.id.chat_time_tv).setVisibility(View.VISIBLE);
                holder.setText(R.id.chat_time_tv, TimeUtils.getTimeRange(record.getLatestNewsTime()));
                holder.getView(R.id.out_of_time_tv)
                        .setVisibility(record.getStatus()
                                .equals(context.getString(R.string.status_reply_timeout)) ? View.VISIBLE : View.GONE);
            }

        }

        // The listener receives the position captured at bind time; AntiShake.check keyed by the
        // view id throttles repeated taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListClickListener != null && !AntiShake.check(v.getId())) {
                    onListClickListener.onTeamClick(record, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }


    /**
     * Whole minutes from startTime to endTime, truncated; for example 150000 ms gives 2.
     */
    public static long getTimeExpend(long startTime, long endTime) {
        long diffTime = endTime - startTime;
        int minuteDuration = (int) (diffTime / (1000 * 60));
        return minuteDuration;
    }
}
