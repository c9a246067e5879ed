package cn.jiguang.dns;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers where names were written in a message, so a later copy of a name (or of its tail) is
 * written as a pointer to it (written from its callers: {@code SrvRecord.writeTo},
 * {@link DnsName#toWire}).
 */
public class NameCompressor {
    private final Map<DnsName, Integer> positions = new HashMap<>();

    public void add(int pos, DnsName name) {
        // Pointers hold 14 bits.
        if (pos <= 0x3FFF && !positions.containsKey(name)) {
            positions.put(name, pos);
        }
    }

    public int get(DnsName name) {
        Integer pos = positions.get(name);
        return pos == null ? -1 : pos;
    }
}
