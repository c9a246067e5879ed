package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Facts about a load; getNewId gives each load its own id.
 */
public final class LoadEventInfo {
    private static final AtomicLong ID_SOURCE = new AtomicLong();

    private LoadEventInfo() {
    }

    public static long getNewId() {
        return ID_SOURCE.getAndIncrement();
    }
}
