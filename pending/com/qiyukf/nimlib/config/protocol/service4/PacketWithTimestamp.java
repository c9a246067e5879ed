/*
 * Decodes the service 4, command 13 reply body, which is one packet map followed by a long, into
 * public fields that the two getters also return.
 */
package com.qiyukf.nimlib.config.protocol.service4;

import com.qiyukf.nimlib.config.protocol.PacketMeta;
import com.qiyukf.nimlib.config.protocol.Response;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;

@PacketMeta(service = 4, command = "13")
public class PacketWithTimestamp extends Response {

    public SparseStringMap packet;
    public long timestamp;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {

        // The packet map must be read first, because the long starts in the stream right where the
        // map ends.
        packet = PacketUtils.readPacket(reader);
        timestamp = reader.readLong();

        return null;
    }

    public final SparseStringMap getPacket() {
        return packet;
    }

    public final long getTimestamp() {
        return timestamp;
    }

}
