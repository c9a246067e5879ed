/*
 * Batches incoming team message receipts before applying them. handleReceipts enqueues receipts
 * into a BatchProcessor subclass. When that subclass delivers a batch, the receipts are collapsed
 * to one per message id, written through ReceiptManager and then passed to listeners via
 * ServiceNotifier. clear discards the queued work through the processor's reset.
 */
package com.qiyukf.nimlib.message;

import com.qiyukf.nimlib.batch.BatchProcessor;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.sdk.msg.model.TeamMessageReceipt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReceiptSyncManager {

    public static final class ReceiptSyncHolder {

        public static final ReceiptSyncManager instance = new ReceiptSyncManager();
    }

    public static ReceiptSyncManager getInstance() {
        return ReceiptSyncHolder.instance;
    }




    /**
     * One merger per manager, and the manager itself is a holder-created singleton.
     */
    private ReceiptMerger receiptMerger = new ReceiptMerger();

    public final void handleReceipts(List<TeamMessageReceipt> receipts) {
        receiptMerger.enqueue(receipts);
    }

    public final void clear() {
        receiptMerger.reset();
    }

    public final class ReceiptMerger extends BatchProcessor<TeamMessageReceipt> {
        private static short[] encodedKeys = {5251,5252,5248,5266,5273,5256,5260,5248,5266,5248,5278,5258,5266,5279,5256,5262,5256,5252,5277,5273,5266,5251,5250,5273,5252,5259,5252,5256,5279};


        // XOR-decodes the characters in [start, end) of the table with the given key
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for(int i = 0; i < end - start; ++i) {
                chars[i] = (char)(encodedKeys[i + start] ^ key);
            }

            return new String(chars);
        }
        /**
         * Passes 300 and a decoded name to BatchProcessor, which decides what they mean for
         * batching.
         */
        private ReceiptMerger() {
            super(300, decode(0,29,5325));
        }

        // Keeps only the receipt with the highest ack count per message
        @Override
        public final void onBatch(List<TeamMessageReceipt> list) {
            // The strict greater-than means ties keep the receipt seen first. For ack counts 2, 5
            // and 5 on one id, the first receipt with 5 wins.
            Map<String, TeamMessageReceipt> latestReceipts = new HashMap<>(list.size());
            for (TeamMessageReceipt receipt : list) {
                TeamMessageReceipt tmp = latestReceipts.get(receipt.getMsgId());
                if (tmp == null) {
                    latestReceipts.put(receipt.getMsgId(), receipt);
                } else {
                    if (receipt.getAckCount() > tmp.getAckCount()) {
                        latestReceipts.put(receipt.getMsgId(), receipt);
                    }
                }
            }

            // The batch list is overwritten in place with the merged receipts, so both consumers
            // get one receipt per message id. Because the merge uses a HashMap, the arrival order
            // is not kept.
            list.clear();
            list.addAll(latestReceipts.values());

            // Counts are persisted and cached before the notification, so listeners that read the
            // ReceiptManager getters see the new values.
            ReceiptManager.ReceiptManagerHolder.instance.updateReceipts(list);

            ServiceNotifier.notifyTeamMessageReceipts(list);
        }
    }
}
