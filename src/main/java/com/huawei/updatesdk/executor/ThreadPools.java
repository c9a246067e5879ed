/*
 * Provides two shared thread pools whose threads get readable names. Both queue work in unbounded
 * LinkedBlockingQueues, so ThreadPoolExecutor never grows a pool past its core size.
 * downloadExecutor therefore runs at most two tasks at once. backgroundExecutor, with no core
 * threads, starts a single worker when work arrives and lets it end after 5 idle seconds. Thread
 * names come from NamedThreadFactory: a decoded prefix, a one-character separator and a
 * per-factory counter.
 */
package com.huawei.updatesdk.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    // Must be initialized before the executors below, whose thread names are decoded from it
    private static short[] encodedStrings = {
            7210, 7183, 7195, 7198, 7179,
            7194, 7212, 7227, 7220, 7250,
            7212, 7194, 7181, 7177, 7194,
            7181, 7211, 7198, 7180, 7188,
            5021, 5048, 5036, 5033, 5052,
            5037, 5019, 5004, 4995, 5093,
            5003, 5024, 5037, 5035, 5027,
            5020, 5033, 5051, 5027
    };

    /**
     * 线程池，最大线程数为2
     */
    public static final ThreadPoolExecutor downloadExecutor = new ThreadPoolExecutor(
            2, 2, 10,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory(decode(0, 20, 7295)));

    /**
     * 线程池，最大线程数为2
     */
    public static final ThreadPoolExecutor backgroundExecutor = new ThreadPoolExecutor(
            0, 2, 5,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory(decode(20, 39, 5064)));

    /**
     * 解码
     *
     * @param begin 起始点
     * @param end 截止点
     * @param key 解码key
     * @return 解码结果
     */
    private static String decode(int begin, int end, int key) {
        // XORs each entry of encodedStrings[begin, end) with key and narrows it to char; the pools
        // above decode their name prefixes this way.
        char[] cs = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            cs[i] = (char) (encodedStrings[begin + i] ^ key);
        }
        return new String(cs);
    }

    public static class NamedThreadFactory implements ThreadFactory {

        /**
         * Each factory has its own counter, so each pool numbers its threads independently.
         */
        private final AtomicInteger counter = new AtomicInteger();

        private String prefix;

        public NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            // incrementAndGet runs before the number is used, so numbering starts at 1; a pool's
            // second thread is named prefix, separator, 2.
            return new Thread(r, prefix + decode(0, 1, -447) + counter.incrementAndGet());
        }

        /**
         * 解码
         *
         * @param begin 起始点
         * @param end 截止点
         * @param key 解码key
         * @return 解码结果
         */
        private static String decode(int begin, int end, int key) {
            // Same XOR decoding, but over the nested class's own one-entry table rather than the
            // outer one.
            char[] cs = new char[end - begin];
            for (int i = 0; i < end - begin; i++) {
                cs[i] = (char) (encodedStrings[begin + i] ^ key);
            }
            return new String(cs);
        }

        /**
         * Holds only the separator character; the XOR result with the negative key is narrowed to
         * a char.
         */
        private static short[] encodedStrings = {
                -414
        };
    }
}
