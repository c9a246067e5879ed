/*
 * Decodes the type 4, value 6 reply as a varint-counted list of packet maps, then sorts that list
 * in place by the long under tag 0, ascending.
 */
package com.qiyukf.nimlib.config.protocol.service4;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@PacketInfo(type = 4, value = "6")
public class SortedPacketList extends Response {

    private List<SparseStringMap> packets;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        final int count = PacketUtils.readVarInt(reader);
        packets = new ArrayList<>(count);

        for (int i = 0; i < count; i++) {
            packets.add(PacketUtils.readPacket(reader));
        }

        // The comparator returns only -1, 0 or 1 from the sign of the difference, so tag 0 values
        // 30, 10 and 20 end up as 10, 20, 30; because Collections.sort is stable, equal values
        // keep their stream order.
        Collections.sort(packets, (left, right) -> {
            long l = left.getLong(0);
            long r = right.getLong(0);
            if (l == r) {
                return 0;
            } else if (l - r > 0) {
                return 1;
            } else {
                return -1;
            }
        });
        return null;
    }

    public final List<SparseStringMap> getPackets() {
        return packets;
    }

}
