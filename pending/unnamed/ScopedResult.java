/*
 * Combines a result source and a result callback into one interface.
 */
package unnamed;

public interface ScopedResult<R> extends ResultSource<R>, ResultCallback {
}
