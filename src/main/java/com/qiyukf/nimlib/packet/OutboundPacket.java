/*
 * Base for client-to-server packets. Subclasses supply a command id, a sub-command and an encode
 * method, and the base holds a request id, an attached body and a Packet header built on first
 * use.
 */
package com.qiyukf.nimlib.packet;

import com.qiyukf.nimlib.push.packet.Packet;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;

import java.nio.ByteBuffer;

public abstract class OutboundPacket {

    /**
     * Pairs a header with its encoded buffer; both fields are public and can be reassigned.
     */
    public static final class Frame {
        public Packet packet;
        public ByteBuffer buffer;

        public Frame(Packet packet, ByteBuffer buffer) {
            this.packet = packet;
            this.buffer = buffer;
        }
    }

    public abstract PacketWriter encode();

    public abstract byte getCommandId();

    public abstract byte getSubCommand();

    private Object body;

    /**
     * Stays zero until setRequestId is called.
     */
    private int requestId;

    private Packet packet;

    @Override
    public String toString() {
        // Joins decoded text fragments with the command and sub-command ids. The byte ids print as
        // signed decimals, so 0x9 prints as 9.
        return decode(0, 13, 16487) + getCommandId() + decode(13, 20, 30458) + getSubCommand() + decode(20, 21, 18239);
    }

    /**
     * Built from the two ids on the first call and cached, so the ids are read only once and later
     * calls return the same Packet.
     */
    public final Packet getPacket() {
        if (packet == null) {
            packet = new Packet(getCommandId(), getSubCommand());
        }
        return packet;
    }

    public final void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public final Object getBody() {
        return body;
    }

    public final void setBody(Object body) {
        this.body = body;
    }

    public final int getRequestId() {
        return this.requestId;
    }

    private static short[] keys = {16437, 16386, 16406, 16402, 16386, 16404, 16403, 16455, 16444, 16436, 16430, 16419,
            16455, 30426, 30422, 30426, 30393, 30387, 30398, 30426, 18274};

    private static String decode(int start, int end, int key) {
        char[] ach = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            ach[i] = (char) (keys[start + i] ^ key);
        }
        return new String(ach);
    }
}
