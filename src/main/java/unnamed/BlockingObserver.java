package unnamed;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An observer that puts each signal in a queue for a blocking loop to take (RxJava's
 * BlockingObserver); disposing it queues {@link #TERMINATED} so the loop stops.
 */
public final class BlockingObserver<T> extends AtomicReference<Disposable3> implements Observer2<T>, Disposable3 {
    /** Queued when the observer is disposed. */
    public static final Object TERMINATED = new Object();

    public final Queue<Object> queue;

    public BlockingObserver(Queue<Object> queue) {
        this.queue = queue;
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        DisposableHelper2.setOnce(this, d);
    }

    @Override
    public void onNext(T t) {
        queue.offer(NotificationLite.next(t));
    }

    @Override
    public void onError(Throwable t) {
        queue.offer(NotificationLite.error(t));
    }

    @Override
    public void onComplete() {
        queue.offer(NotificationLite.complete());
    }

    @Override
    public void dispose() {
        if (DisposableHelper2.dispose(this)) {
            queue.offer(TERMINATED);
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper2.DISPOSED;
    }
}
