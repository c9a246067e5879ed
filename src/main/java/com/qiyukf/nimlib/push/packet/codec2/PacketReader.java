/*
 * Reads little-endian values from a wrapped byte array by advancing one ByteBuffer's position.
 * Fixed-size reads turn BufferUnderflowException into PacketReadException. Length-prefixed reads
 * get their length from PacketUtils.readVarInt and take that many bytes through readRaw, which
 * checks the length against what remains. PacketValue objects read themselves by calling back into
 * this reader.
 */
package com.qiyukf.nimlib.push.packet.codec2;

import com.qiyukf.nimlib.push.packet.values.PacketValue;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PacketReader {

    /**
     * Null after the no-argument constructor; it must be assigned before any read.
     */
    public ByteBuffer buffer;

    public PacketReader() {
        this.buffer = null;
    }

    public PacketReader(byte[] bytes) {
        this(bytes, 0, bytes.length);
    }

    public PacketReader(ByteBuffer byteBuffer) {
        // Only the bytes between the source's position and limit are read, so the source must be
        // array-backed; the source's own position is not moved.
        this(byteBuffer.array(), byteBuffer.position(), byteBuffer.limit() - byteBuffer.position());
    }

    private PacketReader(byte[] bytes, int offset, int length) {
        // wrap keeps the whole array as backing storage with position set to offset, which lets
        // PacketInflater use array() and position of a duplicate directly.
        this.buffer = ByteBuffer.wrap(bytes, offset, length);
        // Little-endian order matches PacketWriter, so values written there read back unchanged.
        this.buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    private byte[] readRaw(int length) {
        // Checking first means a corrupt length such as 1000 with 10 bytes left fails without
        // allocating 1000 bytes.
        if (length < 0 || length > remaining()) {
            throw new PacketReadException();
        }
        try {
            byte[] bytes = new byte[length];
            this.buffer.get(bytes);
            return bytes;
        } catch (BufferUnderflowException e) {
            throw new PacketReadException();
        }
    }

    public final int remaining() {
        return this.buffer.limit() - this.buffer.position();
    }

    public final PacketValue read(PacketValue packetValue) {
        packetValue.read(this);
        return packetValue;
    }

    /**
     * The string is a varint length followed by that many bytes decoded with charsetName; an
     * unknown charset becomes PacketReadException.
     */
    public final String readString(String charsetName) {
        try {
            byte[] bytes = readBytes();
            return new String(bytes, charsetName);
        } catch (UnsupportedEncodingException e) {
            throw new PacketReadException();
        }
    }

    /**
     * The duplicate shares content but has its own position and limit, so reading it does not
     * advance this reader.
     */
    public final ByteBuffer duplicate() {
        return this.buffer.duplicate();
    }

    // Reads a varint length followed by that many bytes.
    public final byte[] readBytes() {
        return readRaw(PacketUtils.readVarInt(this));
    }

    public final int readInt() {
        try {
            return this.buffer.getInt();
        } catch (BufferUnderflowException e) {
            throw new PacketReadException();
        }
    }

    public final int readVarInt() {
        return PacketUtils.readVarInt(this);
    }

    public final long readLong() {
        try {
            return this.buffer.getLong();
        } catch (BufferUnderflowException e) {
            throw new PacketReadException();
        }
    }

    /**
     * Returns the decimal text of the next 8-byte long, the reverse of PacketWriter.putLongString.
     */
    public final String readLongAsString() {
        try {
            return String.valueOf(this.buffer.getLong());
        } catch (BufferUnderflowException e) {
            throw new PacketReadException();
        }
    }

    public final short readShort() {
        try {
            return this.buffer.getShort();
        } catch (BufferUnderflowException e) {
            throw new PacketReadException();
        }
    }

    public final boolean readBoolean() {
        // Only byte values above 0 are true; 0 and bytes 0x80 to 0xFF, which are negative as Java
        // bytes, are false.
        return readByte() > 0;
    }

    public final byte readByte() {
        try {
            return this.buffer.get();
        } catch (BufferUnderflowException e) {
            throw new PacketReadException();
        }
    }

    // the names that callers use for read(PacketValue) and duplicate()
    public final PacketValue readMarshallable(PacketValue packetValue) { return read(packetValue); }
    public final ByteBuffer duplicateBuffer() { return duplicate(); }

    @Override
    public final String toString() {
        return this.buffer.toString();
    }
}
