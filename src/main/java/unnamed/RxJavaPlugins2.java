package unnamed;

/**
 * Global error hook of the reactive layer: errors that can no longer reach an observer (a
 * failing callback after termination, a second error) end here.
 */
public final class RxJavaPlugins2 {
    private static volatile Consumer2<? super Throwable> errorHandler;

    private RxJavaPlugins2() {
    }

    public static void setErrorHandler(Consumer2<? super Throwable> handler) {
        errorHandler = handler;
    }

    /**
     * Hands the error to the installed handler; without one (or when it fails) the error is
     * printed and passed to the current thread's uncaught-exception handler.
     */
    public static void onError(Throwable error) {
        Consumer2<? super Throwable> handler = errorHandler;
        if (error == null) {
            error = new NullPointerException("onError called with null.");
        }
        if (handler != null) {
            try {
                handler.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                uncaught(e);
            }
        }
        error.printStackTrace();
        uncaught(error);
    }

    static void uncaught(Throwable error) {
        Thread current = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = current.getUncaughtExceptionHandler();
        handler.uncaughtException(current, error);
    }

    /**
     * The task a scheduler is about to run, as the schedule hook gives it back; this app installs
     * no schedule hook, so the task is returned as it is.
     */
    public static Runnable onSchedule(Runnable run) {
        return run;
    }
}
