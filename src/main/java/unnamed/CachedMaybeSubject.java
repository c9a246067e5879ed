/*
 * Caches the one outcome of a Maybe source (a value, an error or plain completion) and replays it
 * to every observer, including those that subscribe after it arrived. Observers sit in a
 * copy-on-write array in subscribers that is swapped by compare-and-set, and the shared TERMINATED
 * array marks that the outcome is fixed. The first terminal call wins through the done flag,
 * stores its result, swaps in TERMINATED and signals the observers it took out.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import com.google.errorprone.annotations.CheckReturnValue;
import org.jetbrains.annotations.NotNull;

public final class CachedMaybeSubject<T> extends SingleBase<T> implements MaybeObserver<T> {

    private static short[] encodedChars = {-19199, -19200, -19157, -19172, -19172, -19199, -19172, -19122, -19187, -19185, -19198,
            -19198, -19189, -19190, -19122, -19175, -19193, -19174, -19194, -19122, -19185, -19122, -19200, -19173,
            -19198, -19198, -19122, -19142, -19194, -19172, -19199, -19175, -19185, -19188, -19198, -19189, -19136,
            18142, 18143, 18146, 18116, 18130, 18130, 18132, 18114, 18114, 18065, 18130, 18128, 18141, 18141, 18132,
            18133, 18065, 18118, 18136, 18117, 18137, 18065, 18128, 18065, 18143, 18116, 18141, 18141, 18065, 18119,
            18128, 18141, 18116, 18132, 18079};
    /**
     * EMPTY and TERMINATED are both zero-length, so they are told apart only by reference;
     * subscribers is compared with == and must hold these exact instances.
     */
    public static final SubjectDisposable[] EMPTY = new SubjectDisposable[0];
    public static final SubjectDisposable[] TERMINATED = new SubjectDisposable[0];

    // XOR-decodes the characters of encodedChars in [start, end) with the given key.
    private static String decode(int start , int end , int key) {
        char[] dest = new char[end - start];
        for( int i = 0 ; i < end - start ; i++ ) {
            dest[i] = (char)(encodedChars[start + i] ^ key);
        }
        return new String(dest);
    }
    public final AtomicBoolean done;

    public final AtomicReference<SubjectDisposable<T>[]> subscribers;
    /**
     * value and error are written before subscribers is swapped to TERMINATED, so code that first
     * sees TERMINATED finds them set; both null after termination means plain completion.
     */
    public T value;
    public Throwable error;

    @CheckReturnValue
    @NotNull
    public static <T> CachedMaybeSubject<T> create() {
        return new CachedMaybeSubject<T>();
    }

    public CachedMaybeSubject() {
        this.subscribers = new AtomicReference<SubjectDisposable<T>[]>(EMPTY);
        this.done = new AtomicBoolean();
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        // onSubscribe runs before the observer is added, so an observer that disposes inside
        // onSubscribe is not yet in the array and the isDisposed check removes it afterwards. If
        // adding fails, the subject has already ended and the cached outcome is delivered here:
        // error first, then value, else completion.
        SubjectDisposable<T> inner = new SubjectDisposable<>(observer , this);
        observer.onSubscribe(inner);
        if( addSubscriber(inner) ) {
            if( inner.isDisposed() ) {
                removeSubscriber(inner);
            }
        } else {
            Throwable ex = error;
            if( ex != null ) {
                observer.onError(ex);
            } else {
                T v = value;
                if( v == null ) {
                    observer.onComplete();
                } else {
                    observer.onSuccess(v);
                }
            }
        }
    }

    public boolean addSubscriber(SubjectDisposable<T> inner) {
        for( ; ; ) {
            // Each attempt builds an array one slot longer (2 observers become 3 slots, with inner
            // at index 2) and retries if another thread changed the array first; false means
            // terminated, so the caller replays instead.
            SubjectDisposable<T>[] inners = subscribers.get();
            if( inners == TERMINATED ) {
                return false;
            }

            int n = inners.length;

            @SuppressWarnings("unchecked")
                    SubjectDisposable<T>[] next = new SubjectDisposable[n + 1];
            System.arraycopy(inners , 0 , next , 0 , n);
            next[n] = inner;

            if( subscribers.compareAndSet(inners , next) ) {
                return true;
            }
        }
    }

    /**
     * The getters report the outcome only after termination and null before it.
     */
    @Nullable
    public Throwable getError() {
        if( subscribers.get() == TERMINATED ) {
            return error;
        }
        return null;
    }

    @Nullable
    public T getValue() {
        if( subscribers.get() == TERMINATED ) {
            return value;
        }
        return null;
    }

    public boolean isEmptyTerminal() {
        return subscribers.get() == TERMINATED && value == null && error == null;
    }

    public boolean hasObservers() {
        // TERMINATED has length zero, so this is also false once the subject has finished.
        return subscribers.get().length != 0;
    }

    public boolean hasError() {
        return subscribers.get() == TERMINATED && error != null;
    }

    @Override
    public void onSubscribe(Disposable3 d) {
        // An upstream Disposable is disposed only if the subject has already ended; otherwise it
        // is not kept.
        if( subscribers.get() == TERMINATED ) {
            d.dispose();
        }
    }

    public boolean hasValue() {
        return subscribers.get() == TERMINATED && value != null;
    }

    public int observerCount() {
        return subscribers.get().length;
    }

    @SuppressWarnings("unchecked")
    public void removeSubscriber(SubjectDisposable<T> inner) {
        for( ; ; ) {
            SubjectDisposable<T>[] inners = subscribers.get();
            int n = inners.length;
            // A zero-length array covers both EMPTY and TERMINATED, so removal after termination
            // does nothing and cannot undo TERMINATED.
            if( n == 0 ) {
                return;
            }

            int j = -1;

            for( int i = 0 ; i < n ; i++ ) {
                if( inners[i] == inner ) {
                    j = i;
                    break;
                }
            }

            if( j < 0 ) {
                return;
            }
            SubjectDisposable<T>[] next;
            // Removing the last observer reuses EMPTY; otherwise the two copies skip slot j, e.g.
            // n=3, j=1 copies index 0 and then moves index 2 into slot 1.
            if( n == 1 ) {
                next = EMPTY;
            } else {
                next = new SubjectDisposable[n - 1];
                System.arraycopy(inners , 0 , next , 0 , j);
                System.arraycopy(inners , j + 1 , next , j , n - j - 1);
            }
            if( subscribers.compareAndSet(inners , next) ) {
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onComplete() {
        // Completion stores nothing, so value and error stay null and late subscribers get
        // onComplete.
        if( done.compareAndSet(false , true) ) {
            for( SubjectDisposable<T> inner : subscribers.getAndSet(TERMINATED) ) {
                inner.observer.onComplete();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        NullChecks.requireNonNull(e , decode(0,37,-19090));
        if( done.compareAndSet(false , true) ) {
            error = e;
            for( SubjectDisposable<T> inner : subscribers.getAndSet(TERMINATED) ) {
                inner.observer.onError(e);
            }
        } else {
            // An error arriving after termination goes to RxJavaPlugins2.onError rather than being
            // dropped.
            RxJavaPlugins2.onError(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(T value) {
        NullChecks.requireNonNull(value , decode(37,72,18097));
        if( done.compareAndSet(false , true) ) {
            this.value = value;
            for( SubjectDisposable<T> inner : subscribers.getAndSet(TERMINATED) ) {
                inner.observer.onSuccess(value);
            }
        }
    }

    /**
     * Links one observer to its subject; the parent reference doubles as the disposed flag.
     */
    public static final class SubjectDisposable<T> extends AtomicReference<CachedMaybeSubject<T>> implements Disposable3 {

        private static final long serialVersionUID = -7650903191002190468L;

        public final MaybeObserver<? super T> observer;

        public SubjectDisposable(MaybeObserver<? super T> observer , CachedMaybeSubject<T> parent) {
            this.observer = observer;
            lazySet(parent);
        }

        @Override
        public void dispose() {
            // getAndSet(null) lets only the first of concurrent dispose calls unlink the observer.
            CachedMaybeSubject<T> parent = getAndSet(null);
            if( parent != null ) {
                parent.removeSubscriber(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }
    }
}
