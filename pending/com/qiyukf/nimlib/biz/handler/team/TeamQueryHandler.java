/*
 * Handles two team query responses. A team list response that succeeded or has result code 816 is
 * turned into TeamInfo objects and replied with code 200, along with the original result code and
 * the creation times. A single team info response is replied to first and then saved, with the
 * member flag set to 1 when the stored team is the user's; on failure it replies null with the
 * original code. Other response types, and failed list responses other than 816, get no reply.
 */
package com.qiyukf.nimlib.biz.handler.team;

import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.biz.response.team.TeamInfoResponse;
import com.qiyukf.nimlib.biz.response.team.TeamListResponse;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.message.TeamDao;
import com.qiyukf.nimlib.message.TeamInfo;
import com.qiyukf.nimlib.team.TeamQueryResult;
import com.qiyukf.nimlib.message.TeamSyncUtil;
import com.qiyukf.nimlib.util.CollectionUtils;

import java.util.List;

/**
 * Handler of team info
 *
 */
public final class TeamQueryHandler extends BaseHandler {

    @Override
    public final void handle(Response response) {
        if (response instanceof TeamListResponse && (response.isSuccess() || response.getResultCode() == 816)) {
            TeamListResponse teamListResponse = (TeamListResponse) response;

            List<SparseStringMap> values = teamListResponse.getTeamPropertyList();
            List<Long> createTimes = teamListResponse.getCreateTimes();

            List<TeamInfo> teamInfoList = CollectionUtils.transform(values, false, TeamInfo::fromProperties);
            // The original result code is kept inside TeamQueryResult, so a caller can still tell
            // 816 from success even though the reply code is 200.
            replyWithCode(teamListResponse, new TeamQueryResult(teamListResponse.getResultCode(), teamInfoList, createTimes), 200);

        } else if (response instanceof TeamInfoResponse) {
            TeamInfoResponse teamInfoResponse = (TeamInfoResponse) response;
            if (teamInfoResponse.isSuccess()) {
                SparseStringMap teamAt = teamInfoResponse.getTeamProperty();
                TeamInfo teamInfo = TeamInfo.fromProperties(teamAt);

                TeamInfo oldInfo = TeamDao.queryTeam(teamInfo.getId());
                // The member flag is set to 1 only when the stored copy is the user's team, so a
                // refresh keeps that membership.
                if (oldInfo != null && oldInfo.isMyTeam()) {
                    teamInfo.setMemberFlag(1);
                }

                replyWithCode(teamInfoResponse, teamInfo, teamInfoResponse.getResultCode());

                // The team is saved after the reply, so the caller receives it before the store is
                // updated.
                TeamSyncUtil.saveTeam(teamInfo);
            } else {
                replyWithCode(teamInfoResponse, null, teamInfoResponse.getResultCode());
            }
        }
    }
}
