/*
 * Holds long-to-long pairs and serializes them as a varint count followed by a key and a value per
 * entry, each written with writeLong. read parses the same layout back into the map.
 */
package com.qiyukf.nimlib.push.packet.values;

import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class LongValueMap implements PacketValue {
    public Map<Long, Long> values = new HashMap<>();

    /**
     * An absent key reads as 0, so a missing entry looks the same as a stored zero.
     */
    public final long getValue(Long key) {
        Long val = this.values.get(key);
        if (val == null) {
            return 0L;
        }
        return val.longValue();
    }

    public final Iterator<Long> keys() {
        return this.values.keySet().iterator();
    }

    @Override
    public final void write(PacketWriter packetWriter) {
        packetWriter.writeVarInt(this.values.size());
        Iterator<Long> it = keys();
        while (it.hasNext()) {
            Long key = it.next();
            packetWriter.writeLong(key.longValue());
            packetWriter.writeLong(getValue(key));
        }
    }

    @Override
    public final void read(PacketReader packetReader) {
        // Adds to the existing entries without clearing them, and a repeated key keeps the last
        // value read.
        int len = PacketUtils.readVarInt(packetReader);
        for (int i = 0; i < len; i++) {
            Long key = packetReader.readLong();
            Long val = packetReader.readLong();
            Map<Long, Long> map = this.values;
            // A null from readLong is stored as 0, which matches getValue's default.
            if (val == null) {
                val = 0L;
            }
            map.put(key, val);
        }
    }
}
