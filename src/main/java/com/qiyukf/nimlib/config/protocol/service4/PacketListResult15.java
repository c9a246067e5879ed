/*
 * Decodes the type 4, value 15 reply: a varint count followed by that many packet maps, collected
 * in stream order into a list that getPackets returns.
 */
package com.qiyukf.nimlib.config.protocol.service4;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;

import java.util.ArrayList;
import java.util.List;

@PacketInfo(type = 4, value = "15")
public class PacketListResult15 extends Response {

    private List<SparseStringMap> packets;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        // The count presizes the list, and a count of zero leaves it empty rather than null.
        final int count = PacketUtils.readVarInt(reader);
        packets = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            packets.add(PacketUtils.readPacket(reader));
        }

        return null;
    }

    public final List<SparseStringMap> getPackets() {
        return packets;
    }

}
