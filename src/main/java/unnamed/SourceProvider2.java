/*
 * Declares a single method that returns a SourceHandle.
 */
package unnamed;

public interface SourceProvider2 {
    SourceHandle source();
}
