/*
 * Builds per-scan analytics events, groups them into sessions and reports one summary per session
 * in timed batches. createEvent stamps a start time and a session id, and it reuses both while
 * calls arrive within 1500 ms of the last update. reportScanResult fills in the end time and
 * result type, queues the event in the EventBatcher and refreshes that update time. The batcher
 * collects events in a pending list and schedules a timed flush. On flush it swaps lists and sends
 * one map per session, built from the inherited infoMap plus counts, durations, an error-code
 * tally and a data-size histogram.
 */
package com.huawei.hms.scankit.analytics;

import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hms.feature.DynamicModuleInitializer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.huawei.hms.scankit.p.BatchFlushTask;
import com.huawei.hms.scankit.util.Log2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Report event
 */
public final class ScanAnalyticsReporter extends AppInfoCollector {
    /**
     * Text for map keys, log tags and messages; each decode call names its slice and key, so the
     * offsets here must match those calls.
     */
    private static short[] encodedChars = {4250, 4235, 4242, 4277, 4250, 4246, 4254, 7877, 7933, 7930, 7905, 7930,
            7896, 7930, 7921, 7920, 8219, 8219, 8219, 8219, 8239, 8239, 8198, 8198, 8234, 8234, 8207, 8207, 8209,
            8209, 8268, 8241, 8241, 8241, 8349, 8372, 8345, 8378, 8370, 8419, 8421, 8421, 8420, 7579, 7558, 7581,
            7579, 7566, 7562, 7575, 7569, 7568, 7646, 7574, 7583, 7566, 7566, 7579, 7568, 7565, 3769, 3764, 3775,
            3769, 3752, 3761, 1088, 1129, 1092, 1127, 1135, 1086, 1080, 1080, 1080, 1081, 5790, 5789, 5781, 5815,
            5788, 5782, 5842, 5815, 5770, 5777, 5783, 5762, 5766, 5787, 5789, 5788, 1953, 1978, 1955, 1955, 1951,
            1952, 1958, 1953, 1979};

    /**
     * Set only by the constructor. When true, each createEvent call gets its own session id
     * instead of sharing one.
     */
    private boolean debugMode = false;

    private EventBatcher batcher = new EventBatcher();

    /**
     * Session fields written by createEvent and copied into each new event; volatile makes each
     * write visible to other threads.
     */
    private volatile String sessionTime;

    private volatile String sessionId;

    /**
     * Holds the latest session start or reported end time in ms. It starts at 0, so the first
     * createEvent always opens a session, because any current time minus 0 exceeds 1500.
     */
    private volatile long lastUpdateTime;

    public ScanAnalyticsReporter(Bundle config, String originAppId) {
        super(config, DynamicModuleInitializer.getContext());
        // The given id is stored in infoMap, so it is copied into every summary map.
        infoMap.put(decode(0, 7, 4347), originAppId);
        // One specific id value switches debugMode on.
        if (decode(7, 16, 7829).equals(originAppId)) {
            debugMode = true;
        }
    }

    public ScanEvent createEvent(boolean isSuccess, int dataSize) {
        ScanEvent event = null;

        // Taken once and used for the start time, the session check and the formatted date.
        final long startTime = System.currentTimeMillis();
        try {
            // Debug path: formats the date with ScanTimeFormat and uses a fresh random UUID for
            // each event. It leaves the session fields and lastUpdateTime untouched.
            if (debugMode) {
                event =
                    new ScanEvent(startTime, new ScanTimeFormat(this, decode(16, 34, 8290)).format(startTime),
                        UUID.randomUUID().toString(), isSuccess, dataSize, 0);
                return event;
            }

            // More than 1500 ms since lastUpdateTime opens a new session. Example: with
            // lastUpdateTime at 10000, a call at 11200 (gap 1200) reuses the session, and a call
            // at 11600 (gap 1600) opens a new one. The check is repeated after the formatting
            // work, before the fields are written.
            if (startTime - lastUpdateTime > 1500) {
                final String dateTime = new EventTimeFormat(this, decode(16, 34, 8290)).format(startTime);
                final String curSessionId = UUID.randomUUID().toString();
                if (startTime - lastUpdateTime > 1500) {
                    sessionTime = dateTime;
                    sessionId = curSessionId;
                    lastUpdateTime = startTime;
                }
            }
            event = new ScanEvent(startTime, sessionTime, sessionId, isSuccess, dataSize, 0);
            return event;
        } catch (Exception e) {
            // Because finally returns, its value replaces the return from try and any exception is
            // discarded. The caller therefore always receives a non-null event.
            Log2.error(decode(34, 43, 8405), decode(43, 60, 7678));
        } finally {
            // the event built above is returned; one is built here only if none was
            return event != null ? event : new ScanEvent(startTime, sessionTime, sessionId, isSuccess, dataSize, 0);
        }
    }

