package cn.jiguang.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import cn.jiguang.log.Logger2;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.PushConnection;

/**
 * The core's way to run its tasks and to send a report: work goes to the SDK's worker pools (one
 * for ordinary work, one for tasks whose result a caller waits on, one for I/O), main-thread work
 * to the main looper, and a JSON report of a type to the push server over the SDK's link.
 */
public class ActionApi {
    private static final String TAG = "ActionApi";
    private static volatile Handler mainHandler;
    /** The core's debug mode as JCoreManager.setDebugMode last set it. */
    public static volatile boolean debugEnabled;

    private static Handler main() {
        if (mainHandler == null) {
            synchronized (ActionApi.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static void runOnMain(Runnable task) {
        main().post(task);
    }

    public static void runOnWorker(Runnable task) {
        JCoreHelper.normalExecutor(null, TAG, task);
    }

    /** For a task whose result a caller waits on (a FutureTask with a timeout). */
    public static void runOnBackground(Runnable task) {
        JCoreHelper.futureExecutor(null, task);
    }

    public static void runOnIo(Runnable task) {
        JCoreHelper.majorExecutor(null, TAG, task);
    }

    /** Runs the task on the worker pool once delayMs have passed. */
    public static void runDelayed(final Runnable task, long delayMs) {
        main().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnWorker(task);
            }
        }, delayMs);
    }

    /** Sends one report of the given type; it is dropped (and logged) when the server can't take it. */
    public static void reportJson(Context context, JSONObject report, String type) {
        if (report == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(type)) {
                report.put("type", type);
            }
        } catch (Throwable t) {
            Logger2.warn(TAG, "report type: " + t.getMessage());
        }
        if (!PushConnection.get(context).report(report)) {
            Logger2.warn(TAG, "report of " + type + " not taken");
        }
    }
}
