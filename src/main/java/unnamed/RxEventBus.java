package unnamed;

/**
 * The {@link Subject} event bus center in app, the event dispatcher
 */
public class RxEventBus {
    public final Subject<Object> bus;
    /**
     * volatile makes double-checked locking publish a fully constructed instance to other threads.
     */
    public static volatile RxEventBus instance;

    public RxEventBus() {
        bus = RxSetup.create().toSerialized();
    }

    public static RxEventBus getInstance() {
        if (instance == null) {
            synchronized (RxEventBus.class) {
                if (instance == null) {
                    instance = new RxEventBus();
                }
            }
        }
        return instance;
    }

    /**
     * Checks whether the subject has subscribed observers.
     */
    public boolean hasObservers() {
        return bus.hasObservers();
    }

    /**
     * Send a event
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Resets the shared instance.
     */
    public void reset() {
        // Only the static reference is cleared. Subscribers of the old bus get nothing posted
        // through the next instance.
        instance = null;
    }

    /**
     * To observable
     */
    public <T> Observable2<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
