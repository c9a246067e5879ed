package unnamed;

public class ByteBuffer2 {

    public byte[] buffer;
    public int length;

    public ByteBuffer2() {
        buffer = new byte[64];
    }

    public ByteBuffer2(int size) {
        buffer = new byte[size];
    }

    public final void ensureCapacity(int require) {
        byte[] temp = buffer;
        int newLen = temp.length * 2;
        if (newLen <= length + require) {
            newLen = length + require;
        }
        byte[] newBuf = new byte[newLen];
        System.arraycopy(temp, 0, newBuf, 0, length);
        buffer = newBuf;
    }

    public ByteBuffer2 putPair(int b0, int b1) {
        int nLen = length;
        if (nLen + 2 > buffer.length) {
            ensureCapacity(2);
        }
        buffer[nLen++] = (byte) b0;
        buffer[nLen++] = (byte) b1;
        length = nLen;
        return this;
    }

    public ByteBuffer2 putMedium(int b0, int val) {
        int nLen = length;
        if (nLen + 3 > buffer.length) {
            ensureCapacity(3);
        }
        buffer[nLen++] = (byte) b0;
        buffer[nLen++] = (byte) (val >>> 8);
        buffer[nLen++] = (byte) val;
        length = nLen;
        return this;
    }

    /** A byte and a two-byte value (a constant's tag and its index). */
    public ByteBuffer2 putByteAndShort(int b0, int val) {
        return putMedium(b0, val);
    }

    /** A string as its two-byte length and its characters. */
    public ByteBuffer2 putUtf8(String str) {
        return putString(str);
    }

    public ByteBuffer2 putByte(int v1) {
        int nLen = length + 1;
        if (nLen > buffer.length) {
            ensureCapacity(1);
        }
        buffer[length] = (byte) v1;
        length = nLen;
        return this;
    }

    public ByteBuffer2 putBytes(byte[] bytes, int offset, int len) {
        if (length + len > buffer.length) {
            ensureCapacity(len);
        }
        if (bytes != null) {
            System.arraycopy(bytes, offset, buffer, length, len);
        }
        length += len;
        return this;
    }

    public ByteBuffer2 putInt(int val) {
        int nLen = length;
        if (nLen + 4 > buffer.length) {
            ensureCapacity(4);
        }
        buffer[nLen++] = (byte) (val >>> 24);
        buffer[nLen++] = (byte) (val >>> 16);
        buffer[nLen++] = (byte) (val >>> 8);
        buffer[nLen++] = (byte) val;
        length = nLen;
        return this;
    }

    public ByteBuffer2 putShort(int val) {
        int nLen = length;
        if (nLen + 2 > buffer.length) {
            ensureCapacity(2);
        }
        buffer[nLen++] = (byte) (val >>> 8);
        buffer[nLen++] = (byte) val;
        length = nLen;
        return this;
    }

    public ByteBuffer2 putString(String str) {
        int len = str.length();
        int byteLen = 0;
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            byteLen += ('\u4e00' <= c && c <= '\u9fff') ? 3 : 1;
        }
        int nLen = length;
        if (nLen + 2 + byteLen > buffer.length) {
            ensureCapacity(byteLen + 2);
        }
        buffer[nLen++] = (byte) (byteLen >>> 8);
        buffer[nLen++] = (byte) byteLen;
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            if ('\u0001' <= c && c <= '\u007f') {
                buffer[nLen++] = (byte) c;
            } else if ('\u4e00' <= c && c <= '\u9fff') {
                buffer[nLen++] = (byte) (0xE0 | c >> 12);
                buffer[nLen++] = (byte) (0x80 | c >> 6 & 0x3F);
                buffer[nLen++] = (byte) (0x80 | c & 0x3F);
            } else {
                throw new UnsupportedOperationException();
            }
        }
        length = nLen;
        return this;
    }
}
