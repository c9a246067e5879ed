package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds several {@link Disposable3}s and disposes them together. A disposable added after this
 * container is disposed is disposed at once.
 */
public final class CompositeDisposable implements Disposable3 {
    private Set<Disposable3> resources;
    private volatile boolean disposed;

    public boolean add(Disposable3 d) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    if (resources == null) {
                        resources = new HashSet<>();
                    }
                    resources.add(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    /** Removes and disposes the disposable. */
    public boolean remove(Disposable3 d) {
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    /** Removes the disposable without disposing it. */
    public boolean delete(Disposable3 d) {
        if (disposed) {
            return false;
        }
        synchronized (this) {
            return !disposed && resources != null && resources.remove(d);
        }
    }

    /** Disposes what is held but stays usable. */
    public void clear() {
        disposeAll(take(false));
    }

    public int size() {
        synchronized (this) {
            return resources == null ? 0 : resources.size();
        }
    }

    @Override
    public void dispose() {
        disposeAll(take(true));
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    private List<Disposable3> take(boolean end) {
        synchronized (this) {
            if (disposed) {
                return null;
            }
            if (end) {
                disposed = true;
            }
            List<Disposable3> list = resources == null ? null : new ArrayList<>(resources);
            resources = null;
            return list;
        }
    }

    private static void disposeAll(List<Disposable3> list) {
        if (list == null) {
            return;
        }
        List<Throwable> errors = null;
        for (Disposable3 d : list) {
            try {
                d.dispose();
            } catch (Throwable ex) {
                ExceptionHelper.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors.toArray(new Throwable[0]));
        }
    }
}
