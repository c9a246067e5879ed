/*
 * Holds a name, a count, an interval, a size and a limit, and isValid decides whether they fall
 * inside fixed bounds. The name starts as a decoded 31-char string and the numbers start at zero.
 */
package com.qiyukf.nimlib.cache.model;

import android.text.TextUtils;

public final class CacheRecord {

    private String name = decodeString(0, 31, 1024);

    private int count;

    private long interval;

    private long size;

    private long limit;

    public CacheRecord() {
        count = 0;
        interval = 0;
        size = 0;
        limit = 0;
    }

    /**
     * A record passes only with a non-empty name, an interval from 10000 to 600000 inclusive, a
     * count of at most 10000, a size of at least 1000 and a limit of at most 600000. A fresh
     * record fails because its interval of 0 is below 10000. With interval 60000 and size 2000 it
     * passes.
     */
    public final boolean isValid() {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (interval < 10000 || interval > 10 * 60 * 1000) {
            return false;
        }
        if (count > 10000) {
            return false;
        }
        if (size < 1000) {
            return false;
        }
        return !(limit > 10 * 60 * 1000);
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final long getSize() {
        return size;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final long getLimit() {
        return limit;
    }

    public final void setLimit(long limit) {
        this.limit = limit;
    }

    public final long getInterval() {
        return interval;
    }

    public final void setInterval(long interval) {
        this.interval = interval;
    }

    private static String decodeString(int offset, int limit, int xorValue) {
        int k = 0;
        char[] buf = new char[limit - offset];
        for (int i = 0; i < limit - offset; i++) {
            buf[k] = (char) (encodedChars[offset + i] ^ xorValue);
            k++;
        }
        return new String(buf);
    }

    private static short[] encodedChars = {
            1128, 1140, 1140, 1136, 1139, 1082, 1071, 1071, 1139, 1140, 1121, 1140, 1129, 1139,
            1140, 1129, 1123, 1070, 1132, 1129, 1142, 1125, 1070, 1073, 1074, 1078, 1070, 1134,
            1125, 1140, 1071
    };
}
