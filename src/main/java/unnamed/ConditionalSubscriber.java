package unnamed;

/**
 * A subscriber that tells, per item, whether it took it; an item it drops does not count against
 * what it requested.
 */
public interface ConditionalSubscriber<T> extends FlowableSubscriber2<T> {
    boolean tryOnNext(T t);
}
