package com.qiyukf.nimlib.protocol.response;

import com.qiyukf.nimlib.push.packet.Packet;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;

/**
 * A decoded answer from the server: the packet header it came with and the body fields that the
 * subclass reads in parse (or decode). A result code of 200 means success.
 */
public abstract class Response {

    private static final short CODE_SUCCESS = 200;

    private Packet packet;

    /** The dispatch code (sequence or error code) that the dispatcher hands over with the packet. */
    private int code;

    /**
     * A received header with its unread body, as it travels from the link to the dispatcher.
     */
    public static class ErrorPacket {

        public Packet packet;

        public PacketReader reader;

        public int code;

        public int flags;

        /** A body-less reply to the request that had this header, carrying the given result code. */
        public static ErrorPacket create(Packet request, short resultCode) {
            Packet header = new Packet(request.getServiceId(), request.getCommandId());
            header.setSerialId(request.getSerialId());
            header.setCode(resultCode);
            ErrorPacket errorPacket = new ErrorPacket();
            errorPacket.packet = header;
            return errorPacket;
        }
    }

    /**
     * Reads the body; a non-null return carries a nested packet (header and body) to dispatch.
     */
    public PacketReader parse(PacketReader reader) throws Exception {
        return decode(reader);
    }

    /** The name some responses give to parse. */
    public PacketReader decode(PacketReader reader) throws Exception {
        return null;
    }

    /** Whether the body must be parsed before the response is handled. */
    public boolean requiresReader() {
        return true;
    }

    public final Packet getPacket() {
        return packet;
    }

    public final Packet getHeader() {
        return packet;
    }

    public final void setPacket(Packet packet) {
        this.packet = packet;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final short getResultCode() {
        return packet.getCode();
    }

    public final short getStatusCode() {
        return getResultCode();
    }

    public final short getCode() {
        return getResultCode();
    }

    public final boolean isSuccess() {
        return getResultCode() == CODE_SUCCESS;
    }

    public final byte getCommandId() {
        return packet.getCommandId();
    }

    public final byte getSubCommand() {
        return packet.getCommandId();
    }

    public final byte getType() {
        return packet.getCommandId();
    }

    public final short getSerialId() {
        return packet.getSerialId();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + packet + "}";
    }
}
