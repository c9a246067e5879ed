/*
 * Reads a fixed sequence from the body (a type byte, a string, then a long) and maps the byte to a
 * session type when asked. The string read is passed an argument that decode builds from a
 * five-entry table.
 */
package com.qiyukf.nimlib.d.d.records;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;

@PacketInfo(type = 7, value = "116")
public class SessionInfoPacket extends Response {
    // XOR-encoded string table
    private static short[] ENCODED_CHARS = {9446, 9447, 9461, 9406, 9387};
    private byte type;
    private String target;
    private long timestamp;

    /**
     * Output char i is ENCODED_CHARS[start + i] XORed with key, so decode(0, 5, key) always yields
     * exactly five chars.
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
        type = in.readByte();
        target = in.readString(decode(0, 5, 9363));
        timestamp = in.readLong();
        return null;
    }

    public final SessionTypeEnum getSessionType() {
        // Only 0 and 1 are recognised. Any other byte, such as 2 or -1, maps to None.
        if (type == 0) {
            return SessionTypeEnum.P2P;
        } else if (type == 1) {
            return SessionTypeEnum.Team;
        } else {
            return SessionTypeEnum.None;
        }
    }

    public final String getTarget() {
        return target;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
