/*
 * Sends analytics events through HmsHiAnalyticsUtils once the service URL is known, and queues
 * them until then. A call to report either sends at once or queues the event; while not yet
 * initialized it also starts a ReportThread at most once per 6 seconds. Initialization looks up
 * the service URL by country, sets up the analytics library, and flushes the queue. Each sent
 * event may schedule one ReportTask 3 seconds later that calls onReport, and a flag keeps more
 * than one from being pending at a time. State is shared between threads through volatile fields,
 * the object's monitor and a ReentrantLock.
 */
package com.huawei.hms.scankit.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.feature.DynamicModuleInitializer;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.GrsClient;
import com.huawei.hms.hatool.HmsHiAnalyticsUtils;
import com.huawei.hms.scankit.util.Log2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class EventReporter {

    /**
     * A single Timer runs every delayed ReportTask scheduled by sendEvent.
     */
    private Timer timer = new Timer();
    /**
     * Time of the last ReportThread start, in milliseconds; it starts at 0, so the first call to
     * reportIfDue always starts one.
     */
    private volatile long lastReportTime;
    /**
     * Set only inside flushPendingEvents while holding the monitor; report reads it without a lock
     * as a fast path.
     */
    private volatile boolean initialized;
    /**
     * True when no ReportTask is pending; sendEvent clears it when scheduling and ReportTask sets
     * it back before calling onReport.
     */
    private volatile boolean canSchedule = true;
    /**
     * Used with tryLock so that a second thread calling initialize returns at once instead of
     * waiting for the first.
     */
    private final Lock lock = new ReentrantLock();
    /**
     * Events held until initialization; capped at 100 by queueEvent and set to null once flushed.
     */
    private List<PendingEvent> pendingEvents = new ArrayList<>(5);
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static volatile EventReporter instance = new EventReporter();
    private static short[] encodedStrings = {7348, 7352, 7354, 7417, 7359, 7330, 7350, 7328, 7346, 7358, 7417, 7348, 7355, 7352, 7330, 7347, 7417, 7354, 7355, 7356, 7358, 7331, 7359, 7358, 7350, 7353, 7350, 7355, 7342, 7331, 7358, 7348, 7332, 3073, 3075, 3090, 3109, 3081, 3082, 3082, 3075, 3077, 3090, 3123, 3124, 3114, 3164, 3082, 3081, 3077, 3079, 3082, 3109, 3081, 3091, 3080, 3090, 3092, 3103, 3109, 3081, 3074, 3075, 3142, 5422, 5429, 5424, 5429, 5428, 5420, 5429, 2799, 2802, 2802, 2793, 2803, 2808, 2794, 8211, 8206, 8206, 8213, 4134, 4147, 4146, 4193, 4134, 4132, 4149, 4193, 4148, 4147, 4141, 4193, 4146, 4148, 4130, 4130, 4132, 4146, 4146, 4219, 4193, 3123, 3123, 3184, 3196, 3174, 3197, 3175, 3169, 3178, 3152, 3196, 3191, 3190, 3123, 3118, 3123, 7578, 7594, 7592, 7591, 7553, 7584, 7560, 7591, 7592, 7589, 7600, 7613, 7584, 7594, 7610, 2211, 2195, 2193, 2206, 2232, 2201, 2225, 2206, 2193, 2204, 2185, 2180, 2201, 2195, 2179};

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return instance;
    }

    /**
     * Returns the analytics service URL from a GrsClient, or null if any step throws. The country
     * code is set on the request only when it is non-empty and differs from one fixed value, and
     * it is upper-cased with Locale.ENGLISH so the result doesn't depend on the device locale. If
     * the first key gives an empty URL, a second key is tried.
     */
    private String fetchGrsUrl(Context context) {
        String serviceName = decodeString(0, 33, 7383);
        String serCountry = "";
        try {
            GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
            serCountry = new CountryCodeResolver2(context, false).getCountryCode();
            StringBuilder append = new StringBuilder().append(decodeString(33, 64, 3174)).append(serCountry);
            if (serCountry != null && serCountry.isEmpty() == false && decodeString(64, 71, 5499).equals(serCountry) == false) {
                grsBaseInfo.setSerCountry(serCountry.toUpperCase(Locale.ENGLISH));
            }
            GrsClient grsClient = new GrsClient(context, grsBaseInfo);
            String synGetGrsUrl = grsClient.synGetGrsUrl(serviceName, decodeString(71, 78, 2749));
            if (TextUtils.isEmpty(synGetGrsUrl)) {
                synGetGrsUrl = grsClient.synGetGrsUrl(serviceName, decodeString(78, 82, 8257));
            }
            StringBuilder urlInfo = new StringBuilder().append(decodeString(82, 103, 4161)).append(synGetGrsUrl)
                    .append(decodeString(103, 119, 3091)).append(grsBaseInfo.getSerCountry());

            return synGetGrsUrl;

        } catch (Exception e) {
            return null;
        }
    }

    public static void runInitialize(EventReporter eventReporter) {
        eventReporter.initialize();
    }

    /**
     * Returns the value it stored, so the caller can use the call as an expression.
     */
    public static boolean setCanSchedule(EventReporter eventReporter, boolean z) {
        eventReporter.canSchedule = z;
        return z;
    }

    /**
     * Stops at the first missing piece: lock held elsewhere, already initialized, no context, or
     * no URL. In each early case initialized stays false, so later report calls keep queueing and
     * can trigger another attempt.
     */
    private void initialize() {
        if (!lock.tryLock()) {

            return;
        }
        try {
            if (initialized) {
                return;
            }
            Context context = DynamicModuleInitializer.getContext();
            if (context == null) {
                return;
            }
            String fetchGrsUrl = fetchGrsUrl(context);
            if (fetchGrsUrl == null || fetchGrsUrl.isEmpty()) {

                return;
            }
            // The library must be set up with the URL before flushPendingEvents, because flushing
            // calls onEvent straight away.
            HmsHiAnalyticsUtils.init(context, false, false, false, fetchGrsUrl, context.getPackageName());
            HmsHiAnalyticsUtils.enableLog();
            flushPendingEvents();
        } finally {
            lock.unlock();
        }
    }

    /**
     * initialized is set inside the monitor before the list is dropped; queueEvent takes the same
     * monitor, so once it sees true it sends directly and never touches the null list.
     */
    private void flushPendingEvents() {
        synchronized (this) {
            initialized = true;
            for (PendingEvent pendingEvent : pendingEvents) {
                sendEvent(PendingEvent.getName(pendingEvent), PendingEvent.getParams(pendingEvent));
            }
            pendingEvents = null;
        }
    }

    /**
     * Each event is passed to onEvent twice, with type 0 and then type 1. If no ReportTask is
     * pending, one is scheduled 3000 ms out, and events arriving before it runs are covered by
     * that same task. A null map would throw at the logging step, after sending.
     */
    private void sendEvent(String str, LinkedHashMap<String, String> linkedHashMap) {
        HmsHiAnalyticsUtils.onEvent(0, str, linkedHashMap);

        HmsHiAnalyticsUtils.onEvent(1, str, linkedHashMap);

        synchronized (this) {
            if (this.canSchedule) {
                this.canSchedule = false;
                timer.schedule(new ReportTask(), 3000);
            }
        }
        Log2.info(decodeString(134, 149, 2288), linkedHashMap.toString());

    }

    /**
     * The initialized check and the add share the monitor with flushPendingEvents, so an event is
     * either queued before the flush or sent after it; never both, never lost. When 100 events are
     * already waiting, new ones are dropped.
     */
    private void queueEvent(String str, LinkedHashMap<String, String> linkedHashMap) {
        synchronized (this) {
            if (!initialized) {
                if (pendingEvents.size() >= 100) {

                    return;
                }
                PendingEvent pendingEvent = new PendingEvent(str, linkedHashMap);
                pendingEvents.add(pendingEvent);
                return;
            }
            sendEvent(str, linkedHashMap);
        }
    }

    /**
     * Starts at most one ReportThread per 6000 ms; calls at 7000, 9000 and 14000 start threads at
     * 7000 and 14000 only.
     */
    private void reportIfDue() {

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastReportTime > 6000) {
            lastReportTime = currentTimeMillis;
            new ReportThread(this, decodeString(119, 134, 7625)).start();
        }
    }

    /**
     * Once initialized, events skip the queue and the throttle; before that, each call queues the
     * event and may start a ReportThread.
     */
    public void report(String str, LinkedHashMap<String, String> linkedHashMap) {
        if (initialized) {
            sendEvent(str, linkedHashMap);
            return;
        }
        queueEvent(str, linkedHashMap);
        reportIfDue();
    }

    /**
     * Pairs an event name with its parameter map while it waits in pendingEvents.
     */
    public class PendingEvent {
        private String name;
        private LinkedHashMap<String, String> params;

        private PendingEvent(String str, LinkedHashMap<String, String> linkedHashMap) {
            this.name = str;
            this.params = linkedHashMap;
        }

        public static String getName(PendingEvent pendingEvent) {
            return pendingEvent.name;
        }

        public static LinkedHashMap getParams(PendingEvent pendingEvent) {
            return pendingEvent.params;
        }
    }

    /**
     * Timer job that reopens scheduling and then asks the analytics library to upload. Reopening
     * first lets events that arrive during onReport schedule the next task. Exceptions are logged
     * with their message, so the Timer thread keeps running.
     */
    public class ReportTask extends TimerTask {
        private static short[] encodedStrings = {-25997, -26045, -26047, -26034, -26008, -26039, -26015, -26034, -26047, -26036, -26023, -26028, -26039, -26045, -26029};

        private ReportTask() {
        }


        @Override
        public void run() {
            try {
                EventReporter.setCanSchedule(EventReporter.this, true);
                HmsHiAnalyticsUtils.onReport();
            } catch (Exception e) {
                String message = e.getMessage();
                Log2.error(decodeString(0, 15, -26080), message);
            }
        }

        /**
         * Each character is encodedStrings[start + i] XOR the key, read from this task's own
         * table.
         */
        private static String decodeString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encodedStrings[i + start] ^ key);
            }
            return new String(chars);
        }
    }

    /**
     * Each character is encodedStrings[start + i] XOR the key, giving end - start characters.
     */
    private static String decodeString(int start, int end, int knuth) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[i + start] ^ knuth);
        }
        return new String(chars);
    }
}
