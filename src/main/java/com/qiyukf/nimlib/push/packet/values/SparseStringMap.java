/*
 * Keeps int-keyed strings in an Android SparseArray, storing int and long inputs as decimal text
 * and parsing them back on demand with 0 as the fallback. The wire form is a varint count and, per
 * entry, a varint key followed by a string. When writing, a key also present in rawValues sends
 * those bytes in place of its string. keyAt and valueAt index the same sorted order that write
 * walks.
 */
package com.qiyukf.nimlib.push.packet.values;

import android.util.SparseArray;

import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;

public final class SparseStringMap implements PacketValue {
    private static short[] encodedChars = {3681, 3680, 3698, 3641, 3628};

    private static String decodeString(int offset, int length, int key) {
        char[] resultChars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            resultChars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(resultChars);
    }
    public SparseArray<String> strings = new SparseArray<>();
    /**
     * Read only by write. An entry here takes effect only when strings has the same key, because
     * write loops over strings.
     */
    public SparseArray<byte[]> rawValues = new SparseArray<>(1);

    public final int keyAt(int index) {
        return this.strings.keyAt(index);
    }

    public final void putInt(int key, int value) {
        this.strings.put(key, String.valueOf(value));
    }

    public final void putLong(int key, long value) {
        this.strings.put(key, String.valueOf(value));
    }

    /**
     * A null value is ignored, so any existing entry for the key stays.
     */
    public final void putString(int key, String value) {
        if (value != null) {
            this.strings.put(key, value);
        }
    }

    @Override
    public final void write(PacketWriter packetWriter) {
        packetWriter.writeVarInt(this.strings.size());
        // SparseArray keeps its keys sorted, so entries go out in ascending key order.
        for (int i = 0; i < this.strings.size(); i++) {
            int skey = this.strings.keyAt(i);
            packetWriter.writeVarInt(skey);
            // indexOfKey is negative for a missing key, so only keys found in rawValues send
            // bytes.
            if (this.rawValues.indexOfKey(skey) >= 0) {
                packetWriter.writeByteArray(this.rawValues.get(skey));
            } else {
                packetWriter.writeString(this.strings.valueAt(i));
            }
        }
    }

    @Override
    public final void read(PacketReader packetReader) {
        int len = PacketUtils.readVarInt(packetReader);
        for (int i = 0; i < len; i++) {
            int skey = PacketUtils.readVarInt(packetReader);
            String sval = packetReader.readString(decodeString(0, 5, 3604));
            // Going through putString means a null read leaves the key absent.
            putString(skey, sval);
        }
    }

    public final String valueAt(int index) {
        return this.strings.valueAt(index);
    }

    public final String getString(int key) {
        return this.strings.get(key);
    }

    /**
     * Returns 0 for missing, empty or non-numeric text, and also for numbers outside int range
     * such as "3000000000".
     */
    public final int getInt(int key) {
        String sval = this.strings.get(key);
        if (sval == null || sval.equals("")) {
            return 0;
        }
        try {
            return Integer.parseInt(sval);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Follows the same fallback rules as getInt but with long range: a failed parse leaves val at
     * 0.
     */
    public final long getLong(int key) {
        String sval = this.strings.get(key);
        long val = 0;
        if (!(sval == null || sval.equals(""))) {
            try {
                val = Long.parseLong(sval);
            } catch (Exception e) {
            }
        }
        return val;
    }

    public final boolean containsKey(int key) {
        return this.strings.indexOfKey(key) >= 0;
    }

    @Override
    public final String toString() {
        return this.strings.toString();
    }
}
