/*
 * Decodes the service 6, command 17 reply, whose whole body is one packet map, into a private
 * field reachable only through getPacket.
 */
package com.qiyukf.nimlib.config.protocol.service6;

import com.qiyukf.nimlib.config.protocol.PacketMeta;
import com.qiyukf.nimlib.config.protocol.Response;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;

@PacketMeta(service = 6, command = "17")
public class SinglePacketResult extends Response {

    private SparseStringMap packet;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        packet = PacketUtils.readPacket(reader);
        return null;
    }

    /**
     * Returns null until decode has run.
     */
    public final SparseStringMap getPacket() {
        return packet;
    }

}
