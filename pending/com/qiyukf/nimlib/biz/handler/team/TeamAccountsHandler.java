/*
 * On success, stores the accounts returned for a team and tells TeamSyncUtil that a member
 * changed, using the team id, account and update info from the request packet paired by
 * LoginManager. A reply with a null result is sent whether or not the call succeeded.
 */
package com.qiyukf.nimlib.biz.handler.team;

import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.biz.request.team.TeamMemberPacket;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.biz.response.team.TeamAccountsResponse;
import com.qiyukf.nimlib.message.TeamDao;
import com.qiyukf.nimlib.message.TeamSyncUtil;

/**
 * Handler of team account response
 *
 */
public final class TeamAccountsHandler extends BaseHandler {

    @Override
    public final void handle(Response response) {
        if (response.isSuccess()) {
            TeamMemberPacket teamMemberPacket = (TeamMemberPacket) LoginManager.getInstance()
                    .encodePacket(response);
            // The team id comes from the request packet; the response is cast only to read its
            // account list.
            TeamDao.saveAccounts(teamMemberPacket.getTeamId(), ((TeamAccountsResponse) response).getAccounts());
            TeamSyncUtil.onMemberUpdated(teamMemberPacket.getTeamId(), teamMemberPacket.getAccount(),
                    teamMemberPacket.getUpdateInfo());
        }
        reply(response, null);
    }
}
