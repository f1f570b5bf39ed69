// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * Teams are created by the app server (NIMClient.createTeam).
 */
public interface TeamService {
    /**
     * Teams the logged-in account is a member of, in creation order.
     */
    List<Team> queryTeamListBlock();

    /**
     * The team with that id, or null.
     */
    Team queryTeamBlock(String teamId);

    /**
     * Members of the team; fails with 803 when the team does not exist.
     */
    InvocationFuture<List<TeamMember>> queryMemberList(String teamId);

    /**
     * Fails with 803 when the team does not exist.
     */
    InvocationFuture<Void> dismissTeam(String teamId);

    /**
     * Tells the sender that this account has read the team message (no sender's client runs
     * in-process, so nothing changes here).
     */
    void sendTeamMessageReceipt(IMMessage message);
}
