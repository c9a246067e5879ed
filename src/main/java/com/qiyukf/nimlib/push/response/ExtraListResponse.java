/*
 * Decodes a flag byte, then a varint count, then that many tagged maps, each turned into an
 * AuthInfo.
 */
package com.qiyukf.nimlib.push.response;

import com.qiyukf.nimlib.config.AuthInfo;
import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

import java.util.ArrayList;

@PacketInfo(type = 2, value = "7")
public class ExtraListResponse extends Response {

    private byte flag;

    private ArrayList<AuthInfo> items;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        flag = reader.readByte();
        int count = PacketUtils.readVarInt(reader);
        // The count sizes the list up front. A count of zero gives an empty list rather than null,
        // and a negative count makes the ArrayList constructor throw.
        items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            SparseStringMap item = PacketUtils.readPacket(reader);
            items.add(AuthInfo.parse(item));
        }
        return null;
    }

    public final byte getFlag() {
        return flag;
    }

    public final ArrayList<AuthInfo> getItems() {
        return items;
    }
}