    public void setAppId(String appId) {
        // Uses a different key from the constructor's. reportBatch copies infoMap when it builds
        // each map, so the value in place at flush time is what gets sent.
        infoMap.put(decode(60, 66, 3800), appId);
    }

    public void reportScanResult(HmsScan[] result, ScanEvent event) {
        // These defaults stay when result is null or empty, and cached then stays false.
        String formatName = AppInfoCollector.unknownFormatName;
        String typeName = AppInfoCollector.defaultTypeName;
        boolean cached = false;
        final String logTag = decode(66, 76, 1032);
        try {
            // When reporting is disabled, the event is dropped and lastUpdateTime is not
            // refreshed.
            if (!isEnabled()) {
                return;
            }

            // Each pass overwrites both names, so with several results only the last one's
            // scanType and scanTypeForm are reported. Here cached only means that at least one
            // result was returned.
            if (result != null && result.length > 0) {
                cached = true;
                for (final HmsScanBase scanResult : result) {
                    formatName = AppInfoCollector.getFormatName(scanResult.scanType);
                    typeName = AppInfoCollector.getTypeName(scanResult.scanTypeForm);
                }
            }

            // A null event throws NullPointerException here; it is caught below and logged with
            // its own message, and nothing is queued.
            event
                .setEndTime(System.currentTimeMillis())
                .setCached(cached)
                .setScanType(formatName)
                .setScanTypeForm(typeName);
            // enqueue drops the event without notice once more than 100 events are already
            // pending.
            batcher.enqueue(event);
            // Setting the update time to the end time keeps the session open for 1500 ms after
            // each reported scan, not only after its first scan.
            lastUpdateTime = event.getEndTime();
        } catch (NullPointerException e) {
            Log2.error(logTag, decode(92, 101, 1999));
        } catch (Exception e) {
            Log2.error(logTag, decode(76, 92, 5874));
        }
    }

    // Decodes a string kept XOR-masked in encodedChars.
    private static String decode(int start, int end, int key) {
        // Start inclusive, end exclusive; each value is XORed with key and narrowed to a char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Record of one scan that only the enclosing class can construct. createEvent fills the start
     * fields, reportScanResult sets the end and type fields through chained setters, and
     * reportBatch reads them all.
     */
    public static class ScanEvent {
        private long startTime;

        private long endTime;

        private String dateString;

        private String scanType;

        private String scanTypeForm;

        private String sessionId;

        private boolean success;

        private boolean cached;

        /**
         * Starts at 0. reportBatch counts any nonzero value as an error and tallies every value, 0
         * included, in CountSummary.
         */
        private int errorCode;

        /**
         * reportBatch places it in one SizeHistogram bucket.
         */
        private int dataSize;

        private ScanEvent(long startTime, String dateString, String sessionId, boolean success, int dataSize,
            int errorCode) {
            this.startTime = startTime;
            this.dateString = dateString;
            this.sessionId = sessionId;
            this.success = success;
            this.dataSize = dataSize;
            this.errorCode = errorCode;
        }

        /**
         * Each setter returns this, so reportScanResult can chain them in one expression.
         */
        ScanEvent setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        ScanEvent setScanType(String scanType) {
            this.scanType = scanType;
            return this;
        }

        ScanEvent setCached(boolean cached) {
            this.cached = cached;
            return this;
        }

        ScanEvent setScanTypeForm(String scanTypeForm) {
            this.scanTypeForm = scanTypeForm;
            return this;
        }

        long getStartTime() {
            return startTime;
        }

        long getEndTime() {
            return endTime;
        }

        String getDateString() {
            return dateString;
        }

        String getScanType() {
            return scanType;
        }

        String getSessionId() {
            return sessionId;
        }

        boolean isSuccess() {
            return success;
        }

        boolean isCached() {
            return cached;
        }

        int getErrorCode() {
            return errorCode;
        }

        int getDataSize() {
            return dataSize;
        }

        String getScanTypeForm() {
            return scanTypeForm;
        }

        /**
         * Only a value set before reportBatch reads the event ends up in the tallies.
         */
        public ScanEvent setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }
    }

