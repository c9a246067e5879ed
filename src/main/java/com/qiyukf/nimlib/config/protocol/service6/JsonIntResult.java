/*
 * Decodes the type 6, value 3 reply by taking the string under tag 5 of one packet map, parsing it
 * as a JSON object and reading a single integer field into count.
 */
package com.qiyukf.nimlib.config.protocol.service6;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;

import org.json.JSONObject;

@PacketInfo(type = 6, value = "3")
public class JsonIntResult extends Response {

    private static short[] ENCODED_CHARS = {8587, 8584, 8576, 8626, 8599, 8587, 8584, 8582, 8579, 8627, 8606, 8599, 8578};
    private int count = 0;

    // Decodes an XOR-obfuscated string from ENCODED_CHARS
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_CHARS[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        String data = PacketUtils.readPacket(reader).getString(5);

        // A null or empty string skips parsing and leaves count at 0; a missing or non-numeric
        // field also yields 0 via optInt's default, while text that is not a JSON object makes the
        // JSONObject constructor throw out of decode.
        if (data != null && data.length() > 0) {
            count = new JSONObject(data).optInt(decodeString(0, 13, 8679), 0);
        }
        return null;
    }

    public final int getCount() {
        return count;
    }

}
