/*
 * Applies team and team member data from JSON and integer-keyed packets to local storage, then
 * notifies listeners of the change. toPacket turns JSON objects into SparseStringMap packets,
 * which become TeamInfo objects. applyTeamPacket and applyMemberPacket merge partial update
 * packets into the stored records. Every save path goes through TeamDao and then ServiceNotifier.
 * Member saves first call syncSelfMember, so a changed join time for the current account is copied
 * onto its TeamInfo and announced.
 */
package com.qiyukf.nimlib.message;

import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.util.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class TeamSyncUtil {

    private static short[] encodedKeys = {5088,5117,5114,5106,5115,3828,3825,3813,3808,3829,3812,3788,3812,3820,3811,3812,3827,3757,3745,3820,3812,3820,3811,3812,3827,3745,3825,3827,3822,3825,3812,3827,3829,3832,3771,3745,3748,3826,2978,2963,2967,2971,3006,2963,2970,2950,2963,2948};


    // XOR-decodes the characters in [start, end) of the table with the given key
    private static String decode(int start, int end, int key) {

        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (encodedKeys[i + start] ^ key);
        }

        return new String(chars);
    }

    /**
     * Empty input gives null. The team data is read from a nested object under a decoded key. Any
     * parse or conversion failure also yields null, including a non-numeric key rejected by
     * toPacket.
     */
    public static TeamInfo parseTeamJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            return TeamInfo.fromPacket(toPacket(new JSONObject(json).getJSONObject(decode(0, 5, 5012))));
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    /**
     * Works like parseTeamJson for an object that is already parsed, without the nested lookup.
     */
    public static TeamInfo parseTeamObject(JSONObject data) {
        if (data == null) {
            return null;
        }

        try {
            return TeamInfo.fromPacket(toPacket(data));
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    /**
     * The stored join time is copied onto the incoming team before saving. The saved record
     * therefore keeps the value TeamDao already held, whatever the team object carried.
     */
    public static void saveTeam(TeamInfo team) {
        long joinTime = TeamDao.getMyJoinTime(team.getId());
        TeamInfo.setJoinTime(team, joinTime);

        TeamDao.saveTeam(team);

        ServiceNotifier.notifyTeamUpdate(team);
    }

    public static void saveTeamMember(TeamMember2 member) {
        // 同步自己在圈子中的成员信息
        syncSelfMember(member);

        // Saving comes after syncSelfMember and before the notification, so listeners see the
        // stored member.
        TeamDao.saveTeamMember(member);

        ServiceNotifier.notifyTeamMember(member);
    }

    /**
     * Looks up the stored member by the team id under key 1 and the account under key 3; nothing
     * happens if no member is stored. Only keys 5, 7, 12 and 13 that are present overwrite fields,
     * so absent fields keep their stored values.
     */
    public static void applyMemberPacket(SparseStringMap memberMap) {
        LogFacade.info(decode(38, 48, 3062), String.format(decode(5, 38, 3713), memberMap));
        String teamId = memberMap.getString(1);
        String account = memberMap.getString(3);
        TeamMember2 member = TeamDao.getTeamMember(teamId, account);
        if (member != null) {
            if (memberMap.containsKey(5)) {
                member.setInviteAccount(memberMap.getString(5));
            }
            if (memberMap.containsKey(7)) {
                member.setJoinTime(memberMap.getLong(7));
            }
            if (memberMap.containsKey(12)) {
                member.setAlias(memberMap.getString(12));
            }
            if (memberMap.containsKey(13)) {
                member.setType(memberMap.getInt(13));
            }

            saveTeamMember(member);
        }
    }

    /**
     * Unknown team ids are ignored. String fields are read with valueAt by position, and numeric
     * ones with getLong or getInt by key. Keys not listed in the switch are skipped. The team is
     * saved once after all entries are applied, and saveTeam also reapplies the stored join time.
     */
    public static void applyTeamPacket(String tid, SparseStringMap map) {
        TeamInfo team = TeamDao.getTeam(tid);
        if (team == null) {
            return;
        }

        for (int i = 0; i < map.entries.size(); i++) {
            int key = map.keyAt(i);
            switch (key) {
                case 3:
                    team.setOwner(map.valueAt(i));
                    break;
                case 12:
                    team.setCreateTime(map.getLong(key));
                    break;
                case 14:
                    team.setName(map.valueAt(i));
                    break;
                case 15:
                    team.setIntro(map.valueAt(i));
                    break;
                case 16:
                    team.setMemberLimit(map.getInt(key));
                    break;
                case 18:
                    team.setExtension(map.valueAt(i));
                    break;
                case 19:
                    team.setAnnouncement(map.valueAt(i));
                    break;
                case 20:
                    team.setCustomInfo(map.valueAt(i));
                    break;
                case 21:
                    team.setJoinMode(map.getInt(key));
                    break;
                case 22:
                    team.setInviteMode(map.getInt(key));
                    break;
                case 23:
                    team.setBeInviteMode(map.getInt(key));
                    break;
                case 24:
                    team.setAgreeMode(map.getInt(key));
                    break;
                case 101:
                    team.setTeamType(map.getInt(key));
                    break;
            }
        }

        saveTeam(team);
    }

    /**
     * Removes the stored member row for this account and notifies listeners by team id and
     * account.
     */
    public static void saveTeamAlias(String tid, String account) {
        TeamDao.deleteTeamMember(tid, account);
        ServiceNotifier.notifyTeamMemberByIds(tid, account);
    }

    /**
     * The member is read again after the flag update, so the notification carries the stored
     * state.
     */
    public static void setTeamFlag(String tid, String account, boolean value) {
        TeamDao.updateTeamFlag(tid, account, value);
        TeamMember2 teamMember = TeamDao.getTeamMember(tid, account);
        ServiceNotifier.notifyTeamMember(teamMember);
    }

    /**
     * Each account is deleted and notified separately, giving one notification per account.
     */
    public static void saveTeamAliases(String tid, List<String> accounts) {
        for (String account : accounts) {
            saveTeamAlias(tid, account);
        }
    }

    /**
     * Resets the saved time for this team id to 0. It then calls deleteTeam when the team is
     * dismissed and leaveTeam otherwise, and dismissTeam runs in both cases. When a notification
     * is requested, it carries the team read again from TeamDao after these updates.
     */
    public static void updateTeamState(String tid, boolean dismiss, boolean notify) {
        PreferenceStore.saveKeyTime(tid, 0L);
        if (dismiss) {
            TeamDao.deleteTeam(tid);
        } else {
            TeamDao.leaveTeam(tid);
        }

        TeamDao.dismissTeam(tid);

        if (notify) {
            ServiceNotifier.notifyTeamRemove(TeamDao.getTeam(tid));
        }
    }

    /**
     * Unlike saveTeamMember, this saves all members in one DAO call and announces them in one list
     * notification.
     */
    public static void saveTeamMembers(ArrayList<TeamMember2> members) {
        // 同步自己在圈子中的成员信息
        for (TeamMember2 member : members) {
            syncSelfMember(member);
        }

        TeamDao.saveTeamMembers(members);

        ServiceNotifier.notifyTeamMemberList(members);
    }

    /**
     * Each JSON key must be an integer string such as "14". A key like "name" makes
     * Integer.parseInt throw NumberFormatException, which both parse methods catch. Values are
     * stored as JsonUtils.getValue returns them.
     */
    public static SparseStringMap toPacket(JSONObject json) {
        SparseStringMap map = new SparseStringMap();
        final Iterator<String> it = json.keys();
        while (it.hasNext()) {
            final String key = it.next();
            final int intKey = Integer.parseInt(key);
            final Object value = JsonUtils.getValue(json, key);
            map.put(intKey, value);
        }
        return map;
    }

    /**
     * Acts only for the member whose account equals the logged-in account, and only when its join
     * time differs from the stored one. In that case the team's join time is set from the member
     * and a team update is sent. If the team is not stored, nothing is sent.
     */
    public static void syncSelfMember(TeamMember2 member) {
        if (!member.getAccount().equals(NimClient.getAccount())) {
            return;
        }

        long joinTime = TeamDao.getMyJoinTime(member.getTid());
        if (joinTime == member.getJoinTime()) {
            return;
        }

        TeamInfo team = TeamDao.getTeam(member.getTid());
        if (team != null) {
            TeamInfo.setJoinTime(team, member.getJoinTime());
            ServiceNotifier.notifyTeamUpdate(team);
        }
    }
}
