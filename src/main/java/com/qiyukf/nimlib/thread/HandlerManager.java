/*
 * Hands out Handlers, either on the main looper built on demand or on background HandlerThreads
 * created once per name and kept in a map. getHandler returns a new Handler object on each call.
 * Calls with the same name share one looper thread until that thread's looper is gone. The
 * singleton is created lazily under the class lock.
 */
package com.qiyukf.nimlib.thread;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Handler 与 HandlerThread 管理
 */
final public class HandlerManager {

    static private short[] data = {6737, 6742, 6738, 6706, 6743, 6731, 6706, 6355, 6354, 6353, 6358, 6338, 6363, 6339, 1905, 1904, 1907, 1908, 1888, 1913, 1889, 825, 829, 807, 823};
    static private String de(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (data[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static Handler mainHandler;

    /**
     * mainHandler is not assigned in this class, so this builds a new Handler on the context's
     * main looper, or on the process main looper when context is null.
     */
    public static Handler getMainHandler(Context context) {
        if (mainHandler == null) {
            if (context != null) {
                return new Handler(context.getMainLooper());
            }
            return new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Unlike getMainHandler, a null context here throws NullPointerException.
     */
    public static Handler createMainHandler(Context context) {
        return new Handler(context.getMainLooper());
    }

    // handler 管理
    private final HashMap<String, HandlerThread> threads = new HashMap<>();

    private HandlerThread obtainThread(final String name) {
        synchronized (threads) {
            HandlerThread thread = threads.get(name);
            // HandlerThread.getLooper returns null once the thread is no longer alive, so such a
            // dead entry is dropped and replaced.
            if (thread != null && thread.getLooper() == null) {
                threads.remove(name);
                thread = null;
            }

            if (thread == null) {
                // The thread name is a fixed prefix plus the given name, or a fixed fallback when
                // name is null or empty; the map key stays the raw name.
                thread = new HandlerThread(de(0, 7, 6687) + (TextUtils.isEmpty(name) ? de(7, 14, 6295) : name));
                thread.start();
                threads.put(name, thread);
            }

            return thread;
        }
    }

    private static HandlerManager instance;

    /**
     * 获取单例
     */
    public synchronized static HandlerManager getInstance() {
        if (instance == null) {
            instance = new HandlerManager();
        }
        return instance;
    }

    private HandlerManager() {
    }

    /**
     * 获取默认的Handler
     */
    public final Handler getDefaultHandler() {
        return getHandler(de(14, 21, 1845));
    }

    /**
     * 获取背景线程上的handler
     */
    public final Handler getHandler(final String name) {
        // getLooper waits until a newly started thread has prepared its looper, so the Handler is
        // bound to a live loop.
        return new Handler(obtainThread(name).getLooper());
    }

    public final Handler getBackgroundHandler() {
        return getHandler(de(21, 25, 884));
    }

}