    /**
     * An inner class, so each batcher belongs to one reporter and reads that reporter's infoMap
     * when it builds reports.
     */
    public class EventBatcher {
        private static short[] encodedChars = {6008, 5999, 6009, 6015, 5990, 6014, 9427, 9431, 9437, 9449, 9427,
                9408, 9439, 9458, 9427, 9417, 9422, 9429, 9437, 9416, 9435, 9431, 875, 873, 868, 868, 860, 865, 869,
                877, 3065, 3071, 3052, 3043, 3070, 3012, 3049, 5030, 5034, 5046, 5041, 5009, 5036, 5032, 5024, 4376,
                4373, 4373, 4410, 4375, 4365, 782, 777, 769, 772, 811, 774, 796, 4430, 4418, 4425, 4424, 4462, 4419,
                4441, 6408, 6424, 6426, 6421, 6447, 6402, 6411, 6430, 1263, 1279, 1273, 1266, 1273, 1224, 1253, 1260,
                1273, 2096, 2100, 2099, 3513, 3509, 3500, 3840, 3853, 3846, 3889, 3849, 3854, 3861, 3854, 3884, 3854,
                3845, 3844, 6413, 6411, 6411, 6411, 6410};

        public String logTag = EventBatcher.class.getSimpleName();

        /**
         * One Timer per batcher; the flush tasks are scheduled on it.
         */
        private Timer timer = new Timer();

        /**
         * Starts true. enqueue clears it when it schedules a task and schedules no further task
         * until it is true again.
         */
        public volatile boolean scheduled = true;

        /**
         * Double buffer: enqueue adds to pendingEvents while flush reports flushingEvents, and the
         * two list objects trade places on each flush.
         */
        private List<ScanEvent> pendingEvents = new ArrayList<>(10);

        private List<ScanEvent> flushingEvents = new ArrayList<>(10);

        public void flush() {
            // The emptiness check runs before taking the lock; the swap and the clear run under
            // the same monitor as the add in enqueue.
            if (pendingEvents.size() > 0) {
                synchronized (this) {
                    List<ScanEvent> temp = pendingEvents;
                    pendingEvents = flushingEvents;
                    flushingEvents = temp;
                    // After the swap, pendingEvents is the list reported last time, so clearing it
                    // prepares it for new events; flushingEvents holds the events just taken.
                    pendingEvents.clear();
                }
                // Reporting runs outside the lock, so enqueue is not blocked while the maps are
                // built.
                reportBatch(flushingEvents);
            }
        }

        void enqueue(ScanEvent event) {
            // The size is checked before locking. An event that arrives while 101 are pending is
            // dropped without notice.
            if (pendingEvents.size() > 100) {
                return;
            }

            synchronized (this) {
                pendingEvents.add(event);
                // A BatchFlushTask is scheduled 1000 ms after the first event while scheduled is
                // true; later events join that batch.
                if (scheduled) {
                    scheduled = false;
                    timer.schedule(new BatchFlushTask(this), 1000);
                }
            }
        }

