/*
 * Decides whether an incoming team or super-team message should be blocked from notification,
 * returning true to block it. Two paths are chosen by the static enabled flag. When it is set,
 * team and member records come from the shared ObjectCache, loaded from the DAO on a miss, and the
 * team's message notify type decides. When it is clear, a value read from the DAO is passed to
 * TeamPermission and the sender's role is read directly, with no caching. init clears the four
 * cached record types only while the flag is set and also turns the flag off, so setEnabled(true)
 * is needed again to use the cached path.
 */
package com.qiyukf.nimlib.message;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.team.constant.TeamMemberType;
import com.qiyukf.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.qiyukf.nimlib.team.db.SuperTeamInfo;
import com.qiyukf.nimlib.team.db.SuperTeamMember2;
import com.qiyukf.nimlib.util.ObjectCache;

public final class NotifyFilter {

    /**
     * Shared by every caller. It selects the cached path in shouldBlock and gates whether init
     * clears the caches.
     */
    private static boolean enabled;

    public static void init() {
        // Clearing happens only while enabled. A call made while already disabled does nothing,
        // and after any call the flag is false.
        if (enabled) {
            enabled = false;
            ObjectCache.SingletonHolder.INSTANCE.clear(TeamInfo.class);
            ObjectCache.SingletonHolder.INSTANCE.clear(TeamMember2.class);

            ObjectCache.SingletonHolder.INSTANCE.clear(SuperTeamInfo.class);
            ObjectCache.SingletonHolder.INSTANCE.clear(SuperTeamMember2.class);
        }
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Messages of any other session type fall through to false. The team and super-team branches
     * mirror each other and differ only in the record types and DAO methods used.
     */
    public static boolean shouldBlock(IMMessage message) {
        if (message.getSessionType() == SessionTypeEnum.Team) {
            String teamId = message.getSessionId();
            String account = message.getFromAccount();
            if (enabled) {
                // On a cache miss the team is loaded from the DAO and stored under its team id, so
                // later messages for the same team skip the database until init clears the cache.
                TeamInfo team = ObjectCache.SingletonHolder.INSTANCE.get2(TeamInfo.class, teamId);
                if (team == null) {
                    team = TeamDao.getTeam(teamId);
                    ObjectCache.SingletonHolder.INSTANCE.put2(teamId, team);
                }
                // Mute blocks every message. Manager blocks unless the sender is a manager or
                // owner. Any other notify type lets the message through.
                if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                    return true;
                } else if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Manager) {
                    // Members are cached under a composite key of team id and sender account, so
                    // each sender in each team gets its own entry.
                    SessionKey key = new SessionKey(teamId, account);
                    TeamMember2 member = ObjectCache.SingletonHolder.INSTANCE.get2(TeamMember2.class, key);
                    if (member == null) {
                        member = TeamDao.getTeamMember(teamId, account);
                        ObjectCache.SingletonHolder.INSTANCE.put2(key, member);
                    }
                    if (!(member.getType() == TeamMemberType.Manager || member.getType() == TeamMemberType.Owner)) {
                        return true;
                    }
                }
            } else {
                // Without the cache the decision rests on this stored value alone. TeamPermission
                // first checks it for mute-all, then whether a sender role check is needed.
                long joinTime = TeamDao.getMyJoinTime(teamId);
                if (TeamPermission.isMuteAll(joinTime)) {
                    return true;
                } else if (TeamPermission.needsMemberCheck(joinTime)) {
                    // Only the sender's role is read. A null result is neither Manager nor Owner,
                    // so the message is blocked.
                    TeamMemberType type = TeamDao.getMemberType(teamId, account);
                    if (!(type == TeamMemberType.Manager || type == TeamMemberType.Owner)) {
                        return true;
                    }
                }
            }
        } else if (message.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
            String teamId = message.getSessionId();
            String account = message.getFromAccount();
            if (enabled) {
                SuperTeamInfo team = ObjectCache.SingletonHolder.INSTANCE.get2(SuperTeamInfo.class, teamId);
                if (team == null) {
                    team = com.qiyukf.nimlib.superteam.TeamDao.findSuperTeam(teamId);
                    ObjectCache.SingletonHolder.INSTANCE.put2(teamId, team);
                }
                if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {
                    return true;
                } else if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Manager) {
                    SessionKey key = new SessionKey(teamId, account);
                    SuperTeamMember2 member = ObjectCache.SingletonHolder.INSTANCE.get2(SuperTeamMember2.class, key);
                    if (member == null) {
                        member = com.qiyukf.nimlib.superteam.TeamDao.findTeamMember(teamId, account);
                        ObjectCache.SingletonHolder.INSTANCE.put2(key, member);
                    }
                    if (!(member.getType() == TeamMemberType.Manager || member.getType() == TeamMemberType.Owner)) {
                        return true;
                    }
                }
            } else {
                // Makes the same decision as the team branch, using the super-team DAO for the
                // stored value and the sender role.
                long joinTime = com.qiyukf.nimlib.superteam.TeamDao.queryLongField(teamId);
                if (TeamPermission.isMuteAll(joinTime)) {
                    return true;
                } else if (TeamPermission.needsMemberCheck(joinTime)) {
                    TeamMemberType type = com.qiyukf.nimlib.superteam.TeamDao.queryMemberType(teamId, account);
                    if (!(type == TeamMemberType.Manager || type == TeamMemberType.Owner)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
