/*
 * Static helpers that forward to an AccessibilityManager, adapting this class's own listener
 * interfaces to the platform listener types by wrapping them. Each add or remove call builds a
 * fresh wrapper. A remove still finds the wrapper registered by the matching add because a
 * wrapper's equals and hashCode delegate to the listener it wraps, so two wrappers around the same
 * listener compare equal. Touch-exploration calls go through a nested API 19 helper class, while
 * the state-listener calls build their wrappers inline.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * Helper for accessing features in {@link AccessibilityManager}.
 */
public final class AccessibilityManagerCompat {

    /**
     * @deprecated Use AccessibilityManager.AccessibilityStateChangeListener directly
     * and {@link AccessibilityManager#addAccessibilityStateChangeListener(
     * AccessibilityManager.AccessibilityStateChangeListener)}
     * method directly.
     */
    @Deprecated
    public static boolean addStateListener(AccessibilityManager manager,
                                           AccessibilityStateListener listener) {
        // A null listener returns false without touching the manager, so no wrapper around null is
        // ever registered.
        if (listener == null) {
            return false;
        }
        // The manager keeps this wrapper object; removeStateListener later passes a different
        // wrapper that matches it only through equals.
        return manager.addAccessibilityStateChangeListener(
                new AccessibilityStateListenerWrapper(listener));
    }

    /**
     * Register a TouchExplorationStateListener.
     *
     * @param manager  The {@link AccessibilityManager} on which to add the listener.
     * @param listener The listener.
     * @return True if successfully registered.
     */
    public static boolean addTouchListener(@NonNull AccessibilityManager manager,
                                           @NonNull TouchExplorationStateListener listener) {
        // Delegates to the nested helper, which keeps the API 19 listener calls in their own
        // class.
        return TouchExplorationCompat.addTouchListener(manager, listener);
    }

    /**
     * @deprecated Use the
     * {@link AccessibilityManager#getEnabledAccessibilityServiceList(int)} method directly.
     */
    @Deprecated
    public static List<AccessibilityServiceInfo> getEnabledServices(
            AccessibilityManager manager, int feedbackType) {
        // Passes the feedback type through unchanged and returns the manager's list as is.
        return manager.getEnabledAccessibilityServiceList(feedbackType);
    }

    /**
     * @deprecated Use the
     * {@link AccessibilityManager#getInstalledAccessibilityServiceList()}
     * method directly.
     */
    @Deprecated
    public static List<AccessibilityServiceInfo> getInstalledServices(
            AccessibilityManager manager) {
        return manager.getInstalledAccessibilityServiceList();
    }

    /**
     * @deprecated Use the {@link AccessibilityManager#isTouchExplorationEnabled()} method directly.
     */
    @Deprecated
    public static boolean isTouchExplorationEnabled(AccessibilityManager manager) {
        return manager.isTouchExplorationEnabled();
    }

    /**
     * @deprecated Use AccessibilityManager.AccessibilityStateChangeListener directly
     * and {@link AccessibilityManager#removeAccessibilityStateChangeListener(
     * AccessibilityManager.AccessibilityStateChangeListener)} method directly.
     */
    @Deprecated
    public static boolean removeStateListener(AccessibilityManager manager,
                                              AccessibilityStateListener listener) {
        // Same null guard as addStateListener, also returning false.
        if (listener == null) {
            return false;
        }
        // This new wrapper is a different object from the registered one; the manager can match it
        // only because wrapper equality compares the wrapped listeners.
        return manager.removeAccessibilityStateChangeListener(
                new AccessibilityStateListenerWrapper(listener));
    }

    /**
     * Unregister a TouchExplorationStateListener.
     *
     * @param manager  The {@link AccessibilityManager} on which to remove the listener.
     * @param listener The listener.
     * @return True if successfully unregistered.
     */
    public static boolean removeTouchListener(@NonNull AccessibilityManager manager,
                                              @NonNull TouchExplorationStateListener listener) {
        return TouchExplorationCompat.removeTouchListener(manager, listener);
    }

