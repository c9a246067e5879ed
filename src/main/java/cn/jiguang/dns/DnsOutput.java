package cn.jiguang.dns;

import java.io.ByteArrayOutputStream;

/**
 * Writes a DNS message in wire form (written from its callers: {@code SrvRecord.writeTo},
 * {@link DnsName#toWire}, {@link DnsMessage#toWire}): unsigned big-endian numbers.
 */
public class DnsOutput {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public int current() {
        return out.size();
    }

    public void writeU8(int value) {
        out.write(value & 0xFF);
    }

    public void writeU16(int value) {
        out.write((value >>> 8) & 0xFF);
        out.write(value & 0xFF);
    }

    public void writeU32(long value) {
        writeU16((int) (value >>> 16) & 0xFFFF);
        writeU16((int) value & 0xFFFF);
    }

    public void writeByteArray(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
