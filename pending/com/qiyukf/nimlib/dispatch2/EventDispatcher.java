/*
 * Keeps, per request key, a list of Observer callbacks, and fans events out to them. subscribe()
 * reads an (Observer, Boolean) argument pair: true adds the observer under the request's key and
 * also hands it to the ObserverRegistrar, false removes it. dispatch() later calls every observer
 * under the event's key with the event's first argument. The map and each list are shared across
 * threads, so lists are created and edited only inside locks.
 */
package com.qiyukf.nimlib.dispatch2;

import android.os.Handler;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EventDispatcher {
    /**
     * Keyed by Request.getKey(). A ConcurrentHashMap makes lookups lock-free, but the ArrayList
     * values are not thread-safe, so each one is locked while it is read or changed.
     */
    private final Map<String, List<Observer>> observers = new ConcurrentHashMap();
    private final ObserverRegistrar notifier;

    public EventDispatcher(Handler handler) {
        this.notifier = new ObserverRegistrar(handler);
    }

    public final boolean subscribe(Request request) {
        // The call counts as a subscription only if @Subscribe is on the method itself or on its
        // declaring interface. Otherwise false tells the caller the request was not handled here.
        boolean hasSubscribe = (request.getMethod().getDeclaringClass().getAnnotation(Subscribe.class) == null && request.getMethod().getAnnotation(Subscribe.class) == null) ? false : true;
        if (!hasSubscribe) {
            return false;
        }
        Object[] args = request.getArgs();
        // The arguments must be exactly an Observer followed by a Boolean register flag. Any other
        // shape, including null args, is rejected with false.
        if (args == null || args.length != 2 || !(args[0] instanceof Observer) || !(args[1] instanceof Boolean)) {
            return false;
        }
        Observer observer = (Observer) args[0];
        if (((Boolean) args[1]).booleanValue()) {
            String key = request.getKey();
            List<Observer> list = this.observers.get(key);
            if (list == null) {
                // Double-checked creation: two threads subscribing to a new key at once end up
                // sharing one list instead of each putting its own and losing the other's
                // observer.
                synchronized (this.observers) {
                    list = this.observers.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        this.observers.put(key, list);
                    }
                }
            }
            synchronized (list) {
                // Duplicates are ignored, so registering the same observer twice still yields one
                // callback per event.
                if (!list.contains(observer)) {
                    list.add(observer);
                    logChange(true, key);
                }
            }
            // Runs after the list step on every register call, including for an observer that was
            // already present.
            this.notifier.register(request.getKey(), observer);
        } else {
            String key2 = request.getKey();
            List<Observer> list2 = this.observers.get(key2);
            if (list2 != null) {
                synchronized (list2) {
                    list2.remove(observer);
                }
                // Logged even when the observer was not in the list; nothing happens when no list
                // exists for the key.
                logChange(false, key2);
            }
        }
        return true;
    }

    public final boolean dispatch(Request request) {
        String key = request.getKey();
        // No list means nobody ever subscribed to this key, and false is returned. A list that
        // exists but is empty still returns true.
        List<Observer> list = this.observers.get(key);
        if (list == null) {
            return false;
        }
        // notify a snapshot so observers may unregister while being called
        synchronized (list) {
            list = new ArrayList<>(list);
        }
        for (Observer observer : list) {
            // Assumes the dispatch request carries at least one argument; only args[0] is
            // delivered.
            observer.onEvent(request.getArgs()[0]);
        }
        return true;
    }

    private static void logChange(boolean added, String key) {
        LogFacade.logVerbose(new StringBuilder(decode(0, 16, 5822)).append(added ? decode(16, 20, 2557) : decode(20, 27, 6357)).append(key).toString());
    }

    private static short[] encodedChars = {5873, 5852, 5837, 5851, 5836, 5832, 5851, 5836, 5875, 5855, 5840, 5855, 5849, 5851, 5836, 5790, 2460, 2457, 2457, 2525, 6311, 6320, 6328, 6330, 6307, 6320, 6389};

    // XOR-decodes a slice of encodedChars
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Char i of the result is entry start+i XORed with key, so the slice [start, end)
            // yields end-start chars.
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
