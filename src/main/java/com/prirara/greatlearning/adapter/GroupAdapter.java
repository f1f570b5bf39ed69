/*
 * Lists TeamBean entries for team membership requests, choosing per row which titles, status texts
 * and action buttons to show from the team's type, status and referrer state and from the
 * logged-in user read through AppHelper. Refuse and accept taps pass the team's counselor id and
 * the row position to an optional listener, subject to a click check and the user's role.
 */
package com.prirara.greatlearning.adapter;

import android.content.Context;
import android.view.View;

import com.prirara.greatlearning.R;
import com.prirara.greatlearning.entity.TeamBean;
import com.prirara.greatlearning.helper.AppHelper;
import com.prirara.greatlearning.util.clickCheck.AntiShake;
import com.prirara.lib_commom.adapter.CommonAdapter;
import com.prirara.lib_commom.adapter.ViewHolder;
import com.prirara.lib_commom.glide.LoadImageUtils;
import com.prirara.lib_commom.util.PathUtil;

import java.util.List;

public class GroupAdapter extends CommonAdapter<TeamBean> {
    private OnItemClickListener onItemClickListener;

    public GroupAdapter(Context context, List<TeamBean> data) {
        super(context, data, R.layout.item_team_title_nopractice);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void bindItem(final ViewHolder holder, final int position) {
        final TeamBean team = data.get(position);
        // Divider rule: hidden under row 0 when that team has the no-practice type, hidden under
        // the last row, shown elsewhere; with three rows and a no-practice first team, only row 1
        // shows it.
        if (position == 0 && team.getType().equals(context.getString(R.string.no_practice_role_type))) {
            holder.getView(R.id.divider_v).setVisibility(View.GONE);
        } else if (position == data.size() - 1) {
            holder.getView(R.id.divider_v).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.divider_v).setVisibility(View.VISIBLE);
        }
        // Both section titles follow the row's own team type, not the logged-in user's type.
        holder.getView(R.id.mentor_title_tv).setVisibility(team.getType().equals(context.getString(R.string.no_practice_role_type)) ? View.VISIBLE : View.GONE);
        holder.getView(R.id.member_title_tv).setVisibility(team.getType().equals(context.getString(R.string.no_practice_role_type)) ? View.VISIBLE : View.GONE);
        LoadImageUtils.loadImage(PathUtil.urlPath(team.getAvatar()), holder.getView(R.id.icon_iv));
        holder.setText(R.id.name_tv, team.getName());
        // Teams whose status is exactly "AUDIT" are pending requests; noPractice comes from the
        // current user's type and decides who sees the action area.
        boolean auditState = team.getStatus().equals("AUDIT");
        boolean noPractice = AppHelper.getUser().getUser().getType().equals(context.getString(R.string.no_practice_role_type));
        if (auditState) {
            // A user who is not of the no-practice type and whose IM account equals this team's
            // counselor id gets the waiting text; everyone else gets the join-request text.
            if (!noPractice && team.getCounselorId().equals(AppHelper.getImAccount())) {
                holder.setText(R.id.invite_tv, "等待导师审核");
                holder.getView(R.id.invite_tv).setVisibility(View.VISIBLE);
            } else {
                holder.setText(R.id.invite_tv, "申请加入你的团队");
                holder.getView(R.id.invite_tv).setVisibility(View.VISIBLE);
            }
            // In the pending branch the accept/refuse area is made visible only for a no-practice
            // user.
            if (noPractice) {
                holder.getView(R.id.request_group_ll).setVisibility(View.VISIBLE);
            }
            holder.getView(R.id.examine_tv).setVisibility(View.GONE);
        } else {
            // For teams not pending, a referrer state of "AUDIT" shows only the examine text; any
            // other state hides all three status views.
            if (team.getReferrerState().equals("AUDIT")) {
                holder.getView(R.id.invite_tv).setVisibility(View.GONE);
                holder.getView(R.id.request_group_ll).setVisibility(View.GONE);
                holder.getView(R.id.examine_tv).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.invite_tv).setVisibility(View.GONE);
                holder.getView(R.id.request_group_ll).setVisibility(View.GONE);
                holder.getView(R.id.examine_tv).setVisibility(View.GONE);
            }
        }
        // position is captured at bind time, so the listener gets the index the row had when last
        // bound. A tap is forwarded only when a listener exists, AntiShake.check on the view id
        // returns false and the user is not of the practise role type.
        holder.getView(R.id.refuse_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && !AntiShake.check(v.getId()) && !AppHelper.getUser().getUser().getType().equals(context.getString(R.string.practise_role_type)))
                    onItemClickListener.onRefuse(team.getCounselorId(), position);
            }
        });
        holder.getView(R.id.accept_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && !AntiShake.check(v.getId()) && !AppHelper.getUser().getUser().getType().equals(context.getString(R.string.practise_role_type)))
                    onItemClickListener.onAgree(team.getCounselorId(), position);
            }
        });
    }

    public interface OnItemClickListener {
        void onRefuse(String id, int item);

        void onAgree(String id, int item);
    }

}
