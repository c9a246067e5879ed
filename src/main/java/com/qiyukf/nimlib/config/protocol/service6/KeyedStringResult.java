/*
 * Decodes the type 6, value 14 reply as a single string, read by passing reader.readString an
 * argument built from the five-entry character table.
 */
package com.qiyukf.nimlib.config.protocol.service6;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;

@PacketInfo(type = 6, value = "14")
public class KeyedStringResult extends Response {

    private static short[] ENCODED_CHARS = {2858, 2859, 2873, 2930, 2919};

    private String value;

    // Decodes an XOR-obfuscated string from ENCODED_CHARS
    private static String decodeString(int start, int end, int key) {
        // Builds end minus start characters, each the table entry at start plus i XORed with key;
        // the call with 0 and 5 uses the whole table.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_CHARS[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        value = reader.readString(decodeString(0, 5, 2911));
        return null;
    }

    public final String getValue() {
        return value;
    }

}
