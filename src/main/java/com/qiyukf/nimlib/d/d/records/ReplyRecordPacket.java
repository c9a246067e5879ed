/*
 * Reads the body as one keyed map via PacketUtils.readPacket. The result can be reached both from
 * the public record field and from getRecord.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

@PacketInfo(type = 7, value = "14")
public class ReplyRecordPacket extends Response {

    public SparseStringMap record;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        // A repeated parse replaces the previous map, and no keys are extracted here.
        record = PacketUtils.readPacket(in);
        return null;
    }

    public final SparseStringMap getRecord() {
        return record;
    }
}
