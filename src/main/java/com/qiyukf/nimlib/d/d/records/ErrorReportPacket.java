/*
 * Reads the body as one keyed map and, when an underlying packet is attached, writes four log
 * lines about it. The two middle lines are tagged with the packet's service and command ids. The
 * message texts are rebuilt at run time by decode, and the map is kept for getRecord whether or
 * not logging happens.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.Packet;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

@PacketInfo(type = 7, value = {"2#1", "101#1"})
public class ErrorReportPacket extends Response {
    // XOR-encoded string table
    private static short[] ENCODED_CHARS = {283, 283, 283, 283, 283, 283, 283, 283, 283, 283, 283, 283, 273, 357, 336, 349, 346,
            383, 350, 325, 344, 343, 328, 273, 339, 340, 342, 344, 351, 273, 283, 283, 283, 283, 283, 283, 283, 283,
            283, 283, 283, 283, 283, 283, 283, 283, 1582, 1570, 1577, 1576, 1645, 1648, 1645, 9109, 9111, 9098, 9109,
            9088, 9111, 9105, 9116, 8766, 8766, 8766, 8766, 8766, 8766, 8766, 8766, 8766, 8766, 8766, 8766, 8756, 8768,
            8821, 8824, 8831, 8794, 8827, 8800, 8829, 8818, 8813, 8756, 8817, 8826, 8816, 8756, 8766, 8766, 8766, 8766,
            8766, 8766, 8766, 8766, 8766, 8766, 8766, 8766, 8766, 8766, 8766, 8766};

    private SparseStringMap record;

    // Each output char is the table entry at start + index XORed with key, so the result is end -
    // start chars long. For example, decode(46, 53, 1613) returns 7 chars.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        // The map is read before the null check, so it is stored even when no packet is attached.
        record = PacketUtils.readPacket(in);

        Packet packet = getPacket();
        if (packet != null) {
            Logger3.log(decode(0, 46, 305));
            // The appended getCommandId() is this response's own id, while the two leading
            // arguments come from the attached packet.
            Logger3.log(packet.getServiceId(), packet.getCommandId(), decode(46, 53, 1613) + getCommandId());
            Logger3.log(packet.getServiceId(), packet.getCommandId(), decode(53, 61, 9189), record);
            Logger3.log(decode(61, 105, 8724));
        }

        return null;
    }

    public SparseStringMap getRecord() {
        return record;
    }
}
