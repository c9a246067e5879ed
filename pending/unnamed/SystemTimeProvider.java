package unnamed;

/**
 * Time provider based on {@link System#currentTimeMillis()}.
 *
 * By definition this provider measure timestamps using UTC time.
 *
 */
public final class SystemTimeProvider implements TimeSource {
    @Override
    public long now() {
        // Wall-clock milliseconds since the epoch. The value can jump if the system clock is
        // changed.
        return System.currentTimeMillis();
    }
}
