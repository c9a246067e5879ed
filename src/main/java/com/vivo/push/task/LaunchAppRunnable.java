/*
 * Starts this app's own launcher activity, with a notification's parameters added as intent
 * extras. NotifySkipHandler creates it for skip type 1 and runs it on a new thread. When the
 * package manager has no launch intent for the app's package, it only logs an error.
 */
package com.vivo.push.task;

import android.content.Context;
import android.content.Intent;

import com.vivo.push.util.PushLogger;

import java.util.Map;

final class LaunchAppRunnable implements Runnable {
    public final Context context;
    public final Map params;
    public final NotifySkipHandler skipHandler;

    public LaunchAppRunnable(NotifySkipHandler notifySkipHandler, Context context, Map map) {
        this.skipHandler = notifySkipHandler;
        this.context = context;
        this.params = map;
    }

    @Override
    public final void run() {
        // Looks up the launch intent for the context's own package. A null result means the app
        // has no launcher entry, and the code falls through to the error log.
        Intent launchIntentForPackage = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
        if (launchIntentForPackage != null) {
            launchIntentForPackage.setFlags(268435456);
            // Copies each entry of params that has a non-null key into the intent's extras, using
            // the handler's static helper, before the activity is started.
            NotifySkipHandler.withParams(launchIntentForPackage, this.params);
            this.context.startActivity(launchIntentForPackage);
            return;
        }
        PushLogger.error(decode(0, 20, -26149), decode(20, 40, -25438));
    }

    /**
     * Rebuilds a string by XOR-ing each short in encodedStrings[start, end) with key and narrowing
     * the result to char. For example, decode(0, 20, k) yields a 20-char string.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
    
    private static short[] encodedStrings = new short[] { -26219, -26188, -26193, -26190, -26179, -26206, -26220, -26197, -26178, -26187, -26216, -26185, -26190, -26178, -26187, -26193, -26225, -26182, -26200, -26192, -25362, -25405, -25385, -25396, -25407, -25398, -25365, -25396, -25386, -25401, -25396, -25386, -25470, -25397, -25391, -25470, -25396, -25385, -25394, -25394 };
}
