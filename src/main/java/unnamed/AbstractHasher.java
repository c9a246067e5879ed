package unnamed;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Base of the hashers that take their input byte by byte (AbstractByteHasher): every write comes
 * down to writeByte, and numbers are written little-endian. Unlike AbstractStreamingHasher it
 * keeps no chunk buffer, and each write may be overridden.
 */
public abstract class AbstractHasher implements ByteSink {

    @Override
    public ByteSink writeBoolean(boolean value) {
        return writeByte(value ? (byte) 1 : (byte) 0);
    }

    @Override
    public ByteSink writeDouble(double value) {
        return writeLong(Double.doubleToRawLongBits(value));
    }

    @Override
    public ByteSink writeFloat(float value) {
        return writeInt(Float.floatToRawIntBits(value));
    }

    @Override
    public ByteSink writeString(CharSequence s) {
        for (int i = 0, len = s.length(); i < len; i++) {
            writeChar(s.charAt(i));
        }
        return this;
    }

    @Override
    public ByteSink writeStringWithCharset(CharSequence s, Charset charset) {
        return writeBytes(s.toString().getBytes(charset));
    }

    @Override
    public ByteSink writeBytes(byte[] b) {
        return writeBytesRange(b, 0, b.length);
    }

    @Override
    public ByteSink writeBytesRange(byte[] b, int off, int len) {
        Preconditions.checkPositionIndexes(off, off + len, b.length);
        for (int i = 0; i < len; i++) {
            writeByte(b[off + i]);
        }
        return this;
    }

    @Override
    public ByteSink writeByteBuffer(ByteBuffer b) {
        if (b.hasArray()) {
            writeBytesRange(b.array(), b.arrayOffset() + b.position(), b.remaining());
            b.position(b.limit());
        } else {
            for (int remaining = b.remaining(); remaining > 0; remaining--) {
                writeByte(b.get());
            }
        }
        return this;
    }

    @Override
    public ByteSink writeShort(short s) {
        writeByte((byte) s);
        writeByte((byte) (s >>> 8));
        return this;
    }

    @Override
    public ByteSink writeInt(int i) {
        writeByte((byte) i);
        writeByte((byte) (i >>> 8));
        writeByte((byte) (i >>> 16));
        writeByte((byte) (i >>> 24));
        return this;
    }

    @Override
    public ByteSink writeLong(long l) {
        for (int i = 0; i < 64; i += 8) {
            writeByte((byte) (l >>> i));
        }
        return this;
    }

    @Override
    public ByteSink writeChar(char c) {
        writeByte((byte) c);
        writeByte((byte) (c >>> 8));
        return this;
    }

    @Override
    public <T> ByteSink writeObject(T instance, ValueFunnel<? super T> funnel) {
        funnel.funnel(instance, this);
        return this;
    }
}
