/*
 * Decodes a response body made of a varint count followed by that many marshallable string maps,
 * collecting them into a list in wire order. Separately, matchesHeader accepts only service 25
 * with command 700.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

import java.util.ArrayList;
import java.util.List;

@PacketInfo(type = 7, value = "25")
public class MultiRecordPacket extends Response {

    public List<SparseStringMap> records;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        // The count comes first. Zero gives an empty list, and a negative count makes the
        // ArrayList constructor throw IllegalArgumentException before any record is read.
        int size = PacketUtils.readVarInt(in);
        records = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            SparseStringMap record = new SparseStringMap();
            in.readMarshallable(record);
            records.add(record);
        }
        return null;
    }

    @Override
    public final boolean matchesHeader() {
        // Both ids must match, so service 25 with command 701 yields false.
        return getServiceId() == 25
                && getCommandId() == 700;
    }

    public final List<SparseStringMap> getRecords() {
        return records;
    }
}
