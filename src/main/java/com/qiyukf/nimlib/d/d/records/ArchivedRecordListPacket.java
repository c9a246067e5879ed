/*
 * Decodes a varint count followed by that many maps, each read through PacketUtils.readPacket,
 * into a list kept in wire order.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

import java.util.ArrayList;
import java.util.List;

@PacketInfo(type = 7, value = "26")
public class ArchivedRecordListPacket extends Response {

    private List<SparseStringMap> records;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        // A count of 0 yields an empty list. A negative count makes the ArrayList constructor
        // throw IllegalArgumentException.
        int size = PacketUtils.readVarInt(in);
        records = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            records.add(PacketUtils.readPacket(in));
        }
        return null;
    }

    public final List<SparseStringMap> getRecords() {
        return records;
    }
}
