/*
 * Encodes read receipts for a batch of messages into one outbound packet with command 0x07 and
 * sub-command 0x18. encode first writes a count from countEntries, then one SparseStringMap per
 * message whose session type is P2P, Team or SUPER_TEAM. Null messages and other session types are
 * logged and skipped. The count and the entries rest on the same type test, so both places must
 * change together when a session type is added.
 */
package com.qiyukf.nimlib.packet.message;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public final class MessageReadPacket extends OutboundPacket {

    /**
     * May be null or empty, in which case encode returns a writer with nothing written.
     */
    private List<IMMessage> messages;
    /**
     * Written unchanged under tag 8 of every entry.
     */
    private String extra;

    public MessageReadPacket(List<IMMessage> messages, String extra) {
        this.messages = messages;
        this.extra = extra;
    }


    @Override
    public byte getCommandId() {
        return 0x07;
    }

    @Override
    public byte getSubCommand() {
        return 0x18;
    }

    @Override
    public PacketWriter encode() {
        PacketWriter writer = new PacketWriter();
        if (messages != null && !messages.isEmpty()) {
            // The count is written before any entry, so it must equal the number of maps written
            // below. countEntries applies the same null and session-type tests.
            writer.writeVarInt(countEntries(messages));
            for (IMMessage message : messages) {
                SparseStringMap shippingData = null;
                // Log tag for the messages below, decoded from the first 25 key entries on every
                // loop pass.
                String tag = decode(0, 25, 2892);

                if (message == null) {
                    LogFacade.info(tag, decode(25, 36, 9119));
                } else {
                    int type = 0;
                    String session = message.getSessionId();
                    switch (message.getSessionType()) {
                        case P2P:
                            // for received messages the session is the own account
                            if (message.getDirect() == MsgDirectionEnum.In) {
                                session = NimClient.getAccount();
                            }
                            // Type code 1 is for one-to-one sessions and 2 for both team kinds. A
                            // type left at 0 means the message gets no entry.
                            type = 1;
                            break;
                        case Team:
                        case SUPER_TEAM:
                            type = 2;
                            break;
                        default:
                            LogFacade.info(tag, decode(36, 63, 1347) + message.getSessionType().name());
                            break;
                    }
                    if (type != 0) {
                        shippingData = new SparseStringMap();
                        shippingData.putInt(1, type);
                        shippingData.putString(2, message.getFromAccount());
                        // For P2P, tag 3 holds the session id as rewritten above for incoming
                        // messages.
                        shippingData.putString(3, session);
                        shippingData.putLong(4, message.getServerId());
                        shippingData.putString(5, message.getUuid());
                        shippingData.putLong(6, message.getTime());
                        // Tag 7 is the time encode runs, not the time the packet was built.
                        shippingData.putLong(7, System.currentTimeMillis());
                        shippingData.putString(8, extra);
                    }
                }
                if (shippingData != null) {
                    writer.writeMarshallable(shippingData);
                }
            }
            return writer;
        }

        return writer;
    }


    /**
     * Encoded log strings for decode, read in the slices [0,25), [25,36) and [36,63).
     */
    private static short[] keys = {2824, 2857, 2848, 2857, 2872, 2857, 2817, 2879, 2859, 2847, 2857, 2848, 2858, 2830,
            2861, 2872, 2863, 2852, 2846, 2857, 2877, 2873, 2857, 2879, 2872, 9202, 9196, 9208, 9151, 9206, 9196, 9151,
            9201, 9194, 9203, 9203, 1326, 1328, 1316, 1379, 1335, 1338, 1331, 1318, 1379, 1334, 1325, 1328, 1334, 1331,
            1331, 1324, 1329, 1335, 1318, 1319, 1391, 1379, 1335, 1338, 1331, 1318, 1406};

    /**
     * Counts the messages that produce an entry in encode().
     */
    private static int countEntries(List<IMMessage> messages) {
        // Null messages are not counted, which matches the logging-only null branch in encode.
        int count = 0;
        for (IMMessage message : messages) {
            if (message != null) {
                switch (message.getSessionType()) {
                    case P2P:
                    case Team:
                    case SUPER_TEAM:
                        count++;
                        break;
                    default:
                        break;
                }
            }
        }
        return count;
    }

    /**
     * Uses the same XOR scheme as the other packets: char i is keys[start + i] XOR key.
     */
    private static String decode(int start, int end, int key) {
        char[] ach = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            ach[i] = (char) (keys[start + i] ^ key);
        }
        return new String(ach);
    }
}
