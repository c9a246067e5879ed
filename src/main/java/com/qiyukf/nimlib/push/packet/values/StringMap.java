/*
 * Serializes a string-to-string map as a varint count followed by key and value strings. A flag,
 * set only by the byte-argument constructor, decides whether pairs with a null or empty key or
 * value are kept. By default such pairs are skipped both when writing and when reading.
 */
package com.qiyukf.nimlib.push.packet.values;

import android.text.TextUtils;

import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.push.packet.codec2.PacketUtils;
import com.qiyukf.nimlib.push.packet.codec2.PacketWriter;

import java.util.HashMap;
import java.util.Map;

public final class StringMap implements PacketValue {
    private static short[] encodedChars = {709, 708, 726, 669, 648};

    private static String decodeString(int offset, int length, int key) {
        char[] resultChars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            resultChars[i] = (char) (encodedChars[offset + i] ^ key);
        }
        return new String(resultChars);
    }
    private Map<String, String> values;
    private boolean allowEmpty;

    public StringMap() {
        this.values = new HashMap();
        this.allowEmpty = false;
    }

    /**
     * The byte argument is not read; this overload only selects allowEmpty = true.
     */
    public StringMap(byte b) {
        this.values = new HashMap();
        this.allowEmpty = true;
    }

    /**
     * Returns the live map, so a caller's edits change what write sends.
     */
    public final Map<String, String> getValues() {
        return this.values;
    }

    @Override
    public final void write(PacketWriter packetWriter) {
        // the count must match the number of pairs actually written
        int count = 0;
        // With allowEmpty false, {"a":"1","b":""} counts 1 here, and the second loop writes only
        // the "a" pair.
        for (String key : this.values.keySet()) {
            if (this.allowEmpty || !(TextUtils.isEmpty(key) || TextUtils.isEmpty(this.values.get(key)))) {
                count++;
            }
        }
        packetWriter.writeVarInt(count);
        for (String key : this.values.keySet()) {
            String value = this.values.get(key);
            if (this.allowEmpty || !(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                packetWriter.writeString(key);
                packetWriter.writeString(value);
            }
        }
    }

    @Override
    public final void read(PacketReader packetReader) {
        int len = PacketUtils.readVarInt(packetReader);
        for (int i = 0; i < len; i++) {
            // Decoded once per entry and passed to readString for both the key and the value.
            String readArgument = decodeString(0, 5, 688);
            String key = packetReader.readString(readArgument);
            String value = packetReader.readString(readArgument);
            // Filtered pairs are still consumed from the stream, so the reader stays aligned for
            // the next pair.
            if (this.allowEmpty || !(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
                this.values.put(key, value);
            }
        }
    }
}
