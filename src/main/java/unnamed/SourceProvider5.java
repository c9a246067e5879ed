package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations expose a reactive Publisher of T for callers to subscribe to.
 */
public interface SourceProvider5<T>
{
	/**
	 * Returns the source publisher.
	 */
	@NotNull
	Publisher<T> source();
}
