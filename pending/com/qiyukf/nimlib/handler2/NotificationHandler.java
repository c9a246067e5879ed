/*
 * Applies server-pushed sync and update packets for the logged-in user to local state, choosing
 * the action by the packet's command id. Each branch casts the response to its own packet type. It
 * then writes the result to PreferenceStore, FriendService2 or FriendDao and raises change events
 * through ServiceNotifier or the observer singletons. Most sync branches also store the packet's
 * sync time, even when the packet carries no data or an empty list. Command ids with no case are
 * ignored.
 */
package com.qiyukf.nimlib.handler2;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.config.NoDisturbSetting;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.config.protocol.service4.PacketWithTimestamp;
import com.qiyukf.nimlib.config.protocol.service4.SessionConfigResult;
import com.qiyukf.nimlib.biz.response.user.BlacklistSyncPacket;
import com.qiyukf.nimlib.biz.response.user.BlacklistUpdatePacket;
import com.qiyukf.nimlib.biz.response.user.ClearPacket;
import com.qiyukf.nimlib.biz.response.user.MuteUpdatePacket;
import com.qiyukf.nimlib.biz.response.user.SessionSyncPacket;
import com.qiyukf.nimlib.biz.response.user.TeamNotifyPacket;
import com.qiyukf.nimlib.db.BlackEntry;
import com.qiyukf.nimlib.db.FriendDao;
import com.qiyukf.nimlib.db.FriendService2;
import com.qiyukf.nimlib.db.UserInfoResult;
import com.qiyukf.nimlib.db.UserProfile;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.qiyukf.nimlib.session.FriendObserver;
import com.qiyukf.nimlib.session.SessionStore;

import java.util.ArrayList;
import java.util.List;

public final class NotificationHandler extends BaseHandler {

    @Override
    public final void handle(Response packet) {
        List<SparseStringMap> tmp;
        switch (packet.getCommandId()) {
            case 0x07:
                SessionConfigResult configPacket = (SessionConfigResult) packet;
                // The sync time is saved before the snapshot check, so it advances even when the
                // received config is not stored.
                PreferenceStore.saveConfigSyncTime(configPacket.getSyncTime());
                NoDisturbSetting willSave = configPacket.getConfig();
                // A config is stored when user info has synced before (its sync time is not zero)
                // or when it differs from the default. A default config on a first sync leaves the
                // stored snapshot unchanged. markModified runs before the save.
                if (PreferenceStore.getUserInfoSyncTime() != 0 || !willSave.isDefault()) {
                    willSave.markModified();
                    PreferenceStore.saveConfigSnapshot(willSave);
                }
                break;
            case 0x08:
                BlacklistSyncPacket blacklistPacket = (BlacklistSyncPacket) packet;
                tmp = blacklistPacket.getItems();
                // Each item's fields are read by index 0 to 4 into a BlackEntry, as an account,
                // two ints and two longs, in constructor order.
                List<BlackEntry> blacklist = new ArrayList<>(tmp.size());
                for (SparseStringMap ssm : tmp) {
                    blacklist.add(new BlackEntry(ssm.getString(0), ssm.getInt(1), ssm.getInt(2), ssm.getLong(3), ssm.getLong(4)));
                }
                // An empty list skips both the save and the notification, but the blacklist sync
                // time below is still stored.
                if (!blacklist.isEmpty()) {
                    List<String> blacked = new ArrayList<>();
                    List<String> deblacked = new ArrayList<>();
                    // The added and removed lists are built before FriendDao.saveRecords runs, so
                    // each entry is compared while this packet's records are not yet saved.
                    for (BlackEntry black : blacklist) {
                        // only entries whose state differs from the local one are reported
                        if (black.isBlack() != FriendService2.isBlacklisted(black.getAccount())) {
                            if (black.isBlack()) {
                                blacked.add(black.getAccount());
                            } else {
                                deblacked.add(black.getAccount());
                            }
                        }
                    }
                    FriendDao.saveRecords(blacklist);
                    // No event is raised when every entry matches the local state, for example a
                    // resync that repeats the current blacklist.
                    if (!blacked.isEmpty() || !deblacked.isEmpty()) {
                        ServiceNotifier.notifyBlackListChanged(new BlackListChangedNotify(blacked, deblacked));
                    }
                }
                PreferenceStore.saveBlacklistSyncTime(blacklistPacket.getSyncTime());
                break;
            case 0x0D:
                // 0x0D and 0x73 follow the same steps: parse the data, store the changed flag,
                // notify listeners with that flag, then store the update time whether or not data
                // was present.
                PacketWithTimestamp dndstatusPacket = (PacketWithTimestamp) packet;
                if (dndstatusPacket.getData() != null) {
                    UserInfoResult rs = UserInfoResult.parse(dndstatusPacket.getData());
                    PreferenceStore.setSettingsChanged(rs.isChanged());
                    ServiceNotifier.notifySettingsChanged(rs.isChanged());
                }
                PreferenceStore.saveUpdateTime(dndstatusPacket.getSyncTime());
                break;
            case 0x67:
                BlacklistUpdatePacket blacklistUpdatePacket = (BlacklistUpdatePacket) packet;
                // A single blacklist change is applied directly, with no sync time and no event
                // from this handler.
                FriendService2.setBlacklisted(blacklistUpdatePacket.getAccount(), blacklistUpdatePacket.isBlack());
                break;
            case 0x69:
                MuteUpdatePacket teammutePacket = (MuteUpdatePacket) packet;
                // A single mute change, handled like 0x67 with no sync time stored.
                FriendService2.setMuted(teammutePacket.getAccount(), teammutePacket.isMute());
                break;
            case 0x73:
                TeamNotifyPacket teamnotifyPacket = (TeamNotifyPacket) packet;
                if (teamnotifyPacket.getData() != null) {
                    UserInfoResult rs = UserInfoResult.parse(teamnotifyPacket.getData());
                    PreferenceStore.setSettingsChanged(rs.isChanged());
                    ServiceNotifier.notifySettingsChanged(rs.isChanged());
                }
                PreferenceStore.saveUpdateTime(teamnotifyPacket.getSyncTime());
                break;
            case 0x6D:
                // After the profile is saved, the cached account, the friend observers and the
                // session store are refreshed in that order. The user-info sync time that the 0x07
                // branch tests is stored even when there is no data.
                SessionSyncPacket logindevicesPacket = (SessionSyncPacket) packet;
                if (logindevicesPacket.getData() != null) {
                    FriendService2.saveUserInfo(UserProfile.fromPacket(logindevicesPacket.getData()));
                    NimClient.refreshCachedAccount();
                    FriendObserver.Holder.INSTANCE.notifyChanged();
                    SessionStore.Holder.INSTANCE.refresh();
                }
                PreferenceStore.saveUserInfoSyncTime(logindevicesPacket.getSyncTime());
                break;
            case 0x6E:
                ClearPacket dndsyncPacket = (ClearPacket) packet;
                if (dndsyncPacket.getData() != null) {
                    // Only triggers a fetch for the given data; no sync time is stored for this
                    // command.
                    FriendService2.fetchUserInfos(dndsyncPacket.getData());
                }
                break;
        }
    }
}
