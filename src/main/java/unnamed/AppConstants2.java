package unnamed;

/**
 * Holds the app's foreground notification: the one whose taps NotificationClickReceiver hands on.
 */
public final class AppConstants2 {
    /** The foreground notification, or null while none is set. */
    public static Handle sink;

    private AppConstants2() {
    }
}
