package unnamed;

/**
 * Identifies the window a view is attached to (WindowToken compares them by the platform's window id).
 */
public interface WindowIdentity {
}
