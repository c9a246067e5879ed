/*
 * Contract for a resource that can be released and asked whether released.
 */
package unnamed;

public interface Disposable3 {
    void dispose();
    boolean isDisposed();
}
