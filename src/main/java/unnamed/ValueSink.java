package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/** Something that primitive values and bytes can be written into (a hasher, through a funnel). */
public interface ValueSink {

    ValueSink writeBoolean(boolean value);

    ValueSink writeChar(char value);

    ValueSink writeByte(byte value);

    ValueSink writeShort(short value);

    ValueSink writeInt(int value);

    ValueSink writeLong(long value);

    ValueSink writeFloat(float value);

    ValueSink writeDouble(double value);

    ValueSink writeBytes(byte[] b);

    ValueSink writeBytesRange(byte[] b, int off, int len);

    ValueSink writeByteBuffer(ByteBuffer b);

    ValueSink writeString(CharSequence s);

    ValueSink writeStringWithCharset(CharSequence s, Charset charset);
}
