/*
 * Hands out rising sequence numbers for outgoing packets, keeps those not yet released in a list,
 * and decides whether an acknowledged sequence may be released. startSync opens a sync window and
 * sends a log-push packet with the ACK tag set to 0. While the window is open, each command 4 /
 * subcommand 4 packet records its sequence as the awaited one. Acknowledging that awaited sequence
 * releases it and every lower pending sequence, and closes the window. Any other acknowledgement
 * succeeds only when no lower sequence is still pending. All mutable state is guarded by one lock,
 * and the single instance is reached through Holder, while the static isValidReply classifies
 * incoming packets without touching that state.
 */
package com.qiyukf.nimlib.ipc.session;

import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.push.PushManager;
import com.qiyukf.nimlib.push.packet.Packet;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.push.token.LogPushPacket;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceTracker {
    /**
     * Masked log text; each message is a slice of this table that decode reads with its own key.
     */
    private static short[] encodedStrings = {8279, 8270, 8285, 8287, 8317, 8309, 8279, 8314, 8275, 8319, 8304, 8319, 8313, 8315,
            8300, 8254, 8301, 8310, 8305, 8299, 8306, 8314, 8254, 8311, 8302, 8317, 8254, 8319, 8317, 8309, 8254, 8317,
            8310, 8315, 8317, 8309, 8254, 8298, 8310, 8300, 8305, 8297, 8254, 8315, 8294, 8317, 8315, 8302, 8298, 8311,
            8305, 8304, 8242, 8254, 8310, 8315, 8319, 8314, 8315, 8300, 8227, 8428, 8416, 8357, 8445, 6014, 5993, 5999,
            5993, 5989, 6010, 5993, 5992, 5932, 6015, 6005, 5986, 5999, 5932, 6009, 5986, 6014, 5993, 5997, 5992, 5932,
            6014, 5993, 6015, 6012, 5987, 5986, 6015, 5993, 5920, 5932, 6014, 5993, 5999, 5987, 6014, 5992, 5932, 5997,
            5999, 5991, 5932, 5989, 5992, 5937, 8372, 8337, 8343, 8332, 8388, 8339, 8325, 8333, 8336, 8388, 8325, 8327,
            8335, 8388, 8333, 8320, 8409, 2764, 2757, 2762, 2752, 2760, 2753, 2692, 2775, 2781, 2762, 2759, 2692, 2757,
            2759, 2767, 2692, 2765, 2752, 2713, 8190, 8178, 8101, 8115, 8123, 8102, 8123, 8124, 8117, 8178, 8115, 8113,
            8121, 8178, 8123, 8118, 8178, 8126, 8123, 8097, 8102, 8178, 8126, 8119, 8124, 8117, 8102, 8122, 8175, 8838,
            8849, 8857, 8859, 8834, 8849, 8916, 8861, 8858, 8834, 8853, 8856, 8861, 8848, 8916, 8853, 8855, 8863, 8916,
            8861, 8848, 8905, 9172, 9165, 9182, 9149, 9208, 9199, 9199, 9202, 9199, 9149, 9205, 9212, 9203, 9209, 9201,
            9208, 9149, 9209, 9202, 9203, 9208, 9137, 9149, 9203, 9202, 9194, 9149, 9194, 9212, 9204, 9193, 9204, 9203,
            9210, 9149, 9212, 9214, 9206, 9149, 9204, 9209, 9149, 9201, 9204, 9198, 9193, 9149, 9201, 9208, 9203, 9210,
            9193, 9205, 9120, 3249, 3240, 3259, 3288, 3225, 3227, 3219, 3288, 3216, 3225, 3222, 3228, 3220, 3229, 3249,
            3240, 3259, 3261, 3210, 3210, 3223, 3210, 3289, 3289, 3289, 3288, 3227, 3213, 3210, 3210, 3229, 3222, 3212,
            3288, 3225, 3227, 3219, 3288, 3217, 3228, 3269, 7133, 7121, 7043, 7060, 7068, 7056, 7064, 7071, 7121, 7046,
            7056, 7064, 7045, 7064, 7071, 7062, 7121, 7056, 7058, 7066, 7121, 7064, 7061, 7116, 4067, 4095, 3990, 4055,
            4053, 4061, 3990, 4063, 4050, 3979, 6541, 6538, 6536, 6534, 6529, 6607, 6535, 6542, 6529, 6539, 6531, 6538,
            6607, 6534, 6559, 6540, 6607, 6538, 6557, 6557, 6528, 6557, 6593, 6593, 6593, 5439, 5417, 5410, 5416, 5484,
            5439, 5429, 5410, 5423, 5484, 5433, 5410, 5438, 5417, 5421, 5416, 5484, 5438, 5417, 5437, 5433, 5417, 5439,
            5432, 5484, 5435, 5412, 5417, 5410, 5484, 5413, 5436, 5423, 5484, 5417, 5438, 5438, 5411, 5438};

    /**
     * incrementAndGet adds before returning, so the first sequence issued is 2, and 0 or negative
     * values never match a pending sequence.
     */
    private AtomicInteger seqCounter = new AtomicInteger(1);

    /**
     * Sequences issued but not yet released, appended under the lock, so they stay in issue order.
     */
    private List<Integer> pendingSeqs = new LinkedList<>();

    /**
     * The sequence awaited during sync, or 0 when none is awaited.
     */
    private int pendingSeq;

    private boolean active = false;
    /**
     * Time startSync was called, used by isActive for its 30-second limit.
     */
    private long enabledAt;

    private final Object lock = new Object();

    // Decodes the XOR-masked characters in [start, end) of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Holder is loaded only on first use, so the JVM creates INSTANCE lazily and exactly once.
     */
    public static final class Holder {
        private static final SequenceTracker INSTANCE = new SequenceTracker();

        public static SequenceTracker get() {
            return INSTANCE;
        }
    }

    public static SequenceTracker getInstance() {
        return Holder.get();
    }

    /**
     * Each call issues the next number and adds it to pendingSeqs, so every issued sequence must
     * later be acknowledged or it blocks all higher ones.
     */
    public final int nextSequence(Packet packet) {
        synchronized (lock) {
            int seq = seqCounter.incrementAndGet();
            pendingSeqs.add(seq);

            // Only this command/subcommand pair during an open window replaces pendingSeq, and a
            // later such packet overwrites an earlier one.
            if (active && packet.getCommandId() == 4 && packet.getSubCommand() == 4) {
                pendingSeq = seq;
                Logger3.log(decode(65, 110, 5900) + seq);
            }
            Logger3.log(decode(110, 127, 8420) + seq);
            return seq;
        }
    }


    /**
     * Expiry is computed on read and the flag is not cleared: with enabledAt = t, a call at
     * t+30000 returns true and one at t+30001 returns false.
     */
    public final boolean isActive() {
        synchronized (lock) {
            if (active) {
                // Active state expires 30 seconds after startSync
                long waitCost = System.currentTimeMillis() - enabledAt;
                return waitCost <= 30 * 1000L;
            }
            return false;
        }
    }

    /**
     * acknowledge reads the raw active flag, not the 30-second limit applied by isActive.
     */
    public final boolean acknowledge(int seq) {
        // Non-positive values are accepted without touching the pending list.
        if (seq <= 0) {
            return true;
        }
        synchronized (lock) {
            // Acknowledging the awaited sequence releases it and every lower pending sequence
            if (active && seq == pendingSeq) {
                Logger3.log(decode(127, 146, 2724) + seq + decode(146, 175, 8146) + pendingSeqs.size());
                Iterator<Integer> iterator = pendingSeqs.iterator();
                while (iterator.hasNext()) {
                    int sh = iterator.next();
                    if (sh <= seq) {
                        iterator.remove();
                        Logger3.log(decode(175, 197, 8948) + sh);
                    }
                }
                active = false;
                pendingSeq = 0;
                Logger3.log(decode(197, 251, 9117) + pendingSeqs.size());

                return true;
            }

            // Blocked while a lower sequence is still pending; otherwise the sequence itself is released
            Integer judgeType = null;
            // Because the list is in issue order, any smaller entry blocks: with pending [5, 7],
            // acknowledging 7 returns false, while 5 is removed and returns true; acknowledging 3
            // finds no match and returns true with nothing removed.
            for (Integer sh : pendingSeqs) {
                if (seq > sh) {
                    Logger3.log(decode(251, 292, 3320) + seq + decode(292, 316, 7153) + sh);
                    return false;
                }

                if (seq == sh) {
                    judgeType = sh;
                }
            }

            if (judgeType != null) {
                // judgeType is an Integer, so this calls remove(Object) and removes by value
                // rather than by index.
                pendingSeqs.remove(judgeType);
                Logger3.log(decode(316, 326, 4022) + judgeType);
            }

            return true;

        }
    }


    /**
     * Opens the sync window and stamps its start before sending, all under the lock, so
     * nextSequence cannot run in between.
     */
    public final void startSync() {
        synchronized (lock) {
            Logger3.log(decode(326, 351, 6639));
            active = true;
            enabledAt = System.currentTimeMillis();

            SparseStringMap v = new SparseStringMap();
            v.putInt(com.qiyukf.nimlib.config.model.property.PropertyTag.ACK.getTag(), 0);
            LogPushPacket ack = new LogPushPacket();
            ack.setPushPacket(v);

            PushManager.getInstance().sendMessage(ack);
            Logger3.log(decode(351, 390, 5452));
        }
    }

    /**
     * Returns false whenever the SDK switch is off; otherwise it accepts 4/4 packets, and 4/1
     * packets whose embedded packet is 8/3 or 8/4.
     */
    public static boolean isValidReply(Packet packet, PacketReader reader) {
        if (!com.qiyukf.nimlib.settings.SdkSwitchConfig.getInstance().isEnabled()) {
            return false;
        }
        if (packet.getCommandId() == 4) {
            if (packet.getSubCommand() == 4) {
                return true;
            }

            if (packet.getSubCommand() == 1 && reader != null) {
                try {
                    // Reading from a fresh duplicate leaves the position of the buffer returned by
                    // duplicateBuffer unchanged.
                    PacketReader copy = new PacketReader(reader.duplicateBuffer().duplicate());
                    // A leading long precedes the embedded packet header and is skipped.
                    copy.readLong();

                    Packet appPacket = new Packet();
                    appPacket.parse(copy);
                    if (appPacket.getCommandId() == 8) {
                        if (appPacket.getSubCommand() == 3 || appPacket.getSubCommand() == 4) {
                            return true;
                        }
                    }
                } catch (Throwable tr) {
                    // Any parse failure is logged and falls through to return false.
                    tr.printStackTrace();
                    Logger3.log(decode(0, 61, 8222) + packet + decode(61, 65, 8384) + tr.getMessage());
                }
            }
        }

        return false;
    }

}
