package unnamed;

/**
 * A resource that can be disposed.
 */
public interface Disposable2 extends Disposable3 {
    /**
     * Disposes the resource.
     */
    void dispose();

    /**
     * Returns true if this resource has been disposed.
     *
     * @return true if this resource has been disposed
     */
    boolean isDisposed();
}
