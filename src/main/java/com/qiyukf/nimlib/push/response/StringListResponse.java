/*
 * Decodes the whole body as a list of strings into names, and returns null like the other
 * responses here.
 */
package com.qiyukf.nimlib.push.response;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;

import java.util.List;

@PacketInfo(type = 13, value = "1")
public class StringListResponse extends Response {
    private List<String> names;

    @Override
    public final PacketReader decode(PacketReader packetReader) throws Exception {
        names = PacketUtils.readStringList(packetReader);
        return null;
    }
}
