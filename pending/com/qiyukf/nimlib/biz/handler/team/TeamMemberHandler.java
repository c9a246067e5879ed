/*
 * Applies team member responses to the local member store and notifies listeners. A full update
 * replaces the team's member set: local members absent from the response are marked invalid and
 * reported as removed. An incremental update deletes members whose valid flag is not 1 and saves
 * the rest. Command id 111 also collects members who are friends and refreshes them afterwards.
 * Both paths save the response time tag for the team and log a summary; failed responses are
 * dropped without a reply.
 */
package com.qiyukf.nimlib.biz.handler.team;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.biz.response.team.TeamMemberUpdateResponse;
import com.qiyukf.nimlib.db.FriendService2;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.message.TeamDao;
import com.qiyukf.nimlib.message.TeamMember2;
import com.qiyukf.nimlib.message.TeamSyncUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handler of TeamMemberResponses
 *
 */
public class TeamMemberHandler extends BaseHandler {

    /**
     * Rebuilds a string from encoded[start, end) by XORing each value with key; the length is end
     * - start, so decode(0, 11, 523) gives 11 characters.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final void handle(Response response) {
        if (!response.isSuccess()) {
            return;
        }
        // Command id 111 only decides whether friends are refreshed; how the list is merged
        // depends on isFullUpdate.
        boolean isEntireUpdate = (response.getHeader().getCommandId() == 111);
        TeamMemberUpdateResponse memberResponse = (TeamMemberUpdateResponse) response;
        String teamId = memberResponse.getTeamId();
        List<TeamMember2> members = new ArrayList<>();
        List<TeamMember2> removedMembers = new ArrayList<>();
        List<String> friendAccounts = new ArrayList<>();
        if (memberResponse.isFullUpdate()) {
            // ids collects every account in the response so that stale local members can be found
            // below.
            Set<String> ids = new HashSet<>();
            List<SparseStringMap> membersAt = memberResponse.getMemberPropertyList();
            for (SparseStringMap attachment : membersAt) {
                TeamMember2 member = TeamMember2.fromProperties(attachment);
                members.add(member);
                ids.add(member.getAccount());

                // The current account's own entry is also handed to TeamSyncUtil.updateSelfMember.
                if (member.getAccount().equals(NimClient.getAccount())) { // self
                    TeamSyncUtil.updateSelfMember(member);
                }

                if (isEntireUpdate && FriendService2.isFriend(member.getAccount())) {
                    friendAccounts.add(member.getAccount());
                }
            }

            // Delete the removed member from the old team member.
            List<TeamMember2> oldMembers = TeamDao.queryMembers(teamId);
            // Example: stored a, b, c and response a, c give removedMembers = [b] with valid flag
            // 0, and b is passed to updateMembers together with the new list.
            for (TeamMember2 member : oldMembers) {
                if (!ids.contains(member.getAccount())) {
                    member.setValidFlag(0);
                    removedMembers.add(member);
                }
            }

            TeamDao.updateMembers(teamId, members, removedMembers);

            ServiceNotifier.notifyTeamMemberUpdate(members);
        } else {
            List<SparseStringMap> membersAt = memberResponse.getMemberPropertyList();
            for (SparseStringMap attachment : membersAt) {
                TeamMember2 member = TeamMember2.fromProperties(attachment);
                // Any valid flag other than 1 means removal. The member is deleted only if it is
                // stored locally, so removals of unknown members are not reported.
                if (member.getValidFlag() != 1) {
                    TeamMember2 oldMember = TeamDao.queryMember(teamId, member.getAccount());
                    if (oldMember != null) {
                        TeamDao.deleteMember(teamId, member.getAccount());
                        removedMembers.add(member);
                    }
                } else { // added team member
                    // Incremental entries get the team id set before they are saved.
                    member.setTeamId(teamId);
                    members.add(member);
                    if (isEntireUpdate && FriendService2.isFriend(member.getAccount())) {
                        friendAccounts.add(member.getAccount());
                    }
                }
            }

            // saveMembers is skipped when nothing was added.
            if (members.size() > 0) {
                TeamSyncUtil.saveMembers(members);
            }
        }
        // Called on both paths, possibly with an empty list.
        ServiceNotifier.notifyTeamMemberRemove(removedMembers);
        // The team's member time tag is saved only after the store has been changed.
        PreferenceStore.saveTeamMemberTimeTag(teamId, memberResponse.getTimeTag());

        if (isEntireUpdate && !friendAccounts.isEmpty()) {
            FriendService2.refreshFriends(friendAccounts);
        }

        // Summary built from decoded labels interleaved with the full flag, the 111 flag, the team
        // id, the count of saved members and the time tag.
        StringBuilder sb = new StringBuilder(decode(0, 11, 523))
                .append(memberResponse.isFullUpdate()).append(decode(11, 21, 105))
                .append(isEntireUpdate).append(decode(21, 30, 8673))
                .append(teamId).append(decode(30, 47, 8010))
                .append(members.size()).append(decode(47, 57, 1503))
                .append(memberResponse.getTimeTag());
        LogFacade.info(TAG, sb.toString());
    }

    /**
     * Character codes sliced by decode for the summary labels and the log tag.
     */
    private static short[] encoded = {633, 622, 621, 633, 622, 632, 611, 555, 566, 555, 555, 73, 69, 73, 26, 16, 7, 10, 73,
            84, 73, 8641, 8653, 8641, 8597, 8584, 8581, 8641, 8668, 8641, 8042, 8038, 8042, 7975, 7983, 7975, 7976,
            7983, 7992, 8042, 7993, 7971, 7984, 7983, 8042, 8055, 8042, 1535, 1523, 1535, 1451, 1462, 1458, 1466, 1535,
            1506, 1535, 175};

    /**
     * TAG decodes the last table entry into one character. It is declared after encoded, so the
     * table is already set when this static initializer runs.
     */
    private static String TAG = decode(57, 58, 204);
}
