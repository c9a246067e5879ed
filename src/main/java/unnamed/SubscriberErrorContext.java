package unnamed;

import java.lang.reflect.Method;

/**
 * Where a subscriber failed: the bus, the event being delivered, the subscriber object and its
 * subscriber method (made by EventSubscriber.createProducer).
 */
public final class SubscriberErrorContext {
    private final EventBus eventBus;
    private final Object event;
    private final Object subscriber;
    private final Method method;

    public SubscriberErrorContext(EventBus eventBus, Object event, Object subscriber, Method method) {
        this.eventBus = Preconditions2.checkNotNull(eventBus);
        this.event = Preconditions2.checkNotNull(event);
        this.subscriber = Preconditions2.checkNotNull(subscriber);
        this.method = Preconditions2.checkNotNull(method);
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public Object getEvent() {
        return event;
    }

    public Object getSubscriber() {
        return subscriber;
    }

    public Method getMethod() {
        return method;
    }
}
