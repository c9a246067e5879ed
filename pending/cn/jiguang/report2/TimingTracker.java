/*
 * Measures how long named events take and reports the result. startTimer stores a TimerEntry and
 * the caller's tag under the event name. pauseTimer and touch update that entry while it runs.
 * finishTimer removes both map entries, puts the duration into a JSON object and sends it, with
 * the tag, in a Bundle to ConfigMerger. One shared instance holds both ConcurrentHashMaps keyed by
 * event.
 */
package cn.jiguang.report2;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import cn.jiguang.broadcast.ConfigMerger;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class TimingTracker {
    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * builds the single instance exactly once, even across threads.
     */
    public static final class SingletonHolder {
        private static final TimingTracker instance = new TimingTracker();

        public static TimingTracker get() {
            return instance;
        }

    }

    public static TimingTracker getInstance() {
        return SingletonHolder.get();
    }

    private Map<String, TimerEntry> timers;
    private Map<String, String> tags;

    private TimingTracker() {
        timers = new ConcurrentHashMap<>();
        tags = new ConcurrentHashMap<>();
    }

    /**
     * Starting an event that is already running replaces its entry and tag, so the earlier start
     * is lost.
     */
    public void startTimer(String tag, String event) {
        long now = SystemClock.elapsedRealtime();
        TimerEntry entry = new TimerEntry(now);
        // ConcurrentHashMap rejects null keys and values, so a null event or tag throws
        // NullPointerException here.
        tags.put(event, tag);
        timers.put(event, entry);
    }

    public void finishTimer(final Context context, boolean direct, final String event, JSONObject jo) {
        String da = decodeString(0, 11, 9078);
        TimerEntry entry = timers.get(event);
        // Finishing an unknown or already finished event does nothing.
        if (entry != null) {
            final String tag = tags.get(event);
            timers.remove(event);
            tags.remove(event);
            // The entry gets one last update at the current time before its duration is read.
            entry.update(true, SystemClock.elapsedRealtime());
            long duration = entry.getDuration();
            // Any Throwable from JSON, the Bundle or dispatching is swallowed, and because the
            // timer was already removed the measurement is lost.
            try {
                // A caller-supplied object is changed in place; null gets a fresh object.
                if (jo == null) {
                    jo = new JSONObject();
                }
                jo.put(da, duration);
                final Bundle bundle = new Bundle();
                bundle.putString(decodeString(11, 19, 2162), tag);
                bundle.putString(decodeString(19, 33, 2517), jo.toString());
                // direct picks dispatchWithKeys and passes a set holding only the duration key;
                // otherwise the plain dispatch path is used.
                if (direct) {
                    HashSet<String> ignoreKeys = new HashSet<>();
                    ignoreKeys.add(da);
                    ConfigMerger.dispatchWithKeys(context, bundle, ignoreKeys);
                } else {
                    ConfigMerger.dispatch(context, bundle);
                }
            } catch (Throwable e) {
            }
        }
    }

    public void pauseTimer(String event) {
        TimerEntry entry = timers.get(event);
        if (entry != null) {
            entry.update(false, SystemClock.elapsedRealtime());
        }
    }

    public void touch(String event) {
        TimerEntry entry = timers.get(event);
        if (entry != null) {
            entry.update(true, SystemClock.elapsedRealtime());
        }
    }

    /**
     * Only the timer is removed. The tag stays in tags until startTimer overwrites it for the same
     * event.
     */
    public void removeTimer(String event) {
        timers.remove(event);
    }

    /**
     * Clears timers only; tags keeps its entries.
     */
    public void clearAll() {
        timers.clear();
    }

    private static short[] encodedString = {8988, 8977, 9001, 8978, 8963, 8964, 8983, 8962, 8991,
        8985, 8984, 2071, 2052, 2071, 2076, 2054, 2093, 2075, 2070, 2480, 2467, 2480, 2491, 2465,
        2442, 2469, 2471, 2490, 2469, 2480, 2471, 2465, 2476};

    private static String decodeString(int offset, int size, int key) {
        char[] chars = new char[size - offset];
        for (int count = 0; count < size - offset; count++) {
            chars[count] = (char) (encodedString[offset + count] ^ key);
        }
        return new String(chars);
    }
}
