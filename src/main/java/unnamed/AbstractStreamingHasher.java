package unnamed;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * A hasher that works in chunks of chunkSize bytes: what is written collects in a little-endian
 * buffer, every full chunk goes to process, the rest at the end to processRemaining, then
 * makeHash gives the code.
 */
public abstract class AbstractStreamingHasher implements ByteSink {

    private final ByteBuffer buffer;

    private final int chunkSize;

    protected AbstractStreamingHasher(int chunkSize) {
        this.chunkSize = chunkSize;
        this.buffer = ByteBuffer.allocate(chunkSize + 7).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** Takes one full chunk (chunkSize bytes remain in bb). */
    public abstract void process(ByteBuffer bb);

    /** Takes the last, partial chunk; by default pads it with zeros to a full one. */
    public void processRemaining(ByteBuffer bb) {
        bb.position(bb.limit());
        bb.limit(chunkSize + 7);
        while (bb.position() < chunkSize) {
            bb.putLong(0);
        }
        bb.limit(chunkSize);
        bb.flip();
        process(bb);
    }

    public abstract HashCode makeHash();

    @Override
    public final ByteSink writeBoolean(boolean value) {
        return writeByte(value ? (byte) 1 : (byte) 0);
    }

    @Override
    public final ByteSink writeByte(byte value) {
        buffer.put(value);
        munchIfFull();
        return this;
    }

    @Override
    public final ByteSink writeChar(char value) {
        buffer.putChar(value);
        munchIfFull();
        return this;
    }

    @Override
    public final ByteSink writeShort(short value) {
        buffer.putShort(value);
        munchIfFull();
        return this;
    }

    @Override
    public final ByteSink writeInt(int value) {
        buffer.putInt(value);
        munchIfFull();
        return this;
    }

    @Override
    public final ByteSink writeLong(long value) {
        buffer.putLong(value);
        munchIfFull();
        return this;
    }

    @Override
    public final ByteSink writeFloat(float value) {
        return writeInt(Float.floatToRawIntBits(value));
    }

    @Override
    public final ByteSink writeDouble(double value) {
        return writeLong(Double.doubleToRawLongBits(value));
    }

    @Override
    public final ByteSink writeBytes(byte[] b) {
        return writeBytesRange(b, 0, b.length);
    }

    @Override
    public final ByteSink writeBytesRange(byte[] b, int off, int len) {
        Preconditions.checkPositionIndexes(off, off + len, b.length);
        return writeByteBuffer(ByteBuffer.wrap(b, off, len).order(ByteOrder.LITTLE_ENDIAN));
    }

    @Override
    public final ByteSink writeByteBuffer(ByteBuffer readBuffer) {
        ByteOrder order = readBuffer.order();
        try {
            readBuffer.order(ByteOrder.LITTLE_ENDIAN);
            if (readBuffer.remaining() <= buffer.remaining()) {
                buffer.put(readBuffer);
                munchIfFull();
                return this;
            }
            int bytesToCopy = chunkSize - buffer.position();
            for (int i = 0; i < bytesToCopy; i++) {
                buffer.put(readBuffer.get());
            }
            munch();
            while (readBuffer.remaining() >= chunkSize) {
                process(readBuffer);
            }
            buffer.put(readBuffer);
            return this;
        } finally {
            readBuffer.order(order);
        }
    }

    @Override
    public final ByteSink writeString(CharSequence s) {
        for (int i = 0; i < s.length(); i++) {
            writeChar(s.charAt(i));
        }
        return this;
    }

    @Override
    public final ByteSink writeStringWithCharset(CharSequence s, Charset charset) {
        return writeBytes(s.toString().getBytes(charset));
    }

    @Override
    public final <T> ByteSink writeObject(T instance, ValueFunnel<? super T> funnel) {
        funnel.funnel(instance, this);
        return this;
    }

    @Override
    public final HashCode hasher() {
        munch();
        buffer.flip();
        if (buffer.remaining() > 0) {
            processRemaining(buffer);
            buffer.position(buffer.limit());
        }
        return makeHash();
    }

    private void munchIfFull() {
        if (buffer.remaining() < 8) {
            munch();
        }
    }

    private void munch() {
        buffer.flip();
        while (buffer.remaining() >= chunkSize) {
            process(buffer);
        }
        buffer.compact();
    }
}
