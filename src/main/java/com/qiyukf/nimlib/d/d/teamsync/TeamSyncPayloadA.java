/*
 * Reads the body as one keyed map for the response registered as type 22, value 1, and keeps it
 * for getPayload.
 */
package com.qiyukf.nimlib.d.d.teamsync;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

@PacketInfo(type = 22, value = "1")
public class TeamSyncPayloadA extends Response {

    private SparseStringMap payload;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        // Each parse replaces the stored payload. Nothing is extracted from the map, so callers
        // read its keys themselves.
        payload = PacketUtils.readPacket(in);
        return null;
    }

    public final SparseStringMap getPayload() {
        return payload;
    }
}
