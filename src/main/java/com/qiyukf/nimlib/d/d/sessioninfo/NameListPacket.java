/*
 * Reads the whole body as a list of strings through PacketUtils.readStringList and returns that
 * list from getNames.
 */
package com.qiyukf.nimlib.d.d.sessioninfo;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;

import java.util.List;

@PacketInfo(type = 2, value = "8")
public class NameListPacket extends Response {
    private List<String> names;

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        // The returned list reference is stored directly, and getNames hands out that same
        // reference.
        names = PacketUtils.readStringList(in);
        return null;
    }

    public final List<String> getNames() {
        return names;
    }
}
