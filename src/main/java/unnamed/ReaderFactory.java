/*
 * Builds a reader result for one named property on a connection.
 */
package unnamed;

public interface ReaderFactory<E> {
    ReaderResult<E> create(ConnectionHandle connection , String propertyName) throws ProcessingException;
}
