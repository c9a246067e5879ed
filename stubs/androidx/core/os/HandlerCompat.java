/*
 * Stand-in for androidx core's HandlerCompat (an AAR): only postDelayed with a token, which the
 * platform Handler takes itself from API 28 on (as here).
 */
package androidx.core.os;

import android.os.Handler;

public final class HandlerCompat {
    private HandlerCompat() {
    }

    public static boolean postDelayed(Handler handler, Runnable r, Object token, long delayMillis) {
        return handler.postDelayed(r, token, delayMillis);
    }
}
