/*
 * Decodes the service 4, command 23 reply: a long sequence, a presence flag and, only when the
 * flag is set, a varint count followed by that many packet maps, each wrapped as a
 * MessageSyncEvent and added to the sessions list in stream order.
 */
package com.qiyukf.nimlib.config.protocol.service4;

import com.qiyukf.nimlib.config.protocol.PacketMeta;
import com.qiyukf.nimlib.config.protocol.Response;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.qiyukf.nimlib.session.MessageSyncEvent;

import java.util.ArrayList;

@PacketMeta(service = 4, command = "23")
public class StickTopSessionResult extends Response {

    private long sequence;
    private boolean hasSessions;
    private ArrayList<StickTopSessionInfo> sessions;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        sequence = reader.readLong();
        hasSessions = reader.readBoolean();
        // When the flag is false, no count follows in the stream, so decoding stops here with an
        // empty list; after decode the list is therefore never null.
        if (!hasSessions) {
            sessions = new ArrayList<>(0);
            return null;
        }

        final int count = PacketUtils.readVarInt(reader);
        // The count presizes the list, and a count of zero gives the same empty list as a false
        // flag.
        sessions = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            SparseStringMap packet = PacketUtils.readPacket(reader);
            sessions.add(new MessageSyncEvent(packet));
        }

        return null;
    }

    public final long getSequence() {
        return sequence;
    }

    public final boolean hasSessions() {
        return hasSessions;
    }

    public final ArrayList<StickTopSessionInfo> getSessions() {
        return sessions;
    }

}
