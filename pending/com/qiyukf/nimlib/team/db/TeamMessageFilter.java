/*
 * Decides whether an incoming super-team message should be blocked under the team's notify
 * setting. Messages of any other session type are never blocked. A mute setting blocks every
 * message, and a manager-only setting blocks messages whose sender is neither Manager nor Owner.
 * The setting and the sender type come either from cached team and member objects, loaded through
 * TeamDao on a miss, or straight from TeamDao queries on each call, depending on useCache.
 */
package com.qiyukf.nimlib.team.db;

import com.qiyukf.nimlib.message.SessionKey;
import com.qiyukf.nimlib.message.TeamPermission;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.team.constant.TeamMemberType;
import com.qiyukf.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.qiyukf.nimlib.util.ObjectCache;

public final class TeamMessageFilter {


    /**
     * Selects the cached path when true. As a static boolean it starts false, so the direct query
     * path runs until it is set.
     */
    private static boolean useCache;


    public static boolean shouldBlockMessage(IMMessage message) {
        if (message.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
            String tId = message.getSessionId();
            String fromId = message.getFromAccount();
            boolean block = false;
            if (useCache) {
                ObjectCache cache = ObjectCache.SingletonHolder.INSTANCE;
                // On a miss, the team is loaded from the database and stored under its id for
                // later messages.
                SuperTeamInfo teamInfo = cache.get(SuperTeamInfo.class, tId);
                if (teamInfo == null) {
                    teamInfo = TeamDao.findSuperTeam(tId);
                    cache.put(tId, teamInfo);
                }
                if (teamInfo.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                    block = true;
                } else if (teamInfo.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Manager) {
                    // Members are cached under the pair of team id and sender account, since one
                    // account can belong to many teams.
                    SessionKey sessionKey = new SessionKey(tId, fromId);
                    SuperTeamMember2 member = cache.get(SuperTeamMember2.class, sessionKey);
                    if (member == null) {
                        member = TeamDao.findTeamMember(tId, fromId);
                        cache.put(sessionKey, member);
                    }
                    if (!(member.getType() == TeamMemberType.Manager || member.getType() == TeamMemberType.Owner)) {
                        block = true;
                    }
                }
            } else {
                // Without the cache, TeamPermission reads the mute and manager-only flags from the
                // long value that TeamDao.queryLongField returns.
                long permission = TeamDao.queryLongField(tId);
                if (TeamPermission.isNotifyMute(permission)) {
                    block = true;
                } else if (TeamPermission.isNotifyManagerOnly(permission)) {
                    // The member type is queried only in the manager-only case, so other teams
                    // cost one query per message.
                    TeamMemberType type = TeamDao.queryMemberType(tId, fromId);
                    if (!(type == TeamMemberType.Manager || type == TeamMemberType.Owner)) {
                        block = true;
                    }
                }
            }
            if (block) {
                return true;
            }
        }
        return false;
    }

}
