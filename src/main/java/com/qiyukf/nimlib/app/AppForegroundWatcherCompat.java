package com.qiyukf.nimlib.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether the app is in the foreground (at least one of its activities started) and tells
 * the watchers when that changes. init registers it with the application once.
 */
public final class AppForegroundWatcherCompat {

    /** Hears the app come to the foreground and go to the background. */
    public interface Watcher {

        void onForeground();

        void onBackground();
    }

    private static final List<Watcher> watchers = new CopyOnWriteArrayList<>();

    private static int startedActivities;

    private static boolean registered;

    private AppForegroundWatcherCompat() {
    }

    public static synchronized void init(Context context) {
        if (registered) {
            return;
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new Callbacks());
            registered = true;
        }
    }

    public static void addWatcher(Watcher watcher) {
        if (watcher != null && !watchers.contains(watcher)) {
            watchers.add(watcher);
        }
    }

    public static void removeWatcher(Watcher watcher) {
        watchers.remove(watcher);
    }

    public static synchronized boolean isBackground() {
        return startedActivities <= 0;
    }

    private static void onStarted() {
        boolean cameForward;
        synchronized (AppForegroundWatcherCompat.class) {
            cameForward = startedActivities++ == 0;
        }
        if (cameForward) {
            for (Watcher watcher : watchers) {
                watcher.onForeground();
            }
        }
    }

    private static void onStopped() {
        boolean wentBack;
        synchronized (AppForegroundWatcherCompat.class) {
            startedActivities = Math.max(0, startedActivities - 1);
            wentBack = startedActivities == 0;
        }
        if (wentBack) {
            for (Watcher watcher : watchers) {
                watcher.onBackground();
            }
        }
    }

    private static final class Callbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            onStarted();
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            onStopped();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
