/*
 * Decodes the type 4, value 14 reply in a fixed stream order: a string-keyed map of longs, then a
 * long-keyed map of longs that is re-keyed by string, then a version long read last.
 */
package com.qiyukf.nimlib.config.protocol.service4;

import com.qiyukf.nimlib.protocol.response.PacketInfo;
import com.qiyukf.nimlib.protocol.response.Response;
import com.qiyukf.nimlib.push.packet.values.LongValueMap;
import com.qiyukf.nimlib.push.packet.values.StringLongMap;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@PacketInfo(type = 4, value = "14")
public class OfflineCountsResult extends Response {

    private Map<String, Long> counts;
    private Map<String, Long> countsByKey;
    private long version;

    @Override
    public final PacketReader decode(PacketReader reader) throws Exception {
        StringLongMap stringLongMap = new StringLongMap();
        reader.readMarshallable(stringLongMap);
        // The map is taken from the marshallable's values field as is.
        this.counts = stringLongMap.values;

        LongValueMap longValueMap = new LongValueMap();
        reader.readMarshallable(longValueMap);

        // Each long key becomes its decimal text, so key 1001 turns into "1001" and key -5 into
        // "-5", letting both maps share the Map<String, Long> type.
        Map<String, Long> map = new HashMap<>(longValueMap.values.size());
        Iterator<Long> itr = longValueMap.keys();
        while (itr.hasNext()) {
            Long key = itr.next();
            Long value = longValueMap.getValue(key);
            map.put(String.valueOf(key), value);
        }
        countsByKey = map;

        // The version can only be read after both maps have been consumed, since it follows them
        // in the stream.
        version = reader.readLong();
        return null;
    }

    public final Map<String, Long> getCounts() {
        return counts;
    }

    public final Map<String, Long> getCountsByKey() {
        return countsByKey;
    }

    public final long getVersion() {
        return version;
    }

}
