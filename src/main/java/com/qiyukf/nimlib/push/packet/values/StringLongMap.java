/*
 * Holds string keys mapped to longs and serializes them as a varint count followed by a string key
 * and a long per entry. read parses the same layout into the map without clearing it first.
 */
package com.qiyukf.nimlib.push.packet.values;

import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;

import java.util.HashMap;
import java.util.Map;

public final class StringLongMap implements PacketValue {
    private static short[] encodedChars = {1027, 1026, 1040, 1115, 1102};

    private static String decodeString(int offset, int length, int key) {
        char[] resultChars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            resultChars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(resultChars);
    }
    public Map<String, Long> values = new HashMap<>();

    @Override
    public final void write(PacketWriter packetWriter) {
        packetWriter.writeVarInt(this.values.size());
        // Entries go out in HashMap iteration order, which is not tied to insertion order.
        for (String key : this.values.keySet()) {
            packetWriter.writeString(key);
            Long val = this.values.get(key);
            // A null value is sent as 0, so a round trip turns null into 0.
            packetWriter.writeLong(val == null ? 0 : val.longValue());
        }
    }

    @Override
    public final void read(PacketReader packetReader) {
        int len = PacketUtils.readVarInt(packetReader);
        for (int i = 0; i < len; i++) {
            // Each key read passes the same decoded argument to readString.
            String key = packetReader.readString(decodeString(0, 5, 1142));
            Long val = packetReader.readLong();
            // A repeated key overwrites the earlier one, so the map can end up with fewer entries
            // than the count read.
            this.values.put(key, Long.valueOf(val == null ? 0 : val.longValue()));
        }
    }
}
