package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Collects the errors of a stream's several sources in one slot: later errors join the earlier one
 * in a CompositeException until the slot is terminated; after that, new errors go to the global
 * handler.
 */
public final class ErrorCollector extends AtomicReference<Throwable> {

    private static final long serialVersionUID = 3949248817947090603L;

    /** Adds t; false once terminated. */
    public boolean tryAddThrowable(Throwable t) {
        for (;;) {
            Throwable current = get();
            if (current == ExceptionHelper.TERMINATED) {
                return false;
            }
            Throwable update = current == null ? t : new CompositeException(current, t);
            if (compareAndSet(current, update)) {
                return true;
            }
        }
    }

    /** Adds t, or reports it to the global handler when already terminated. */
    public boolean tryAddThrowableOrReport(Throwable t) {
        if (tryAddThrowable(t)) {
            return true;
        }
        RxJavaPlugins2.onError(t);
        return false;
    }

    /** Takes the collected error and closes the slot for good. */
    public Throwable terminate() {
        Throwable current = get();
        if (current != ExceptionHelper.TERMINATED) {
            current = getAndSet(ExceptionHelper.TERMINATED);
        }
        return current;
    }

    /** Terminates and reports a collected error that nobody will receive any more. */
    public void tryTerminateAndReport() {
        Throwable ex = terminate();
        if (ex != null && ex != ExceptionHelper.TERMINATED) {
            RxJavaPlugins2.onError(ex);
        }
    }

    /** Terminates and ends the subscriber: with the collected error, or completed when none. */
    public void tryTerminateConsumer(Subscriber2<?> subscriber) {
        Throwable ex = terminate();
        if (ex == null) {
            subscriber.onComplete();
        } else if (ex != ExceptionHelper.TERMINATED) {
            subscriber.onError(ex);
        }
    }

    /** Terminates and ends the observer: with the collected error, or completed when none. */
    public void tryTerminateConsumer(Observer2<?> observer) {
        Throwable ex = terminate();
        if (ex == null) {
            observer.onComplete();
        } else if (ex != ExceptionHelper.TERMINATED) {
            observer.onError(ex);
        }
    }

    /** Terminates and ends the completable observer: with the collected error, or completed when none. */
    public void tryTerminateConsumer(CompletableObserver2 observer) {
        Throwable ex = terminate();
        if (ex == null) {
            observer.onComplete();
        } else if (ex != ExceptionHelper.TERMINATED) {
            observer.onError(ex);
        }
    }
}
