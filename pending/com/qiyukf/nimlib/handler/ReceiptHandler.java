/*
 * Keeps read receipts in step with the server. It writes receipts to the session store and
 * ReceiptStore, records a receipt sync version, and notifies listeners. handle dispatches on the
 * response type. A failure completes with null. An ExpireTimePacket updates one session's receipt
 * time directly in the recent-contacts database. An AccountInfoPacket builds and persists one
 * receipt. A SessionListPacket filters a batch against stored receipts before persisting.
 * persistReceipts is the shared path for saving to both stores and notifying.
 */
package com.qiyukf.nimlib.handler;

import com.qiyukf.nimlib.strings.DatabaseManager;
import com.qiyukf.nimlib.storage.db.SqlUtils;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.dispatch.BaseHandler;
import com.qiyukf.nimlib.packet.message.ReceiptPayload;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.d.d.records.AccountInfoPacket;
import com.qiyukf.nimlib.d.d.records.ExpireTimePacket;
import com.qiyukf.nimlib.d.d.records.SessionListPacket;
import com.qiyukf.nimlib.session.ReadReceipt;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.session.receipt.cache.ReceiptStore;
import com.qiyukf.nimlib.sdk.msg.model.MessageReceipt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ReceiptHandler extends BaseHandler {
    // XOR-encoded string data
    private static short[] ENCODED = {404, 403, 398, 408, 399, 393, 509, 402, 399, 509, 399, 408, 397, 401, 412, 414, 408,
            509, 404, 403, 393, 402, 509, 430, 440, 435, 441, 386, 431, 440, 446, 440, 436, 429, 425, 386, 431, 440,
            446, 434, 431, 441, 509, 501, 430, 440, 430, 430, 436, 434, 435, 386, 436, 441, 497, 425, 436, 432, 440,
            500, 509, 427, 444, 433, 424, 440, 430, 509, 501, 506, 8889, 8882, 8889, 5183, 5169};

    /**
     * Rebuilds a string by XORing the ENCODED elements in [start, end) with key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Collects every session id first so stored receipts are fetched in a single query. Each
     * incoming receipt is then compared against that map.
     */
    private static void saveReceipts(SessionListPacket sessionListPacket) {
        List<ReadReceipt> sessions = sessionListPacket.getSessions();
        ArrayList arrayList = new ArrayList(sessions.size());
        ArrayList arrayList2 = new ArrayList(sessions.size());
        for (ReadReceipt readReceipt : sessions) {
            arrayList2.add(readReceipt.sessionId);
        }
        Map<String, ReadReceipt> storedReceipts = SessionUtils.queryReceipts(arrayList2);
        // keep only receipts newer than the stored ones
        for (ReadReceipt readReceipt2 : sessions) {
            // The comparison is strict. With 100 stored, an incoming serverTime of 100 is dropped
            // and 101 is kept. Kept receipts take serverTime as their time.
            if (!storedReceipts.containsKey(readReceipt2.sessionId) || readReceipt2.serverTime > storedReceipts.get(readReceipt2.sessionId).serverTime) {
                readReceipt2.time = readReceipt2.serverTime;
                arrayList.add(readReceipt2);
            }
        }
        persistReceipts(arrayList);
        // The version is saved even when every receipt was filtered out.
        PreferenceStore.saveReceiptTime(sessionListPacket.getVersion());
    }

    /**
     * An empty list does nothing at all, so no listener fires when the filter kept nothing.
     * Otherwise it saves to the session store, then to ReceiptStore, then notifies.
     */
    private static void persistReceipts(List<ReadReceipt> list) {
        if (!list.isEmpty()) {
            SessionUtils.saveReceipts(list);
            ReceiptStore.saveReceipts(list);
            ServiceNotifier.notifyReceipts(toMessageReceipts(list));
        }
    }

    /**
     * Returns null, not an empty list, for null or empty input. Each MessageReceipt carries the
     * session id and the receipt's time field.
     */
    private static List<MessageReceipt> toMessageReceipts(List<ReadReceipt> list) {
        if (list != null) {
            if (!list.isEmpty()) {
                ArrayList arrayList = new ArrayList(list.size());
                for (ReadReceipt readReceipt : list) {
                    arrayList.add(new MessageReceipt(readReceipt.sessionId, readReceipt.time));
                }
                return arrayList;
            }
        }
        return null;
    }

    @Override
    public final void handle(Response response) {
        if (!response.isSuccess()) {
            complete(response, null);

        } else if (response instanceof ExpireTimePacket) {
            // LoginManager maps the response to a ReceiptPayload holding a session id and a time.
            // That time is capped by the packet's expire time: time 500 with expire time 300 gives
            // 300.
            ReceiptPayload receiptPayload = (ReceiptPayload) LoginManager.getInstance().encodePacket(response);
            ExpireTimePacket expireTimePacket = (ExpireTimePacket) response;
            MessageReceipt messageReceipt = new MessageReceipt(receiptPayload.getSessionId(), Math.min(receiptPayload.getTime(), expireTimePacket.getExpireTime()));
            // The SQL text is assembled from three decoded fragments around the escaped session id
            // and the capped time. The session id goes through SqlUtils.escape because it is
            // spliced directly into the statement.
            String part1 = decode(0, 70, 477);
            String escapedSessionId = SqlUtils.escape(messageReceipt.getSessionId());
            String part2 = decode(70, 73, 8862);
            long time = messageReceipt.getTime();
            String part3 = decode(73, 75, 5144);
            DatabaseManager.getInstance().getRecentContactsDb().execSql(part1 + escapedSessionId + part2 + time + part3);
            // ReceiptStore is updated with the same capped receipt. This branch does not call
            // notifyReceipts, and it is the only successful branch that calls complete.
            ReceiptStore.updateReceipt(messageReceipt);

            complete(response, null);

        } else if (response instanceof AccountInfoPacket) {
            AccountInfoPacket accountInfoPacket = (AccountInfoPacket) response;
            String account = accountInfoPacket.getAccount();
            String nickname = accountInfoPacket.getNickname();
            long timestamp = accountInfoPacket.getTimestamp();
            // The lookup is by account. A stored time of zero or less falls back to the packet
            // timestamp.
            long readTime = SessionUtils.queryReceiptTime(account);
            if (readTime <= 0) {
                readTime = timestamp;
            }
            // This receipt is persisted directly, without the newer-than-stored check applied to
            // session lists.
            ReadReceipt readReceipt = new ReadReceipt(account, readTime, timestamp);
            ArrayList arrayList = new ArrayList(1);
            arrayList.add(readReceipt);
            persistReceipts(arrayList);

        } else if (response instanceof SessionListPacket) {
            saveReceipts((SessionListPacket) response);
        }
    }
}
