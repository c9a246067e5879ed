/*
 * Tracks message acknowledgements and team read receipts in one process-wide instance. Two
 * synchronized UUID sets drop duplicates. filterAckable and filterReceiptable prune a caller's
 * list in place and record each UUID they keep, and the matching remove methods forget UUIDs so
 * those messages can pass again. updateReceipts writes each receipt's ack and unack counts to the
 * recent contacts database, caches them for the getters and marks the message as receipted. A
 * separate map holds pending Request listeners per id; addListener registers them and
 * takeListeners hands them over once.
 */
package com.qiyukf.nimlib.message;

import android.text.TextUtils;
import android.util.Pair;

import com.qiyukf.nimlib.dispatch2.Request;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.TeamMessageReceipt;
import com.qiyukf.nimlib.strings.DatabaseManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ReceiptManager {

    private static short[] encodedKeys = {5650,5637,5645,5647,5654,5637,5696,5633,5644,5644,5696,5640,5633,5651,5696,5650,5637,5638,5650,5637,5651,5640,5637,5636,5696,5645,5637,5651,5651,5633,5639,5637,5696,5641,5636,5651,9790,9787,9775,9770,9791,9774,9803,9734,9752,9740,9731,9730,9752,9759,9732,9753,9746,9803,9752,9742,9759,9803,9738,9736,9728,9736,9732,9758,9733,9759,9814,9804,804,815,803,886,877,866,864,872,864,876,886,877,887,830,804,2653,2650,2573,2578,2591,2568,2591,2650,2575,2575,2579,2590,2631,2653,7711,7704,7769,7766,7772,7704,7769,7771,7763,7771,7767,7757,7766,7756,7684,7711,6668,2655,6861,6860,6786,6870,6855,6851,6863,6786,6863,6865,6853,6786,6851,6849,6857,6786,6860,6861,6870,6859,6852,6875,6798,6786,6864,6855,6849,6855,6859,6866,6870,6865,6786,6865,6859,6872,6855,6815,5041,5053,5104,5102,5114,5053,5108,5113,5053,5105,5108,5102,5097,5024};


    // XOR-decodes the characters in [start, end) of the table with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];

        for(int i = 0; i < end - start; ++i) {
            chars[i] = (char)(encodedKeys[i + start] ^ key);
        }

        return new String(chars);
    }






    /**
     * UUIDs already passed by filterAckable; removeAckRecords takes them out again.
     */
    private Set<String> ackedUuids = Collections.synchronizedSet(new HashSet<String>());

    /**
     * UUIDs already passed by filterReceiptable or recorded by updateReceipts.
     */
    private Set<String> receiptUuids = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Latest accepted pair of (ack count, unack count) per message id, filled by updateReceipts.
     */
    private Map<String, Pair<Integer, Integer>> receiptCounts = new ConcurrentHashMap<>();

    /**
     * Requests waiting per id. The lists are copy-on-write, so they can be iterated while other
     * threads append.
     */
    private Map<String, List<Request>> listenersByKey = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the instance is created when this class is first loaded, either through
     * getInstance or through a direct reference to instance.
     */
    public static final class ReceiptManagerHolder {

        public static final ReceiptManager instance = new ReceiptManager();
    }

    public static ReceiptManager getInstance() {
        return ReceiptManagerHolder.instance;
    }

    /**
     * An empty id or a null request is ignored. Locking the map makes the get-then-put atomic, so
     * two concurrent first registrations for one id end in a single list holding both requests.
     */
    public final void addListener(String id, Request request) {
        if (TextUtils.isEmpty(id) || request == null) {
            return;
        }

        synchronized (listenersByKey) {
            List<Request> listeners = listenersByKey.get(id);
            if (listeners != null) {
                listeners.add(request);
            } else {
                listeners = new CopyOnWriteArrayList<>();
                listeners.add(request);
                listenersByKey.put(id, listeners);
            }
        }
    }

    /**
     * Removes and returns the whole list, so each registered request is handed out once. Returns
     * null for an empty id or when nothing was registered.
     */
    public final List<Request> takeListeners(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        return listenersByKey.remove(id);
    }

    /**
     * Mutates and returns the same list, which must support Iterator.remove. A message is kept
     * only if it needs an ack, has not sent one, and its UUID is newly added to ackedUuids.
     * Because Set.add returns false on a repeat, only the first of two messages with the same UUID
     * survives, and later calls drop that UUID as well.
     */
    public final List<IMMessage> filterAckable(List<IMMessage> list) {
        Iterator<IMMessage> iterator = list.iterator();
        while (iterator.hasNext()) {
            IMMessage message = iterator.next();
            if (!message.needMsgAck()) {
                iterator.remove();
                continue;
            }

            if (message.hasSendAck()) {
                iterator.remove();
                continue;
            }

            if (!ackedUuids.add(message.getUuid())) {
                iterator.remove();
                continue;
            }
        }
        return list;
    }

    /**
     * Works like filterAckable without the sent-ack check, and accepts a null list. UUIDs marked
     * by updateReceipts are also dropped here.
     */
    public final List<IMMessage> filterReceiptable(List<IMMessage> list) {
        if (list == null) {
            return null;
        }

        Iterator<IMMessage> iterator = list.iterator();
        while (iterator.hasNext()) {
            IMMessage message = iterator.next();
            if (!message.needMsgAck()) {
                iterator.remove();
                continue;
            }

            if (!receiptUuids.add(message.getUuid())) {
                iterator.remove();
                continue;
            }
        }
        return list;
    }

    /**
     * Lets the given messages pass filterAckable again.
     */
    public final void removeAckRecords(List<IMMessage> list) {

        if (list == null) {
            return;
        }

        for (IMMessage message : list) {
            ackedUuids.remove(message.getUuid());
        }
    }

    public final void removeReceiptRecords(List<IMMessage> list) {

        if (list == null) {
            return;
        }

        for (IMMessage message : list) {
            receiptUuids.remove(message.getUuid());
        }
    }

    /**
     * A null list is ignored. Each receipt is handled on its own: database write, cache update,
     * marking, then its id is appended to the log line.
     */
    public final void updateReceipts(List<TeamMessageReceipt> receipts) {

        if (receipts == null) {
            return;
        }

        StringBuilder uuids = new StringBuilder();
        for (TeamMessageReceipt receipt : receipts) {

            String id = receipt.getMsgId();
            int ack = receipt.getAckCount();
            int unAck = receipt.getUnAckCount();

            // The statement is built from decoded fragments with the two counts and the
            // quote-escaped message id spliced in, then executed on the recent contacts database.
            String sql = new StringBuilder(decode(36,68,9835)).append(ack)
                    .append(decode(68,83,771)).append(unAck).append(decode(83,97,2682))
                    .append(escapeQuotes(id)).append(decode(97,113,7736)).append(ack).append(decode(113,114,6699)).toString();
            DatabaseManager.getInstance().getRecentContactsDb().execute(sql);

            // The first receipt for an id is stored as it is. A later one replaces it only if the
            // ack count rises and the unack count falls. For a stored (3, 5), a receipt of (4, 4)
            // replaces it, while (4, 5) or (2, 6) does not.
            Pair<Integer, Integer> counts = receiptCounts.get(receipt.getMsgId());
            if (counts == null) {
                receiptCounts.put(receipt.getMsgId(), new Pair<Integer, Integer>(receipt.getAckCount(), receipt.getUnAckCount()));
            } else {
                if (receipt.getAckCount() > counts.first && receipt.getUnAckCount() < counts.second) {
                    receiptCounts.put(receipt.getMsgId(), new Pair<Integer, Integer>(receipt.getAckCount(), receipt.getUnAckCount()));
                }
            }

            // Marks the message so that filterReceiptable later drops it.
            if (!receiptUuids.contains(receipt.getMsgId())) {
                receiptUuids.add(receipt.getMsgId());
            }

            uuids.append(receipt.getMsgId());
            uuids.append(decode(114,115,2687));
        }

        LogFacade.logVerbose(new StringBuilder(decode(115,153,6818)).append(receipts.size()).append(decode(153,167,5021)).append(uuids.toString()).toString());
    }

    /**
     * Doubles single quotes so the value can sit inside a quoted SQL literal; for example, it's
     * becomes it''s. A null value stays null.
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns null when no receipt has been recorded for the id.
     */
    public final Pair<Integer, Integer> getAckCounts(String msgId) {
        return receiptCounts.get(msgId);
    }

    /**
     * Returns -1 for a null or unknown id; otherwise returns the cached ack count.
     */
    public final int getAckCount(String msgId) {
        if (msgId == null || !receiptCounts.containsKey(msgId)) {
            return -1;
        }
        return receiptCounts.get(msgId).first;
    }

    /**
     * Returns -1 when no receipt is cached for the id.
     */
    public final int getUnAckCount(String msgId) {

        if (!receiptCounts.containsKey(msgId)) {
            return -1;
        }
        return receiptCounts.get(msgId).second;
    }

    /**
     * Empties all four structures. Pending listeners are dropped without being handed out.
     */
    public final void clearAll() {

        ackedUuids.clear();
        receiptUuids.clear();
        receiptCounts.clear();
        listenersByKey.clear();
    }

    /**
     * Only the receipt set is emptied; ack records, cached counts and listeners stay.
     */
    public final void clearReceipts() {

        LogFacade.logVerbose(decode(0,36,5728));

        receiptUuids.clear();
    }
}
