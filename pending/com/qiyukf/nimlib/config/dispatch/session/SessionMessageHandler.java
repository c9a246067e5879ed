/*
 * Handles recent-session responses by runtime class. Create, remove, update and list results each
 * store their change locally and then complete the pending call. Create and list go through
 * SessionUtils.addSessions and remove goes through SessionUtils.removeSessions. Update builds one
 * statement from decoded text and session fields and runs it on the recent-contacts database.
 * Failed responses complete with null before any cast.
 */
package com.qiyukf.nimlib.config.dispatch.session;

import android.util.Pair;

import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.config.packet.session.SessionFlagResponse;
import com.qiyukf.nimlib.config.packet.session.SessionListResponse;
import com.qiyukf.nimlib.config.response.Response;
import com.qiyukf.nimlib.config.response.session.RecentSessionsPacket;
import com.qiyukf.nimlib.config.response.session.SessionCreatePacket;
import com.qiyukf.nimlib.config.response.session.SessionRemovePacket;
import com.qiyukf.nimlib.config.response.session.SessionUpdatePacket;
import com.qiyukf.nimlib.session.RecentSession;
import com.qiyukf.nimlib.session.SessionListResult;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.strings.DatabaseManager;
import com.qiyukf.nimlib.storage.db.SqlUtils;

import java.util.ArrayList;
import java.util.List;

public final class SessionMessageHandler extends BaseHandler {
    /**
     * Character table read only by decode; each entry becomes one char after an XOR with a key.
     */
    private static short[] encodedChars = {8023, 8018, 8006, 8003, 8022, 8007, 7970, 8033, 8045, 8046, 8046, 8039, 8033, 8054,
            8029, 8043, 8044, 8036, 8045, 7970, 8017, 8007, 8022, 7970, 8054, 8059, 8050, 8039, 7999, 7973, 4249, 4242,
            4254, 4314, 4319, 4298, 4319, 4227, 4249, 8004, 8015, 8003, 7942, 7963, 7959, 8030, 8004, 7198, 7189, 7193,
            7244, 7255, 7248, 7240, 7244, 7260, 7280, 7261, 7172, 7198, 4888, 4883, 4895, 4956, 4941, 4954, 4958, 4939,
            4954, 4971, 4950, 4946, 4954, 4866, 4888, 7151, 7140, 7144, 7101, 7096, 7084, 7081, 7100, 7085, 7068, 7073,
            7077, 7085, 7157, 7151, 9751, 9744, 9831, 9848, 9845, 9826, 9845, 9744, 9817, 9812, 9741, 9751, 9083};

    /**
     * Builds a string from the half-open range [start, end) by XORing each entry with key. For
     * example, decode(30, 39, 4286) gives 9 characters.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Asks LoginManager for the decoded pair list and removes sessions keyed by the first value of
     * each pair. A null or empty list skips removal, but the call still completes with the
     * packet's code as its result.
     */
    private static void handleRemovePacket(SessionRemovePacket packet) {
        List<Pair<Long, Long>> sessions = ((SessionListResponse) LoginManager.getInstance().encodePacket(packet)).getPairs();
        if (sessions != null && !sessions.isEmpty()) {
            // Sized to the pair count, since each pair contributes exactly one value.
            ArrayList<Long> types = new ArrayList<>(sessions.size());
            for (Pair<Long, Long> pair : sessions) {
                types.add(pair.first);
            }
            SessionUtils.removeSessions(types);
        }
        complete(packet, packet.getCode());
    }

    @Override
    public final void handle(Response response) {
        if (!response.isSuccess()) {
            complete(response, null);
            return;
        }

        // The instanceof tests run in this order; a response of none of these classes gets no
        // completion.
        if (response instanceof SessionCreatePacket) {
            SessionCreatePacket p = (SessionCreatePacket) response;
            RecentSession session = p.getSession();

            // 存session
            ArrayList<RecentSession> sessionList = new ArrayList<>(1);
            // addSessions takes a list, hence the one-element list holding the created session.
            sessionList.add(session);
            SessionUtils.addSessions(sessionList);

            // 回调给用户
            complete(p, session);

        } else if (response instanceof SessionRemovePacket) {
            handleRemovePacket((SessionRemovePacket) response);

        } else if (response instanceof SessionUpdatePacket) {
            SessionUpdatePacket p = (SessionUpdatePacket) response;
            RecentSession session = p.getSession();

            // 存数据库
            if (session != null) {
                // The statement alternates decoded text pieces with session values. Type, create
                // time, update time and id are appended directly, while data, ext and uniqueId
                // first pass through SqlUtils.escapeQuotes.
                StringBuilder insert = new StringBuilder(decode(0, 30, 7938));
                insert.append(session.getType());
                insert.append(decode(30, 39, 4286));
                insert.append(SqlUtils.escapeQuotes(session.getData()));
                insert.append(decode(39, 47, 8035));
                insert.append(SqlUtils.escapeQuotes(session.getExt()));
                insert.append(decode(47, 60, 7225));
                insert.append(SqlUtils.escapeQuotes(session.getUniqueId()));
                insert.append(decode(60, 75, 4927));
                insert.append(session.getCreateTime());
                insert.append(decode(75, 90, 7112));
                insert.append(session.getUpdateTime());
                insert.append(decode(90, 102, 9776));
                insert.append(session.getId());
                // The final one-character piece closes the statement before it runs.
                insert.append(decode(102, 103, 9052));

                // A null session skips this write, but the caller is still completed with that
                // null session.
                DatabaseManager.getInstance().getRecentContactsDb().insert(insert.toString());
            }

            // 回调给用户
            complete(p, p.getSession());

        } else if (response instanceof RecentSessionsPacket) {
            RecentSessionsPacket p = (RecentSessionsPacket) response;
            ArrayList<RecentSession> sessions = p.getSessions();

            // shouldSave controls storage only; the caller receives the sessions together with the
            // packet's account either way.
            SessionFlagResponse flagResponse = (SessionFlagResponse) LoginManager.getInstance().encodePacket(p);

            if (flagResponse.shouldSave()) {
                // 存会话列表
                SessionUtils.addSessions(sessions);
            }

            // 回调给用户
            complete(p, new SessionListResult(p.getAccount(), sessions));
        }
    }
}
