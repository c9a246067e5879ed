/*
 * Stores team members from a successful member sync response, then saves the response time tag as
 * the overall team member sync point. Each property map becomes a TeamMember2. The batch is saved
 * only if it is non-empty, and a summary with the count and time tag is written to the error log.
 * Failed responses are ignored and no reply is sent.
 */
package com.qiyukf.nimlib.biz.handler.team;

import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.biz.response.team.TeamMemberSyncResponse;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.message.TeamMember2;
import com.qiyukf.nimlib.message.TeamSyncUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler of team member sync response
 *
 */
public final class TeamSyncHandler extends BaseHandler {

    @Override
    public final void handle(Response response) {
        if (!response.isSuccess()) {
            return;
        }
        TeamMemberSyncResponse teamResp = (TeamMemberSyncResponse) response;
        long timetag = teamResp.getTimeTag();
        List<SparseStringMap> values = teamResp.getMemberPropertyList();

        List<TeamMember2> teamMembers = new ArrayList<>();
        for (SparseStringMap item : values) {
            TeamMember2 member = TeamMember2.fromProperties(item);
            teamMembers.add(member);
        }

        // The decoded labels surround the member count, and the time tag is appended at the end.
        String message = new StringBuilder(decode(0, 25, 7566)).append(teamMembers.size())
                .append(decode(25, 44, 8480)).append(timetag).toString();
        LogFacade.error(decode(44, 46, 3100), message);
        if (teamMembers.size() > 0) {
            TeamSyncUtil.saveMembers(teamMembers);
        }
        // The time tag is saved even when no members arrived, so an empty sync still advances the
        // sync point.
        PreferenceStore.saveTeamMemberSyncTimeTag(timetag);
    }

    /**
     * XORs each value in encoded[start, end) with key to rebuild a string of end - start
     * characters; decode(44, 46, 3100) yields two.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Character codes sliced by decode for the log tag and the two message labels.
     */
    private static short[] encoded = {7677, 7671, 7648, 7661, 7598, 7651, 7671, 7598, 7674, 7659, 7663, 7651, 7598, 7651,
            7659, 7651, 7660, 7659, 7676, 7598, 7677, 7655, 7668, 7659, 7603, 8460, 8448, 8530, 8517, 8531, 8528, 8527,
            8526, 8531, 8517, 8448, 8532, 8521, 8525, 8517, 8532, 8513, 8519, 8477, 3177, 3189};
}
