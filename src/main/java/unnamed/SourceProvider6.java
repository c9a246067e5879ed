/*
 * Declares one method, source, which supplies a Publisher of T.
 */
package unnamed;

public interface SourceProvider6<T> {
    Publisher<T> source();
}
