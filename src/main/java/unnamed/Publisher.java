package unnamed;

/**
 * A source of a backpressured stream: a {@link Subscriber2} subscribes and requests items through
 * its {@link Subscription}.
 */
public interface Publisher<T> {
    void subscribe(Subscriber2<? super T> subscriber);
}
