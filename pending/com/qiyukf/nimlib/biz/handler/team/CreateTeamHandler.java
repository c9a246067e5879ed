/*
 * Finishes a create-team request. On success, or on result code 810, it builds TeamInfo from the
 * response, stores the members and the team, and rewrites the result code to 200 before replying.
 * Members come from the original request packet returned by LoginManager.encodePacket. When that
 * packet is null, a team info request is sent instead. The reply always carries a
 * CreateTeamResult, whose team info and account list stay null for other failures.
 */
package com.qiyukf.nimlib.biz.handler.team;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.biz.request.team.TeamInfoPacket;
import com.qiyukf.nimlib.biz.request.team.TeamMembersPacket;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.biz.response.team.TeamCreatedResponse;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.sdk.team.constant.TeamMemberType;
import com.qiyukf.nimlib.sdk.team.model.CreateTeamResult;
import com.qiyukf.nimlib.message.TeamDao;
import com.qiyukf.nimlib.message.TeamInfo;
import com.qiyukf.nimlib.message.TeamMember2;
import com.qiyukf.nimlib.message.TeamSyncUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler of creating team
 *
 */
public final class CreateTeamHandler extends BaseHandler {

    @Override
    public final void handle(Response response) {
        TeamInfo teamInfo = null;
        List<String> acceptedIds = null;
        // Code 810 takes this path too, but the invite loop below runs only on true success, so on
        // 810 only the current account is stored, as owner.
        if (response.isSuccess() || response.getResultCode() == 810) {
            TeamCreatedResponse createdResp = (TeamCreatedResponse) response;
            SparseStringMap teamAt = createdResp.getTeamProperty();
            teamInfo = TeamInfo.fromProperties(teamAt);
            // Creator and both flags are set locally because the creating account is the owner and
            // a valid member.
            teamInfo.setCreator(NimClient.getAccount());
            teamInfo.setValidFlag(1);
            teamInfo.setMemberFlag(1);
            // acceptedIds holds the server's failed accounts; invited members listed there are
            // skipped below.
            acceptedIds = createdResp.getFailedAccounts(); // return by server

            // Synchronize team members
            TeamMembersPacket teamMembersPacket = (TeamMembersPacket) LoginManager
                    .getInstance().encodePacket(response);
            // A null packet means the request's member list cannot be read, so members are not
            // built locally.
            if (teamMembersPacket != null) {
                String teamId = teamInfo.getId();
                boolean succ = response.isSuccess();
                List<String> invitedIds = teamMembersPacket.getMembers();
                if (invitedIds != null) {
                    List<TeamMember2> members = new ArrayList<>();
                    // server accept or not
                    if (succ) {
                        for (String memberId : invitedIds) {
                            // is self or server refused.
                            if (memberId.equals(NimClient.getAccount()) || // self
                                    (acceptedIds != null && acceptedIds.contains(memberId))) { // server refused.
                                continue;
                            }
                            TeamMember2 member = new TeamMember2();
                            member.setTeamId(teamId);
                            member.setValidFlag(1);
                            member.setAccount(memberId);
                            member.setType(TeamMemberType.Normal);
                            member.setInvitor(NimClient.getAccount());

                            members.add(member);
                        }
                    }

                    // self
                    TeamMember2 member = new TeamMember2();
                    member.setTeamId(teamId);
                    member.setValidFlag(1);
                    member.setAccount(NimClient.getAccount());
                    member.setType(TeamMemberType.Owner);
                    member.setInvitor("");
                    members.add(member);

                    TeamDao.saveMembers(members);
                }
                // The member time tag is saved whenever the request packet was available, even if
                // its member list was null.
                PreferenceStore.saveTeamMemberTimeTag(teamInfo.getId(), teamInfo.getMemberTimeTag());
            } else {
                // Without the request packet, a team info request with time tag 0 is sent so the
                // team can be fetched from the server.
                TeamInfoPacket teamInfoPacket = new TeamInfoPacket();
                teamInfoPacket.setTeamId(teamInfo.getId());
                teamInfoPacket.setTimeTag(0L);
                LoginManager.getInstance().sendPacket(teamInfoPacket);
            }

            TeamSyncUtil.saveTeam(teamInfo);
            // The header code is overwritten, so an 810 outcome reaches the caller as 200.
            response.getHeader().setResultCode((short) 200);
        }
        reply(response, new CreateTeamResult(teamInfo, acceptedIds));
    }
}
