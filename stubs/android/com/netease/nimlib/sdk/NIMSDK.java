// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk): an in-process, in-memory IM; see NIMClient.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.team.TeamService;

/**
 * Shortcuts to the services of NIMClient.getService.
 */
public class NIMSDK {
    /**
     * Only getTeamService exists in this stub, while the SDK's NIMSDK also has getters for its
     * other services.
     */
    public static TeamService getTeamService() {
        return NIMClient.getService(TeamService.class);
    }
}
