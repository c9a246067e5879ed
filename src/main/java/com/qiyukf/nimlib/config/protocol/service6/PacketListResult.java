/*
 * Decodes the type 6, value 1 reply: a varint count read straight from the reader, followed by
 * that many packet maps kept in stream order.
 */
package com.qiyukf.nimlib.config.protocol.service6;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;

import java.util.ArrayList;
import java.util.List;

@PacketInfo(type = 6, value = "1")
public class PacketListResult extends Response {

    private List<SparseStringMap> packets;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        // The list exists before the count is read, so getPackets returns an empty list, not null,
        // when the count is zero.
        packets = new ArrayList<>();
        int listSize = reader.readVarInt();
        for (int i = 0; i < listSize; i++) {
            packets.add(PacketUtils.readPacket(reader));
        }
        return null;
    }

    public final List<SparseStringMap> getPackets() {
        return packets;
    }

}
