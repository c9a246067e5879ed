/*
 * Holds one address's connection record: status, timestamp, duration and rank, with a round trip
 * through a JSON string for preference storage. AddressCache loads entries with fromJson, changes
 * their fields, and saves them with toJson. equals and hashCode cover every field, and recordOrder
 * relies on equals to return 0 for identical records. The JSON keys and the toString text are
 * built by decode.
 */
package cn.jiguang.netprobe;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheEntry {
    private static short[] encoded = {4376, 4353, 6476, 6483, 6478, 6472, 1864, 1871, 1882, 1871, 1870, 1864, 6637, 6638, 6655, 6632, 6627, 6612, 6655, 6626, 6630, 6638, 9395, 9407, 9379, 9380, 8771, 8769, 8790, 8789, 8790, 8769, 4483, 4506, 7481, 7462, 7483, 7485, 7663, 7656, 7677, 7656, 7657, 7663, 245, 246, 231, 240, 251, 204, 231, 250, 254, 246, 2126, 2114, 2142, 2137, 7224, 7226, 7213, 7214, 7213, 7226, 21700, 21757, 21700, 21731, 21739, 21730, 21750, 21732, 21757, 21725, 21730, 21759, 21753, 21680, 28770, 28782, 28733, 28730, 28719, 28730, 28731, 28733, 28787, 22448, 22460, 22522, 22521, 22504, 22527, 22516, 22472, 22517, 22513, 22521, 22433, 29856, 29868, 29935, 29923, 29951, 29944, 29873, 17893, 17897, 17849, 17851, 17836, 17839, 17836, 17851, 17908};

    /**
     * XORs each short in encoded[start, end) with key to build the JSON keys and the toString
     * labels.
     */
    private static String decode(int start, int end, int key) {
        int length = end - start;
        char[] chars = new char[length];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public final HostPort address;
    /**
     * The numeric fields start at 0 for a new entry and are set directly by AddressCache.
     */
    public int status;
    public long timestamp;
    public long duration;
    public int rank;


    public CacheEntry(HostPort address) {
        this.address =address;
    }

    // json reader
    public static CacheEntry fromJson(String json) {
        // Null or empty input returns null.
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            try {
                JSONObject object = new JSONObject(json);
                // Host and port are required: getString and getInt throw JSONException when they
                // are missing, and the method then returns null.
                String host = object.getString(decode(0, 2, 4465));
                int port = object.getInt(decode(2, 6, 6460));
                HostPort address = new HostPort(host, port);
                CacheEntry entry = new CacheEntry(address);
                // The optional fields default to 0 when absent, matching a fresh entry.
                int status = object.optInt(decode(6, 12, 1851));
                entry.status = status;
                long timestamp = object.optLong(decode(12, 22, 6539));
                entry.timestamp = timestamp;
                long duration = object.optLong(decode(22, 26, 9424));
                entry.duration = duration;
                int rank = object.optInt(decode(26, 32, 8755));
                entry.rank = rank;
                return entry;
            } catch (JSONException ignor) {
                return null;
            }
        }
    }

    // json writer
    public String toJson() {
        // A JSONException here makes the method return null, which the caller would store.
        try {
            JSONObject object = new JSONObject();
            object.put(decode(32, 34, 4586), this.address.host);

            object.put(decode(34, 38, 7497), this.address.port);

            object.put(decode(38, 44, 7580), this.status);

            object.put(decode(44, 54, 147), this.timestamp);

            object.put(decode(54, 58, 2093), this.duration);

            object.put(decode(58, 64, 7240), this.rank);
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        } else if (!(obj instanceof CacheEntry)) {
            return false;
        } else {
            CacheEntry that = (CacheEntry) obj;
            // All four numeric fields must match before the addresses are compared, and a null
            // address equals only another null address.
            if (this.status != that.status || this.timestamp != that.timestamp || this.duration != that.duration || this.rank != that.rank) {
                z = false;
            } else if (this.address != null ? !this.address.equals(that.address) : that.address != null) {
                z = false;
            }
            return z;
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 chain over the same fields equals compares, so equal
        // entries hash alike. Each long is folded by XORing its high half into its low half. For
        // example, a timestamp of 0x100000002 folds to 3.
        int result = ((this.address != null ? this.address.hashCode() : 0) * 31 + this.status) * 31;
        int timeHash = (int) (this.timestamp ^ (this.timestamp >>> 32));
        return ((result + timeHash) * 31 + (int) (this.duration ^ (this.duration >>> 32))) * 31 + this.rank;
    }

    @Override
    public String toString() {
        return decode(64, 78, 21645) + this.address + decode(78, 87, 28750) + this.status + decode(87, 99, 22428) + this.timestamp + decode(99, 106, 29836) + this.duration + decode(106, 115, 17865) + this.rank + "}";
    }
}
