/*
 * Decodes a varint count followed by that many marshallable maps into a list in wire order, for
 * the response registered under type 4, value 24.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

import java.util.ArrayList;
import java.util.List;

@PacketInfo(type = 4, value = "24")
public class ChannelRecordListPacket extends Response {

    private List<SparseStringMap> records;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        int size = PacketUtils.readVarInt(in);
        records = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            // A fresh map is created on each pass, so each list entry is a distinct object filled
            // by its own readMarshallable call.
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
