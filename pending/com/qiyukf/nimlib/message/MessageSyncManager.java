/*
 * Collects received messages into a batching queue and sends one acknowledgement packet per batch
 * to the server, then notifies the requests waiting on each message's acknowledgement. enqueue
 * wraps each message for SyncQueue. SyncQueue.onBatch removes duplicate UUIDs, keeps what
 * ReceiptManager deems ackable and sends an AckMessagesRequest. Its response handler records
 * failures, clears ack records and finally calls ackMessages with a result code. The manager is a
 * single lazily created instance reached through getInstance.
 */
package com.qiyukf.nimlib.message;

import android.util.Pair;

import com.qiyukf.nimlib.batch.BatchProcessor;
import com.qiyukf.nimlib.dispatch2.Request;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.protocol.packet.ack.AckMessagesRequest;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.protocol.response.ack.AckMessagesResponse;
import com.qiyukf.nimlib.report.RequestTask;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.session.SessionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MessageSyncManager
{
    /**
     * XOR-encoded character table read only through the outer decode; each range is decoded with
     * its own key into text for the verbose log.
     */
    private static short[] ENCODED_CHARS = {2283, 2300, 2281, 2293, 2272, 2233, 2285, 2300, 2296, 2292, 2233, 2292, 2300, 2282,
            2282, 2296, 2302, 2300, 2233, 2283, 2300, 2298, 2300, 2288, 2281, 2285, 2282, 2233, 2283, 2300, 2280, 2284,
            2300, 2282, 2285, 2229, 2233, 2282, 2288, 2275, 2300, 2212, 8095, 8083, 8144, 8156, 8151, 8150, 8078, 5029,
            5042, 5031, 5051, 5038, 5111, 5027, 5042, 5046, 5050, 5111, 5050, 5042, 5028, 5028, 5046, 5040, 5042, 5111,
            5027, 5029, 5046, 5049, 5028, 5046, 5044, 5027, 5054, 5048, 5049, 5111, 5098, 5098, 5111, 5049, 5026, 5051,
            5051};
    /**
     * The one batching queue shared by every enqueue and flush call on this manager.
     */
    private SyncQueue syncQueue = new SyncQueue();

    public final void flush() {
        // Calls reset on the shared queue; what happens to messages not yet batched is decided by
        // BatchProcessor.
        this.syncQueue.reset();
    }

    public final void enqueue(IMMessage iMMessage) {
        // The queue accepts lists, so a single message is wrapped in a list sized exactly one.
        List<IMMessage> list2 = new ArrayList<>(1);
        list2.add(iMMessage);
        this.syncQueue.enqueue(list2);
    }

    public static final class SingletonHolder
    {
        /**
         * The holder class is initialized by the JVM only on first access to INSTANCE, so the
         * manager is created once and lazily without explicit locking.
         */
        public static final MessageSyncManager INSTANCE = new MessageSyncManager();
    }

    public static MessageSyncManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static final class SyncQueue extends BatchProcessor<IMMessage>
    {
        /**
         * Separate table for SyncQueue's own strings, used for the queue's name and for a log
         * prefix.
         */
        private static short[] ENCODED_CHARS = {5033, 5038, 5034, 5048, 5043, 5026, 5030, 5034, 5048, 5034, 5044, 5024, 5048, 5045,
                5026, 5028, 5026, 5038, 5047, 5043, 5048, 5044, 5026, 5033, 5027, 5026, 5045, 7971, 7989, 7998, 7988,
                8048, 7972, 7989, 7985, 7997, 8048, 7997, 7989, 7971, 7971, 7985, 7991, 7989, 8048, 7970, 7989, 7987,
                7989, 7993, 7968, 7972, 7971, 8048, 7970, 7989, 7969, 7973, 7989, 7971, 7972, 8060, 8048, 7971, 7993,
                7978, 7989, 8045};

        private static String decode(int start, int end, int key) {
            // Builds a string of end - start characters, each table entry in [start, end) XORed
            // with key; end must not pass the table length and start must not exceed end.
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
            }
            return new String(chars);
        }

        private SyncQueue() {
            // Passes 500 and a 27-character name, decoded from range 0 to 27, to BatchProcessor,
            // which defines how both are used.
            super(500, decode(0, 27, 5095));
        }

        /**
         * Turns each message into a (session id, server id) pair, the form AckMessagesRequest
         * takes; every message must be a SessionMessage or the cast throws, a null list gives
         * null, and an empty list gives an empty list.
         */
        private static List<Pair<String, Long>> toSessionServerIdPairs(List<IMMessage> list) {
            List<Pair<String, Long>> list2 = null;
            if (list != null) {
                list2 = new ArrayList<>(list.size());
                for (IMMessage iMMessage : list) {
                    list2.add(new Pair(iMMessage.getSessionId(), ((SessionMessage) iMMessage).getServerId()));
                }
            }
            return list2;
        }

        @Override
        public final void onBatch(final List<IMMessage> list) {
            List<IMMessage> list2 = new ArrayList<>(list.size());
            // Deduplicates by UUID and keeps the first occurrence in its original order, so a
            // batch A, B, A becomes A, B.
            Set<String> list3 = new HashSet<>(list.size());
            for (IMMessage iMMessage : list) {
                if (!list3.contains(iMMessage.getUuid())) {
                    list3.add(iMMessage.getUuid());
                    list2.add(iMMessage);
                }
            }
            // Only messages that ReceiptManager reports as ackable are sent to the server; list2
            // still holds every deduplicated message for listener notification.
            final List<IMMessage> list4 = ReceiptManager.ReceiptManagerHolder.instance.filterAckable(list2);
            final List<Pair<String, Long>> list_bak = toSessionServerIdPairs(list4);
            // When nothing is ackable, no packet is sent and the else branch completes the
            // listeners directly.
            if (list_bak != null && !list_bak.isEmpty()) {
                LogFacade.logVerbose(decode(27, 68, 8016) + list_bak.size());
                AckMessagesRequest p = new AckMessagesRequest(list_bak);
                LoginManager.getInstance().sendPacket(new RequestTask(p) {
                    @Override
                    public final void onPacket(Response response) {
                        if (response.isSuccess()) {
                            // Every sent UUID starts out as failed; UUIDs the server confirms are
                            // removed below, and what remains is persisted as failed.
                            Set<String> fail_bak = new HashSet<>(list4.size());
                            for (IMMessage bak : list4) {
                                fail_bak.add(bak.getUuid());
                            }

                            List<IMMessage> receipted_bak = null;
                            // If the server returns no receipted set, receipted_bak stays null,
                            // every sent UUID stays failed, and no in-memory setAckFailed flag is
                            // set.
                            Set<String> set = ((AckMessagesResponse) response).getReceiptedUuids();
                            if (set != null) {
                                receipted_bak = new ArrayList<>(set.size());
                                for (IMMessage bak : list4) {
                                    if (set.contains(bak.getUuid())) {
                                        receipted_bak.add(bak);
                                        fail_bak.remove(bak.getUuid());
                                    }
                                    else if (bak instanceof SessionMessage) {
                                        ((SessionMessage) bak).setAckFailed(true);
                                    }
                                }
                            }
                            // Persists the failed state for the UUIDs the server did not confirm.
                            SessionUtils.markAckFailed(new ArrayList<>(fail_bak));
                            // Ack records are removed only for confirmed messages, so unconfirmed
                            // ones keep theirs.
                            ReceiptManager.ReceiptManagerHolder.instance.removeAckRecords(receipted_bak);
                            // Listeners for all deduplicated messages, including unconfirmed ones,
                            // are completed with 200.
                            ackMessages(list2, 200);
                        }
                        else {
                            // On result code 414 the ack records of the sent messages are kept; on
                            // any other error they are removed.
                            if (response.getResultCode() != 414) {
                                ReceiptManager.ReceiptManagerHolder.instance.removeAckRecords(list4);
                            }
                            // Waiting requests receive the server's error code rather than 200.
                            ackMessages(list2, response.getResultCode());
                        }
                    }
                });
            }
            else {
                // Passes the raw batch, duplicates included, and completes those listeners with
                // 200.
                ackMessages(list, 200);
            }
        }
    }

    /**
     * For each message, takes the requests registered under its UUID from ReceiptManager and posts
     * each one with code i; a null list does nothing.
     */
    public static void ackMessages(List list, int i) {
        if (list != null) {
            // Logs the batch size and the result code being delivered.
            LogFacade.logVerbose(decode(0, 42, 2201) + list.size() + decode(42, 49, 8115) + i);
            for (IMMessage iMMessage : (List<IMMessage>) list) {
                List<Request> list2 = ReceiptManager.ReceiptManagerHolder.instance.takeListeners(iMMessage.getUuid());
                if (list2 != null) {
                    for (Request request : list2) {
                        if (request != null) {
                            request.setCode(i).post();
                        } else {
                            // A null entry in a listener list is logged instead of posted.
                            LogFacade.logVerbose(decode(49, 87, 5079));
                        }
                    }
                }
            }
        }
    }

    // Decodes a range of the XOR-encoded character table.
    private static String decode(int start, int end, int key) {
        // Same scheme as SyncQueue.decode but over this class's table; for example decode(42, 49,
        // 8115) yields 7 characters.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }
}
