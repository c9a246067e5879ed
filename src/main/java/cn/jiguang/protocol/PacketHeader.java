/*
 * Parses a fixed-layout packet header into public fields and formats them for logging. The layout
 * is a length short, then version, command and algorithm bytes, one skipped byte, a skipped int
 * and a flags short. An optional four-byte session key comes next, then a timestamp long. The
 * header is therefore 20 bytes without the session key and 24 with it.
 */
package cn.jiguang.protocol;

import java.nio.ByteBuffer;

public class PacketHeader {

    public int length;
    public int version;
    public int command;
    public byte algorithm;
    public long headerFlags;
    public long timestamp;
    public int sessionKey;
    private boolean hasSessionKey;

    public PacketHeader(boolean hasSessionKey, byte[] data) {
        try {
            this.hasSessionKey = hasSessionKey;
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // The top bit, which encryptPacket sets as a flag, is cleared so the length stays
            // between 0 and 32767.
            length = buffer.getShort() & Short.MAX_VALUE;
            version = buffer.get();
            command = buffer.get();
            algorithm = buffer.get();
            buffer.get();
            buffer.getInt();
            // Read as a signed short, so raw bytes 0xFFFF give -1.
            headerFlags = buffer.getShort();
            if (hasSessionKey) {
                sessionKey = buffer.getInt();
            }
            timestamp = buffer.getLong();
        } catch (Throwable e) {
            // An array too short for the layout makes ByteBuffer underflow; callers see that as an
            // IllegalArgumentException carrying the cause.
            throw new IllegalArgumentException("Invalid packet header", e);
        }
    }

    @Override
    public String toString() {
        // The session key part appears only when the header was parsed with one.
        return decode(0, 14,22476) + length + decode(14, 24,22886) + version + decode(24, 34,23080) + command
                + decode(34, 40,30684) + headerFlags + (hasSessionKey ? decode(40, 46,28689) + sessionKey : "")
                + decode(46, 53,16420) + timestamp;
    }

    private static short[] ENCODED_STRINGS = {22423, 22406, 22404, 22441, 22445, 22440, 22417, 22508, 22497, 22508, 22432, 22441,
            22434, 22518, 22858, 22854, 22800, 22787, 22804, 22805, 22799, 22793, 22792, 22876, 23044, 23048, 23115,
            23111, 23109, 23109, 23113, 23110, 23116, 23058, 30704, 30716, 30638, 30645, 30648, 30694, 28733, 28721,
            28770, 28792, 28789, 28715, 16392, 16388, 16462, 16465, 16461, 16448, 16414};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i=0; i<end-start; i++) {
            chars[i] = (char)(ENCODED_STRINGS[start+i] ^ key);
        }
        return new String(chars);
    }
}
