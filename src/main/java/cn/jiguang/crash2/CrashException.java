package cn.jiguang.crash2;

import cn.jiguang.crash.model.ExceptionInfo;

/**
 * Carries a caught throwable to the report builder together with how it was caught and on which
 * thread; the wrapper itself is never reported.
 */
final class CrashException extends RuntimeException {
   private final ExceptionInfo exceptionInfo;
   private final Throwable throwable;
   private final Thread thread;

   CrashException(ExceptionInfo exceptionInfo, Throwable throwable, Thread thread) {
      super(throwable);
      this.exceptionInfo = exceptionInfo;
      this.throwable = throwable;
      this.thread = thread;
   }

   public ExceptionInfo getExceptionInfo() {
      return exceptionInfo;
   }

   public Throwable getThrowable() {
      return throwable;
   }

   public Thread getThread() {
      return thread;
   }

   /** A crash the handler caught is the thread's own stack, never a sampled one. */
   public boolean isSnapshot() {
      return false;
   }
}
