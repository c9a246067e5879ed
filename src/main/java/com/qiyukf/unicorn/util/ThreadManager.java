/*
 * Keeps one started HandlerThread per name, plus a Handler for the main looper created on first
 * use. getHandler returns a new Handler on each call. All Handlers for one name share that name's
 * thread, so their messages run in order there. The thread map is guarded by its own lock, and no
 * code here removes entries.
 */
package com.qiyukf.unicorn.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public final class ThreadManager {

    private static ThreadManager sInstance;
    private static Handler mainHandler;
    private static short[] obfuscatedChars = {9395, 9391, 9430, 4455, 4422, 4421, 4418, 4438, 4431, 4439};
    /**
     * Keys are the names exactly as passed, so null and the empty string are separate entries even
     * though both get the same thread name.
     */
    private final HashMap<String, HandlerThread> threads = new HashMap<>();

    // XOR-decodes the slice [start, end) of obfuscatedChars with the given key
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (obfuscatedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    private ThreadManager() {
    }

    public static synchronized ThreadManager getInstance() {
        ThreadManager threadManager;
        if (sInstance == null) {
            sInstance = new ThreadManager();
        }
        threadManager = sInstance;
        return threadManager;
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public final Handler getHandler(String str) {
        // HandlerThread.getLooper blocks until the thread has prepared its looper; getThread has
        // already started the thread.
        return new Handler(getThread(str).getLooper());
    }

    // One started HandlerThread per name, cached under the name as given
    private HandlerThread getThread(String str) {
        synchronized (this.threads) {
            HandlerThread handlerThread = this.threads.get(str);
            if (handlerThread == null) {
                // The thread name is a fixed prefix plus the given name, or a fixed fallback when
                // the name is null or empty.
                StringBuilder sb = new StringBuilder(decodeString(0, 3, 9467));
                sb.append(TextUtils.isEmpty(str) ? decodeString(3, 10, 4387) : str);
                handlerThread = new HandlerThread(sb.toString());
                // Started before it is cached, so every thread handed out is already running.
                handlerThread.start();
                this.threads.put(str, handlerThread);
            }
            return handlerThread;
        }
    }
}
