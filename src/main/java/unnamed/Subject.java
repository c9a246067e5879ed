package unnamed;

/**
 * A stream that is also an observer: what it receives it passes to its own observers.
 */
public abstract class Subject<T> extends Observable2<T> implements Observer2<T> {

    public abstract boolean hasObservers();

    /**
     * Wraps this subject so that onNext/onError/onComplete may be called from several threads;
     * calls are delivered one at a time, in the order they arrive.
     */
    public final Subject<T> toSerialized() {
        if (this instanceof SerializedSubject) {
            return this;
        }
        return new SerializedSubject<>(this);
    }

    static final class SerializedSubject<T> extends Subject<T> {
        final Subject<T> actual;
        boolean emitting;
        java.util.ArrayDeque<Runnable> pending;

        SerializedSubject(Subject<T> actual) {
            this.actual = actual;
        }

        @Override
        public void subscribeActual(Observer2<? super T> observer) {
            actual.subscribe(observer);
        }

        @Override
        public boolean hasObservers() {
            return actual.hasObservers();
        }

        private void emit(Runnable signal) {
            synchronized (this) {
                if (emitting) {
                    if (pending == null) {
                        pending = new java.util.ArrayDeque<>();
                    }
                    pending.add(signal);
                    return;
                }
                emitting = true;
            }
            signal.run();
            for (;;) {
                Runnable next;
                synchronized (this) {
                    next = pending == null ? null : pending.poll();
                    if (next == null) {
                        emitting = false;
                        return;
                    }
                }
                next.run();
            }
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            emit(() -> actual.onSubscribe(d));
        }

        @Override
        public void onNext(T t) {
            emit(() -> actual.onNext(t));
        }

        @Override
        public void onError(Throwable e) {
            emit(() -> actual.onError(e));
        }

        @Override
        public void onComplete() {
            emit(actual::onComplete);
        }
    }
}
