package unnamed;

import java.io.Serializable;

/**
 * Stores the three kinds of signal in one Object slot: a value as itself, completion as the
 * COMPLETE marker, an error wrapped in an ErrorNotification.
 */
public enum NotificationLite {
    COMPLETE;

    static final class ErrorNotification implements Serializable {
        private static final long serialVersionUID = -8759979445933046293L;

        final Throwable e;

        ErrorNotification(Throwable e) {
            this.e = e;
        }

        @Override
        public String toString() {
            return "NotificationLite.Error[" + e + "]";
        }
    }

    public static <T> Object next(T value) {
        return value;
    }

    public static Object complete() {
        return COMPLETE;
    }

    public static Object error(Throwable e) {
        return new ErrorNotification(e);
    }

    public static boolean isComplete(Object o) {
        return o == COMPLETE;
    }

    public static boolean isError(Object o) {
        return o instanceof ErrorNotification;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getValue(Object o) {
        return (T) o;
    }

    public static Throwable getError(Object o) {
        return ((ErrorNotification) o).e;
    }

    /** Delivers the signal o to the subscriber; returns true when it was a terminal one. */
    @SuppressWarnings("unchecked")
    public static <T> boolean accept(Object o, Subscriber2<? super T> s) {
        if (o == COMPLETE) {
            s.onComplete();
            return true;
        } else if (o instanceof ErrorNotification) {
            s.onError(((ErrorNotification) o).e);
            return true;
        }
        s.onNext((T) o);
        return false;
    }

    /** Delivers the signal o to the observer; returns true when it was a terminal one. */
    @SuppressWarnings("unchecked")
    public static <T> boolean acceptFull(Object o, Observer2<? super T> observer) {
        if (o == COMPLETE) {
            observer.onComplete();
            return true;
        } else if (o instanceof ErrorNotification) {
            observer.onError(((ErrorNotification) o).e);
            return true;
        }
        observer.onNext((T) o);
        return false;
    }

    @Override
    public String toString() {
        return "NotificationLite.Complete";
    }
}
