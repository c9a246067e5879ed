package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's event bus registry (one per process): screens register themselves to receive the
 * bus's events while they live.
 */
public final class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();
    private final Set<Object> subscribers = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }
}
