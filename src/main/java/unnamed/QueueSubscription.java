package unnamed;

/** A Subscription whose items may be taken by poll instead of onNext. */
public interface QueueSubscription<T> extends QueueFuseable<T>, Subscription {
}
