/*
 * Observer base that stores the upstream Disposable from onSubscribe once and then calls the
 * onStart hook; dispose cancels that upstream.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class DisposableObserver<T> implements Observer2<T> {
    public Disposable3 upstream;

    public final void dispose() {
        // Requires an earlier onSubscribe, because upstream is dereferenced without a null check.
        Disposable3 current = this.upstream;
        this.upstream = DisposableHelper2.DISPOSED;
        current.dispose();
    }

    public void onStart() {
    }

    @Override // unnamed.Observer2
    public final void onSubscribe(@NotNull Disposable3 disposable) {
        if (SubscribeOnceHelper.validate(this.upstream, disposable, getClass())) {
            this.upstream = disposable;
            onStart();
        }
    }
}
