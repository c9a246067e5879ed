/*
 * Decodes a varint count of keyed maps and turns each one into a ReadReceipt built from the string
 * at key 2 and the long at key 7. It then reads a trailing long version.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.session.ReadReceipt;

import java.util.ArrayList;
import java.util.List;

@PacketInfo(type = 4, value = "12")
public class SessionListPacket extends Response {

    private List<ReadReceipt> sessions;
    private long version;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        int count = PacketUtils.readVarInt(in);
        sessions = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            SparseStringMap map = PacketUtils.readPacket(in);
            String sessionId = map.getString(2);
            long timestamp = map.getLong(7);
            // The middle ReadReceipt argument is always 0L here; only the id and the key-7
            // timestamp come from the wire.
            sessions.add(new ReadReceipt(sessionId, 0L, timestamp));
        }
        // The version follows the last map, so it must be read after the loop.
        version = in.readLong();
        return null;
    }

    public final List<ReadReceipt> getSessions() {
        return sessions;
    }

    public final long getVersion() {
        return version;
    }
}
