package unnamed;

/**
 * Wraps a Subscriber2 so that signals coming from several threads reach it one at a time: a signal
 * that arrives while another is being delivered is queued and delivered by the thread that is
 * emitting. Requests and cancellation go to the upstream Subscription.
 */
public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, Subscription {

    public final Subscriber2<? super T> downstream;

    public Subscription upstream;

    public boolean emitting;

    public AppendOnlyLinkedArrayList<Object> queue;

    public volatile boolean done;

    public SerializedSubscriber(Subscriber2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Subscription s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                enqueue(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }
        downstream.onNext(t);
        emitLoop();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins2.onError(t);
            return;
        }
        synchronized (this) {
            if (done) {
                RxJavaPlugins2.onError(t);
                return;
            }
            done = true;
            if (emitting) {
                enqueue(NotificationLite.error(t));
                return;
            }
            emitting = true;
        }
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            if (emitting) {
                enqueue(NotificationLite.complete());
                return;
            }
            emitting = true;
        }
        downstream.onComplete();
    }

    private void enqueue(Object notification) {
        AppendOnlyLinkedArrayList<Object> q = queue;
        if (q == null) {
            q = new AppendOnlyLinkedArrayList<>(4);
            queue = q;
        }
        q.add(notification);
    }

    /** Delivers what other threads queued while this one was emitting. */
    void emitLoop() {
        for (;;) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }
            boolean[] terminated = {false};
            q.forEachWhile(o -> terminated[0] = NotificationLite.accept(o, downstream));
            if (terminated[0]) {
                return;
            }
        }
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }
}
