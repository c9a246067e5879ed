/*
 * Reads the body as a single keyed map with PacketUtils.readPacket, for the response registered as
 * type 7, value 1.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

@PacketInfo(type = 7, value = "1")
public class SingleRecordPacket extends Response {

    private SparseStringMap record;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        // The map is stored as read, with no keys extracted or checked.
        record = PacketUtils.readPacket(in);
        return null;
    }

    public final SparseStringMap getRecord() {
        return record;
    }
}
