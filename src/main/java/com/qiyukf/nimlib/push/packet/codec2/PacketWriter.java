/*
 * Builds a little-endian packet in a growable ByteBuffer that starts at 1024 bytes and may grow to
 * 1048576. The primitive put methods call ensureCapacity first, write at the buffer's position and
 * return this for chaining, and growth past the cap surfaces as PacketWriteException.
 * Length-prefixed data uses PacketUtils varints, and getBuffer hands out a flipped duplicate so
 * writing can continue afterwards.
 */
package com.qiyukf.nimlib.push.packet.codec2;

import android.text.TextUtils;

import com.qiyukf.nimlib.push.packet.values.PacketValue;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PacketWriter {

    /**
     * Character codes for the charset name used by putString and the label used by toString,
     * sliced and XORed by decode.
     */
    private static short[] encoded = new short[]{1310, 1311, 1293, 1350, 1363, 18738, 18753, 18811, 18792, 18807, 18738};

    private ByteBuffer buffer = ByteBuffer.allocate(1024);
    /**
     * Upper bound in bytes for the grown buffer; needs beyond it raise BufferOverflowException.
     */
    private int maxCapacity = 1048576;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public PacketWriter() {
        this.buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    // Grows the buffer (at least doubling it) so that the given number of bytes fits, up to maxCapacity.
    private void ensureCapacity(int needed) throws BufferOverflowException {
        if (this.buffer.remaining() < needed) {
            // Total size needed, used bytes plus needed; with 1000 of 1024 bytes used and 100
            // needed this is 1024 + 100 - 24 = 1100, and the new size is max(1100, 2048) = 2048,
            // then capped at maxCapacity.
            int capacity = (this.buffer.capacity() + needed) - this.buffer.remaining();
            if (capacity <= this.maxCapacity) {
                ByteBuffer allocate = ByteBuffer.allocate(Math.min(Math.max(capacity, this.buffer.capacity() << 1), this.maxCapacity));
                // The order is copied because a fresh ByteBuffer defaults to big-endian.
                allocate.order(this.buffer.order());
                ((Buffer) this.buffer).flip();
                allocate.put(this.buffer);
                this.buffer = allocate;
                return;
            }
            throw new BufferOverflowException();
        }
    }

    public final int position() {
        return this.buffer.position();
    }

    public final PacketWriter put(PacketValue packetValue) {
        packetValue.write(this);
        return this;
    }

    public final PacketWriter putVarInt(int value) {
        return putRaw(PacketUtils.encodeVarInt(value));
    }

    public final PacketWriter putShort(short value) {
        try {
            ensureCapacity(2);
            this.buffer.putShort(value);
            return this;
        } catch (BufferOverflowException e) {
            throw new PacketWriteException();
        }
    }

    public final PacketWriter putString(String str) {
        try {
            // Null and empty strings are both written as length 0, so both read back as an empty
            // string.
            return putBytes(TextUtils.isEmpty(str) ? null : str.getBytes(decode(0, 5, 1387)));
        } catch (UnsupportedEncodingException e) {
            throw new PacketWriteException();
        }
    }

    public final PacketWriter putBoolean(boolean value) {
        try {
            ensureCapacity(1);
            // true is stored as 1 and false as 0, which PacketReader.readBoolean maps back with
            // its greater-than-zero test.
            this.buffer.put(value ? (byte) 1 : 0);
            return this;
        } catch (BufferOverflowException e) {
            throw new PacketWriteException();
        }
    }

    public final PacketWriter putByte(byte value) {
        try {
            ensureCapacity(1);
            this.buffer.put(value);
            return this;
        } catch (BufferOverflowException e) {
            throw new PacketWriteException();
        }
    }

    public final PacketWriter putInt(int value) {
        try {
            ensureCapacity(4);
            this.buffer.putInt(value);
            return this;
        } catch (BufferOverflowException e) {
            throw new PacketWriteException();
        }
    }

    public final PacketWriter putLong(long value) {
        try {
            ensureCapacity(8);
            this.buffer.putLong(value);
            return this;
        } catch (BufferOverflowException e) {
            throw new PacketWriteException();
        }
    }

    // Writes the numeric string as a long.
    public final PacketWriter putLongString(String str) {
        try {
            // Parse failures, including a null or non-numeric string, become PacketWriteException.
            putLong(Long.valueOf(str).longValue());
            return this;
        } catch (Exception e) {
            throw new PacketWriteException();
        }
    }

    // Writes the bytes as they are, without a length prefix.
    public final PacketWriter putRaw(byte[] bytes) {
        try {
            // putVarInt also writes through here, since varint bytes mark their own end and need
            // no length prefix.
            ensureCapacity(bytes.length);
            this.buffer.put(bytes);
            return this;
        } catch (BufferOverflowException e) {
            throw new PacketWriteException();
        }
    }

    // Writes the bytes prefixed with their length as a varint; null is written as length 0.
    public final PacketWriter putBytes(byte[] bytes) {
        try {
            if (bytes == null) {
                return putVarInt(0);
            }
            if (bytes.length <= 2147483645) {
                // Room for prefix and data is reserved in one step, so both writes fit without a
                // second growth; this needs varIntSize to match encodeVarInt's length. Example:
                // 200 bytes need 2 + 200 = 202.
                ensureCapacity(PacketUtils.varIntSize(bytes.length) + bytes.length);
                this.buffer.put(PacketUtils.encodeVarInt(bytes.length));
                this.buffer.put(bytes);
                return this;
            }
            throw new PacketWriteException();
        } catch (BufferOverflowException e) {
            throw new PacketWriteException();
        }
    }

    public final PacketWriter putBuffer(ByteBuffer byteBuffer) {
        try {
            // put copies all of the source's remaining bytes and advances the source's position to
            // its limit.
            ensureCapacity(byteBuffer.remaining());
            this.buffer.put(byteBuffer);
            return this;
        } catch (BufferOverflowException e) {
            throw new PacketWriteException();
        }
    }

    // the write* names that callers use for the put* methods
    public final PacketWriter writeVarInt(int value) { return putVarInt(value); }
    public final PacketWriter writeString(String str) { return putString(str); }
    public final PacketWriter writeLong(long value) { return putLong(value); }
    public final PacketWriter writeByteArray(byte[] bytes) { return putBytes(bytes); }
    public final PacketWriter writeBytes(byte[] bytes) { return putRaw(bytes); }
    public final PacketWriter writeBuffer(ByteBuffer byteBuffer) { return putBuffer(byteBuffer); }
    public final PacketWriter writeMarshallable(PacketValue packetValue) { return put(packetValue); }
    public final ByteBuffer toReadBuffer() { return getBuffer(); }

    // Returns a flipped view of the written bytes.
    public final ByteBuffer getBuffer() {
        // Flipping a duplicate sets limit to the written length and position to 0 without touching
        // this writer's position, so more puts can follow; the view shares content until a later
        // growth replaces the buffer.
        ByteBuffer duplicate = this.buffer.duplicate();
        ((Buffer) duplicate).flip();
        return duplicate;
    }

    @Override
    public final String toString() {
        // Appends the decoded label and the count of bytes written so far.
        return this.buffer.toString() + decode(5, 11, 18706) + this.buffer.position();
    }
}
