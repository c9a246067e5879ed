/*
 * Holds mutable, publicly writable fields describing one session. Only sessionId is set by the
 * constructor; every other field keeps its Java default (0, false or null) until a caller assigns
 * it. toString joins sessionId, status, createTime and updateTime with fixed labels from the
 * encoded table, and leaves out the other fields.
 */
package com.qiyukf.unicorn.config;

import androidx.annotation.NonNull;

public final class SessionRecord {
    private static short[] sSillyCacheData = { 17698, 17711, 17777, 16981, 16985, 16906,
            16909, 16920, 16927, 16927, 16941, 16896, 16905, 16924, 16963, 24173, 24161,
            24114, 24117, 24096, 24103, 24103, 24072, 24101, 24187,
            19235, 19247, 19304, 19325, 19296, 19322, 19327, 19270, 19307, 19253 };

    // XOR-decodes a slice of the encoded table with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] chars = new char[end - start];
        int offset;
        for (offset = 0; offset < end - start; ++offset) {
            chars[offset] = (char) (SessionRecord.sSillyCacheData[start + offset] ^ key);
        }
        return new String(chars);
    }

    public long createTime;
    public long updateTime;

    public long sessionId;

    public int status;
    public boolean resolved;
    public String note;
    public String tag;
    public String label;
    public String contact;
    public int level;
    public SessionRecord(final long sessionId) {
        super();
        this.sessionId = sessionId;
    }

    @Override
    @NonNull
    public final String toString() {
        // Each label is a slice of the table: 3, 12, 10 and 10 characters long. Note, tag, label,
        // contact, level and resolved never appear in the text.
        return new StringBuilder(SessionRecord.decode(0, 3, 17739)).append(this.sessionId).append(SessionRecord.decode(3, 15, 17017)).append(this.status)
                .append(SessionRecord.decode(15, 25, 24129)).append(this.createTime)
                .append(SessionRecord.decode(25, 35, 19215)).append(this.updateTime).toString();
    }
}
