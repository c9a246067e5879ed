/*
 * Decodes a login reply. A required session map comes first, and KeyInfo is parsed from it. Two
 * optional trailing sections are read only while bytes remain: a list of AuthInfo entries, then a
 * map whose values update the KeyInfo.
 */
package com.qiyukf.nimlib.push.response;

import com.qiyukf.nimlib.config.AuthInfo;
import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.KeyInfo;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;

import java.util.ArrayList;

@PacketInfo(type = 2, value = "2")
public class LoginResult extends Response {

    private SparseStringMap sessionInfo;

    private ArrayList<AuthInfo> items;

    private KeyInfo keyInfo;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        sessionInfo = PacketUtils.readPacket(reader);
        keyInfo = KeyInfo.parse(sessionInfo);

        // With no trailing bytes, or with a count of zero, items stays null. ExtraListResponse
        // gives an empty list for zero instead.
        if (reader.remaining() > 0) {
            int count = PacketUtils.readVarInt(reader);
            if (count > 0) {
                items = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    SparseStringMap item = PacketUtils.readPacket(reader);
                    items.add(AuthInfo.parse(item));
                }
            }
            // Tags 110 and 111 of the last map overwrite the primary and secondary values on the
            // KeyInfo parsed from the session map.
            if (reader.remaining() > 0) {
                SparseStringMap item = PacketUtils.readPacket(reader);
                keyInfo.setPrimary(item.getInt(110));
                keyInfo.setSecondary(item.getInt(111));
            }
        }
        return null;
    }

    public final SparseStringMap getSessionInfo() {
        return sessionInfo;
    }

    public final ArrayList<AuthInfo> getItems() {
        return items;
    }

    public final KeyInfo getKeyInfo() {
        return keyInfo;
    }
}
