package unnamed;

public abstract class DisposableObserver<T> implements Observer2<T> {
    public UpstreamDisposable upstream;

    /**
     * upstream is marked DISPOSED before the old disposable is disposed.
     */
    public final void dispose() {
        UpstreamDisposable current = this.upstream;
        this.upstream = DisposableHelper2.DISPOSED;
        current.dispose();
    }

    public void onStart() {
    }

    @Override // unnamed.Observer2
    public final void onSubscribe(@RxNonNull UpstreamDisposable disposable) {
        // The new disposable is kept, and onStart is called, only when validate accepts it against
        // the current upstream.
        if (SubscriptionValidator.validate(this.upstream, disposable, getClass())) {
            this.upstream = disposable;
            onStart();
        }
    }
}
