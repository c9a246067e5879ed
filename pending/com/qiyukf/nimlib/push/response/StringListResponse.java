package com.qiyukf.nimlib.push.response;

import com.qiyukf.nimlib.config.protocol.Command;
import com.qiyukf.nimlib.config.protocol.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;

import java.util.List;

/**
 * The whole body is a single string list. Nothing is read after it.
 */
@Command(type = 13, cmd = "1")
public class StringListResponse extends Response {
    private List<String> names;

    @Override
    public final PacketReader decode(PacketReader packetReader) throws Exception {
        names = PacketUtils.readStringList(packetReader);
        return null;
    }
}
