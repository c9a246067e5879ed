package cn.jiguang.threadutil;

import android.os.Looper;

/** Thread checks of the crash reporter. */
public final class ThreadUtils {
   private ThreadUtils() {
   }

   public static boolean isMainThread(Thread thread) {
      return thread == Looper.getMainLooper().getThread();
   }
}