        private void reportBatch(List<ScanEvent> events) {
            // One set entry per distinct session id, null included, so each session yields exactly
            // one report.
            Set<String> sessionSet = new HashSet<>();
            for (ScanEvent event : events) {
                sessionSet.add(event.getSessionId());
            }

            // All events are scanned once per session. Each id came from an event in the list, so
            // at least one event always matches. As a result, min and max always replace their
            // start values, success is never left null, and totalCount is at least 1.
            for (String sessionId : sessionSet) {
                String dateString = "";
                String scanType = "";
                String scanTypeForm = "";
                Boolean success = null;
                long totalDuration = 0;
                long maxDuration = Long.MIN_VALUE;
                long minDuration = Long.MAX_VALUE;
                long totalCount = 0;
                long totalError = 0;
                long totalCached = 0;
                CountSummary resultCountMap = new CountSummary();
                SizeHistogram dataSizeMap = new SizeHistogram();
                for (ScanEvent event : events) {
                    // Null-safe match: a null session id groups only the events whose id is also
                    // null.
                    if (sessionId == null ? event.getSessionId() != null : !sessionId.equals(event.getSessionId())) {
                        continue;
                    }
                    // These four fields take the values of the last matching event in list order.
                    dateString = event.getDateString();
                    scanType = event.getScanType();
                    scanTypeForm = event.getScanTypeForm();
                    success = event.isSuccess();
                    // Example: durations of 120, 95 and 200 give a total of 415, a minimum of 95
                    // and a maximum of 200. The average below is then 415 / 3 = 138 after integer
                    // division.
                    totalDuration += event.getEndTime() - event.getStartTime();
                    resultCountMap.incrementCount(event.getErrorCode());
                    dataSizeMap.recordSize(event.getDataSize());
                    totalCount++;
                    if (event.isCached()) {
                        totalCached++;
                    }
                    if (event.getErrorCode() != 0) {
                        totalError++;
                    }

                    if (event.getEndTime() - event.getStartTime() < minDuration) {
                        minDuration = event.getEndTime() - event.getStartTime();
                    }

                    if (event.getEndTime() - event.getStartTime() > maxDuration) {
                        maxDuration = event.getEndTime() - event.getStartTime();
                    }
                }
                LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
                // infoMap entries come first in their insertion order, and the summary keys follow
                // in the order they are put below.
                paramMap.putAll(infoMap);
                paramMap.put(decode(0, 6, 5898), resultCountMap.buildSummary());
                paramMap.put(decode(6, 22, 9402), dataSizeMap.buildSummary());
                paramMap.put(decode(22, 30, 776), dateString);
                paramMap.put(decode(30, 37, 2957), sessionId);
                paramMap.put(decode(37, 45, 5061),
                    String.valueOf(totalCount != 0 ? (totalDuration / totalCount) : 0));
                paramMap.put(decode(45, 51, 4473), String.valueOf(totalCount));
                paramMap.put(decode(51, 58, 872), String.valueOf(totalError));
                paramMap.put(decode(58, 65, 4397), String.valueOf(totalCached));
                paramMap.put(decode(65, 73, 6523), scanType);
                paramMap.put(decode(73, 82, 1180), scanTypeForm);
                paramMap.put(decode(82, 85, 2141), String.valueOf(minDuration));
                paramMap.put(decode(85, 88, 3540), String.valueOf(maxDuration));
                paramMap.put(decode(88, 100, 3937), String.valueOf(success));
                // Sends one report per session through the EventReporter singleton under a fixed
                // event name.
                EventReporter.getInstance().report(decode(100, 105, 6459), paramMap);
            }
        }

        /**
         * Tallies events per error code and renders the tally as one string. reportBatch creates a
         * fresh instance per session, so counts never carry over.
         */
        public class CountSummary {
            private static short[] encodedChars = {880, 85, 3870, 5476};

            private StringBuilder buffer = new StringBuilder(60);

            /**
             * Keyed by error code. SparseArray keeps its keys sorted, so buildSummary lists codes
             * in ascending order.
             */
            private SparseArray<AtomicInteger> counts = new IntCounterArray(this);

            String buildSummary() {
                // The buffer is reused, so it is emptied before each build.
                buffer.delete(0, buffer.length());
                buffer.append(decode(0, 1, 779));
                for (int i = 0; i < counts.size(); i++) {
                    buffer.append(counts.keyAt(i));
                    buffer.append(decode(1, 2, 111));
                    buffer.append(counts.valueAt(i));
                    buffer.append(decode(2, 3, 3890));
                }
                // Replaces the trailing separator with the closing piece. With no entries it would
                // overwrite the opening piece instead, but reportBatch always records at least one
                // code.
                buffer.replace(buffer.length() - 1, buffer.length(), decode(3, 4, 5401));
                return buffer.toString();
            }

