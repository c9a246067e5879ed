/*
 * Handles server replies to the client's own requests, keyed by command id. A successful reply is
 * turned into a typed result through LoginManager.resolveResult and applied to local friend,
 * profile, config or session data. Every branch then passes the packet to forward, whatever the
 * result code. A private XOR decoder rebuilds the strings used in one SQL statement.
 */
package com.qiyukf.nimlib.handler2;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.config.NoDisturbSetting;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.biz.packet.user.FriendResult;
import com.qiyukf.nimlib.biz.packet.user.ResultWrapper;
import com.qiyukf.nimlib.biz.packet.user.SessionResult;
import com.qiyukf.nimlib.biz.packet.user.TeamResult;
import com.qiyukf.nimlib.biz.packet.user.UserResult;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.biz.response.user.AckPacket;
import com.qiyukf.nimlib.biz.response.user.BatchResponse;
import com.qiyukf.nimlib.biz.response.user.ResultPacket;
import com.qiyukf.nimlib.biz.response.user.UpdateAckPacket;
import com.qiyukf.nimlib.db.FriendService2;
import com.qiyukf.nimlib.db.UserProfile;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.session.SessionStore;
import com.qiyukf.nimlib.strings.DatabaseManager;
import com.qiyukf.nimlib.storage.db.SqlUtils;

import java.util.ArrayList;

public final class ResponseHandler extends BaseHandler {

    @Override
    public final void handle(Response packet) {
        switch (packet.getCommandId()) {
            case 0x03: {
                // Success means a result code of 200. On any other code no local state changes,
                // but the packet is still forwarded.
                ResultPacket competetion = (ResultPacket) packet;
                if (competetion.getResCode() == 200) {
                    FriendResult rs = (FriendResult) LoginManager.getInstance().resolveResult(competetion);
                    FriendService2.setBlacklisted(rs.getAccount(), rs.isAdd());
                }
                forward(competetion, null);
                break;
            }
            case 0x05: {
                ResultPacket competetion = (ResultPacket) packet;
                if (competetion.getResCode() == 200) {
                    TeamResult rs = (TeamResult) LoginManager.getInstance().resolveResult(competetion);
                    FriendService2.setMuted(rs.getAccount(), rs.isMute());
                }
                forward(competetion, null);
                break;
            }
            case 0x07: {
                BatchResponse notifyPacket = (BatchResponse) packet;
                // The profile list starts empty, so a failed batch is forwarded with an empty list
                // rather than null.
                ArrayList<UserProfile> profiles = new ArrayList<>();
                if (notifyPacket.getResCode() == 200) {
                    for (SparseStringMap ssm : notifyPacket.getItems()) {
                        profiles.add(UserProfile.fromPacket(ssm));
                    }
                }
                // Saving is skipped for an empty list, for example a code 200 reply that has no
                // items.
                if (profiles.size() > 0) {
                    FriendService2.saveUserInfos(profiles);
                }
                forward(notifyPacket, profiles);
                break;
            }
            case 0x0A: {
                AckPacket changeinfoPacket = (AckPacket) packet;
                // This reply reports success through isSuccess instead of a 200 check.
                // resolveResult may give null here, which skips all local changes.
                if (changeinfoPacket.isSuccess()) {
                    UserResult rs = (UserResult) LoginManager.getInstance().resolveResult(changeinfoPacket);
                    if (rs != null) {
                        FriendService2.saveUserInfo(rs.getUserInfo());
                        // An ack time of zero or less records nothing. Otherwise the time goes to
                        // the in-memory SessionStore first and then to the session database.
                        if (changeinfoPacket.getAckTime() > 0) {
                            SessionStore.Holder.INSTANCE.updateAckTime(changeinfoPacket.getAckTime());
                            String accid = NimClient.getAccount();
                            long session_ack_time = changeinfoPacket.getAckTime();
                            // The SQL is formatted from a decoded template with three arguments: a
                            // decoded fragment, the ack time, and the current account with its
                            // quotes escaped by SqlUtils.escapeQuotes.
                            Object[] args = {decode(0, 5, 2362), session_ack_time, SqlUtils.escapeQuotes(accid)};
                            String sql = String.format(decode(5, 53, 5028), args);
                            DatabaseManager.getInstance().getSessionDb().execute(sql);
                        }
                    }
                }
                forward(changeinfoPacket, null);
                break;
            }
            case 0x0D: {
                ResultPacket competetion = (ResultPacket) packet;
                if (competetion.getResCode() == 200) {
                    // The resolved config is marked modified before it replaces the stored
                    // snapshot, as in the pushed-config branch of NotificationHandler.
                    NoDisturbSetting rs = ((ResultWrapper) LoginManager.getInstance().resolveResult(competetion)).getConfig();
                    rs.markModified();
                    PreferenceStore.saveConfigSnapshot(rs);
                }
                forward(competetion, null);
                break;
            }
            case 0x0F: {
                UpdateAckPacket rovershipPacket = (UpdateAckPacket) packet;
                if (rovershipPacket.isSuccess()) {
                    SessionResult rs = (SessionResult) LoginManager.getInstance().resolveResult(rovershipPacket);
                    if (rs != null) {
                        // The update time is stored before the profiles are saved, and only when
                        // the result resolved to non-null.
                        PreferenceStore.saveUpdateTime(rovershipPacket.getSyncTime());
                        FriendService2.saveUserInfos(rs.getUserInfos());
                    }
                }
                forward(rovershipPacket, null);
                break;
            }
        }
    }

    /**
     * Encoded characters for decode. Each call reads the slice [start, end) and XORs it with its
     * own key, so the call arguments must stay aligned with this array.
     */
    private static short[] keys = {2383, 2387, 2388, 2396, 2389, 5105, 5108, 5088, 5093, 5104, 5089, 4996, 4993, 5079,
            4996, 5079, 5057, 5072, 4996, 5073, 5076, 5056, 5061, 5072, 5057, 5072, 5069, 5065, 5057, 5017, 4995, 4993,
            5079, 4995, 4996, 5075, 5068, 5057, 5078, 5057, 4996, 5061, 5063, 5063, 5067, 5073, 5066, 5072, 5017, 4995,
            4993, 5079, 4995};

    /**
     * Builds a string of end minus start chars, where char i is keys[start + i] XOR key. For
     * example, decode(0, 5, 2362) reads keys[0] to keys[4]. A range past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] ach = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            ach[i] = (char) (keys[start + i] ^ key);
        }
        return new String(ach);
    }
}
