package unnamed;

/**
 * A {@link Subscriber2} that keeps the stream rules itself (the operators' subscribers).
 */
public interface FlowableSubscriber2<T> extends Subscriber2<T> {
}