    /**
     * @deprecated Use AccessibilityManager.AccessibilityStateChangeListener directly.
     */
    @Deprecated
    public interface AccessibilityStateListener {
        /**
         * @deprecated Use
         * {@link AccessibilityManager.AccessibilityStateChangeListener#onAccessibilityStateChanged(
         * boolean)}.
         */
        @Deprecated
        void onAccessibilityStateChanged(boolean enabled);
    }

    /**
     * Declares no members of its own; subclasses still have to implement
     * onAccessibilityStateChanged from the interface.
     */
    @Deprecated
    public abstract static class AccessibilityStateCallback
            implements AccessibilityStateListener {
    }

    /**
     * Listener for observing the touch exploration mode state.
     */
    public interface TouchExplorationStateListener {

        /**
         * Called when the {@link AccessibilityManager} touch exploration
         * mode changes.
         *
         * @param enabled Whether touch exploration is enabled.
         */
        public void onTouchExplorationStateChanged(boolean enabled);
    }

    /**
     * Adapts AccessibilityStateListener to the platform listener type; its identity rests on the
     * wrapped listener, not on the wrapper object.
     */
    public static class AccessibilityStateListenerWrapper
            implements AccessibilityManager.AccessibilityStateChangeListener {

        /**
         * Not null when built through addStateListener or removeStateListener, since both reject
         * null first; equals, hashCode and the callback dereference it without checks.
         */
        public AccessibilityStateListener mListener;

        public AccessibilityStateListenerWrapper(@NonNull AccessibilityStateListener listener) {
            mListener = listener;
        }

        /**
         * Two wrappers are equal exactly when their wrapped listeners are equal by the listener's
         * own equals, e.g. wrapping the same listener object twice gives equal wrappers.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AccessibilityStateListenerWrapper)) {
                return false;
            }

            AccessibilityStateListenerWrapper that = (AccessibilityStateListenerWrapper) o;

            return mListener.equals(that.mListener);
        }

        @Override
        public int hashCode() {
            // Kept consistent with equals, so a fresh wrapper hashes to the same bucket as the
            // registered one.
            return mListener.hashCode();
        }

        @Override
        public void onAccessibilityStateChanged(boolean enabled) {
            // Forwards the enabled flag unchanged to the wrapped listener.
            mListener.onAccessibilityStateChanged(enabled);
        }
    }

    /**
     * Same adapter pattern for touch exploration; the final field fixes the wrapped listener for
     * the wrapper's lifetime.
     */
    @RequiresApi(19)
    public static final class TouchExplorationListenerWrapper
            implements AccessibilityManager.TouchExplorationStateChangeListener {
        public final TouchExplorationStateListener listener;

        public TouchExplorationListenerWrapper(@NonNull TouchExplorationStateListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TouchExplorationListenerWrapper)) {
                return false;
            }

            TouchExplorationListenerWrapper that = (TouchExplorationListenerWrapper) o;

            // Equality again rests on the wrapped listener, which is what lets removeTouchListener
            // match an earlier addTouchListener.
            return listener.equals(that.listener);
        }

        @Override
        public int hashCode() {
            // Matches equals so hash-based lookups pair a new wrapper with the registered one.
            return listener.hashCode();
        }

        @Override
        public void onTouchExplorationStateChanged(boolean enabled) {
            listener.onTouchExplorationStateChanged(enabled);
        }
    }

    /**
     * Each method builds a new wrapper per call, so add and remove pair up only through wrapper
     * equality, not object identity.
     */
    @RequiresApi(19)
    public static class TouchExplorationCompat {
        /**
         * DoNotInline keeps this call in this class rather than letting it be inlined into the
         * caller.
         */
        @DoNotInline
        public static boolean addTouchListener(AccessibilityManager manager, TouchExplorationStateListener listener) {
            return manager.addTouchExplorationStateChangeListener(
                    new TouchExplorationListenerWrapper(listener));
        }

        @DoNotInline
        public static boolean removeTouchListener(AccessibilityManager manager, TouchExplorationStateListener listener) {
            // Returns whatever the manager reports for removing a wrapper equal to the one added
            // earlier.
            return manager.removeTouchExplorationStateChangeListener(
                    new TouchExplorationListenerWrapper(listener));
        }
    }
}
