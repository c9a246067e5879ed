/*
 * Reads the whole body as one marshallable map and exposes it through getRecord.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

@PacketInfo(type = 7, value = "118")
public class EmptyRecordPacket extends Response {

    private SparseStringMap record;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        // The field is assigned before the read, so even if readMarshallable throws, record
        // already points at the new map and not the previous one.
        record = new SparseStringMap();
        in.readMarshallable(record);
        return null;
    }

    public final SparseStringMap getRecord() {
        return record;
    }
}
