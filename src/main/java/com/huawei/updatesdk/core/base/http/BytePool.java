/*
 * Keeps one shared pool of 64 KiB byte arrays so that repeated stream reads can reuse buffers
 * instead of allocating new ones. acquire hands out a pooled array or a fresh one, and release
 * puts an array back while the pool holds fewer than 32; every touch of the queue is synchronized
 * on it.
 */
package com.huawei.updatesdk.core.base.http;

import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;

import java.util.ArrayDeque;
import java.util.Queue;

public final class BytePool {
    private static short[] encoded = {4437, 4462, 4451, 4466, 4438, 4453, 4453, 4470, 4462, 4423, 4472, 4472, 4475, 1888, 1911, 1918, 1911, 1907, 1889, 1911, 1872, 1899, 1894, 1911, 1889, 1842, 1908, 1907, 1918, 1889, 1911};

    // Decodes the XOR-encoded slice [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char chars[] = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }

        return new String(chars);
    }

    private static final BytePool INSTANCE = new BytePool();
    private static final int MAX_SIZE = 32;
    /**
     * 65536 bytes is both the size of every new buffer and the only length release accepts back.
     */
    private static final int SIZE = 65536;
    private final Queue<byte[]> pool;

    private BytePool() {
        // Starts with capacity 0 and grows as buffers come back; the MAX_SIZE check in release
        // caps it.
        pool = new ArrayDeque<>(0);
    }

    public static BytePool getInstance() {
        return INSTANCE;
    }

    public void release(byte[] buffer) {
        // Arrays of any other length are dropped silently, and a null buffer throws here.
        if (buffer.length == SIZE) {
            synchronized (pool) {
                // When the pool already holds 32 buffers, this one is left for the garbage
                // collector.
                if (pool.size() < MAX_SIZE && !pool.offer(buffer)) {
                    ErrorLogger.log(decode(0, 13, 4375), decode(13, 31, 1810));
                }
            }
        }
    }

    public byte[] acquire() {
        byte[] buffer;
        synchronized (pool) {
            buffer = pool.poll();
        }
        // An empty pool makes poll return null, so a new buffer is allocated outside the lock.
        if (null == buffer) {
            buffer = new byte[SIZE];
        }
        return buffer;
    }
}
