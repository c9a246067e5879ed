/*
 * Decodes a varint count followed by that many marshallable maps into a list in stream order, for
 * the response registered under type 7, value 124.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

import java.util.ArrayList;
import java.util.List;

@PacketInfo(type = 7, value = "124")
public class RecordListPacket extends Response {

    private List<SparseStringMap> records;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        int size = PacketUtils.readVarInt(in);
        records = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            // Each entry is a new SparseStringMap filled in place by readMarshallable, so no two
            // list slots share a map.
            SparseStringMap record = new SparseStringMap();
            in.readMarshallable(record);
            records.add(record);
        }
        return null;
    }

    public final List<SparseStringMap> getRecords() {
        return records;
    }
}
