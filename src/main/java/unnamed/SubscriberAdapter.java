/*
 * Adapts a completion-only observer to a Subscriber2. Once onSubscribe accepts the disposable, it
 * hands itself to the subscriber as the Subscription. It forwards error and completion, ignores
 * request because no items ever flow, and turns cancel into dispose.
 */
package unnamed;

public final class SubscriberAdapter<T> implements CompletableObserver2, Subscription {
    public final Subscriber2<? super T> subscriber;
    public Disposable3 disposable;

    public SubscriberAdapter(Subscriber2<? super T> subscriber) {
        this.subscriber = subscriber;
    }

    @Override // unnamed.CompletableObserver2
    public void onSubscribe(Disposable3 d) {
        // The disposable is stored and the subscriber notified only when
        // DisposableHelper2.validate accepts the pair.
        if (DisposableHelper2.validate(this.disposable, d)) {
            this.disposable = d;
            this.subscriber.onSubscribe(this);
        }
    }

    @Override // unnamed.CompletableObserver2
    public void onError(Throwable t) {
        this.subscriber.onError(t);
    }

    @Override // unnamed.CompletableObserver2
    public void onComplete() {
        this.subscriber.onComplete();
    }

    @Override // unnamed.Subscription
    public void request(long n) {
    }

    @Override // unnamed.Subscription
    public void cancel() {
        // Requires onSubscribe to have stored a disposable first.
        this.disposable.dispose();
    }
}
