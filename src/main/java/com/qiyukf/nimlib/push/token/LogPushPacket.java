/*
 * Outbound packet, command 5 with sub-command 1, that serializes a caller-supplied SparseStringMap
 * and logs it. encode writes the map first, then prints an opening line, dumps the map through
 * Logger3.logPacketData, and prints a closing line. setPushPacket must be called before encode.
 */
package com.qiyukf.nimlib.push.token;

import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

public final class LogPushPacket extends OutboundPacket {
    /**
     * Left null until setPushPacket is called; it is handed to PacketWriter as-is and not changed
     * here.
     */
    private SparseStringMap pushPacket;
    private static short[] ENCODED = {5480, 5480, 5480, 5480, 5480, 5480, 5480, 5480, 5480, 5480, 5480, 5480, 5474, 5393,
            5435, 5420, 5409, 5392, 5415, 5427, 5431, 5415, 5425, 5430, 5474, 5408, 5415, 5413, 5419, 5420, 5474, 5480,
            5480, 5480, 5480, 5480, 5480, 5480, 5480, 5480, 5480, 5480, 5480, 5480, 5480, 5480, 5480, 7217, 7195, 7180,
            7169, 7234, 7190, 7171, 7173, 7185, 7234, 7263, 7234, 9300, 9300, 9300, 9300, 9300, 9300, 9300, 9300, 9300,
            9300, 9300, 9300, 9310, 9261, 9223, 9232, 9245, 9260, 9243, 9231, 9227, 9243, 9229, 9226, 9310, 9243, 9232,
            9242, 9310, 9300, 9300, 9300, 9300, 9300, 9300, 9300, 9300, 9300, 9300, 9300, 9300, 9300, 9300, 9300, 9300};

    // Rebuilds one string from a slice of the encoded table, XOR-ing each element with the key.
    private static String decodeString(int from, int to, int key) {
        char[] cArr = new char[to - from];
        for (int i4 = 0; i4 < to - from; i4++) {
            cArr[i4] = (char) (ENCODED[from + i4] ^ key);
        }
        return new String(cArr);
    }

    public final void setPushPacket(SparseStringMap sparseStringMap) {
        this.pushPacket = sparseStringMap;
    }

    @Override // com.qiyukf.nimlib.packet.OutboundPacket
    public final PacketWriter encode() {
        // The map is serialized before any logging, so the returned writer does not depend on the
        // log calls below.
        PacketWriter writeMarshallable = new PacketWriter().writeMarshallable(this.pushPacket);
        Logger3.print(decodeString(0, 0x2f, 0x1542));
        // The 0x5 and 0x1 passed here are the same values getCommandId and getSubCommand return.
        Logger3.logPacketData(0x5, 0x1, decodeString(0x2f, 0x3b, 0x1c62), this.pushPacket);
        Logger3.print(decodeString(0x3b, 0x68, 0x247e));
        return writeMarshallable;
    }

    @Override // com.qiyukf.nimlib.packet.OutboundPacket
    public final byte getCommandId() {
        return 5;
    }

    @Override // com.qiyukf.nimlib.packet.OutboundPacket
    public final byte getSubCommand() {
        return 1;
    }
}
