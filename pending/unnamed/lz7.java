package unnamed;

/**
 * Wraps an observer so a throw from its callbacks goes to gk2.b and ew7.Y instead of back to the
 * source.
 */
public final class lz7<T> implements mf5<T> {
    public final mf5<? super T> downstream;
    public boolean terminated;

    public lz7(mf5<? super T> observer) {
        this.downstream = observer;
    }

    @Override
    public void c(@NonNull2 Disposable2 disposable2) {
        try {
            this.downstream.c(disposable2);
        } catch (Throwable th) {
            gk2.b(th);
            this.terminated = true;
            disposable2.dispose();
            ew7.Y(th);
        }
    }

    @Override
    public void onSuccess(@NonNull2 T t) {
        if (!this.terminated) {
            try {
                this.downstream.onSuccess(t);
            } catch (Throwable th) {
                gk2.b(th);
                ew7.Y(th);
            }
        }
    }

    @Override
    public void onError(@NonNull2 Throwable th) {
        if (this.terminated) {
            ew7.Y(th);
            return;
        }
        try {
            this.downstream.onError(th);
        } catch (Throwable th2) {
            gk2.b(th2);
            // The original error and the one thrown while delivering it are reported together.
            ew7.Y(new CompositeException2(th, th2));
        }
    }

    @Override
    public void onComplete() {
        if (!this.terminated) {
            try {
                this.downstream.onComplete();
            } catch (Throwable th) {
                gk2.b(th);
                ew7.Y(th);
            }
        }
    }
}
