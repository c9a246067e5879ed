package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.log.Logger2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry of the core SDK for the modules built on it (push, stats ...): the application context,
 * debug and test settings, and onEvent, through which a module hands the core a numbered command
 * (80 network change, 81 switch report, 89 notification report, 93 crash ...). A part of the core
 * that serves a command registers itself with setHandler; a command nobody serves is logged and
 * answered with null.
 */
public class JCoreManager {
    private static final String TAG = "JCoreManager";

    /** Serves one command for onEvent. */
    public interface EventHandler {
        Object onEvent(Context context, String sdkType, String action, Bundle bundle, Object... args);
    }

    private static final Map<Integer, EventHandler> HANDLERS = new ConcurrentHashMap<>();
    private static volatile Context appContext;
    private static volatile boolean debugMode;
    private static volatile boolean testEnv;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getAppContext(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        return appContext;
    }

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
        cn.jiguang.action.ActionApi.debugEnabled = debug;
    }

    public static boolean isTestEnv() {
        return testEnv;
    }

    public static void setTestEnv(boolean test) {
        testEnv = test;
    }

    public static void setHandler(int command, EventHandler handler) {
        if (handler == null) {
            HANDLERS.remove(command);
        } else {
            HANDLERS.put(command, handler);
        }
    }

    public static Object onEvent(Context context, String sdkType, int command, String action, Bundle bundle,
                                 Object... args) {
        EventHandler handler = HANDLERS.get(command);
        if (handler == null) {
            Logger2.debug(TAG, "event " + command + " from " + sdkType + " (" + action + ") has no handler");
            return null;
        }
        return handler.onEvent(getAppContext(context), sdkType, action, bundle, args);
    }
}
