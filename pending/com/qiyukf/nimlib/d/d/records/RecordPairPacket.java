/*
 * Decodes a body made of one header map followed by a varint-counted list of record maps. The
 * header must be read first because the count and the records follow it in the stream.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

import java.util.ArrayList;

@PacketInfo(type = 7, value = "19")
public class RecordPairPacket extends Response {

    private SparseStringMap header;
    private ArrayList<SparseStringMap> records;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        // The header is filled in a local and stored only after readMarshallable returns, so a
        // failed read leaves the previous header field in place.
        SparseStringMap header = new SparseStringMap();
        in.readMarshallable(header);
        this.header = header;

        int size = PacketUtils.readVarInt(in);
        records = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            SparseStringMap record = new SparseStringMap();
            in.readMarshallable(record);
            records.add(record);
        }
        return null;
    }

    public final SparseStringMap getHeader() {
        return header;
    }

    public final ArrayList<SparseStringMap> getRecords() {
        return records;
    }
}
