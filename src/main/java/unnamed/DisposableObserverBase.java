/*
 * Base SingleObserver that keeps its upstream Disposable3 in an atomic reference, plus a
 * CompositeDisposable for extra resources registered through add. onSubscribe accepts the upstream
 * through SubscribeOnceHelper.setOnce and calls onStart only when that succeeds. dispose disposes
 * the upstream and, only when that call reports success, the added resources as well.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import org.jetbrains.annotations.NotNull;

public abstract class DisposableObserverBase<T> implements SingleObserver2<T>, Disposable3 {
    private static short[] scrambledChars = {1611, 1628, 1610, 1622, 1612, 1611, 1626, 1628, 1561, 1616, 1610, 1561, 1623, 1612, 1621, 1621};

    public final AtomicReference<Disposable3> upstreamDisposable = new AtomicReference<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (scrambledChars[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public final void add(@NotNull Disposable3 resource) {
        // A null resource throws NullPointerException with a decoded message.
        Objects.requireNonNull(resource, decodeString(0, 16, 1593));
        disposables.add(resource);
    }

    /**
     * Empty by default. Subclasses can override it; it runs after onSubscribe has stored the
     * upstream.
     */
    public void onStart() {
    }

    @Override
    public final void onSubscribe(@NotNull Disposable3 d) {
        if (SubscribeOnceHelper.setOnce(upstreamDisposable, d, getClass())) {
            onStart();
        }
    }

    @Override
    public final void dispose() {
        if (DisposableHelper2.dispose(upstreamDisposable)) {
            disposables.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        // The disposed state comes from the upstream reference alone, not from the composite.
        return DisposableHelper2.isDisposed(upstreamDisposable.get());
    }
}
