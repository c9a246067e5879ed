package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import org.jetbrains.annotations.NotNull;

/**
 * Observer whose upstream Disposable and any resources added with addResource are disposed
 * together.
 */
public abstract class ResourceObserver<T> implements Observer2<T>, Disposable3 {

    /**
     * The active subscription.
     */
    public final AtomicReference<Disposable3> disposable = new AtomicReference<Disposable3>();

    /**
     * The container of disposable resources added by {@link #addResource(Disposable3)}
     * and disposed together with this observer via {@link #dispose()}.
     */
    public final CompositeDisposable resources = new CompositeDisposable();

    private static String decodeString(int startInclusive, int endExclusive, int key) {
        char[] ca = new char[endExclusive - startInclusive];
        for (int i = 0; i < endExclusive - startInclusive; i++) {
            ca[i] = (char) (scrambledChars[startInclusive + i] ^ key);
        }
        return new String(ca);
    }

    private static short[] scrambledChars = new short[]{9463, 9440, 9462, 9450, 9456, 9463, 9446, 9440, 9381, 9452, 9462, 9381, 9451, 9456, 9449, 9449};
    /**
     * Adds a resource that is disposed together with this observer.
     */
    public final void addResource(@NotNull Disposable3 resource) {
        // A null resource is rejected with an exception before it can reach the container.
        Objects.requireNonNull(resource, decodeString(0, 16, 9349));
        resources.add(resource);
    }

    /**
     * Called once the single upstream Disposable is set via onSubscribe.
     */
    public void onStart() {
    }

    @Override
    public final void onSubscribe(@NotNull Disposable3 d) {
        // onStart runs only when setOnce returns true for this Disposable.
        if (SubscribeOnceHelper.setOnce(disposable, d, getClass())) {
            onStart();
        }
    }

    /**
     * Disposes the single upstream Disposable as well as
     * any additional Disposables added via {@link #addResource(Disposable3)}.
     */
    @Override
    public final void dispose() {
        // Added resources are disposed only when disposing the upstream reference returns true.
        if (DisposableHelper2.dispose(disposable)) {
            resources.dispose();
        }
    }

    /**
     * Returns true if this observer has been disposed.
     * @return true if this observer has been disposed.
     */
    @Override
    public final boolean isDisposed() {
        // Looks only at the upstream reference, not at the added resources.
        return DisposableHelper2.isDisposed(disposable.get());
    }
}
