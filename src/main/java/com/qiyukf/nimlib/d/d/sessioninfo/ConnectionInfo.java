/*
 * Reads four fields in a fixed order (an int, another int, a string and a final int) and exposes
 * each one through a getter.
 */
package com.qiyukf.nimlib.d.d.sessioninfo;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;

@PacketInfo(type = 2, value = "5")
public class ConnectionInfo extends Response {
    // XOR-encoded string table
    private static short[] ENCODED_CHARS = {9654, 9655, 9637, 9710, 9723};
    private int sequence;
    private int mode;
    private String token;
    private int status;

    /**
     * Each char is the table entry at start + index XORed with key. The table has five entries,
     * and the only call takes all of them.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final PacketReader parse(PacketReader in) throws Exception {
        // The read order must match the wire layout, because swapping any two reads would shift
        // every later field.
        sequence = in.readInt();
        mode = in.readInt();
        token = in.readString(decode(0, 5, 9667));
        status = in.readInt();
        return null;
    }

    public final int getMode() {
        return mode;
    }

    public final int getSequence() {
        return sequence;
    }

    public final String getToken() {
        return token;
    }

    public final int getStatus() {
        return status;
    }
}