            void incrementCount(int errorCode) {
                // A code seen for the first time gets a new CounterValue; each later sighting adds
                // 1 to the stored value.
                if (counts.get(errorCode) == null) {
                    counts.put(errorCode, new CounterValue(this));
                } else {
                    counts.get(errorCode).addAndGet(1);
                }
            }

            // Decodes a string kept XOR-masked in encodedChars.
            private static String decode(int start, int end, int key) {
                // Start inclusive, end exclusive; each value is XORed with key and narrowed to a
                // char.
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(chars);
            }
        }

        /**
         * Counts data sizes into seven fixed ranges and renders label-count pairs in bucket order;
         * reportBatch makes one per session.
         */
        public class SizeHistogram {
            private static short[] encodedChars = {2841, 2817, 2884, 2885, 2878, 2895, 4482, 4506, 4575, 4574, 4574,
                    4517, 4564, 8975, 8983, 9042, 9006, 9049, 10050, 10074, 10013, 10083, 10004, 3239, 3263, 3322,
                    3323, 3206, 3313, 6824, 6832, 6896, 6900, 6793, 6910, 4151, 4132, 4196, 4192, 4125, 4202, 977,
                    5849, 8746};

            private StringBuilder buffer = new StringBuilder(100);

            /**
             * Index i counts sizes above bucketLimits[i - 1] and up to bucketLimits[i]. buckets,
             * bucketLabels and bucketLimits must keep the same length and order.
             */
            private AtomicInteger[] buckets = new AtomicInteger[]{
                new AtomicInteger(),
                new AtomicInteger(),
                new AtomicInteger(),
                new AtomicInteger(),
                new AtomicInteger(),
                new AtomicInteger(),
                new AtomicInteger()};

            private String[] bucketLabels = new String[]{
                decode(0, 6, 2933),
                decode(6, 13, 4590),
                decode(13, 18, 9059),
                decode(18, 23, 10030),
                decode(23, 29, 3275),
                decode(29, 35, 6852),
                decode(35, 41, 4176)};

            /**
             * Inclusive ascending upper bounds: 10240, 102400, 1048576, 3145728, 10485760 and
             * 41943040, then Long.MAX_VALUE. The l suffix makes each product a long.
             */
            private long[] bucketLimits = new long[]{10 * 1024l, 100 * 1024l, 1 * 1024 * 1024l, 3 * 1024 * 1024l,
                10 * 1024 * 1024l, 40 * 1024 * 1024l, Long.MAX_VALUE};

            String buildSummary() {
                // The buffer is reused, so it is emptied before each build.
                buffer.delete(0, buffer.length());
                buffer.append(decode(41, 42, 938));
                // All seven buckets are written, zero counts included, so there is always a
                // trailing separator for the replace below.
                for (int i = 0; i < buckets.length; i++) {
                    buffer.append(bucketLabels[i]);
                    buffer.append(buckets[i]);
                    buffer.append(decode(42, 43, 5877));
                }
                buffer.replace(buffer.length() - 1, buffer.length(), decode(43, 44, 8791));
                return buffer.toString();
            }

            void recordSize(int size) {
                int i = 0;
                // Linear search for the first limit not below size. Example: 50000 passes 10240
                // and stops at 102400, bucket 1. Any size of 0 or below falls in bucket 0.
                while (i < buckets.length) {
                    if (size <= bucketLimits[i]) {
                        break;
                    }
                    i++;
                }
                // An int never exceeds Long.MAX_VALUE, so every size finds a bucket and this
                // return is never taken.
                if (i >= buckets.length) {
                    return;
                }
                buckets[i].addAndGet(1);
            }

            // Decodes a string kept XOR-masked in encodedChars.
            private static String decode(int start, int end, int key) {
                // Start inclusive, end exclusive; each value is XORed with key and narrowed to a
                // char.
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(chars);
            }
        }

        // Decodes a string kept XOR-masked in encodedChars.
        private static String decode(int start, int end, int key) {
            // Start inclusive, end exclusive; each value is XORed with key and narrowed to a char.
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encodedChars[start + index] ^ key);
            }
            return new String(chars);
        }
    }
}
