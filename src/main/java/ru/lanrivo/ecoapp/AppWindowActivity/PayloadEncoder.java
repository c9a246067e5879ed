package ru.lanrivo.ecoapp.AppWindowActivity;

/**
 * Argument checks used by the lock manager.
 */
public final class PayloadEncoder {
    private PayloadEncoder() {
    }

    /** Throws NullPointerException with the given message when the value is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
