/*
 * Declares one method that returns an Observable2 of T.
 */
package unnamed;

public interface Provider2<T> {
    Observable2<T> get();
}
