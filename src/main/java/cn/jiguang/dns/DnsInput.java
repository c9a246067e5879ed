package cn.jiguang.dns;

import java.nio.BufferUnderflowException;

/**
 * Reads a DNS message in wire form (written from its callers: {@code SrvRecord.readFrom},
 * {@link DnsName}, {@link DnsMessage}). Unsigned big-endian numbers; a record's data can be
 * limited to its length with {@link #setActive}, and a compression pointer is followed by
 * {@link #jump} and {@link #restore}. Reading past the end throws
 * {@link BufferUnderflowException}.
 */
public class DnsInput {
    private final byte[] data;
    private int pos;
    private int end;
    private int savedPos = -1;
    private int savedEnd;

    public DnsInput(byte[] data) {
        this.data = data;
        this.end = data.length;
    }

    public int current() {
        return pos;
    }

    public int remaining() {
        return end - pos;
    }

    private void require(int n) {
        if (n > remaining()) {
            throw new BufferUnderflowException();
        }
    }

    public void setActive(int len) {
        require(len);
        end = pos + len;
    }

    public void clearActive() {
        end = data.length;
    }

    public void jump(int index) {
        if (index >= data.length) {
            throw new IllegalArgumentException("pointer out of range");
        }
        if (savedPos < 0) {
            savedPos = pos;
            savedEnd = end;
        }
        pos = index;
        end = data.length;
    }

    public void restore() {
        if (savedPos >= 0) {
            pos = savedPos;
            end = savedEnd;
            savedPos = -1;
        }
    }

    public int readU8() {
        require(1);
        return data[pos++] & 0xFF;
    }

    public int readU16() {
        require(2);
        int b1 = data[pos++] & 0xFF;
        int b2 = data[pos++] & 0xFF;
        return (b1 << 8) + b2;
    }

    public long readU32() {
        require(4);
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) + (data[pos++] & 0xFF);
        }
        return value;
    }

    public byte[] readByteArray(int len) {
        require(len);
        byte[] out = new byte[len];
        System.arraycopy(data, pos, out, 0, len);
        pos += len;
        return out;
    }

    public byte[] readByteArray() {
        return readByteArray(remaining());
    }
}
