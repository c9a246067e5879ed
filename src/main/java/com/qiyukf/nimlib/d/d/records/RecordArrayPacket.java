/*
 * Decodes a varint count followed by that many marshallable maps into an ArrayList, which is
 * exposed both through the public records field and through getRecords.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

import java.util.ArrayList;

@PacketInfo(type = 7, value = "8")
public class RecordArrayPacket extends Response {

    public ArrayList<SparseStringMap> records;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        // The count is read first and drives both the initial capacity and the loop. Zero gives an
        // empty list, and a negative value throws from the ArrayList constructor.
        int size = PacketUtils.readVarInt(in);
        records = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            SparseStringMap record = new SparseStringMap();
            in.readMarshallable(record);
            records.add(record);
        }
        return null;
    }

    public final ArrayList<SparseStringMap> getRecords() {
        return records;
    }
}
