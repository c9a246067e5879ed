package com.qiyukf.nimlib.push.packet;

import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;
import com.qiyukf.nimlib.push.packet.values.PacketValue;

/**
 * Header of a link-protocol packet: a varint length, then service id, command id, serial id and
 * tag; a result code follows when the tag says so (7 bytes after the length instead of 5).
 */
public class Packet implements PacketValue {

    private static final byte TAG_HAS_CODE = 0x01;

    private static final byte TAG_COMPRESSED = 0x02;

    private int length;

    private byte serviceId;

    private byte commandId;

    private short serialId;

    private byte tag;

    /** Result code; 200 (success) unless the header carries another. */
    private short code = 200;

    private Object payload;

    public Packet() {
    }

    public Packet(byte serviceId, byte commandId) {
        this.serviceId = serviceId;
        this.commandId = commandId;
    }

    public final byte getServiceId() {
        return serviceId;
    }

    public final byte getCommandId() {
        return commandId;
    }

    public final short getSerialId() {
        return serialId;
    }

    public final void setSerialId(short serialId) {
        this.serialId = serialId;
    }

    public final short getCode() {
        return code;
    }

    public final void setCode(short code) {
        this.code = code;
        this.tag |= TAG_HAS_CODE;
    }

    // other names callers use for the result code, the serial id and the command id
    public final short getResCode() {
        return code;
    }

    public final void setResultCode(short code) {
        setCode(code);
    }

    public final short getRequestId() {
        return serialId;
    }

    public final byte getCommand() {
        return commandId;
    }

    public final boolean hasExtendedHeader() {
        return (tag & TAG_HAS_CODE) != 0;
    }

    public final boolean isCompressed() {
        return (tag & TAG_COMPRESSED) != 0;
    }

    public final void markCompressed() {
        tag |= TAG_COMPRESSED;
    }

    public final void clearCompressed() {
        tag &= ~TAG_COMPRESSED;
    }

    public final int getPacketLength() {
        return length;
    }

    public final void setLength(int length) {
        this.length = length;
    }

    public final Object getPayload() {
        return payload;
    }

    public final void setPayload(Object payload) {
        this.payload = payload;
    }

    @Override
    public void write(PacketWriter writer) {
        writer.putVarInt(length);
        writer.putByte(serviceId);
        writer.putByte(commandId);
        writer.putShort(serialId);
        writer.putByte(tag);
        if (hasExtendedHeader()) {
            writer.putShort(code);
        }
    }

    @Override
    public void read(PacketReader reader) {
        length = reader.readVarInt();
        serviceId = reader.readByte();
        commandId = reader.readByte();
        serialId = reader.readShort();
        tag = reader.readByte();
        if (hasExtendedHeader()) {
            code = reader.readShort();
        }
    }

    public final void parse(PacketReader reader) {
        read(reader);
    }

    public final void readFrom(PacketReader reader) {
        read(reader);
    }

    @Override
    public String toString() {
        return "Packet{sid=" + serviceId + ", cid=" + commandId + ", serial=" + serialId + ", tag=" + tag
                + ", code=" + code + ", length=" + length + "}";
    }
}
