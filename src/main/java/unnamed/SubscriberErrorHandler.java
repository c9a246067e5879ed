package unnamed;

/**
 * Receives what a subscriber of an EventBus throws, with the context it was thrown in.
 */
public interface SubscriberErrorHandler {
    void handle(Throwable exception, SubscriberErrorContext context);
}
