/*
 * Decodes the service 6, command 26 reply, whose whole body is a single packet map, into a public
 * field that getPacket also returns.
 */
package com.qiyukf.nimlib.config.protocol.service6;

import com.qiyukf.nimlib.config.protocol.PacketMeta;
import com.qiyukf.nimlib.config.protocol.Response;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;

@PacketMeta(service = 6, command = "26")
public class PacketResult extends Response {

    public SparseStringMap packet;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        // Before decode runs, the field holds null.
        packet = PacketUtils.readPacket(reader);
        return null;
    }

    public final SparseStringMap getPacket() {
        return packet;
    }
}
